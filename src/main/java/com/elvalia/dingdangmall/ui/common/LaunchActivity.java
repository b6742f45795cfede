/*
 * Runs app start-up. It requests storage write permission, then initialises the session, loads
 * start-up info and opens the first real screen. The same routing runs whether the info load
 * succeeds or fails, so start-up never stops at this screen. Routing shows the guide on a first
 * run and otherwise picks the user, business or worker home from the stored login type, then
 * finishes this activity.
 */
package com.elvalia.dingdangmall.ui.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.BusinessMainActivity;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.WorkerMainActivity;
import com.elvalia.dingdangmall.ui.base.BaseMvpActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.common.contract.InitContract;
import com.elvalia.dingdangmall.ui.common.presenter.InitPresenterImpl;
import com.elvalia.dingdangmall.util.PreferenceHelper;
import com.elvalia.dingdangmall.util.UserSession;

public class LaunchActivity extends BaseMvpActivity<InitPresenterImpl> implements InitContract.InitView {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_launch;
  }

  @Override
  public void initView(View view, Bundle savedInstanceState) {

  }

  @Override
  public void initData() {
    // The rest of start-up waits for the "write" event handled below.
    requestWriteStoragePermission();
  }

  @Nullable
  @Override
  public BasePresenter createPresenter() {
    return new InitPresenterImpl(appContext);
  }

  @Override
  public void handleEvent(Object... objects) {
    // The first argument must be a String; any tag other than "write" is ignored.
    switch ((String) objects[0]) {
      case "write" :
        // The session is initialised before the presenter call, so the routing that follows the
        // load can read user info.
        UserSession.init(appContext);
        presenter.loadInitInfo();
        break;
      default:
        break;
    }
  }

  @Override
  public void onInitInfoLoaded() {
    openFirstScreen();
  }

  @Override
  public void onInitInfoFailed() {
    openFirstScreen();
  }

  /** * 首次启动进入引导页，否则按登录类型进入对应主页 */
  private void openFirstScreen() {

    // The flag defaults to true, so a fresh install goes to the guide; GuideFragment sets it to
    // false.
    if ((Boolean) PreferenceHelper.getValue(appContext, "isFirst_2_3_5", true))
      GuideActivity.start(this);
    else {

      if (UserSession.isSkillAvailable(appContext)) {

        Object type = PreferenceHelper.getValue(appContext, "login_user_type", 1);

        // The key and default match GuideFragment. A type other than 1, 2 or 3 starts nothing, and
        // the activity only finishes.
        switch ((int) type) {
          case 1: UserMainActivity.start(this);break;
          case 2: {
            // A business login whose user type is "0" is sent to the user home and stored as type
            // 1 instead.
            if(UserSession.getUserInfo(appContext).getUserType().equals("0"))
            {
              //用户类型为0时不进入商家端
              PreferenceHelper.putValue(appContext, "login_user_type",1);
              UserMainActivity.start(this);
            }
            else
            {
              BusinessMainActivity.start(this);
            }
          }break;
          case 3: {
            // The worker home needs skill status 6; otherwise the stored type is reset to 1.
            if (UserSession.getUserInfo(appContext).getSkillStatus() == 6)
              WorkerMainActivity.start(this);
            else {
              PreferenceHelper.putValue(appContext, "login_user_type", 1);
              UserMainActivity.start(this);
            }break;
          }
        }

      } else {
        UserMainActivity.start(this);
      }
    }

    // Finishing removes the launch screen from the back stack, whichever screen was opened.
    finish();
  }
}
