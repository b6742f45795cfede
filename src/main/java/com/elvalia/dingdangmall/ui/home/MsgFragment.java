/*
 * Shows the home message section, where the system, account and activity categories each display
 * their latest content and time. When the UserSession check passes, data comes from MsgPresenter
 * through showMessageList. A tap on any category row either sends the user to login, or opens
 * MsgListActivity with that category's index. Event codes "login" and "logout" reload the
 * summaries or reset their text.
 */
package com.elvalia.dingdangmall.ui.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.MsgListInfo;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.base.BaseMvpFragment;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.home.contract.MsgContract;
import com.elvalia.dingdangmall.ui.home.presenter.MsgPresenter;
import com.elvalia.dingdangmall.ui.login.LoginActivity;
import com.elvalia.dingdangmall.util.UserSession;

/**
 * 首页-消息部分
 */
public class MsgFragment extends BaseMvpFragment<MsgPresenter> implements MsgContract.View2 {
    @BindView(R.id.iv_system)
    ImageView mIvSystem;
    @BindView(R.id.tv_system_time)
    TextView mTvSystemTime;
    @BindView(R.id.tv_system_content)
    TextView mTvSystemContent;
    @BindView(R.id.ll_system)
    LinearLayout mLlSystem;
    @BindView(R.id.iv_account)
    ImageView mIvAccount;
    @BindView(R.id.tv_account_time)
    TextView mTvAccountTime;
    @BindView(R.id.tv_account_content)
    TextView mTvAccountContent;
    @BindView(R.id.ll_account)
    LinearLayout mLlAccount;
    @BindView(R.id.iv_activity)
    ImageView mIvActivity;
    @BindView(R.id.tv_activity_time)
    TextView mTvActivityTime;
    @BindView(R.id.tv_activity_content)
    TextView mTvActivityContent;
    @BindView(R.id.ll_activity)
    LinearLayout mLlActivity;

    public MsgFragment() {
        // Required empty public constructor
    }

    /**
     * Factory method creating a new instance of this fragment.
     *
     * @return A new instance of MsgFragment.
     */
    public static MsgFragment getRefreshLayout2() {
        MsgFragment fragment = new MsgFragment();
        // An empty Bundle is attached, so getArguments() is non-null even though nothing is read
        // from it.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    public void handleEvent(Object... params) {
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
        // When the session check fails nothing loads, and the rows keep whatever text the layout
        // or the last logout reset left.
        if (UserSession.isSkillAvailable(appContext)) {
            presenter.loadMessageList();
        }
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new MsgPresenter(appContext);
    }

    @OnClick({R.id.ll_system, R.id.ll_account, R.id.ll_activity})
    public void onViewClicked(View view) {
        // Any row tap without a passing session check opens login and returns, so MsgListActivity
        // is never reached.
        if (!UserSession.isSkillAvailable(appContext)) {
            LoginActivity.start(activity);
            return;
        }
        // The index is 1 for system, 2 for account and 3 for activity; for example a tap on
        // ll_account gives 2, and any other id keeps the default of 1.
        int index = 1;
        switch (view.getId()) {
            case R.id.ll_system:
                index = 1;
                break;
            case R.id.ll_account:
                index = 2;
                break;
            case R.id.ll_activity:
                index = 3;
                break;
        }
        MsgListActivity.start(activity, index);
    }

    @Override
    public void showMessageList(MsgListInfo msgListInfo) {
        // Each category's content and time are copied as given; all three sub-infos must be
        // non-null or the first missing one throws before the remaining rows are updated.
        mTvSystemContent.setText(msgListInfo.getSystemMsgInfo().getContent());
        mTvSystemTime.setText(msgListInfo.getSystemMsgInfo().getShowTime());

        mTvAccountContent.setText(msgListInfo.getAccountMsgInfo().getContent());
        mTvAccountTime.setText(msgListInfo.getAccountMsgInfo().getShowTime());

        mTvActivityContent.setText(msgListInfo.getActivityMsgInfo().getContent());
        mTvActivityTime.setText(msgListInfo.getActivityMsgInfo().getShowTime());
    }

    @Override
    public void showPhoneMessage(String message) {
        // The given string is set as the token on the stored UserInfo, which is then saved with
        // saveUserInfoAndNotify.
        UserInfo userInfo = UserSession.getUserInfo(appContext);
        userInfo.setRongYunToken(message);
        UserSession.saveUserInfoAndNotify(appContext, userInfo);
    }
    @Override
    public void onEventMainThread(String eventCode) {
        // The base handler runs first, and the fragment then adds its own cases.
        super.onEventMainThread(eventCode);
        // A switch on String throws NullPointerException for a null eventCode, and any code other
        // than these two does nothing.
        switch (eventCode) {
            case "login":
                presenter.loadMessageList();
                break;
            case "logout":
                // Logout resets only the three content lines to the same welcome text; the time
                // fields keep their last values.
                mTvSystemContent.setText("尊敬的用户，欢迎您使用示例商城 ");
                mTvAccountContent.setText("尊敬的用户，欢迎您使用示例商城 ");
                mTvActivityContent.setText("尊敬的用户，欢迎您使用示例商城 ");
                break;
        }
    }
}
