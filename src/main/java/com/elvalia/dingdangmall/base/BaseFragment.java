/*
 * Base class for the app's fragments that sets up shared helpers, EventBus registration, analytics
 * page tracking and runtime permission requests. onAttach requires the host to implement
 * FragmentCallback so notifyFragmentInteraction can pass arguments up to it, and onCreate casts
 * the host to BaseActivity and builds the dialog, popup and task helpers. Each request method asks
 * AndPermission for one permission group under its own request code, and permissionListener maps
 * that code to a follow-up action: a handleEvent key, or for location a call to the host's
 * startLocation. Settings dialogs opened on refusal reuse the same codes, so onActivityResult can
 * reissue the matching request.
 */
package com.elvalia.dingdangmall.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.elvalia.dingdangmall.util.DialogHelper;
import com.elvalia.dingdangmall.util.PopupFactory;
import com.elvalia.dingdangmall.callback.BaseView2;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment implements BaseView2{

    /**
     * Set in onCreate from the host's Application, which must be an AppContext; permissionListener
     * checks grants against it.
     */
    public AppContext appContext;

    /**
     * Set in onAttach and cleared in onDetach, so notifyFragmentInteraction does nothing while the
     * fragment is detached.
     */
    private FragmentCallback fragmentCallback;

    /**
     * The host cast to BaseActivity in onCreate; used for rationale dialogs, analytics page names
     * and starting location.
     */
    public BaseActivity activity;
    /**
     * Only initialised when storage permission is already held during onCreate; nothing in this
     * class assigns it later, so it can be null for the fragment's whole life.
     */
    public ActivityHelper activityHelper;

    public DialogHelper dialogHelper;
    public PopupFactory presenterHelper;

    public com.shizhefei.task.TaskHelper<Object> refreshHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) getActivity().getApplication();
        // Paired with unregister in onDestroy; EventBus requires a registered class to declare at
        // least one @Subscribe method, which onEventMainThread provides.
        EventBus.getDefault().register(this);
        activity = (BaseActivity) getActivity();
        if(AndPermission.hasPermission(activity, PermissionGroups.STORAGE)){
            activityHelper = ActivityHelper.get(getActivity());  // 仅在已有存储权限时初始化
        }
        dialogHelper = new DialogHelper(activity,this); // 对话框辅助类
        presenterHelper = new PopupFactory(activity,this); // 弹窗辅助类
        refreshHelper = new com.shizhefei.task.TaskHelper<>();
    }


    // 申明一个被订阅的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event){

    }


    /**
     * Fragment通知Activity的方法
     */
    public void notifyFragmentInteraction(Object... args){
        // The arguments are passed through unchanged as a varargs array, leaving their meaning to
        // the host activity.
        if(fragmentCallback != null) fragmentCallback.onFragmentInteraction(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement FragmentCallback fails at once with a
        // RuntimeException, so every host activity must implement it.
        if (context instanceof FragmentCallback) {
            fragmentCallback = (FragmentCallback) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must mirror the register call in onCreate; dialogHelper and presenterHelper are nulled
        // here, so subclasses must not use them after onDestroy.
        EventBus.getDefault().unregister(this); // 解注册EventBus
        dialogHelper = null;
        presenterHelper = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are keyed by the host activity's class name, so all fragments in one
        // activity report under the same page name.
        MobclickAgent.onPageStart(activity.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, using the same class-name key so the two calls
        // match.
        MobclickAgent.onPageEnd(activity.getClass().getName());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the callback keeps notifyFragmentInteraction from reaching an activity this
        // fragment has left.
        fragmentCallback = null;
    }


    /*=====FragmentCallback========================================================================================*/

    /**
     * Fragment通知Activity的回调接口
     */
    public interface FragmentCallback {
        /**
         * Implemented by every host activity, as enforced in onAttach; receives exactly the
         * arguments given to notifyFragmentInteraction.
         */
        void onFragmentInteraction(Object... args);
    }



    /*=====startActivityForResult========================================================================================*/

    /**
     * 图片处理
     */
    public void cropImage(Uri uri) {
        // A null Uri returns early, so no crop activity is launched.
        if (uri == null) {
            return;
        }
        // Uses the common crop action with a 1:1 aspect ratio and a 540 by 540 output; return-data
        // asks the crop activity to put the cropped image in the result Intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 540);
        intent.putExtra("outputY", 540);
        intent.putExtra("return-data", true);
        // Request code 6 has no case in onActivityResult here, so handling the cropped image is
        // left to subclasses that override it.
        startActivityForResult(intent, 6);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 101, 102, 104, 105 and 106 come back from the settings dialogs opened by
        // permissionListener and reissue their request so the grant is checked again; any other
        // code, including the crop's 6, falls through without action.
        switch (requestCode){
            // Returning from settings for the write request does not rerun requestWritePermission,
            // so the write grant is not rechecked here.
            case 100:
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
        }
    }

    /*=====动态权限请求========================================================================================*/

    /**
     * 申请读写权限
     */
    public void requestWritePermission(){
        // Code 100 with the storage group; once the grant is confirmed, permissionListener calls
        // handleEvent with "write".
        AndPermission
                .with(this)
                .requestCode(100)
                .permission(PermissionGroups.STORAGE)
                .rationale(new RationaleListener() {
                    // AndPermission calls this when the permission was denied before; its default
                    // rationale dialog lets the user resume or cancel the pending request.
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(activity,rationale).show(); // 向用户说明申请权限原因的 dialog
                    }
                })
                .callback(permissionListener)
                .start();
    }
    /**
     * 申请位置信息权限
     */
    public void requestLocationPermission(){ //申请位置信息权限
        // Code 105 with the location group; unlike the other requests, a confirmed grant starts
        // location on the host activity rather than calling handleEvent.
        AndPermission
                .with(this)
                .requestCode(105)
                .permission(PermissionGroups.LOCATION)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(activity,rationale).show(); // 向用户说明申请权限原因的 dialog
                    }
                })
                .callback(permissionListener)
                .start();
    }
    /**
     * 分享权限
     */
    public void requestSharePermission(){
        // Same storage group as the write and storage requests but under code 102, so the outcome
        // leads to handleEvent with "share" and the share-specific settings message.
        AndPermission
                .with(this)
                .requestCode(102)
                .permission(PermissionGroups.STORAGE)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(activity,rationale).show(); // 向用户说明申请权限原因的 dialog
                    }
                })
                .callback(permissionListener)
                .start();
    }
    /**
     * 相册权限
     */
    public void requestStoragePermission(){
        // Code 101 with the storage group for browsing images; onActivityResult reissues it after
        // the settings dialog for 101 closes.
        AndPermission
                .with(this)
                .requestCode(101)
                .permission(PermissionGroups.STORAGE)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(activity,rationale).show(); // 向用户说明申请权限原因的 dialog
                    }
                })
                .callback(permissionListener)
                .start();
    }
    /**
     * 录音权限
     */
    public void requestRecordPermission(){
        // Code 104 with the microphone group; a confirmed grant leads to handleEvent with
        // "record".
        AndPermission
                .with(this)
                .requestCode(104)
                .permission(PermissionGroups.MICROPHONE)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(activity,rationale).show(); // 向用户说明申请权限原因的 dialog
                    }
                })
                .callback(permissionListener)
                .start();
    }
    /**
     * 摄像头权限
     */
    public void requestCameraPermission(){
        // Code 106 with the camera group; a confirmed grant leads to handleEvent with "video".
        AndPermission
                .with(this)
                .requestCode(106)
                .permission(PermissionGroups.CAMERA)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(activity,rationale).show(); // 向用户说明申请权限原因的 dialog
                    }
                })
                .callback(permissionListener)
                .start();
    }



    /**
     * 权限监听器
     */
    private PermissionListener permissionListener = new PermissionListener() {
        // Each request code re-checks that the permissions are actually held. If so, it calls
        // handleEvent with a fixed key. If not, it opens a settings dialog with the same
        // code, so returning from settings goes through onActivityResult.
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // Each case pairs one request code with one follow-up, so a new permission request
            // needs a case here, a matching case in onFailed and, for the retry, a case in
            // onActivityResult.
            switch (requestCode){
                case 100:
                    if(AndPermission.hasPermission(appContext, grantPermissions)) {
                        handleEvent("write");
                    } else {
                        // The dialog is tied to this fragment and code 100, so the settings result
                        // returns to onActivityResult here, where code 100 is ignored.
                        AndPermission
                                .defaultSettingDialog(BaseFragment.this,100)
                                .setTitle("权限申请失败")
                                .setMessage("您拒绝了读写手机存储的权限，请在设置中授权！")
                                .setPositiveButton("好，去设置")
                                .show();
                    }
                    break;
                case 101:
                    if(AndPermission.hasPermission(appContext, grantPermissions)) {
                        handleEvent("storage");
                    } else {
                        // After settings, code 101 reruns requestStoragePermission, so this check
                        // repeats until the grant is held or the user stops going to settings.
                        AndPermission
                                .defaultSettingDialog(BaseFragment.this,101)
                                .setTitle("权限申请失败")
                                .setMessage("浏览图片需要您提供读写手机存储的权限，当前您已经拒绝了该权限，请在设置中授权！")
                                .setPositiveButton("好，去设置")
                                .show();
                    }
                    break;
                case 102:
                    if(AndPermission.hasPermission(appContext, grantPermissions)) {
                        handleEvent("share");
                    } else {
                        AndPermission
                                .defaultSettingDialog(BaseFragment.this,102)
                                .setTitle("权限申请失败")
                                .setMessage("分享需要您提供读取手机存储的权限，当前您已经拒绝了该权限，请在设置中授权！")
                                .setPositiveButton("好，去设置")
                                .show();
                    }
                    break;
                case 104:
                    if(AndPermission.hasPermission(appContext, grantPermissions)) {
                        handleEvent("record");
                    } else {
                        AndPermission
                                .defaultSettingDialog(BaseFragment.this,104)
                                .setTitle("权限申请失败")
                                .setMessage("您拒绝了录音权限，已经没法愉快的玩耍了，请在设置中授权！")
                                .setPositiveButton("好，去设置")
                                .show();
                    }
                    break;
                // The location branch starts location on the host activity instead of calling
                // handleEvent.
                case 105: // 定位权限
                    if(AndPermission.hasPermission(appContext, grantPermissions)) {
                        activity.startLocation();
                    } else {
                        // The settings result for 105 reruns requestLocationPermission, which can
                        // then reach startLocation.
                        AndPermission
                                .defaultSettingDialog(BaseFragment.this,105)
                                .setTitle("权限申请失败")
                                .setMessage("您拒绝了定位权限，已经没法愉快的玩耍了，请在设置中授权！")
                                .setPositiveButton("好，去设置")
                                .show();
                    }
                    break;
                case 106: // 摄像头权限
                    if(AndPermission.hasPermission(appContext, grantPermissions)) {
                        handleEvent("video");
                    } else {
                        AndPermission
                                .defaultSettingDialog(BaseFragment.this,106)
                                .setTitle("权限申请失败")
                                .setMessage("您拒绝了录像的相关权限，无法进行视频认证，请在设置中授权！")
                                .setPositiveButton("好，去设置")
                                .show();
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // Mirrors onSucceed case by case but rechecks the denied list: if those permissions
            // turn out to be held, the success action still runs; otherwise the same settings
            // dialog and message appear.
            switch (requestCode){
                case 100:
                    if(AndPermission.hasPermission(appContext, deniedPermissions)) {
                        handleEvent("write");
                    } else {
                        AndPermission
                                .defaultSettingDialog(BaseFragment.this,100)
                                .setTitle("权限申请失败")
                                .setMessage("您拒绝了读写手机存储的权限，请在设置中授权！")
                                .setPositiveButton("好，去设置")
                                .show();
                    }
                    break;
                case 101:
                    if(AndPermission.hasPermission(appContext, deniedPermissions)) {
                        handleEvent("storage");
                    } else {
                        AndPermission
                                .defaultSettingDialog(BaseFragment.this,101)
                                .setTitle("权限申请失败")
                                .setMessage("浏览图片需要您提供读写手机存储的权限，当前您已经拒绝了该权限，请在设置中授权！")
                                .setPositiveButton("好，去设置")
                                .show();
                    }
                    break;
                case 102:
                    if(AndPermission.hasPermission(appContext, deniedPermissions)) {
                        handleEvent("share");
                    } else {
                        AndPermission
                                .defaultSettingDialog(BaseFragment.this,102)
                                .setTitle("权限申请失败")
                                .setMessage("分享需要您提供读取手机存储的权限，当前您已经拒绝了该权限，请在设置中授权！")
                                .setPositiveButton("好，去设置")
                                .show();
                    }
                    break;
                case 104:
                    if(AndPermission.hasPermission(appContext, deniedPermissions)) {
                        handleEvent("record");
                    } else {
                        AndPermission
                                .defaultSettingDialog(BaseFragment.this,104)
                                .setTitle("权限申请失败")
                                .setMessage("您拒绝了录音权限，已经没法愉快的玩耍了，请在设置中授权！")
                                .setPositiveButton("好，去设置")
                                .show();
                    }
                    break;
                case 105: // 定位权限
                    // A failed location request whose permissions recheck as held still starts
                    // location on the host activity.
                    if(AndPermission.hasPermission(appContext, deniedPermissions)) {
                        activity.startLocation();
                    } else {
                        AndPermission
                                .defaultSettingDialog(BaseFragment.this,105)
                                .setTitle("权限申请失败")
                                .setMessage("您拒绝了定位权限，已经没法愉快的玩耍了，请在设置中授权！")
                                .setPositiveButton("好，去设置")
                                .show();
                    }
                    break;
                case 106: // 摄像头权限
                    if(AndPermission.hasPermission(appContext, deniedPermissions)) {
                        // Reaches handleEvent with "video", the same key as the success path, so
                        // subclasses see no difference between the two routes.
                        handleEvent("video");
                    } else {
                        AndPermission
                                .defaultSettingDialog(BaseFragment.this,106)
                                .setTitle("权限申请失败")
                                .setMessage("您拒绝了录像的相关权限，无法进行视频认证，请在设置中授权！")
                                .setPositiveButton("好，去设置")
                                .show();
                    }
                    break;
            }
        }
    };

}
