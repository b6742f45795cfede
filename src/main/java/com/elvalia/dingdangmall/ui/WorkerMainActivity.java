/*
 * Hosts the worker home screen: a bottom tab bar of five pages backed by a view pager. The pages
 * are fragments built once in initView, and an inner adapter hands them out by position. initView
 * also colours the status bar and starts push messaging. A version check starts from onRetry and
 * posts a request through the task manager. On success it parses the reply and then starts a
 * direct download, shows the optional update dialog or shows an up-to-date toast. Event bus
 * handlers close the screen on logout and switch tabs on worker pushes. The static installApk
 * opens a downloaded package in the system installer.
 */
package com.elvalia.dingdangmall.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.baidu.android.pushservice.PushManager;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.PushContent;
import com.elvalia.dingdangmall.model.Version;
import com.elvalia.dingdangmall.ui.base.BaseMvpActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.base.SupportFragment;
import com.elvalia.dingdangmall.ui.workermy.WorkerMyFragment;
import com.elvalia.dingdangmall.ui.workerorder.WorkerCalendarRootFragment;
import com.elvalia.dingdangmall.ui.workerorder.WorkerNoticeFragment;
import com.elvalia.dingdangmall.ui.workerorder.WorkerOrderTodayFragment;
import com.elvalia.dingdangmall.ui.workerorder.WorkerOrderWaitFragment;
import com.elvalia.dingdangmall.util.PreferenceHelper;
import com.elvalia.dingdangmall.util.TimeUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.view.IndicatorColorBuilder;
import com.elvalia.dingdangmall.view.autolayout.AutoLayoutUtils.AutoLayoutHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明:工人端主页面
 */
public class WorkerMainActivity extends BaseMvpActivity {

    /**
     * Assigned by WorkerMainActivity_ViewBinding from R.id.pager; it is null before binding and
     * after unbind.
     */
    @BindView(R.id.pager)//ViewPager
            SViewPager mPager;
    @BindView(R.id.indicator)//IndicatorView
            FixedIndicatorView mIndicator;

    /**
     * Keeps tab taps and page swipes in step between the indicator and the pager; it is created in
     * initView before its adapter is set.
     */
    private IndicatorViewPager indicatorHelper;

    /**
     * Set only by a successful version-check reply; handleNewVersion and showUpdateDialog read it
     * and assume it is non-null.
     */
    private Version latestVersion; //最新版本

    /**
     * Shared with TabPagerAdapter, which returns these by index, so their order must match the
     * adapter's titles and icons.
     */
    private List<SupportFragment> fragments = new ArrayList<>();

