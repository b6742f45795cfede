/*
 * Base class for the app's screens that sets up shared per-screen services in onCreate: a
 * process-wide crash hook, EventBus registration, dialog and popup helpers, a task queue, a
 * floating loading spinner and a main-thread location handler. Location fixes flow from the Baidu
 * LocationClient through LocationReceiver into LocationHandler. The handler caches the fix in
 * static fields and preferences, uploads it for a logged-in user and posts "location" on EventBus.
 * Permission requests use codes 100 to 106, and onActivityResult reuses those codes to ask again
 * after the settings screen returns. Sharing, a bound location service and WeChat payment build on
 * the same fields, and weChatPay must run before sendWeChatPayRequest.
 */
package com.elvalia.dingdangmall.base;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.callback.BaseView2;
import com.elvalia.dingdangmall.callback.LocationServiceListener;
import com.elvalia.dingdangmall.db.AppInitializer;
import com.elvalia.dingdangmall.util.DialogHelper;
import com.elvalia.dingdangmall.util.PopupFactory;
import com.elvalia.dingdangmall.util.PreferenceHelper;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.ui.base.BaseMvpActivity;
import com.elvalia.dingdangmall.view.autolayout.AutoLayoutActivity;
import com.elvalia.dingdangmall.wxapi.Base64Util;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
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
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity基类
 */

public abstract class BaseActivity extends AutoLayoutActivity implements BaseView2, Thread.UncaughtExceptionHandler {
    private static String TAG = BaseActivity.class.getSimpleName();

    /**
     * Created in onCreate by initLocationHandler. LocationReceiver posts every fix here, so
     * location must not be started before onCreate has finished.
     */
    private LocationHandler locationHandler;

    public DialogHelper progressHelper;

    public PopupFactory toastHelper;

    /**
     * Shared by every activity and written by whichever instance's handler saw the latest fix. It
     * stays null until the first fix arrives, and uploadLocation does nothing while it is null.
     */
    public static BDLocation currentLocation;

    private WindowManager windowManager;

    /**
     * Attached straight to the window through windowManager rather than placed in the layout. It
     * is hidden at first, callers show it by making it VISIBLE, and onDestroy must remove it.
     */
    public ProgressBar loadingView;

    /**
     * Runs the upload requests built by uploadLocation and reports their outcome to
     * requestCallback.
     */
    public com.shizhefei.task.TaskHelper<Object> requestQueue;

    public AppContext appContext; //应用全局环境实例

    /**
     * Set only when storage permission is already held at creation, so it stays null otherwise and
     * callers must check for that.
     */
    public ActivityHelper baseHelper;

    /**
     * Holds the result of the last bindService call. Unbinding a connection that is not bound
     * throws, so unbindLocationService only unbinds while this is true.
     */
    private boolean serviceBound; //已绑定定位服务

    /**
     * The handler that was installed before any BaseActivity took over. It is static so that a
     * later activity never records an earlier BaseActivity as its fallback.
     */
    private static Thread.UncaughtExceptionHandler defaultHandler; //原始异常处理器

    /**
     * On connect, hands locationCallback to the binder and keeps the service it returns. The ready
     * listener fires only when both are non-null. Disconnect does nothing, so locationService
     * keeps its last value.
     */
    private ServiceConnection locationConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            locationService = ((BDLocationService.LocationBinder) service).setLocationCallback(locationCallback);
            Log.v("locBdService", "locBdService");
            if (locationService != null && locationReadyListener != null) {
                locationReadyListener.onLocationServiceConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }; //定位服务连接

    /**
     * Must be set before bindService, because onServiceConnected reads it; unbindLocationService
     * clears it.
     */
    private BDLocationService.LocationCallback locationCallback; //定位回调

    private BDLocationService locationService; //定位服务

    /**
     * Set only by bindLocationServiceWithListener. A plain bindLocationService keeps whatever
     * listener an earlier call left here.
     */
    private LocationServiceListener locationReadyListener = null;

