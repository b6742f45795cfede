/*
 * Settings screen. initData reads the stored user to set the invisibility switch, the reminder
 * label and the cache-size label. Row clicks either open other screens or call the
 * SettingsPresenter, whose results come back through the overridden callbacks onWorkStatusUpdated,
 * onLoggedOut and showVersion. Answers to confirmation dialogs come back through handleEvent. The
 * workStatus field is shared by the switch listener, handleEvent and onWorkStatusUpdated, so it
 * holds the requested value before each presenter call.
 */
package com.elvalia.dingdangmall.ui.my;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.model.Version;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.common.AboutUsActivity;
import com.elvalia.dingdangmall.ui.common.HelpActivity;
import com.elvalia.dingdangmall.ui.common.MessageRemindActivity;
import com.elvalia.dingdangmall.ui.login.PasswordSetActivity;
import com.elvalia.dingdangmall.ui.my.account.SettingsPresenter;
import com.elvalia.dingdangmall.ui.my.contract.VersionContract;
import com.elvalia.dingdangmall.util.CacheUtils;
import com.elvalia.dingdangmall.util.PreferenceHelper;
import com.elvalia.dingdangmall.util.TimeUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.kyleduo.switchbutton.SwitchButton;

import org.greenrobot.eventbus.EventBus;

public class SetActivity extends BaseNormalActivity<SettingsPresenter> implements VersionContract.View2 {

    @BindView(R.id.ll_password)
    LinearLayout mLlPassword;
    @BindView(R.id.tv_message_status)
    TextView mTvMessageStatus;
    @BindView(R.id.ll_message)
    LinearLayout mLlMessage;
    @BindView(R.id.switch_invisible)
    SwitchButton mSwitchInvisible;
    @BindView(R.id.tv_cache_size)
    TextView mTvCacheSize;
    @BindView(R.id.ll_cache)
    LinearLayout mLlCache;
    @BindView(R.id.personal_about_version)
    TextView mPersonalAboutVersion;
    @BindView(R.id.ll_update)
    LinearLayout mLlUpdate;
    @BindView(R.id.ll_help)
    LinearLayout mLlHelp;
    @BindView(R.id.ll_about)
    LinearLayout mLlAbout;
    @BindView(R.id.tv_exit)
    TextView mTvExit;
    @BindView(R.id.scroll)
    ScrollView mScroll;

