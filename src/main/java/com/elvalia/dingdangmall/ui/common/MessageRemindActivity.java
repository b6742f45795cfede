/*
 * Lets the user switch message reminders on or off and choose sound and vibration, and sends every
 * change to the server through the profile presenter. initView takes the current settings from the
 * session's user info. initData mirrors them onto the three switches and only then attaches the
 * listeners. Each listener updates warnFlag or the voice or shock part and calls
 * submitRemindSettings, which encodes warnType. When the presenter reports success,
 * onProfileSubmitted copies both values into the user info and saves it back to the session.
 */
package com.elvalia.dingdangmall.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.common.contract.ProfileContract;
import com.elvalia.dingdangmall.ui.common.presenter.ProfilePresenterImpl;
import com.elvalia.dingdangmall.util.UserSession;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;
import java.util.Map;

public class MessageRemindActivity extends BaseNormalActivity<ProfilePresenterImpl> implements ProfileContract.ProfileView {
  @BindView(R.id.message_remind_status)
  SwitchButton mMessageRemindStatus;
  @BindView(R.id.message_remind_voice)
  SwitchButton mMessageRemindVoice;
  @BindView(R.id.message_remind_shock)
  SwitchButton mMessageRemindShock;

  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, MessageRemindActivity.class));
  }

  /**
   * A copy of the session user; it is edited and saved only after a successful submit.
   */
  private UserInfo userInfo;
  /**
   * "0" means enabled; any other value is treated as disabled.
   */
  private String warnFlag;
  private String warnType;

  @Override
  public void initView(View view, Bundle savedInstanceState) {
    userInfo = UserSession.getUserInfo(appContext);
    warnFlag = userInfo.getWarnFlag();
    warnType = userInfo.getWarnType();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_message_remind;
  }

  /** * warnType 1开启 3震动 5声音 7声音加震动 */
  private int voiceValue = 0;
  /**
   * Together with voiceValue, this holds the part added to the base value 1 to form warnType:
   * voice is 4 or 0, shock is 2 or 0.
   */
  private int shockValue = 0;
  @Override
  public void initData() {

    // Any warnFlag other than "0" shows all three switches off.
    if (warnFlag.equals("0")) {
      mMessageRemindStatus.setChecked(true);
      switch (warnType) {
        // An unknown warnType takes the same branch as "1", with both sub-switches off.
        case "1":
        default:
          mMessageRemindVoice.setChecked(false);
          mMessageRemindShock.setChecked(false);
          voiceValue = 0;
          shockValue = 0;
          break;
        case "3":
          mMessageRemindVoice.setChecked(false);
          mMessageRemindShock.setChecked(true);
          voiceValue = 0;
          shockValue = 2;
          break;
        case "5":
          mMessageRemindVoice.setChecked(true);
          mMessageRemindShock.setChecked(false);
          voiceValue = 4;
          shockValue = 0;
          break;
        case "7":
          mMessageRemindVoice.setChecked(true);
          mMessageRemindShock.setChecked(true);
          voiceValue = 4;
          shockValue = 2;
          break;
      }
    } else {
      mMessageRemindStatus.setChecked(false);
      mMessageRemindVoice.setChecked(false);
      mMessageRemindShock.setChecked(false);
      voiceValue = 0;
      shockValue = 0;
    }


    // The listeners are attached after the switches are set above, so restoring the saved state
    // does not trigger a submit.
    mMessageRemindStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (mMessageRemindStatus.isChecked()) {
          warnFlag = "0";
        } else {
          // Turning reminders off also clears both sub-switches. If their state changes, their own
          // listeners then reset the values to 0.
          warnFlag = "1";
          mMessageRemindVoice.setChecked(false);
          mMessageRemindShock.setChecked(false);
        }
        submitRemindSettings();
      }
    });


    mMessageRemindVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The switch's current state is read here rather than the isChecked argument; the two are
        // the same.
        if (mMessageRemindVoice.isChecked())
          voiceValue = 4;
        else
          voiceValue = 0;
        submitRemindSettings();
      }
    });

    mMessageRemindShock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (mMessageRemindShock.isChecked())
          shockValue = 2;
        else
          shockValue = 0;
        submitRemindSettings();
      }
    });
  }

  @Nullable
  @Override
  public BasePresenter createPresenter() {
    return new ProfilePresenterImpl(appContext);
  }

  @Override
  public void handleEvent(Object... objects) {
  }

  @Override
  public void onProfileSubmitted() {
    // Local values reach the session only after the server has accepted them.
    userInfo.setWarnFlag(warnFlag);
    userInfo.setWarnType(warnType);
    UserSession.saveUserInfoAndNotify(appContext, userInfo);
  }

  private void submitRemindSettings() {
    /** * warnType 1开启 3震动 5声音 7声音加震动 warnFlag 0.启用 1.禁用 */

    if (warnFlag.equals("0")) {
      // For example, sound and vibration both on give 1 + 4 + 2 = 7, and vibration alone gives 1 +
      // 0 + 2 = 3.
      warnType = "" + (1 + voiceValue + shockValue);
    } else
      warnType = "1";

    Map<String, Object> map = new HashMap<>();

    //状态
    map.put("warnFlag", warnFlag);
    map.put("warnType", warnType);

    // The work status is sent unchanged from the cached user info, alongside the reminder fields.
    map.put("workStatus", userInfo.getWorkStatus());
    map.put("loginUserId", UserSession.getLoginUserId(appContext));

    presenter.submitProfile(map);
  }
}