    /**
     * Built by weChatPay and sent by sendWeChatPayRequest; it is null until weChatPay has run
     * once.
     */
    PayReq payRequest;

    /**
     * Created while the instance's fields are being set up, before onCreate runs, with this
     * activity as the context.
     */
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(BaseActivity.this, null);

    AppInitializer appInitializer;


    /**
     * Null until startLocation creates it; onDestroy stops it and sets it back to null.
     */
    public LocationClient locationClient = null;

    /**
     * One receiver per activity. onDestroy unregisters this same reference, so it must not be
     * swapped for another object while location is running.
     */
    public BDLocationListener locationListener = new LocationReceiver();

    /**
     * Receives the result of each upload. EXCEPTION shows the exception's message as a toast.
     * SUCCESS switches on the request type, but only a default branch exists, so nothing follows.
     * Other states are ignored.
     */
    private com.shizhefei.task.ICallback<String> requestCallback = new com.shizhefei.task.ICallback<String>() {

        @Override
        public void onPreExecute(Object dataSource) {
            PostUploadDataSource source = ((PostUploadDataSource) dataSource);
        }

        @Override
        public void onPostExecute(Object dataSource, com.shizhefei.task.Code state, Exception exception, String result) {
            PostUploadDataSource source = ((PostUploadDataSource) dataSource);
            switch (state) {
                case EXCEPTION:
                    ToastUtil.show(appContext, exception.getMessage());
                    break;
                case SUCCESS:
                    switch (source.getRequest().getType()) {

                        default:
                            break;
                    }
                    break;
            }
        }

        @Override
        public void onProgress(Object dataSource, int state, long amount, long total, Object other) {

        }

    };

