/*
 * Lets the user edit a free-text remark with a live character count and hands the trimmed text
 * back to the caller. start opens the screen for a result and passes the current remark. initData
 * puts that remark into the editor. The button returns the text with result code 1 and closes the
 * screen.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;

public class CleaningRemarkActivity extends BaseNormalActivity {

    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.tv_text_num)
    TextView mTvTextNum;
    @BindView(R.id.btn)
    TextView mBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cleaning_remark;
    }

    @Override
    @NonNull
    public BasePresenter createPresenter() {
        return null;
    }

    public static void start(Activity activity, String remark) {
        Intent intent = new Intent(activity, CleaningRemarkActivity.class);
        intent.putExtra("remark", remark);
        // Request code 32; the caller's onActivityResult must check this code to receive the
        // remark.
        activity.startActivityForResult(intent, 32);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mEtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text, so surrounding spaces are ignored: "  ab " shows 2.
                mTvTextNum.setText(s.toString().trim().length() + "");
            }
        });
    }

    @Override
    public void initData() {
        // Setting the text fires the watcher added in initView, so the count matches the prefilled
        // remark.
        mEtRemark.setText(getIntent().getStringExtra("remark"));
    }

    @Override
    public void handleEvent(Object... args) {

    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("remark", mEtRemark.getText().toString().trim());
        // Result code 1, not Activity.RESULT_OK; the caller must compare against 1.
        setResult(1, intent);
        finish();
    }
}
