/*
 * Lets the user cancel an order by choosing one of five reasons, the fifth taken from a free-text
 * box, and posts the choice with the order id and amount read from the launching intent. onClick
 * turns the checked radio button into a reason label and a type number. submitCancel queues a POST
 * tagged with type 52 and shows the loading view. requestListener hides that view once the request
 * ends, and it sets result code 1 and closes the screen only when a type-52 request succeeds.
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
import com.shizhefei.task.LoadCallback;
import com.shizhefei.task.LoadResultType;

import java.util.HashMap;
import java.util.Map;

public class OrderCancelActivity extends BaseActivity {

    private TextView titleView;
    private AutoRadioGroup cancelGroup;
    private EditText reasonEdit;

    /**
     * Read from the "order_id" and "money" extras in onCreate and sent unchanged as orderId and
     * cancelAmount; each is null if its extra is absent.
     */
    private String orderId, money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cancel);
        orderId = getIntent().getStringExtra("order_id");
        money = getIntent().getStringExtra("money");
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.activity_title);
        titleView.setText("取消订单");

        cancelGroup = (AutoRadioGroup) findViewById(R.id.order_cancel_group);
        reasonEdit = (EditText) findViewById(R.id.order_cancel_reason);
    }

    private void submitCancel(String reason, int type) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", orderId);
        // The type goes out as a string, so type 3 is sent as "3".
        params.put("cancelType", "" + type);
        params.put("cancelReason", reason);
        params.put("cancelAmount", money);
        // The trailing 52 is the request type that onPostExecute switches on to recognise this
        // request.
        ApiRequest request = new ApiRequest(ApiUrls.cancelOrderPath, params, appContext.getApiUrl(ApiPaths.apiCancelOrder), 52);
        requestQueue.execute(new PostUploadDataSource(request, appContext), requestListener);
        loadingView.setVisibility(View.VISIBLE);
    }

    private LoadCallback<String> requestListener = new LoadCallback<String>() {
        @Override
        public void onProgress(Object o, int requestType, long length, long current, Object result) {

        }

        @Override
        public void onPreExecute(Object o) {
            PostUploadDataSource source = (PostUploadDataSource) o;
        }

        @Override
        public void onPostExecute(Object o, LoadResultType loadResultType, Exception e, String result) {
            PostUploadDataSource source = (PostUploadDataSource) o;
            loadingView.setVisibility(View.GONE);
            // Only SUCCESS and EXCEPTION get handling; any other result just hides the loading
            // view and leaves the screen open.
            switch (loadResultType) {
                case SUCCESS:
                    switch (source.getRequest().getType()) {
                        case 52:
                            ToastUtil.show(appContext, "提交申请成功！");
                            // Result code 1 tells the caller that the cancel request succeeded.
                            setResult(1);
                            finish();
                            break;
                    }
                    break;
                case EXCEPTION:
                    ToastUtil.show(appContext, e.getMessage());
                    break;
            }
        }
    };

    @Override
    public void handleEvent(Object... args) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.order_cancel_btn:
                // An id matching none of the five buttons submits nothing.
                switch (cancelGroup.getCheckedRadioButtonId()) {
                    case R.id.order_cancel_radio1:
                        // Buttons one to four send the preset label at index n-1 with type n, so
                        // the second button sends cancelReasonLabels[1] with type 2.
                        submitCancel(AppConstants.cancelReasonLabels[0], 1);
                        break;
                    case R.id.order_cancel_radio2:
                        submitCancel(AppConstants.cancelReasonLabels[1], 2);
                        break;
                    case R.id.order_cancel_radio3:
                        submitCancel(AppConstants.cancelReasonLabels[2], 3);
                        break;
                    case R.id.order_cancel_radio4:
                        submitCancel(AppConstants.cancelReasonLabels[3], 4);
                        break;
                    case R.id.order_cancel_radio5:
                        // The text is trimmed first, so a box holding only spaces counts as empty
                        // and blocks the submit.
                        if (reasonEdit.getText().toString().trim().equals("")) {
                            ToastUtil.show(appContext, "请填写理由");
                            // The box is made focusable before requestFocus, which does not move
                            // focus to a view that is not focusable.
                            reasonEdit.setFocusable(true);
                            reasonEdit.setFocusableInTouchMode(true);
                            reasonEdit.requestFocus();
                        } else {
                            submitCancel(reasonEdit.getText().toString().trim(), 5);
                        }
                        break;
                }
                break;

        }
    }

}
