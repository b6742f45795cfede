/*
 * Registration step where the user picks an age group before going on to choose an avatar. Tapping
 * the age row, or pressing the button before anything is chosen, opens a picker over
 * AppConstants.ageGroupLabels. The chosen label comes back through handleEvent, where it is stored
 * and shown. The button then passes it to RegisterHeadActivity and closes this screen; skip just
 * closes it.
 */
package com.elvalia.dingdangmall.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.AppConstants;
import com.elvalia.dingdangmall.util.TimeUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;

public class RegisterAgeActivity extends BaseNormalActivity {

  @BindView(R.id.tv_age)
  TextView mTvAge;
  @BindView(R.id.ll_age)
  LinearLayout mLlAge;
  @BindView(R.id.btn)
  TextView mBtn;
  @BindView(R.id.tv_skip)
  TextView mTvSkip;

  /**
   * Stays empty until a label arrives through handleEvent, and the button treats the empty string
   * as no choice yet, so this must never be null.
   */
  private String ageLevel = ""; //年龄等级

  private UserInfo userInfo;

  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, RegisterAgeActivity.class));
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_register_age;
  }

  @Override
  public void initView(View view, Bundle savedInstanceState) {

  }

  @Override
  public void initData() {
    userInfo = UserSession.getUserInfo(appContext);
  }

  @Nullable
  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  public void handleEvent(Object... objects) {
    // Events carry a string tag at index 0. For "age", the tag passed to showAgeLevelPicker below,
    // the chosen label sits at index 2 and index 1 is not read.
    String type = ((String) objects[0]);
    switch (type) {
      case "age":
        ageLevel = (String) objects[2];
        mTvAge.setText(ageLevel);
        break;
    }
  }

  @OnClick({R.id.ll_age, R.id.btn, R.id.tv_skip})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_skip:
        finish();
        break;
      case R.id.btn:
        // Besides warning, the picker is reopened so the user can choose at once.
        if (ageLevel.equals("")) {
          ToastUtil.show(appContext, "请选择年龄层");
          dialogFactory.showAgeLevelPicker("age", TimeUtils.toList(AppConstants.ageGroupLabels));
        } else {
          // The label travels as the "agelevel" extra. Finishing here means going back from the
          // avatar screen does not return to this one.
          RegisterHeadActivity.start(this, ageLevel);
          finish();
        }
        break;
      case R.id.ll_age:
        dialogFactory.showAgeLevelPicker("age", TimeUtils.toList(AppConstants.ageGroupLabels));
        break;
    }
  }

}
