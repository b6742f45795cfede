/*
 * Abstract base screen that every MVP activity extends: it inflates the layout, binds views,
 * creates and attaches the presenter, then hands off to initView and initData. Around that it
 * wires shared services, each driven by request codes: Umeng analytics and sharing, Baidu
 * location, runtime permissions through AndPermission, image crop and pick, and WeChat payment.
 * Location runs from the permission callback to startLocation, then to LocationReceiver and the
 * main-thread handler, which stores the fix in static fields and preferences, uploads it, and
 * posts an EventBus string. Payment needs preparePayRequest before sendPayRequest, because both
 * share the req field.
 */
package com.elvalia.dingdangmall.ui.base;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.mvp.BaseView;
import com.elvalia.dingdangmall.callback.BaseView2;
import com.elvalia.dingdangmall.base.AppConstants;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.PermissionGroups;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.base.ActivityStack;
import com.elvalia.dingdangmall.util.DialogHelper;
import com.elvalia.dingdangmall.util.PopupFactory;
import com.elvalia.dingdangmall.util.PreferenceHelper;
import com.elvalia.dingdangmall.util.StatusBarUtil;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.view.multiimage.MultiImagePicker;
import com.elvalia.dingdangmall.wxapi.Base64Util;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;
import com.shizhefei.task.TaskHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Generic over the presenter type, so subclasses get a typed presenter field; createPresenter's
 * result is cast to T1 in onCreate.
 */