    /**
     * The last result passed to showVersion; showUpdate reads it, so it is set only after a
     * version check has answered.
     */
    private Version version;
    private UserInfo userInfo;
    /**
     * A string flag: "1" means the invisibility switch is on and "0" means off. This default is
     * replaced from the session in initData.
     */
    private String workStatus = "1";//状态
    /**
     * The worker that paces the cache-clearing progress dialog; null when none is running.
     */
    private Thread cacheThread;
    /**
     * The folder for the downloaded package, rebuilt on each update from the app's private files
     * directory with a trailing slash.
     */
    private String downloadPath;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SetActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
        // A stored user is a precondition, since its work status and warn flag are read directly.
        userInfo = UserSession.getUserInfo(appContext);
        workStatus = userInfo.getWorkStatus();
        // The switch is set before its listener is attached, so restoring the stored state sends
        // no update.
        refreshSwitch();
        mSwitchInvisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on only asks for confirmation; the status is sent from
                // handleEvent once the dialog answers. Turning it off sends "0" at once.
                if (mSwitchInvisible.isChecked()) {
                    dialogFactory.showConfirmDialog("invisible", "开启隐身后，附近的人将无法发现你");
                } else {
                    workStatus = "0";
                    presenter.updateWorkStatus(userInfo, workStatus);
                }
            }
        });
        // A warn flag of "1" shows the closed text on the reminder row; any other value leaves the
        // row blank.
        if (userInfo.getWarnFlag().equals("1")) {
            mTvMessageStatus.setText("已关闭");
        } else {
            mTvMessageStatus.setText("");
        }
        try {
            // The "cache" preference holds the formatNow(2) stamp written after the last clear.
            // While it still matches the current formatNow(2) value, the size label stays empty,
            // which also suppresses the progress dialog on a later click.
            String date = (String) PreferenceHelper.getValue(appContext, "cache", "");
            if (!date.equals(TimeUtils.formatNow(2))) {
                mTvCacheSize.setText(CacheUtils.getCacheSize(getCacheDir()));
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new SettingsPresenter(appContext);
    }

    @Override
    public void handleEvent(Object... args) {
        // args[0] is the tag that was passed to showConfirmDialog and args[1] is the boolean
        // answer; any tag other than "invisible" is ignored.
        String method = (String) args[0];
        switch (method) {
            case "invisible"://隐身
                // Confirming sends "1". Declining puts the switch back from workStatus, which the
                // listener left unchanged on this path.
                if (((boolean) args[1])) {
                    workStatus = "1";
                    presenter.updateWorkStatus(userInfo, workStatus);
                } else {
                    refreshSwitch();
                }
                break;
        }
    }

    @OnClick({R.id.ll_password, R.id.ll_message, R.id.tv_exit, R.id.ll_update, R.id.ll_cache, R.id.ll_help, R.id.ll_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_password:
                PasswordSetActivity.start(this);
                break;
            case R.id.ll_message:
                MessageRemindActivity.start(this);
                break;
            case R.id.ll_cache:
                // The dialog appears only when the size label has text, so it is skipped once a
                // clear has been recorded for the current stamp.
                if (!mTvCacheSize.getText().toString().trim().equals("")) {
                    new MaterialDialog.Builder(this).title("清理缓存")
                            .content("正在清理，请稍后")
                            .contentGravity(GravityEnum.CENTER)
                            .progress(false, CacheUtils.getTotalCacheSize(appContext), true)
                            .cancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    // Interrupting the worker ends its loop, but the completion
                                    // step still runs afterwards.
                                    if (cacheThread != null) {
                                        cacheThread.interrupt();
                                    }
                                }
                            })
                            .showListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialogInterface) {
                                    final MaterialDialog dialog = (MaterialDialog) dialogInterface;
                                    startCacheThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The bar advances one step every 100 ms, paced by a
                                            // timer rather than by the clearing work. A maximum of
                                            // 30 fills in about three seconds, and a maximum of 0
                                            // ends the loop at once.
                                            while (dialog.getCurrentProgress() != dialog.getMaxProgress() && !Thread.currentThread().isInterrupted() && !dialog.isCancelled()) {
                                                try {
                                                    Thread.sleep(100);
                                                } catch (InterruptedException e) {
                                                    break;
                                                }
                                                dialog.incrementProgress(1);
                                            }
                                            // Dialog and label changes must run on the UI thread.
                                            // This step also stores the current stamp, so initData
                                            // keeps the size hidden until the stamp changes.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    cacheThread = null;
                                                    dialog.setContent("清理完成");
                                                    mTvCacheSize.setText("");
                                                    PreferenceHelper.putValue(appContext, "cache", TimeUtils.formatNow(2));
                                                    dialog.dismiss();
                                                }
                                            });
                                        }
                                    });
                                }
                            }).show();
                }
                // The real clearing of the Fresco image caches and the CacheUtils cache runs on
                // its own thread on every click of this row, whether or not the dialog was shown.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        Fresco.getImagePipeline().clearCaches();
                        CacheUtils.clearAllCache(appContext);
                    }
                }.start();
                break;
            case R.id.ll_update:
                presenter.checkVersion();
                break;
            case R.id.ll_help:
                HelpActivity.start(this);
                break;
            case R.id.ll_about:
                AboutUsActivity.start(this);
                break;
            case R.id.tv_exit:
                presenter.logout();
                break;
        }
    }

    /**
     * Checked means status "1"; any other value, including "0", unchecks the switch.
     */
    private void refreshSwitch() {
        if (workStatus.equals("1")) {
            mSwitchInvisible.setChecked(true);
        } else {
            mSwitchInvisible.setChecked(false);
        }
    }

    @Override
    public void onWorkStatusUpdated() {
        // Brings the switch, the cached user and the saved session in line with workStatus, which
        // the listener or handleEvent set before sending the request.
        refreshSwitch();
        userInfo.setWorkStatus(workStatus);
        UserSession.saveUserInfoAndNotify(appContext, userInfo);
    }

    @Override
    public void onLoggedOut() {
        // The session is cleared before the "logout" event is posted, so receivers already see no
        // user. This screen then opens UserMainActivity and finishes itself.
        UserSession.logout(appContext);
        EventBus.getDefault().post("logout");
        UserMainActivity.start(this);
        finish();
    }

    @Override
    public void showVersion(Version version) {
        this.version = version;
        showUpdate();
    }

    private void startCacheThread(Runnable runnable) {
        // Only one progress worker runs at a time; an older one is interrupted before the field is
        // replaced.
        if (cacheThread != null) cacheThread.interrupt();
        cacheThread = new Thread(runnable);
        cacheThread.start();
    }


    private void showUpdate() {
        downloadPath = getFilesDir().getPath() + "/";
        // The file name is built from the server's version, for example "elvalia" + "2.1.0" +
        // ".apk".
        version.setFileName("elvalia" + version.getApp_version() + ".apk");
        // compareVersion gets the installed version name first and the server version second.
        // Results 0 and 1 report being up to date, -1 starts a download, and any other result does
        // nothing.
        switch (TimeUtils.compareVersion(appContext.getPackageInfo().versionName, version.getApp_version())) {
            case 0:
            case 1://已是最新版本
                ToastUtil.show(appContext, "已是最新版本");
                break;
            case -1://有新版本
                // downloadOnly shows the server's title, changelog and URL, and the package is
                // saved under downloadPath.
                AllenVersionChecker.getInstance()
                        .downloadOnly(UIData.create().setDownloadUrl(version.getUrl()).setTitle("发现新版本" + version.getApp_version()).setContent(version.getDesc()))
                        .a(true)
                        .c(true)
                        .e(true)
                        .setDownloadAPKPath(downloadPath)
                        .a(appContext);
        }
    }
}
