/*
 * Shows a summary of the order passed as the "info" extra and lets the user submit a reason asking
 * customer service to step in. initViews fills the summary from OrderInfo. onClick rejects a blank
 * reason before applyCustomService posts orderId, userId and the reason, and applyCallback handles
 * the reply. Touches outside the focused text box hide the soft keyboard.
 */
package com.elvalia.dingdangmall.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.OrderInfo;
import com.elvalia.dingdangmall.util.KeyboardUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请客服介入页
 */

public class OrderKefuActivity extends BaseActivity {

    private TextView titleView;
    private TextView orderNoView;
    private TextView serviceTypeView;
    private SimpleDraweeView headImage;
    private TextView nameView;
    private TextView ageView;
    private TextView serviceView;
    private TextView numView;
    private TextView dateView;
    private LinearLayout addressLayout;
    private TextView addressView;
    private EditText reasonEdit;
    private Button submitButton;

    private OrderInfo orderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_kefu);
        // Read before initViews, which dereferences it to fill every summary view.
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("info");
        initViews();
    }

    @Override
    public void handleEvent(Object... objects) {

    }

    /**
     * 初始化视图
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.activity_title);
        titleView.setText("申请客服介入");
        orderNoView = (TextView) findViewById(R.id.order_no);
        serviceTypeView = (TextView) findViewById(R.id.order_service_type);
        headImage = (SimpleDraweeView) findViewById(R.id.order_head);
        nameView = (TextView) findViewById(R.id.order_name);
        ageView = (TextView) findViewById(R.id.order_age);
        serviceView = (TextView) findViewById(R.id.order_service);
        numView = (TextView) findViewById(R.id.order_num);
        dateView = (TextView) findViewById(R.id.order_date);
        addressLayout = (LinearLayout) findViewById(R.id.order_address_ll);
        addressView = (TextView) findViewById(R.id.order_address);
        reasonEdit = (EditText) findViewById(R.id.order_kefu_reason);
        submitButton = (Button) findViewById(R.id.order_kefu_btn);

        orderNoView.setText(orderInfo.getOrderNo());
        // Door type codes: 1 is home service, 2 is in-store, 4 is online with no address. Any
        // other value leaves the type text and address row as the layout defines them.
        switch (orderInfo.getDoorType()) {
            case 1:
                serviceTypeView.setText("上门服务");
                addressLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                serviceTypeView.setText("到店服务");
                addressLayout.setVisibility(View.VISIBLE);
                break;
            case 4:
                serviceTypeView.setText("网上服务");
                addressLayout.setVisibility(View.GONE);
                break;
        }
        headImage.setImageURI(Uri.parse(orderInfo.getServiceUserSamllHeadIcon()));
        nameView.setText(orderInfo.getServiceUserNickName());
        // Shows the age group followed by "后", for example 90 becomes "90后".
        ageView.setText(orderInfo.getServiceUserAgeGroup() + "后");
        // Joins industry name, price and unit into one line; price and unit are concatenated with
        // no separator.
        serviceView.setText(orderInfo.getIndustryName() + " " + orderInfo.getPrice() + orderInfo.getUnit());
        numView.setText("x" + orderInfo.getOrderNum());
        dateView.setText(orderInfo.getDoorTime());
        addressView.setText(orderInfo.getAddress());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is tested, so the keyboard is hidden at most once per gesture. The
        // event is always passed on to super, so taps still reach their targets.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                // Hides through reasonEdit, the only text box on this page.
                KeyboardUtils.hideKeyboard(reasonEdit, appContext);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 判断触摸点是否落在获得焦点的输入框之外
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        // A null or non-EditText focus returns false, so the keyboard is left alone. The bounds
        // are exclusive: for a box at left 20 and width 100, only 20 < x < 120 counts as inside,
        // and a touch exactly on an edge counts as outside.
        if (v != null && v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !((ev.getX() > left) && (ev.getX() < right) && (ev.getY() > top) && (ev.getY() < bottom));
        }
        return false;
    }

    /**
     * 提交客服介入申请
     */
    private void applyCustomService() {
        Map<String, Object> params = new HashMap<>();
        //订单id
        params.put("orderId", orderInfo.getOrderId());
        //userId
        params.put("userId", orderInfo.getUserId());
        //申请原因
        params.put("reason", reasonEdit.getText().toString().trim());

        // Type 104 tags the request so the callback can tell this reply apart by
        // getRequest().getType().
        ApiRequest apiRequest = new ApiRequest(ApiUrls.customServicePath, params, appContext.getApiUrl(ApiPaths.apiCustomService), 104);
        // Runs asynchronously; the result arrives in applyCallback.onPostExecute.
        requestQueue.execute(new PostUploadDataSource(apiRequest, appContext), applyCallback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_kefu_btn:
                if (reasonEdit.getText().toString().trim().equals("")) {
                    ToastUtil.show(appContext, "请输入您的问题");
                    reasonEdit.setFocusable(true);
                    reasonEdit.setFocusableInTouchMode(true);
                    reasonEdit.requestFocus();
                    return;
                }
                applyCustomService();
                break;
        }
    }

    private ICallback<String> applyCallback = new ICallback<String>() {
        @Override
        public void onPreExecute(Object o) {
            PostUploadDataSource dataSource = (PostUploadDataSource) o;

        }

        @Override
        public void onPostExecute(Object o, Code loadResultType, Exception exception, String s) {
            PostUploadDataSource dataSource = (PostUploadDataSource) o;
            // The loading view is hidden for every outcome before the result is inspected.
            loadingView.setVisibility(View.GONE);
            switch (loadResultType) {
                case EXCEPTION:
                    // On failure, only the exception message is shown and the page stays open so
                    // the user can retry.
                    ToastUtil.show(appContext, exception.getMessage());
                    break;
                case SUCCESS:
                    //客服介入
                    if (dataSource.getRequest().getType() == 104) {
                        ToastUtil.show(appContext, "申请成功");
                        finish();
                    }
                    break;
            }
        }

        @Override
        public void onProgress(Object o, int i, long l, long l1, Object o1) {

        }
    };
}
