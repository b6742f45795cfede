/*
 * Lets the user give a reason for refusing an order and sends it. The send button maps the checked
 * radio button to one of the first three AppConstants.finishReasonLabels or, for the fourth, to
 * the trimmed typed text. cancelOrder posts that reason with the order id from the intent, and
 * requestListener reports the outcome. On success the screen toasts, sets result code 1 and
 * finishes, so the caller can tell that a refusal happened.
 */
package com.elvalia.dingdangmall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppConstants;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.view.AutoRadioGroup;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class BusinessOrderCancelActivity extends BaseActivity {

    private TextView titleText;
    private AutoRadioGroup reasonGroup;
    private EditText reasonEdit;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_business_order_cancel);
        orderId=getIntent().getStringExtra("order_id");
        initViews();
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.activity_title);
        titleText.setText("拒绝理由");
        reasonGroup=(AutoRadioGroup) findViewById(R.id.business_order_cancel_group);
        reasonEdit=(EditText) findViewById(R.id.business_order_cancel_reason);
    }

    /**
     * This screen always sends type 2; the type 0x67 passed to ApiRequest is how onPostExecute
     * recognises the reply.
     */
    private void cancelOrder(String reason) {
        Map<String, Object> params = new HashMap();
        params.put("type",2);
        params.put("orderId",orderId);
        params.put("cancelReason", reason);
        ApiRequest apiRequest = new ApiRequest(ApiUrls.cancelOrderDNPath, params, this.appContext.getApiUrl(ApiPaths.apiCancelOrderDN), 0x00000067);
        this.requestQueue.execute(new PostUploadDataSource(apiRequest, this.appContext), this.requestListener);
        this.loadingView.setVisibility(View.VISIBLE);
    }

    private ICallback<String> requestListener = new ICallback<String>() {
        @Override
        public void onPreExecute(Object source) {
            PostUploadDataSource request = (PostUploadDataSource) source;
        }

        @Override
        public void onProgress(Object source, int percent, long rate, long traffic, Object cacheData) {
        }

        @Override
        public void onPostExecute(Object source, Code resultType, Exception cause, String data) {
            PostUploadDataSource request = (PostUploadDataSource) source;
            // The loading view hides on every result; on EXCEPTION the cause's message is shown
            // and the screen stays open for another try.
            loadingView.setVisibility(View.GONE);
            switch (resultType) {
                case SUCCESS:
                    int reqId = request.getRequest().getType();
                    switch (reqId) {
                        // 拒绝服务
                        case 0x00000067:
                            ToastUtil.show(appContext, "拒绝成功！");
                            // 1 is the only result this screen sets, so a caller that sees it
                            // knows the order was refused.
                            setResult(1);
                            finish();
                            break;
                    }
                    break;
                case EXCEPTION:
                    ToastUtil.show(appContext, cause.getMessage());
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.business_order_cancel_btn:
                // If none of the four buttons is checked, no case matches and the tap sends
                // nothing.
                switch (reasonGroup.getCheckedRadioButtonId()) {
                    case R.id.business_order_cancel_radio1:
                        cancelOrder(AppConstants.finishReasonLabels[0]);
                        break;
                    case R.id.business_order_cancel_radio2:
                        cancelOrder(AppConstants.finishReasonLabels[1]);
                        break;
                    case R.id.business_order_cancel_radio3:
                        cancelOrder(AppConstants.finishReasonLabels[2]);
                        break;
                    case R.id.business_order_cancel_radio4:
                        // The free-text reason must contain non-space text; blank input shows a
                        // toast and moves focus to the field instead of sending.
                        if(reasonEdit.getText().toString().trim().equals("")){
                            ToastUtil.show(appContext,"请填写理由");
                            // The field is made focusable first so that requestFocus can take
                            // effect.
                            reasonEdit.setFocusable(true);
                            reasonEdit.setFocusableInTouchMode(true);
                            reasonEdit.requestFocus();
                        }else{
                            cancelOrder(reasonEdit.getText().toString().trim());
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Nothing to handle here, because this screen opens no confirm dialogs.
     */
    @Override
    public void handleEvent(Object... args) {

    }
}
