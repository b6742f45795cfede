/*
 * Shows one guide page image and, on the page created with position 2, ends the guide and opens
 * the main screen for the stored login type. newInstance packs the image resource id and page
 * position into the arguments, initData reads them back and loads the image, and a tap on the
 * image drives the routing. Clearing the shared first-run flag there is what makes LaunchActivity
 * skip the guide on later starts.
 */
package com.elvalia.dingdangmall.ui.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.BusinessMainActivity;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.WorkerMainActivity;
import com.elvalia.dingdangmall.ui.base.BaseMvpFragment;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.util.PreferenceHelper;
import com.elvalia.dingdangmall.util.UserSession;
import com.facebook.drawee.view.SimpleDraweeView;

public class GuideFragment extends BaseMvpFragment {

  @BindView(R.id.iv_guide)
  SimpleDraweeView mIvGuide;

  private int background;

  private int position;

  /**
   * The values travel in the arguments bundle, so they survive when the system recreates the
   * fragment.
   */
  public static GuideFragment newInstance(int bg, int pos) {
    Bundle args = new Bundle();
    GuideFragment fragment = new GuideFragment();
    args.putInt("bg", bg);
    args.putInt("position", pos);
    fragment.setArguments(args);
    return fragment;
  }
  @Override
  public void handleEvent(Object... objects) {

  }

  @Nullable
  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  public void initData() {
    background = getArguments().getInt("bg");
    position = getArguments().getInt("position");
    mIvGuide.setImageURI("res://com.elvalia.dingdangmall/" + background);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_guide;
  }

  @Override
  public void initView(View view, Bundle savedInstanceState) {

  }


  @OnClick(R.id.iv_guide)
  public void onViewClicked() {
    // Only the page created with position 2 reacts to taps; the other pages ignore them.
    if (position == 2) {

      // The flag is written before routing, so the guide is not shown again even when no main
      // screen matches the stored type.
      PreferenceHelper.putValue(appContext, "isFirst_2_3_5", false);

      if (UserSession.isSkillAvailable(appContext)) {

        // The stored value defaults to 1 and is cast to int, so it must be held as an Integer.
        Object type = PreferenceHelper.getValue(appContext, "login_user_type", 1);

        // This branching mirrors LaunchActivity.openFirstScreen. If a stored type matches no case, no
        // activity is started, but the guide still finishes.
        switch ((int) type) {
          case 1: UserMainActivity.start(activity);break;
          case 2: {
            // The downgrade also writes type 1 back, so later launches go straight to the user
            // home.
            if(UserSession.getUserInfo(appContext).getUserType().equals("0"))
            {
              //用户类型为0时不进入商家端
              PreferenceHelper.putValue(appContext, "login_user_type",1);
              UserMainActivity.start(activity);
            }
            else
            {
              BusinessMainActivity.start(activity);
            }
          }break;
          case 3: {
            // The worker home opens only for skill status 6. Any other status falls back to the
            // user home and stores type 1.
            if (UserSession.getUserInfo(appContext).getSkillStatus() == 6)
              WorkerMainActivity.start(activity);
            else {
              PreferenceHelper.putValue(appContext, "login_user_type", 1);
              UserMainActivity.start(activity);
            }break;
          }
        }

      } else {
        UserMainActivity.start(activity);
      }

      // Finishing the host activity removes the guide from the back stack.
      activity.finish();

    }
  }
}
