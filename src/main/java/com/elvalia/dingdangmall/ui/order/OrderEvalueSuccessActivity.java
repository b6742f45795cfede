/*
 * Shows a confirmation screen after a review upload, with one button that closes it. It takes no
 * extras, loads no data and has no presenter.
 */
package com.elvalia.dingdangmall.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;

public class OrderEvalueSuccessActivity extends BaseNormalActivity {


  /**
   * Starts with a bare intent, since nothing is read from it.
   */
  public static void start(Activity context) {
    context.startActivity(new Intent(context, OrderEvalueSuccessActivity.class));
  }

  @BindView(R.id.btn)
  TextView mBtn;

  @Override
  public int getLayoutId() {
    return R.layout.activity_order_evalue_success;
  }

  @Override
  public void initView(View view, Bundle savedInstanceState) {

  }

  @Override
  public void initData() {

  }

  @Override
  @NonNull
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  public void handleEvent(Object... args) {

  }

  @OnClick(R.id.btn)
  public void onViewClicked() {
    // OrderEvalueActivity finishes itself right after starting this screen, so closing it returns
    // to whatever was below the review form.
    finish();
  }
}
