/*
 * Collects feedback text and optional contact text and hands both to FeedbackPresenterImpl. The
 * button handler rejects blank feedback with a toast and moves focus to the input; otherwise it
 * sends both trimmed texts. When showSuccess is called, a thank-you toast is shown and the
 * activity finishes.
 */
package com.elvalia.dingdangmall.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.common.contract.FeedbackContract;
import com.elvalia.dingdangmall.ui.common.presenter.FeedbackPresenterImpl;
import com.elvalia.dingdangmall.util.ToastUtil;

public class FeedbackActivity extends BaseNormalActivity<FeedbackPresenterImpl>
        implements FeedbackContract.FeedbackView {


    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.et_contact)
    EditText mEtContact;
    @BindView(R.id.btn)
    Button mBtn;

    public static void start(Activity from) {
        from.startActivity(new Intent(from, FeedbackActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void initData() {

    }

    @Override
    public void handleEvent(Object... args) {
    }

    @Override
    public void showSuccess() {
        ToastUtil.show(appContext, "您的宝贵意见我们已收到，非常感谢！");
        finish();
    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return new FeedbackPresenterImpl(appContext);
    }


    @OnClick(R.id.btn)
    public void onViewClicked() {
        // Blank means empty after trimming, so input made only of spaces is rejected too. Making
        // the field focusable in touch mode first lets requestFocus move the cursor there.
        if (mEtContent.getText().toString().trim().equals("")) {
            ToastUtil.show(appContext, "请填写您的宝贵意见与建议！");
            mEtContent.setFocusable(true);
            mEtContent.setFocusableInTouchMode(true);
            mEtContent.requestFocus();
            return;
        }
        // The contact text is sent trimmed even when it is empty; only the feedback text is
        // checked.
        presenter.submitFeedback(mEtContent.getText().toString().trim(), mEtContact.getText().toString().trim());
    }
}