    /**
     * Stores user type 3 before launching; the PushContent handler below reacts only to pushes
     * whose user type is "3".
     */
    public static void start(Activity activity){
        PreferenceHelper.putValue(activity,"login_user_type", 3);
        Intent intent = new Intent(activity, WorkerMainActivity.class);
        activity.startActivity(intent);
        Log.v("intent", intent.toURI());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_main;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {


        //版本6.0以上修改状态栏
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            // draw the system bar backgrounds:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.white));
            //设置状态栏的字体颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }


        //初始化百度消息推送
        PushManager.startWork(appContext, 0, "YOUR_BAIDU_PUSH_API_KEY");


        //指示器设置
        mIndicator.setOnTransitionListener(
                new IndicatorColorBuilder().setColors(
                        getResources().getColor(R.color.theme_orange),
                        getResources().getColor(R.color.grey_33)
                )
        );
        indicatorHelper = new IndicatorViewPager(mIndicator, mPager);

        // Cleared first so a repeated initView does not append a second set of five fragments that
        // no longer line up with the five tabs.
        fragments.clear();
        fragments.add(WorkerOrderTodayFragment.getRefreshLayout2()); //今日工单
        fragments.add(WorkerOrderWaitFragment.getRefreshLayout2());// 待服务
        fragments.add(WorkerCalendarRootFragment.newInstance());//工单日历
        fragments.add(WorkerNoticeFragment.newInstance());//公告
        fragments.add(WorkerMyFragment.getRefreshLayout2());//我的

        //设置预加载界面
        mPager.setOffscreenPageLimit(5);

        // Set only after the list is filled, because the adapter reads fragments by position as
        // soon as the pager asks for pages; with the offscreen limit of 5 set above, all five
        // pages stay alive once created.
        indicatorHelper.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));


    }

    @Override
    public void initData() {

    }

    @Override
    @NonNull
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onRetry() {
        // checkVersion runs only from here, so the version check happens whenever onRetry is
        // invoked.
        checkVersion();
    }


    @Override
    protected void onPause() {
        if (this == null) {
            return;
        }
        super.onPause();
    }


    /**
     * 设置返回键变为home键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is caught, since a repeat count of 0 excludes auto-repeat
        // while the key is held. Moving the task to the back keeps this activity alive instead of
        // finishing it, so back acts like home.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }




    /**
     * 检查版本
     */
    private void checkVersion() {
        // The params map is empty. The trailing 97 is the request type that versionCallback checks
        // before parsing the reply.
        HashMap<String, Object> params = new HashMap<>();
        final ApiRequest request = new ApiRequest(
                ApiUrls.checkVersionPath, params,
                appContext.getApiUrl(ApiPaths.apiCheckVersion),
                97
        );
        // Runs asynchronously; the outcome arrives in versionCallback.onPostExecute.
        taskManager.execute(new PostUploadDataSource(request, appContext), versionCallback);
    }

    /**
     * 版本回调
     */
    private ICallback<String> versionCallback = new ICallback<String>() {
        @Override
        public void onPreExecute(Object obj) {
            PostUploadDataSource dataSource = (PostUploadDataSource) obj;
        }

        @Override
        public void onPostExecute(Object obj, Code result, Exception e, String data) {
            PostUploadDataSource dataSource = (PostUploadDataSource) obj;
            // Called for every outcome, so a loading indicator never stays up once the request
            // ends.
            hideLoading();
            switch (result) {
                case SUCCESS:
                    // Only replies tagged with type 97 are parsed as a Version; replies of any
                    // other type are ignored.
                    if (dataSource.getRequest().getType() == 97) {
                        latestVersion = Version.getDetail(data);
                        handleNewVersion();
                    }
                    break;
                // Only SUCCESS and EXCEPTION are handled; any other code just hides the loading
                // indicator.
                case EXCEPTION:
                    ToastUtil.show(appContext, e.getMessage());
                    break;
            }
        }

        @Override
        public void onProgress(Object obj, int what, long total, long bytes, Object response) {

        }
    };

    /**
     * Chosen in handleNewVersion before any download starts; it ends with a slash so it works as a
     * directory prefix.
     */
    private String downloadPath;//apk保存路径
    private void handleNewVersion() {
        //判断是否挂载了SD卡
        String savePath = "";
        // When external storage is mounted, a fixed directory on it is created if absent;
        // otherwise the app's private files directory is used.
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            savePath = "/mnt/sdcard/DingDangMall/download/";
            File savedir = new File(savePath);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
            downloadPath = "/mnt/sdcard/DingDangMall/download/";
        } else {
            downloadPath = getFilesDir().getPath()+"/";
        }

        // The result of comparing the installed version name with the server's app_version picks
        // the branch: -1 starts an update, 0 shows an up-to-date toast, and 1 or any other value
        // does nothing.
        switch (TimeUtils.compareVersion( appContext.getPackageInfo().versionName,latestVersion.getApp_version())) {
            case -1:
                //用户类型为1时强制更新
                if(appContext.getUserType() == 1){
                    AllenVersionChecker
                            .getInstance()
                            .downloadOnly(
                                    UIData.create()
                                            .setDownloadUrl(latestVersion.getUrl())
                                            .setTitle("新版本"+latestVersion.getApp_version()+"已下载完成")
                                            .setContent(latestVersion.getDesc())
                            )
                            .a(true)
                            .c(false)
                            .e(true)
                            .d(true)
                            .a(downloadPath)
                            .a(appContext);

                }else {
                    // Every other user type, including the worker type 3 stored by start, gets the
                    // optional dialog.
                    showUpdateDialog();
                }
                break;
            case 0:
                ToastUtil.show(appContext,"已是最新版本");
                break;
            case 1:
            default:
                break;
        }
    }

    /**
     * 版本更新提示框(非强制更新)
     */
    private void showUpdateDialog() {
        // Reads latestVersion and downloadPath, so it must run only after handleNewVersion has set
        // both.
        AllenVersionChecker
                .getInstance()
                .downloadOnly(
                        UIData.create()
                                .setDownloadUrl(latestVersion.getUrl())
                                .setTitle("发现新版本"+latestVersion.getApp_version())
                                .setContent(latestVersion.getDesc())
                )
                .a(false)
                .c(true)
                .e(true)
                .a(downloadPath)
                .a(appContext);
    }


    public File tempFile;
    /**
     * Does nothing if no file exists at apkPath. From Android 7.0, a file URI can't be shared with
     * another app, so a FileProvider content URI with read permission is used; its authority
     * string must match the provider declared for the app.
     */
    public static void installApk(Context mContext,String apkPath){
        File apkFile = new File(apkPath);
        if (apkFile.exists()) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android 7.0 以上通过FileProvider授权
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(
                        mContext,
                        "com.elvalia.dingdangmall.FileProvider",
                        apkFile
                );
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                // Older versions use a plain file URI; the new-task flag allows starting from a
                // context that is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(apkFile),
                        "application/vnd.android.package-archive");
            }
            mContext.startActivity(intent);
        }
    }

    /**
     * Supplies tab views and pages in the same position order. The count comes from titles, so
     * titles, icons and the fragments list must all hold five entries, or a lookup past the end
     * throws.
     */
    private class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private LayoutInflater inflater;

        private String[] titles = new String[]{"今日工单", "待服务", "工单日历","公告", "我的" };
        private int[] icons = new int[]{
                R.drawable.tab_worker_order,
                R.drawable.tab_worker_notservice,
                R.drawable.tab_worker_calendar,
                R.drawable.tab_worker_notice,
                R.drawable.tab_worker_my};

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            inflater = LayoutInflater.from(getApplicationContext());
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Inflates and auto-sizes only when no view is recycled. Text and icon are reset on
            // every call, so a reused view never keeps another tab's label.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tab_main, container, false);
                AutoLayoutHelper.autoSize(convertView);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.tab_text);
            textView.setText(titles[position]);
            // The icon goes in the top slot, so it sits above the label.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, icons[position],0,0);

            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the instances built in initView, not new ones, so each tab keeps the same
            // fragment.
            return fragments.get(position);
        }
    }


    @Override
    public void onEventMainThread(String orderStatus) {
        // Superclass handling runs first. Here only the string "logout" matters and it finishes
        // this screen; any other string is ignored.
        super.onEventMainThread(orderStatus);
        switch (orderStatus){
            case "logout":
                finish();
                break;

            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PushContent content) {
        // Pushes for other user types are ignored. "/tomorrow/comment" and "/tomorrow/one" select
        // tab 1 (待服务), "today" selects tab 0, and any other page leaves the current tab unchanged.
        if(content.getUserType().equals("3")){
            switch (content.getPage()) {
                case "/tomorrow/comment":
                case "/tomorrow/one":
                    mPager.setCurrentItem(1);
                    break;
                case "today":
                    mPager.setCurrentItem(0);

                    break;
            }
        }

    }
}