    static {
        // Runs once when the class loads, before any subclass inflates a layout, so that AppCompat
        // can load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stores the current default only if it is not another BaseActivity. For example, activity
        // A saves the system handler D and installs itself. When B starts, it sees A, so
        // defaultHandler stays D and B installs itself over A.
        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (!(currentHandler instanceof BaseActivity)) {
            defaultHandler = currentHandler;
        }
        // Every BaseActivity makes itself the process-wide default handler, so the most recently
        // created one receives crashes.
        Thread.setDefaultUncaughtExceptionHandler(this);

        // The application class must be AppContext, or this cast throws while the screen is being
        // created.
        appContext = (AppContext) getApplication();
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // The helper is created only if storage permission was granted before this screen opened;
        // granting it later does not create the helper.
        if (AndPermission.hasPermission(this, PermissionGroups.STORAGE)) {
            baseHelper = ActivityHelper.get(this);
        }
        progressHelper = new DialogHelper(BaseActivity.this, this);
        toastHelper = new PopupFactory(BaseActivity.this, this);
        requestQueue = new com.shizhefei.task.TaskHelper<>();
        // Registers the screen in the shared activity stack; onDestroy removes it again.
        ActivityStack.getInstance().addActivity(this);
        // Configures analytics on every creation; onResume and onPause report the matching session
        // timing.
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setCatchUncaughtExceptions(true);
        // initLoadingView fetches windowManager, which onDestroy relies on to remove the view. The
        // location handler is built last, but still before any permission callback can call
        // startLocation.
        initLoadingView();
        prepareRegionDatabase();
        initLocationHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Logs the crash and reports it to analytics, then passes it on to the saved handler. If
        // no handler was saved, the process is killed and exits with status 10 so that it cannot
        // keep running in a broken state.
        Log.i("uncaughtException", "uncaughtException   " + ex);
        MobclickAgent.reportError(appContext, ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }

    private void initLoadingView() {
        // Inflated with no parent, so the layout takes its size and flags from the window
        // parameters built below.
        loadingView = (ProgressBar) LayoutInflater.from(this).inflate(R.layout.loading, null);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Sets a 100 x 100 pixel window that is not focusable and not touchable, so key and touch
        // events go to the activity underneath. The translucent format lets the spinner show over
        // the content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(100, 100,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
        // Added once per activity. The view is tied to this window, so onDestroy must call
        // removeViewImmediate before the activity goes away.
        windowManager.addView(loadingView, layoutParams);
        loadingView.setVisibility(View.GONE);
    }

    private void prepareRegionDatabase() {
        // Opens the database helper and closes it at once; only the side effects of open and close
        // count here, and no handle is kept.
        appInitializer = new AppInitializer(this);
        appInitializer.open();
        appInitializer.close();
    }

    private void initLocationHandler() {
        // Overrides handleMessage in an anonymous subclass. The override runs its own body
        // whatever the base method's early return does.
        locationHandler = new LocationHandler(this) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only messages with what 1 are handled, which is the code LocationReceiver uses.
                if (msg.what == 1) {
                    currentLocation = (BDLocation) msg.obj;
                    // The fix is stored in both static fields, so screens built on either base
                    // class read the latest location.
                    BaseMvpActivity.lastLocation = (BDLocation) msg.obj;
                    if (currentLocation != null) {
                        Log.v("location", currentLocation.toString());

                        // Province, city and district are saved under the keys "province", "city"
                        // and "county".
                        PreferenceHelper.putValue(appContext, "province", currentLocation.getProvince());
                        PreferenceHelper.putValue(appContext, "city", currentLocation.getCity());
                        PreferenceHelper.putValue(appContext, "county", currentLocation.getDistrict());
                        // Overwrites the shared default coordinates; uploadLocation reads them
                        // back just afterwards.
                        AppConstants.defaultLatitude = currentLocation.getLatitude();
                        AppConstants.defaultLongitude = currentLocation.getLongitude();
                        uploadLocation();
                        // Every registered BaseActivity receives this string through
                        // onEventMainThread. With a 1000 ms scan span, it can arrive about once a
                        // second.
                        EventBus.getDefault().post("location");
                    }
                }
            }
        };
    }


    /**
     * Holds the activity only weakly, so a queued message does not keep a destroyed screen alive.
     * handleMessage returns once the reference has been cleared.
     */
    public static class LocationHandler extends Handler {
        private final WeakReference<BaseActivity> activityRef;

        public LocationHandler(BaseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = activityRef.get();
            if (activity == null) return;
            /**
             * 可在此添加各项需要更新的控件
             */

        }
    }

    /**
     * Builds a new client on every call. It is started from permissionCallback once the location
     * permission for code 105 is held. Each fix then passes through locationListener into
     * locationHandler.
     */
    public void startLocation() {
        locationClient = new LocationClient(appContext);
        locationClient.registerLocationListener(locationListener);
        applyLocationOption();
        locationClient.start();
    }

    /**
     * Must run after locationClient is created, because it sets the options on that field. It asks
     * for high accuracy with bd09ll coordinates and a fix about every 1000 ms. It also requests
     * the address, a place description and a nearby POI list, with GPS turned on.
     */
    private void applyLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
    }

    /**
     * Wraps each fix in a message with what 1 and posts it to locationHandler. That handler was
     * built on the main thread in onCreate, so the fix is processed on the main looper.
     */
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            Message message = new Message();
            message.what = 1;
            message.obj = location;
            locationHandler.sendMessage(message);
        }

    }

    /**
     * Returns early when the logged-in user id is the empty string or no fix exists yet. Otherwise
     * it sends the shared latitude and longitude with the user id as request type 75 through
     * requestQueue.
     */
    public void uploadLocation() {
        if (UserSession.getLoginUserId(appContext).equals("") || currentLocation == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("lat", AppConstants.defaultLatitude);
        params.put("lng", AppConstants.defaultLongitude);
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        ApiRequest request = new ApiRequest(ApiUrls.uploadUserLatAndLngPath, params, appContext.getApiUrl(ApiPaths.apiUploadUserLatAndLng), 75);
        requestQueue.execute(new PostUploadDataSource(request, appContext), requestCallback);
    }


    /**
     * Shared by both share methods. onResult picks its toast by comparing the platform name with
     * WEIXIN_FAVORITE, and onError logs the throwable's message only when one is given.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(BaseActivity.this, " \u6536\u85cf\u6210\u529f\u5566", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(BaseActivity.this, " \u5206\u4eab\u6210\u529f\u5566", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(BaseActivity.this, " \u5206\u4eab\u5931\u8d25\u5566", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(BaseActivity.this, " \u5206\u4eab\u53d6\u6d88\u4e86", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };


    /**
     * Builds a web card from the title, description, thumbnail and link, then opens the share
     * panel listing five platforms. The outcome comes back through shareListener.
     */
    public void shareWebLink(String title, String description, UMImage imageurl, String linkUrl) {
        UMWeb web = new UMWeb(linkUrl);
        web.setTitle(title);
        web.setThumb(imageurl);
        web.setDescription(description);
        new ShareAction(BaseActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .withText(description)
                .withMedia(web)
                .setCallback(shareListener)
                .open();
    }

    /**
     * Builds the same web card, but sends it straight to the given platform without showing a
     * panel.
     */
    public void shareWebLinkToPlatform(String title, String description, UMImage imageurl, String linkUrl, SHARE_MEDIA media) {
        UMWeb web = new UMWeb(linkUrl);
        web.setTitle(title);
        web.setThumb(imageurl);
        web.setDescription(description);
        new ShareAction(BaseActivity.this).setPlatform(media)
                .withText(description)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results from other apps come back only through this forward to UMShareAPI, so
        // overrides must keep calling super.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // These codes match the ones passed to defaultSettingDialog. When the user returns from
        // the settings screen, the same permission is requested again and permissionCallback runs
        // once more. Codes with no case here, including crop code 6, are ignored.
        switch (requestCode) {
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
                requestVideoPermission();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the floating spinner from the window, stops location updates and drops queued
        // location messages. Together these keep a destroyed screen from leaking its window or
        // handling fixes.
        windowManager.removeViewImmediate(loadingView);
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
            locationClient = null;
        }
        if (locationHandler != null) {
            locationHandler.removeCallbacksAndMessages(null);
        }
        // Restores the saved handler only if this instance is still the installed one. A newer
        // activity that has already replaced it is left in place.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
        EventBus.getDefault().unregister(this);
        ActivityStack.getInstance().removeActivity(this);
        // The helpers are cleared here, so subclasses must not use them after onDestroy.
        progressHelper = null;
        toastHelper = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // getTagName returns the runtime subclass's simple name, so these logs show the concrete
        // screen.
        Log.i(getTagName(), "\u542f\u52a8start");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i(getTagName(), "\u542f\u52a8ReStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(getTagName(), "\u542f\u52a8resume");
        // Pairs with MobclickAgent.onPause to time how long the screen stays in front.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(getTagName(), "\u542f\u52a8pause");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(getTagName(), "\u542f\u52a8stop");
    }

    public String getTagName() {
        return getClass().getSimpleName();
    }

    /**
     * Takes a View so that it can be wired to a click from a layout.
     */
    public void finish(View v) {
        finish();
    }

    /**
     * Every subclass must supply a click handler.
     */
    public abstract void onClick(View v);

    /**
     * Does nothing for a null uri. Otherwise it starts the system crop intent with a 1:1 aspect
     * ratio and 540 x 540 output, with return-data true. The base onActivityResult does not handle
     * result code 6.
     */
    public void cropImage(Uri uri) {

        if (uri == null) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 540);
        intent.putExtra("outputY", 540);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 6);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
    }


    /**
     * Requests the storage group with code 100. The library's rationale dialog is shown when
     * needed, and the result goes to permissionCallback.
     */
    public void requestWriteStoragePermission() {
        AndPermission.with(this)
                .requestCode(100)
                .permission(PermissionGroups.STORAGE)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(BaseActivity.this, rationale).show();
                    }
                })
                .callback(permissionCallback)
                .start();
    }

    /**
     * Requests the storage group with code 102; the result goes to permissionCallback.
     */
    public void requestSharePermission() {
        AndPermission.with(this)
                .requestCode(102)
                .permission(PermissionGroups.STORAGE)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(BaseActivity.this, rationale).show();
                    }
                })
                .callback(permissionCallback)
                .start();
    }

    /**
     * Requests the location group with code 105. When granted, permissionCallback starts location
     * updates.
     */
    public synchronized void requestLocationPermission() {
        AndPermission.with(this)
                .requestCode(105)
                .permission(PermissionGroups.LOCATION)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(BaseActivity.this, rationale).show();
                    }
                })
                .callback(permissionCallback)
                .start();
    }

    /**
     * Requests the storage group with code 101; the result goes to permissionCallback.
     */
    public void requestStoragePermission() {
        AndPermission.with(this)
                .requestCode(101)
                .permission(PermissionGroups.STORAGE)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(BaseActivity.this, rationale).show();
                    }
                })
                .callback(permissionCallback)
                .start();
    }

    /**
     * Requests the microphone group with code 104; the result goes to permissionCallback.
     */
    public void requestRecordPermission() {
        AndPermission.with(this)
                .requestCode(104)
                .permission(PermissionGroups.MICROPHONE)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(BaseActivity.this, rationale).show();
                    }
                })
                .callback(permissionCallback)
                .start();
    }

    /**
     * Requests the camera group with code 106; the result goes to permissionCallback.
     */
    public void requestVideoPermission() {
        AndPermission.with(this)
                .requestCode(106)
                .permission(PermissionGroups.CAMERA)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(BaseActivity.this, rationale).show();
                    }
                })
                .callback(permissionCallback)
                .start();
    }

    /**
     * Maps each request code to an action. Once the listed permissions are held, it calls
     * handleEvent with "write", "storage", "share", "record" or "video", or startLocation for 105.
     * Otherwise it shows a settings dialog under the same code, which sends the return back
     * through onActivityResult to the matching request method.
     */
    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            switch (requestCode) {
                case 100:
                    if (AndPermission.hasPermission(appContext, grantPermissions)) {
                        handleEvent("write");
                    } else {
                        AndPermission.defaultSettingDialog(BaseActivity.this, 100)
                                .setTitle("\u6743\u9650\u7533\u8bf7\u5931\u8d25")
                                .setMessage("\u60a8\u62d2\u7edd\u4e86\u8bfb\u5199\u624b\u673a\u5b58\u50a8\u7684\u6743\u9650\uff0c\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u6388\u6743\uff01")
                                .setPositiveButton("\u597d\uff0c\u53bb\u8bbe\u7f6e")
                                .show();
                    }
                    break;
                case 101:
                    if (AndPermission.hasPermission(appContext, grantPermissions)) {
                        handleEvent("storage");
                    } else {
                        AndPermission.defaultSettingDialog(BaseActivity.this, 101)
                                .setTitle("\u6743\u9650\u7533\u8bf7\u5931\u8d25")
                                .setMessage("\u6d4f\u89c8\u56fe\u7247\u9700\u8981\u60a8\u63d0\u4f9b\u8bfb\u5199\u624b\u673a\u5b58\u50a8\u7684\u6743\u9650\uff0c\u5f53\u524d\u60a8\u5df2\u7ecf\u62d2\u7edd\u4e86\u8be5\u6743\u9650\uff0c\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u6388\u6743\uff01")
                                .setPositiveButton("\u597d\uff0c\u53bb\u8bbe\u7f6e")
                                .show();
                    }
                    break;
                case 102:
                    if (AndPermission.hasPermission(appContext, grantPermissions)) {
                        handleEvent("share");
                    } else {
                        AndPermission.defaultSettingDialog(BaseActivity.this, 102)
                                .setTitle("\u6743\u9650\u7533\u8bf7\u5931\u8d25")
                                .setMessage("\u5206\u4eab\u9700\u8981\u60a8\u63d0\u4f9b\u8bfb\u53d6\u624b\u673a\u5b58\u50a8\u7684\u6743\u9650\uff0c\u5f53\u524d\u60a8\u5df2\u7ecf\u62d2\u7edd\u4e86\u8be5\u6743\u9650\uff0c\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u6388\u6743\uff01")
                                .setPositiveButton("\u597d\uff0c\u53bb\u8bbe\u7f6e")
                                .show();
                    }
                    break;
                case 105:
                    if (AndPermission.hasPermission(appContext, grantPermissions)) {
                        startLocation();
                    } else {
                        AndPermission.defaultSettingDialog(BaseActivity.this, 105)
                                .setTitle("\u6743\u9650\u7533\u8bf7\u5931\u8d25")
                                .setMessage("\u60a8\u62d2\u7edd\u4e86\u5b9a\u4f4d\u6743\u9650\uff0c\u5df2\u7ecf\u6ca1\u6cd5\u6109\u5feb\u7684\u73a9\u800d\u4e86\uff0c\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u6388\u6743\uff01")
                                .setPositiveButton("\u597d\uff0c\u53bb\u8bbe\u7f6e")
                                .show();
                    }
                    break;
                case 104:
                    if (AndPermission.hasPermission(appContext, grantPermissions)) {
                        handleEvent("record");
                    } else {
                        AndPermission.defaultSettingDialog(BaseActivity.this, 104)
                                .setTitle("\u6743\u9650\u7533\u8bf7\u5931\u8d25")
                                .setMessage("\u60a8\u62d2\u7edd\u4e86\u5f55\u97f3\u6743\u9650\uff0c\u5df2\u7ecf\u6ca1\u6cd5\u6109\u5feb\u7684\u73a9\u800d\u4e86\uff0c\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u6388\u6743\uff01")
                                .setPositiveButton("\u597d\uff0c\u53bb\u8bbe\u7f6e")
                                .show();
                    }
                    break;
                case 106:
                    if (AndPermission.hasPermission(appContext, grantPermissions)) {
                        handleEvent("video");
                    } else {
                        AndPermission.defaultSettingDialog(BaseActivity.this, 106)
                                .setTitle("\u6743\u9650\u7533\u8bf7\u5931\u8d25")
                                .setMessage("\u60a8\u62d2\u7edd\u4e86\u5f55\u50cf\u7684\u76f8\u5173\u6743\u9650\uff0c\u65e0\u6cd5\u8fdb\u884c\u89c6\u9891\u8ba4\u8bc1\uff0c\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u6388\u6743\uff01")
                                .setPositiveButton("\u597d\uff0c\u53bb\u8bbe\u7f6e")
                                .show();
                    }
                    break;
            }
        }

        // Uses the same per-code table as onSucceed, but checks the denied list. The action runs
        // only if those permissions are held by the time this callback fires; otherwise the
        // settings dialog appears.
        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            switch (requestCode) {
                case 100:
                    if (AndPermission.hasPermission(appContext, deniedPermissions)) {
                        handleEvent("write");
                    } else {
                        AndPermission.defaultSettingDialog(BaseActivity.this, 100)
                                .setTitle("\u6743\u9650\u7533\u8bf7\u5931\u8d25")
                                .setMessage("\u60a8\u62d2\u7edd\u4e86\u8bfb\u5199\u624b\u673a\u5b58\u50a8\u7684\u6743\u9650\uff0c\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u6388\u6743\uff01")
                                .setPositiveButton("\u597d\uff0c\u53bb\u8bbe\u7f6e")
                                .show();
                    }
                    break;
                case 101:
                    if (AndPermission.hasPermission(appContext, deniedPermissions)) {
                        handleEvent("storage");
                    } else {
                        AndPermission.defaultSettingDialog(BaseActivity.this, 101)
                                .setTitle("\u6743\u9650\u7533\u8bf7\u5931\u8d25")
                                .setMessage("\u6d4f\u89c8\u56fe\u7247\u9700\u8981\u60a8\u63d0\u4f9b\u8bfb\u5199\u624b\u673a\u5b58\u50a8\u7684\u6743\u9650\uff0c\u5f53\u524d\u60a8\u5df2\u7ecf\u62d2\u7edd\u4e86\u8be5\u6743\u9650\uff0c\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u6388\u6743\uff01")
                                .setPositiveButton("\u597d\uff0c\u53bb\u8bbe\u7f6e")
                                .show();
                    }
                    break;
                case 102:
                    if (AndPermission.hasPermission(appContext, deniedPermissions)) {
                        handleEvent("share");
                    } else {
                        AndPermission.defaultSettingDialog(BaseActivity.this, 102)
                                .setTitle("\u6743\u9650\u7533\u8bf7\u5931\u8d25")
                                .setMessage("\u5206\u4eab\u9700\u8981\u60a8\u63d0\u4f9b\u8bfb\u53d6\u624b\u673a\u5b58\u50a8\u7684\u6743\u9650\uff0c\u5f53\u524d\u60a8\u5df2\u7ecf\u62d2\u7edd\u4e86\u8be5\u6743\u9650\uff0c\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u6388\u6743\uff01")
                                .setPositiveButton("\u597d\uff0c\u53bb\u8bbe\u7f6e")
                                .show();
                    }
                    break;
                case 105:
                    if (AndPermission.hasPermission(appContext, deniedPermissions)) {
                        startLocation();
                    } else {
                        AndPermission.defaultSettingDialog(BaseActivity.this, 105)
                                .setTitle("\u6743\u9650\u7533\u8bf7\u5931\u8d25")
                                .setMessage("\u60a8\u62d2\u7edd\u4e86\u5b9a\u4f4d\u6743\u9650\uff0c\u5df2\u7ecf\u6ca1\u6cd5\u6109\u5feb\u7684\u73a9\u800d\u4e86\uff0c\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u6388\u6743\uff01")
                                .setPositiveButton("\u597d\uff0c\u53bb\u8bbe\u7f6e")
                                .show();
                    }
                    break;
                case 104:
                    if (AndPermission.hasPermission(appContext, deniedPermissions)) {
                        handleEvent("record");
                    } else {
                        AndPermission.defaultSettingDialog(BaseActivity.this, 104)
                                .setTitle("\u6743\u9650\u7533\u8bf7\u5931\u8d25")
                                .setMessage("\u60a8\u62d2\u7edd\u4e86\u5f55\u97f3\u6743\u9650\uff0c\u5df2\u7ecf\u6ca1\u6cd5\u6109\u5feb\u7684\u73a9\u800d\u4e86\uff0c\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u6388\u6743\uff01")
                                .setPositiveButton("\u597d\uff0c\u53bb\u8bbe\u7f6e")
                                .show();
                    }
                    break;
                case 106:
                    if (AndPermission.hasPermission(appContext, deniedPermissions)) {
                        handleEvent("video");
                    } else {
                        AndPermission.defaultSettingDialog(BaseActivity.this, 106)
                                .setTitle("\u6743\u9650\u7533\u8bf7\u5931\u8d25")
                                .setMessage("\u60a8\u62d2\u7edd\u4e86\u5f55\u50cf\u7684\u76f8\u5173\u6743\u9650\uff0c\u65e0\u6cd5\u8fdb\u884c\u89c6\u9891\u8ba4\u8bc1\uff0c\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u6388\u6743\uff01")
                                .setPositiveButton("\u597d\uff0c\u53bb\u8bbe\u7f6e")
                                .show();
                    }
                    break;
            }
        }
    };

    /**
     * Returns null until onServiceConnected has stored the service.
     */
    protected BDLocationService getLocationService() {
        if (locationService != null) {
            return locationService;
        }
        return null;
    }

    /**
     * Starting and binding are separate: a started service keeps running after unbinding until
     * stopLocationService is called.
     */
    protected void startLocationService() {
        startService(new Intent(this, BDLocationService.class));
    }

    protected void stopLocationService() {
        stopService(new Intent(this, BDLocationService.class));
    }

    /**
     * Stores the callback before binding, because onServiceConnected hands it to the binder.
     * BIND_AUTO_CREATE creates the service if it is not already running.
     */
    protected void bindLocationService(BDLocationService.LocationCallback callback) {
        locationCallback = callback;
        serviceBound = bindService(new Intent(this, BDLocationService.class), locationConnection, BIND_AUTO_CREATE);
    }


    /**
     * Works like bindLocationService, and also stores a listener that is told once the service is
     * connected.
     */
    protected void bindLocationServiceWithListener(BDLocationService.LocationCallback callback, LocationServiceListener readyListener) {
        locationCallback = callback;
        locationReadyListener = readyListener;
        if (locationConnection == null) {
            locationConnection = new ServiceConnection() {

                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    locationService = ((BDLocationService.LocationBinder) service).setLocationCallback(locationCallback);
                    Log.v("locBdService", "locBdService");
                    if (locationService != null && locationReadyListener != null) {
                        locationReadyListener.onLocationServiceConnected();
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            };
            Log.v("locBdService1", "locBdService1");
        }
        serviceBound = bindService(new Intent(this, BDLocationService.class), locationConnection, BIND_AUTO_CREATE);
    }

    /**
     * Clears the callback first, then unbinds only if the last bind succeeded, and resets the flag
     * so that a second call does nothing.
     */
    protected void unbindLocationService() {
        locationCallback = null;
        if (serviceBound) {
            unbindService(locationConnection);
            serviceBound = false;
        }
    }

    /**
     * 微信支付请求
     */
    public void weChatPay(String prepayId) {
        // Builds the request but does not send it; sendWeChatPayRequest must be called afterwards.
        payRequest = new PayReq();
        Map<String, String> resultunifiedorder = new HashMap<>();
        payRequest.appId = "YOUR_WECHAT_APP_ID";
        payRequest.partnerId = "YOUR_PARTNER_ID";
        payRequest.prepayId = prepayId;
        payRequest.packageValue = "Sign=WXPay";
        payRequest.nonceStr = createNonceStr();
        payRequest.timeStamp = String.valueOf(currentTimestamp());
        // The pairs are added in ascending key order because createSign joins them in list order.
        List<NameValuePair> signParams = new LinkedList<>();
        signParams.add(new BasicNameValuePair("appid", payRequest.appId));
        signParams.add(new BasicNameValuePair("noncestr", payRequest.nonceStr));
        signParams.add(new BasicNameValuePair("package", payRequest.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", payRequest.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", payRequest.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", payRequest.timeStamp));
        payRequest.sign = createSign(signParams);
    }

    /**
     * 生成随机数
     *
     * @return String
     */
    private String createNonceStr() {
        // Takes a random integer from 0 to 9999, turns it into a decimal string and passes its
        // bytes through Base64Util.encode.
        Random random = new SecureRandom();
        return Base64Util.encode(String.valueOf(random.nextInt(10000)).getBytes());
    }

    /**
     * Get timestamp
     */
    private long currentTimestamp() {
        // Converts milliseconds to whole seconds by integer division; for example, 1500999 ms
        // becomes 1500.
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * Joins the pairs as name=value followed by an ampersand, then appends "key=" and the key. For
     * example, a=1 and b=2 give "a=1&b=2&key=" plus the key. The joined string is then encoded,
     * upper-cased and logged.
     */
    private String createSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("YOUR_API_KEY");
        String appSign = Base64Util.encode(sb.toString().getBytes()).toUpperCase();
        Log.e("orion", appSign);
        return appSign;
    }

    public void sendWeChatPayRequest() {
        // Registers the app id again on every call before checking whether WeChat is installed.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Without the WeChat client, this shows a toast, hides the loading view and returns
        // without sending anything.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.show(appContext, "\u672a\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
            loadingView.setVisibility(View.GONE);
            return;
        }
        // Sends the payRequest built by the last weChatPay call; nothing here fills it in.
        wxApi.sendReq(payRequest);

    }


}