public abstract class BaseMvpActivity<T1 extends BaseContract.Presenter> extends SupportActivity implements BaseView,
        BaseView2, BaseContract.View2 {
    /**
     * Not read anywhere in this class; the lifecycle logs use getActivityName instead.
     */
    private static String TAG = BaseMvpActivity.class.getSimpleName();
    /**
     * Built once in onCreate by initLoadingDialog and reused by showMessage and hideLoading for
     * the activity's whole life.
     */
    protected Dialog loadingDialog = null;
    /**
     * Filled by preparePayRequest and sent by sendPayRequest, so the two must be called in that
     * order on the same instance.
     */
    PayReq req;

    static {
        // Runs once per class load, before any activity instance exists, so vector drawables
        // referenced from resources can inflate on pre-Lollipop devices.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Injected or left null; onCreate then overwrites it with createPresenter's result, and every
     * later use checks for null first.
     */
    @Nullable
    @Inject
    protected T1 presenter;
    /**
     * 内容视图
     */
    protected View contentView;
    /**
     * Created during field initialisation, passing this activity as context before onCreate has
     * run.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
    /**
     * Static, so the last fix is shared by every activity built on this class and outlives the
     * instance that received it.
     */
    public static BDLocation lastLocation;
    /**
     * Stays null until startLocation runs, which is why onDestroy checks it before stopping.
     */
    public LocationClient locationClient = null;
    /**
     * One listener per activity; the same instance is registered in startLocation and unregistered
     * in onDestroy.
     */
    public BDLocationListener locationListener = new LocationReceiver();
    protected AppContext appContext;
    Unbinder unbinder;
    public DialogHelper dialogFactory;//Dialog工厂
    public PopupFactory viewHelper;//PopupWindow工厂
    public TaskHelper<Object> taskManager;//初始化任务队列
    /**
     * Built in onCreate on the main thread, so location callbacks from the SDK land on the main
     * looper through it.
     */
    private BaseMvpActivity.ActivityHandler locationHandler;//定位获取信息
    private TextView loadingText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: dialogFactory must exist before initLoadingDialog uses it, and
        // locationHandler must exist before any location callback can arrive.
        super.onCreate(savedInstanceState);

        // API 21 is Lollipop; hardware acceleration is forced only from there on.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        appContext = (AppContext) getApplication();
        // Registration relies on the @Subscribe method onEventMainThread being present; EventBus
        // refuses to register a class that has no subscriber methods.
        EventBus.getDefault().register(this);
        dialogFactory = new DialogHelper(this, this);
        viewHelper = new PopupFactory(this, this);
        taskManager = new TaskHelper<>();
        // Added here and removed in onDestroy, so the stack holds only live activities.
        ActivityStack.getInstance().addActivity(this);
        // These are process-wide Umeng settings, so they are re-applied, with the same values,
        // each time any activity is created.
        MobclickAgent.setDebugMode(true);
        //友盟统计
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setCatchUncaughtExceptions(true);//是否统计应用的崩溃信息

        initLoadingDialog();
        //初始化位置获取信息
        initLocationHandler();
        // The view comes from the subclass's getLayoutId through createContentView, which also
        // sets unbinder.
        contentView = createContentView(null, null, savedInstanceState);
        setContentView(contentView);
        //注解框架
        ButterKnife.bind(this);
        // Unchecked cast: createPresenter must return a T1, or a ClassCastException appears when
        // presenter is used as T1.
        presenter = (T1) createPresenter();
        attachPresenter();
        // initView and initData run only after the presenter is attached, so they may call into it
        // at once.
        initView(contentView, savedInstanceState);
        initData();
    }


    @Override
    public View getView() {
        return contentView;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater=getLayoutInflater();
        View view = layoutInflater.inflate(getLayoutId(), container);
        // Kept so onDestroy can release the view bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    private void attachPresenter() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The cleanup below runs after the framework's own teardown and assumes onCreate finished,
        // since unbinder is set only there.
        super.onDestroy();
        unbinder.unbind();
        if (presenter != null) {
            // Detached before the factories are cleared so the presenter stops calling back into a
            // dying view.
            presenter.detachView();
        }
        EventBus.getDefault().unregister(this);
        //移除此activity
        ActivityStack.getInstance().removeActivity(this);

        //重置PopupWindow和Dialog的工厂为空
        dialogFactory = null;
        viewHelper = null;
        //停止定位
        if (locationClient != null) {
            // Stopped and unregistered here because the one-second scan span keeps the client
            // reporting until told otherwise.
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        Log.i(getActivityName(), "启动start");

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i(getActivityName(), "启动ReStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(getActivityName(), "启动resume");
        // Paired with onPause so Umeng records each visible period of this page.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(getActivityName(), "启动pause");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(getActivityName(), "启动stop");
    }

    /**
     * Uses the runtime subclass name, so logs show the concrete screen, not this base class.
     */
    public String getActivityName() {
        return this.getClass().getSimpleName();
    }


    /**
     * 加载完成功回调结果
     */
    private ICallback<String> requestCallback = new ICallback<String>() {

        @Override
        public void onPreExecute(Object task) {
            // Casts the task to PostUploadDataSource; every task given this callback must be of
            // that type.
            PostUploadDataSource t = (PostUploadDataSource) task;
        }

        @Override
        public void onPostExecute(Object task, Code resultType, Exception exception, String result) {

            PostUploadDataSource t = (PostUploadDataSource) task;
            //根据加载结果类型分别进行不同处理
            switch (resultType) {
                case EXCEPTION:
                    // Any upload failure is shown to the user as a toast with the exception's
                    // message.
                    ToastUtil.show(appContext, exception.getMessage());
                    break;
                case SUCCESS: {
                    // The request type is the last ApiRequest argument (75 for the location
                    // upload); no type has a case, so success has no visible effect.
                    switch (t.getRequest().getType()){
                        default:break;
                    }
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onProgress(Object task, int current, long total, long speed, Object obj) {

        }
    };


    /**
     * Opens the system crop screen for a square 540 by 540 image; the cropped bitmap comes back in
     * the result intent under request code 6.
     */
    public void cropImage(Uri uri) {
        if (uri == null) {
            // A null uri silently does nothing, so callers get no result callback in that case.
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        //下面这个crop=true是设置在开启的Intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例，这里设置正方形
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //设置要显示的view的宽高
        intent.putExtra("outputX", 540);
        intent.putExtra("outputY", 540);
        // return-data asks for the bitmap inside the result intent rather than a saved file.
        intent.putExtra("return-data", true);
        this.startActivityForResult(intent, 6);


    }

    private void initLocationHandler() {

        // The anonymous subclass runs its own switch after the base handler's check, and only
        // message what 1 is acted upon.
        locationHandler = new BaseMvpActivity.ActivityHandler(this) {
            @Override
            public void handleMessage(final Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 1:
                        // The same fix is written to this class's static field and to
                        // BaseActivity's static field, so both kinds of activity see the newest
                        // location.
                        lastLocation = (BDLocation) msg.obj;
                        BaseActivity.currentLocation = (BDLocation)msg.obj;
                        // A null fix takes the else branch and posts the failure string without
                        // touching preferences or coordinates.
                        if (lastLocation != null) {
                            Log.v("location", lastLocation.toString());
                            // Province, city and district are stored under fixed keys, so later
                            // reads get the newest fix even after restart.
                            PreferenceHelper.putValue(appContext, "province", lastLocation.getProvince());
                            PreferenceHelper.putValue(appContext, "city", lastLocation.getCity());
                            PreferenceHelper.putValue(appContext, "county", lastLocation.getDistrict());
                            AppConstants.defaultLatitude = lastLocation.getLatitude();
                            AppConstants.defaultLongitude = lastLocation.getLongitude();
                            // Upload happens on every fix; with a one-second scan span that can
                            // mean one request per second while the user is logged in.
                            uploadLocation();
                            // Subscribers compare against this exact string; the failure branch
                            // posts a different one.
                            EventBus.getDefault().post("location");
                        } else {
                            EventBus.getDefault().post("location_failed");
                        }
                        break;
                    default:break;

                }

            }
        };
    }

    /**
     * 定位结果监听
     *
     */
    public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            Message message = new Message();
            message.what = 1;
            message.obj = location;
            // Relies on locationHandler already being set by onCreate.
            locationHandler.sendMessage(message);
        }

    }



    /**
     * Reached from the permission callback once the location permission is confirmed; each call
     * builds a new client and replaces any previous one in locationClient.
     */
    public void startLocation() {
        //声明LocationClient类
        locationClient = new LocationClient(appContext);
        //注册监听函数
        locationClient.registerLocationListener(locationListener);
        //配置定位SDK参数
        setLocationOption();
        //开启定位
        locationClient.start();
    }

    private void setLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll gives Baidu-datum latitude and longitude, the values later stored in AppConstants
        // and uploaded.
        option.setCoorType("bd09ll");
        // Scan span in milliseconds: 1000 means a fix about every second rather than a single one.
        int span = 1000;
        option.setScanSpan(span);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        // The address, description and POI options fill the province, city and district fields the
        // handler saves.
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);

        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
    }


    /**
     * 上报经纬度信息
     */
    public void uploadLocation() {

        // Skips the upload when no user is logged in or no fix exists yet; both checks run before
        // any map is built.
        if (UserSession.getLoginUserId(appContext).equals("") || lastLocation == null) {
        } else {
            Map<String, Object> dataMap = new HashMap<String, Object>();
            // Sends AppConstants' coordinates, which the location handler has just copied from
            // lastLocation.
            dataMap.put("lat", AppConstants.defaultLatitude);
            dataMap.put("lng", AppConstants.defaultLongitude);
            dataMap.put("loginUserId", UserSession.getLoginUserId(appContext));
            ApiRequest request = new ApiRequest(ApiUrls.uploadUserLatAndLngPath, dataMap, appContext.getApiUrl(ApiPaths.apiUploadUserLatAndLng), 75);
            // Runs on the task helper, so failures surface only through requestCallback's toast.
            taskManager.execute(new PostUploadDataSource(request, appContext), requestCallback);
        }
    }

    /**
     * 多图片选择
     */
    public void pickImages(int count) {
        // Always offers the camera button in the picker.
        openMultiImagePicker(count, true);
    }

    /**
     * 调用多图选择器
     *
     * @param count      最大选择图片张数
     * @param showCamera 是否显示拍照按钮
     */
    public void openMultiImagePicker(int count, boolean showCamera) {
        // A count of 1 switches the picker to single mode; any other count is passed on as the
        // selection limit. Either way the result comes back under request code 9.
        if (count == 1) {
            MultiImagePicker.create().showCamera(showCamera).single().start(this, 9);
        } else {
            MultiImagePicker.create().showCamera(showCamera).count(count).start(this, 9);
        }
    }

    /**
     * 设置状态栏背景颜色
     */
    protected void setStatusBarColor(@ColorInt int color) {
        // Alpha 112 out of 255 is about 44 percent opacity for the tint.
        setStatusBarColorAlpha(color, 112);//10% = 25.5 | 30% = 76.5 | 40% = 102
    }


    public void setStatusBarColorAlpha(@ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        StatusBarUtil.setColor(this, color, alpha);
    }


    /**
     * 初始化加载对话框及其提示文字
     */
    private void initLoadingDialog() {
        // Depends on dialogFactory, which onCreate creates before calling this method.
        loadingDialog = dialogFactory.createLoadingDialog();
        // Looked up once; showMessage only changes this text view's content.
        loadingText = (TextView) loadingDialog.findViewById(R.id.loading_text);
    }


    @Override
    public void showMessage(String msg) {
        // A null or empty message falls back to the default loading text, so the dialog never
        // shows blank.
        if (msg == null || msg.equals("")) {
            loadingText.setText("加载中…");
        } else {
            loadingText.setText(msg);
        }
        loadingDialog.show();
    }


    @Override
    public void showError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideLoading() {

      // Dismisses the dialog shown by showMessage; showLoading leaves it untouched, so only
      // showMessage pairs with this.
      loadingDialog.dismiss();


    }

    /**
     * 获取绑定生命周期的Transformer
     */
    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Delegates to the base activity so presenter streams are tied to this activity's
        // lifecycle.
        return getLifecycleTransformer();
    }

    /**
     * 友盟UMeng分享网页
     */

    public void shareWebPage(String msgTitle, String msgText, UMImage image, String msgUrl) {
        UMWeb web = new UMWeb(msgUrl);
        web.setTitle(msgTitle);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(msgText);//描述
        // Opens the share panel listing these five platforms; the result arrives in shareListener,
        // which needs onActivityResult to forward results to UMShareAPI.
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                SHARE_MEDIA.SINA)
                .withText(msgText)
                .withMedia(web)
                .setCallback(shareListener)
                .open();
    }

    /**
     * 网页直接分享到指定平台
     */
    public void shareWebPageToPlatform(String msgTitle, String description, UMImage image, String msgUrl, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(msgUrl);
        web.setTitle(msgTitle);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(description);//描述
        // Skips the panel and shares straight to the given platform, reporting through the same
        // shareListener.
        new ShareAction(this).setPlatform(platform)
                .withText(description)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    /**
     * EventBus delivers every posted String here on the main thread, including the location
     * strings this class posts; subclasses override it to react.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msg) {

    }

    /**
     * Static, holding only a weak reference, so queued messages never keep a destroyed activity
     * alive; it returns early once the activity has been collected.
     */
    public static class ActivityHandler extends Handler {
        private final WeakReference<BaseMvpActivity> activityRef;

        public ActivityHandler(BaseMvpActivity activity) {
            activityRef = new WeakReference<BaseMvpActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() == null) {
                return;
            }

        }
    }

    //友盟分享回调

    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The platform enum's name picks the toast text below, with the favourite target
            // reported differently from a normal share.
            Log.d("plat","platform"+platform);

            // Runs before the toast, passing a fixed event string to handleEvent so the concrete
            // screen can react to a completed share.
            handleEvent("share_success");

            if(platform.name().equals("WEIXIN_FAVORITE")){
                Toast.makeText(BaseMvpActivity.this," 收藏成功啦",Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(BaseMvpActivity.this," 分享成功啦",Toast.LENGTH_SHORT).show();
            }
        }
        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(BaseMvpActivity.this," 分享失败啦",Toast.LENGTH_SHORT).show();

            // The throwable may be null, so it is logged only when present.
            if(t!=null){
                Log.d("throw","throw:"+t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(BaseMvpActivity.this," 分享取消了",Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to Umeng first, because sharing to some platforms reports
        // completion through activity results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Codes 100 to 106 are the ones the settings dialogs in permissionCallback use, so coming
        // back from system settings re-runs the matching permission request and re-checks the
        // grant.
        switch (requestCode){
            case 100:
                requestWriteStoragePermission();
                break;
            case 101:
                requestStoragePermission();
                break;
            case 102:
                requestSharePermission();
                break;
            case 104:
                requestRecordPermission();
                break;
            case 105:
                requestLocationPermission();
                break;
            case 106:
                requestCameraPermission();
                break;
            default:break;
        }

    }

    /**
     * Each request method pairs one request code with one permission group; permissionCallback and
     * onActivityResult switch on the same codes, so a new request needs matching cases in both.
     */
    public void requestWriteStoragePermission() {
        AndPermission.with(this).requestCode(100)
                .permission(PermissionGroups.STORAGE)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        // When the library says a rationale is due, its default dialog lets the
                        // user accept or cancel the retry.
                        AndPermission.rationaleDialog(BaseMvpActivity.this, rationale).show();
                    }
                })
                .callback(permissionCallback)
                .start();
    }

    public void requestSharePermission() {
        AndPermission.with(this).requestCode(102)
                .permission(PermissionGroups.STORAGE)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(BaseMvpActivity.this, rationale).show();
                    }
                })
                .callback(permissionCallback)
                .start();
    }

    /**
     * Its callback starts location updates rather than calling handleEvent.
     */
    public synchronized void requestLocationPermission() {
        AndPermission.with(this)
                .requestCode(105)
                .permission(PermissionGroups.LOCATION)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        //权限申请失败，让用户重新申请一次
                        AndPermission.rationaleDialog(BaseMvpActivity.this, rationale).show();
                    }
                })
                .callback(permissionCallback)
                .start();
    }

    public void requestStoragePermission() {
        AndPermission.with(this)
                .requestCode(101)
                .permission(PermissionGroups.STORAGE)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(BaseMvpActivity.this, rationale).show();
                    }
                })
                .callback(permissionCallback)
                .start();
    }

    public void requestRecordPermission() {
        AndPermission.with(this)
                .requestCode(104)
                .permission(PermissionGroups.MICROPHONE)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(BaseMvpActivity.this, rationale).show();
                    }
                })
                .callback(permissionCallback)
                .start();
    }

    public void requestCameraPermission(){
        AndPermission.with(this)
                .requestCode(106)
                .permission(PermissionGroups.CAMERA)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(BaseMvpActivity.this,rationale).show();
                    }
                })
                .callback(permissionCallback)
                .start();
    }


    /**
     * Both outcomes re-check the actual grant with hasPermission, so a request reported as failed
     * but in fact granted still proceeds, and a denied one opens the settings dialog with the same
     * request code.
     */
    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> list) {
            switch (requestCode) {
                case 100:
                    if(AndPermission.hasPermission(appContext,list)){
                        // Codes 100 to 104 and 106 report success by passing a fixed string to
                        // handleEvent; 105 calls startLocation directly.
                        handleEvent("write");
                    }else{
                        // The settings dialog carries request code 100, so returning from settings
                        // lands in onActivityResult and asks again.
                        AndPermission.defaultSettingDialog(BaseMvpActivity.this, 100).setTitle("权限申请失败").setMessage("您拒绝了读写手机存储的权限，请在设置中授权！").setPositiveButton("好，去设置").show();
                    }
                    break;

                case 101:
                    if(AndPermission.hasPermission(appContext,list)){
                        handleEvent("storage");
                    }else{
                        AndPermission.defaultSettingDialog(BaseMvpActivity.this, 101).setTitle("权限申请失败").setMessage("浏览图片需要您提供读写手机存储的权限，当前您已经拒绝了该权限，请在设置中授权！").setPositiveButton("好，去设置").show();
                    }
                    break;

                case 102:
                    if(AndPermission.hasPermission(appContext,list)){
                        handleEvent("share");
                    }else{
                        AndPermission.defaultSettingDialog(BaseMvpActivity.this, 102).setTitle("权限申请失败").setMessage("分享需要您提供读取手机存储的权限，当前您已经拒绝了该权限，请在设置中授权！").setPositiveButton("好，去设置").show();
                    }
                    break;

                case 104:
                    if (AndPermission.hasPermission(appContext, list)) {
                        handleEvent("record");
                    } else {
                        AndPermission.defaultSettingDialog(BaseMvpActivity.this,104).setTitle("权限申请失败").setMessage("您拒绝了录音权限，已经没法愉快的玩耍了，请在设置中授权！").setPositiveButton("好，去设置").show();
                    }
                    break;

                case 105:
                    if (AndPermission.hasPermission(appContext, list)) {
                        startLocation();
                    } else {
                        AndPermission.defaultSettingDialog(BaseMvpActivity.this,105).setTitle("权限申请失败").setMessage("您拒绝了定位权限，已经没法愉快的玩耍了，请在设置中授权！").setPositiveButton("好，去设置").show();
                    }
                    break;

                case 106:
                    if(AndPermission.hasPermission(appContext,list)){
                        handleEvent("video");
                    }else{
                        AndPermission.defaultSettingDialog(BaseMvpActivity.this,106).setTitle("权限申请失败").setMessage("您拒绝了相机的相关权限，无法进行认证，请在设置中授权！").setPositiveButton("好，去设置").show();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> list) {
            switch (requestCode) {
                case 100:
                    // Same branching as onSucceed, case for case, so the result depends only on
                    // what hasPermission reports now.
                    if(AndPermission.hasPermission(appContext,list)){
                        handleEvent("write");
                    }else{
                        AndPermission.defaultSettingDialog(BaseMvpActivity.this, 100).setTitle("权限申请失败").setMessage("您拒绝了读写手机存储的权限，请在设置中授权！").setPositiveButton("好，去设置").show();
                    }
                    break;

                case 101:
                    if(AndPermission.hasPermission(appContext,list)){
                        handleEvent("storage");
                    }else{
                        AndPermission.defaultSettingDialog(BaseMvpActivity.this, 101).setTitle("权限申请失败").setMessage("浏览图片需要您提供读写手机存储的权限，当前您已经拒绝了该权限，请在设置中授权！").setPositiveButton("好，去设置").show();
                    }
                    break;

                case 102:
                    if(AndPermission.hasPermission(appContext,list)){
                        handleEvent("share");
                    }else{
                        AndPermission.defaultSettingDialog(BaseMvpActivity.this, 102).setTitle("权限申请失败").setMessage("分享需要您提供读取手机存储的权限，当前您已经拒绝了该权限，请在设置中授权！").setPositiveButton("好，去设置").show();
                    }
                    break;

                case 104:
                    if (AndPermission.hasPermission(appContext, list)) {
                        handleEvent("record");
                    } else {
                        AndPermission.defaultSettingDialog(BaseMvpActivity.this,104).setTitle("权限申请失败").setMessage("您拒绝了录音权限，已经没法愉快的玩耍了，请在设置中授权！").setPositiveButton("好，去设置").show();
                    }
                    break;

                case 105:
                    if (AndPermission.hasPermission(appContext, list)) {

                        // A location grant seen here starts updates just as onSucceed does.
                        startLocation();

                    } else {
                        AndPermission.defaultSettingDialog(BaseMvpActivity.this,105).setTitle("权限申请失败").setMessage("您拒绝了定位权限，已经没法愉快的玩耍了，请在设置中授权！").setPositiveButton("好，去设置").show();
                    }
                    break;

                case 106:
                    if(AndPermission.hasPermission(appContext,list)){
                        handleEvent("video");
                    }else{
                        AndPermission.defaultSettingDialog(BaseMvpActivity.this,106).setTitle("权限申请失败").setMessage("您拒绝了相机的相关权限，无法进行认证，请在设置中授权！").setPositiveButton("好，去设置").show();
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Builds the WeChat pay request for a server-issued prepay id and stores it in req; call
     * before sendPayRequest.
     */
    public void preparePayRequest(String prepayId) {
         req = new PayReq();
        // Not used after creation.
        final HashMap map = new HashMap();
        req.appId = "YOUR_WECHAT_APP_ID";//appid;
        req.partnerId = "YOUR_PARTNER_ID";//partnerid;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";//package
        // The nonce and timestamp are made fresh on each call, so every prepared request has its
        // own sign.
        req.nonceStr = genNonceStr();
        req.timeStamp = String.valueOf(genTimeStamp());
        // Parameters are added in alphabetical key order, and genAppSign joins them in list order,
        // so this order decides the signed string.
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", req.appId));
        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
        signParams.add(new BasicNameValuePair("package", req.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));

        req.sign = genAppSign(signParams);
    }


    private String genNonceStr() {
        Random random = new Random();
        // Picks a number from 0 to 9999, turns it into decimal text and Base64-encodes those
        // bytes; 42 becomes the text "42" before encoding.
        return Base64Util.encode(String.valueOf(random.nextInt(10000)).getBytes());
    }

    private long genTimeStamp() {
        // Whole seconds since the epoch: 1234567 milliseconds gives 1234.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Joins the pairs as name=value, each followed by an ampersand, then appends the key pair. For
     * a=1 and b=2 the string before encoding is a=1&b=2&key= plus the key.
     */
    private String genAppSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("YOUR_API_KEY");
        // The joined string is Base64-encoded and then upper-cased, so the sign holds only
        // upper-case letters, digits and Base64 padding characters.
        String appSign = Base64Util.encode(sb.toString().getBytes()).toUpperCase();
        Log.e("orion", appSign);
        return appSign;
    }

    public void sendPayRequest() {
        // Registers the app id with WeChat before each send; the install check follows so a
        // missing client stops the flow early.
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        boolean isPaySupported = msgApi.isWXAppInstalled();
        if (!isPaySupported) {
            ToastUtil.show(appContext, "未安装微信客户端");
            // Closes any loading dialog the caller opened, since no payment result will follow.
            hideLoading();
            return;
        }

        // Sends whatever preparePayRequest last stored; the payment result comes back outside this
        // class.
        msgApi.sendReq(req);
    }


}
