/*
 * Shows the confirmation after a booking payment: the order number, content text and price taken
 * from the Intent. launch starts it with a shared-element transition from the passed view, using
 * the transition name string resource. Both the toolbar's navigation button and the back key open
 * the worker main screen and finish this one, instead of returning to the pay screen. There is no
 * presenter.
 */
package com.elvalia.dingdangmall.ui.workerappoint;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.WorkerMainActivity;
import com.elvalia.dingdangmall.ui.base.BaseMvpActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;

public class WorkerAppointSuccessActivity extends BaseMvpActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_price)
    TextView mTvPrice;

    private String orderNo, content, price;

    /**
     * v is the shared element; the target layout needs a view with the same transition name for
     * the animation to connect.
     */
    public static void launch(Activity activity, View v, String orderNo, String content, String price) {
        Intent intent = new Intent(activity, WorkerAppointSuccessActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("content", content);
        intent.putExtra("price", price);
        ActivityCompat.startActivity(activity, intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                        v, activity.getResources().getString(R.string.transition_name)).toBundle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_appoint_success;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Light status-bar icons need API 23, so on older versions the bar keeps its default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WorkerMainActivity.start(WorkerAppointSuccessActivity.this);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        content = getIntent().getStringExtra("content");
        price = getIntent().getStringExtra("price");
        // An empty order number, as sent from a push-confirmed payment, leaves the line blank
        // instead of showing the label with nothing after it.
        if (orderNo.equals("")){
            mTvOrderNo.setText("");
        }else {
            mTvOrderNo.setText("订单编号："+orderNo);
        }
        mTvContent.setText(content);
        // price arrives without a unit; for example, "99" displays as "99元".
        mTvPrice.setText(price+"元");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 acts only on the first key-down, not on auto-repeat while the key is
        // held.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            WorkerMainActivity.start(WorkerAppointSuccessActivity.this);
            finish();
            // Returning true consumes the key so the default back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void handleEvent(Object... object) {

    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        // No presenter is created; nothing in this screen calls one.
        return null;
    }

}
