/*
 * Shows one shared order passed in by the launching screen and lets the current user act on it
 * according to the order's status. onCreate reads the order, binds every view in initViews, then
 * renders everything once in showOrderInfo, which picks the panels and buttons to show from the
 * status and from whether the logged-in user is the seller. A tap on the right button is routed
 * again by status: it posts a take-off-shelf or accept request, or opens the evaluation screen.
 * Both requests report to one shared callback, and a success, like any return from the evaluation
 * screen, sets result 1 and closes this screen.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.OrderEvalueImg;
import com.elvalia.dingdangmall.model.ShareOrder;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.view.MyMesureGridView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The inherited members appContext, requestQueue, loadingView and toastHelper, used below, come
 * from BaseActivity.
 */
public class ShareAcceptActivity extends BaseActivity {

    private TextView titleView;//头部
    private TextView orderNoView;
    private TextView orderStatusView;//头部
    private SimpleDraweeView shareImageView;//商品
    private TextView nameView;
    private TextView priceView;
    private TextView referencePriceView;
    private TextView numView;
    private TextView dateView;

    private LinearLayout transactionLayout;//交易
    private TextView transactionTypeView;
    private TextView transactionContentView;
    private TextView transactionNameView;
    private TextView transactionPhoneView;

    private LinearLayout evalueLayout;//评价
    private SimpleDraweeView evalueHeadView;
    private TextView evalueNameView;
    private TextView evalueDateView;
    private TextView evalueServiceView;
    private TextView evalueContentView;
    private MyMesureGridView evalueImgGrid;
    private RatingBar speedRatingBar;
    private RatingBar mannerRatingBar;
    private RatingBar qualityRatingBar;

    private TextView acceptPriceView;//接单价格

    private LinearLayout buttonLayout;//按钮
    private Button leftButton;
    private Button rightButton;

    private LinearLayout payLayout;//支付布局
    private TextView payView;
    private TextView contactView;

    /**
     * Read once in onCreate and never replaced; every render branch and click handler reads it,
     * and it is passed on as is to the evaluation screen.
     */
    private ShareOrder shareOrder;//共享订单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_accept);
        // The order must arrive as a serializable "order" extra. The render code dereferences it
        // without a null check, so launching without it fails in showOrderInfo.
        this.shareOrder = (ShareOrder) this.getIntent().getSerializableExtra("order");
        // initViews must run before showOrderInfo, because rendering writes through the view
        // fields it assigns and they are null until then.
        this.initViews();
        this.showOrderInfo();
    }

    private void initViews() {
        this.titleView = (TextView) this.findViewById(R.id.activity_title);
        this.titleView.setText("订单详情");
        this.orderNoView = (TextView) this.findViewById(R.id.share_order_no);
        this.orderStatusView = (TextView) this.findViewById(R.id.share_order_status);
        this.shareImageView = (SimpleDraweeView) this.findViewById(R.id.share_img);
        this.nameView = (TextView) this.findViewById(R.id.share_name);
        this.priceView = (TextView) this.findViewById(R.id.share_price);
        this.referencePriceView = (TextView) this.findViewById(R.id.share_reference_price);
        this.numView = (TextView) this.findViewById(R.id.share_num);
        this.dateView = (TextView) this.findViewById(R.id.share_date);
        this.transactionLayout = (LinearLayout) this.findViewById(R.id.share_order_transaction_ll);
        this.transactionTypeView = (TextView) this.findViewById(R.id.share_order_transaction_type);
        this.transactionContentView = (TextView) this.findViewById(R.id.share_order_transaction_content);
        this.transactionNameView = (TextView) this.findViewById(R.id.share_order_transaction_name);
        this.transactionPhoneView = (TextView) this.findViewById(R.id.share_order_transaction_phone);
        this.acceptPriceView = (TextView) this.findViewById(R.id.share_accept_price);
        this.evalueLayout = (LinearLayout) this.findViewById(R.id.share_accept_evalue_ll);
        this.evalueHeadView = (SimpleDraweeView) this.findViewById(R.id.share_accept_evalue_head);
        this.evalueNameView = (TextView) this.findViewById(R.id.share_accept_evalue_name);
        this.evalueDateView = (TextView) this.findViewById(R.id.share_accept_evalue_date);
        this.evalueServiceView = (TextView) this.findViewById(R.id.share_accept_evalue_service);
        this.evalueContentView = (TextView) this.findViewById(R.id.share_accept_evalue_content);
        this.evalueImgGrid = (MyMesureGridView) this.findViewById(R.id.share_accept_evalue_img);
        this.speedRatingBar = (RatingBar) this.findViewById(R.id.share_accept_rating_speed);
        this.mannerRatingBar = (RatingBar) this.findViewById(R.id.share_accept_rating_manner);
        this.qualityRatingBar = (RatingBar) this.findViewById(R.id.share_accept_rating_quality);
        this.buttonLayout = (LinearLayout) this.findViewById(R.id.share_accept_btn_ll);
        this.leftButton = (Button) this.findViewById(R.id.share_accept_btn_left);
        this.rightButton = (Button) this.findViewById(R.id.share_accept_btn_right);
        this.payLayout = (LinearLayout) this.findViewById(R.id.share_accept_pay_ll);
        this.payView = (TextView) this.findViewById(R.id.share_accept_pay);
        this.contactView = (TextView) this.findViewById(R.id.share_accept_contact);
    }

    private void showOrderInfo() {

        // An empty order number leaves the label blank rather than showing the prefix on its own.
        if (this.shareOrder.getShareOrderNo().equals("")) {
            this.orderNoView.setText("");
        } else {
            this.orderNoView.setText("订单编号：" + this.shareOrder.getShareOrderNo());
        }

        /**
         * 订单状态(0已发布 1待接单 2交易中 3交易完成 4交易失败)
         */
        switch (this.shareOrder.getStatus()) {
            // Status 0: the publisher sees a single right button labelled for taking the order off
            // the shelf. onClick maps status 0 to takeOffShelf.
            case 0://已发布
                this.orderStatusView.setText("已发布");
                this.evalueLayout.setVisibility(View.GONE);
                this.buttonLayout.setVisibility(View.VISIBLE);
                this.payLayout.setVisibility(View.GONE);
                this.leftButton.setVisibility(View.GONE);
                this.rightButton.setVisibility(View.VISIBLE);
                this.rightButton.setText("下架");
                break;
            // Status 1 splits on role: when the logged-in user is the seller, the single right
            // button accepts the order, which onClick routes to acceptOrder; anyone else gets no
            // buttons and sees the pay panel with a prompt to contact the merchant.
            case 1://待接单
                this.evalueLayout.setVisibility(View.GONE);
                this.orderStatusView.setText("待接单");
                if (this.shareOrder.getSellerUserId().equals(UserSession.getLoginUserId(this.appContext))) {
                    this.buttonLayout.setVisibility(View.VISIBLE);
                    this.leftButton.setVisibility(View.GONE);
                    this.rightButton.setVisibility(View.VISIBLE);
                    this.payLayout.setVisibility(View.GONE);
                    this.rightButton.setText("接单");
                } else {
                    this.buttonLayout.setVisibility(View.GONE);
                    this.payLayout.setVisibility(View.VISIBLE);
                    this.contactView.setText("与商家沟通");
                }
                break;
            // Status 2 reverses the roles: the seller gets the pay panel with a prompt to contact
            // the buyer, while the other party gets a right button confirming completion, which
            // onClick turns into a launch of ShareEvalueActivity.
            case 2://交易中
                this.evalueLayout.setVisibility(View.GONE);
                this.orderStatusView.setText("交易中");
                if (this.shareOrder.getSellerUserId().equals(UserSession.getLoginUserId(this.appContext))) {
                    this.buttonLayout.setVisibility(View.GONE);
                    this.payLayout.setVisibility(View.VISIBLE);
                    this.contactView.setText("与买家沟通");
                } else {
                    this.buttonLayout.setVisibility(View.VISIBLE);
                    this.payLayout.setVisibility(View.GONE);
                    this.leftButton.setVisibility(View.GONE);
                    this.rightButton.setVisibility(View.VISIBLE);
                    this.rightButton.setText("确认完成");
                }
                break;
            // Status 3 shows the evaluation panel and hides both action areas, so there is no
            // click path. The order must carry an evaluation here, since getEvaluate() is
            // dereferenced without a check.
            case 3://交易完成
                this.orderStatusView.setText("交易完成");
                this.buttonLayout.setVisibility(View.GONE);
                this.payLayout.setVisibility(View.GONE);
                this.evalueLayout.setVisibility(View.VISIBLE);
                this.evalueHeadView.setImageURI(Uri.parse(this.shareOrder.getBuyHeadIcon()));
                this.evalueNameView.setText(this.shareOrder.getEvaluate().getBuyerNickName());
                this.evalueDateView.setText(this.shareOrder.getEvaluate().getEvaluationTime());
                // Holds the evaluator's industry names joined by spaces; it stays empty when the
                // list is empty.
                String idsStr = "";
                if (this.shareOrder.getEvaluate().getUserIndustryList().size() != 0) {
                    String names = "";
                    for (int i = 0; i < this.shareOrder.getEvaluate().getUserIndustryList().size(); i++) {
                        String name = this.shareOrder.getEvaluate().getUserIndustryList().get(i).getIndustryName()
                                + " ";
                        // Skips a name the joined string already contains, so repeated industries
                        // are listed once.
                        if (!names.contains(name)) {
                            names += name;
                        }
                    }
                    // Each appended name carries a trailing space, so the last character is cut:
                    // for industries Design, Repair, Design, names is "Design Repair " and the
                    // label reads "Design Repair". The size check above keeps this from running on
                    // an empty string, where the end index would be -1.
                    idsStr = names.substring(0, names.length() - 1);
                }
                this.evalueServiceView.setText(idsStr);
                this.evalueContentView.setText(this.shareOrder.getEvaluate().getContent());
                // 注册适配器
                CommonAdapter<OrderEvalueImg> orderImgAdapter =
                        new CommonAdapter<OrderEvalueImg>(this, R.layout.item_image,
                                this.shareOrder.getEvaluate().getImgs()) {
                            @Override
                            public void convert(ViewHolder viewHolder, OrderEvalueImg orderEvalueImg) {
                                // Logs each path at verbose level as its cell is bound.
                                Log.v("imgPath", orderEvalueImg.getImgPath());
                                viewHolder.setImageUrl(R.id.img, orderEvalueImg.getImgPath(), 110, 110);
                            }

                            // Left empty: selection changes are ignored and getData returns an
                            // empty string.
                            @Override
                            public void notifyDataChanged(String value, boolean selected) {

                            }

                            @Override
                            public String getData() {
                                return "";
                            }
                        };
                this.evalueImgGrid.setAdapter(orderImgAdapter);

                // Built from the same list the adapter uses, so a tapped grid position indexes the
                // matching path in the popup.
                final List<String> imgPaths = new ArrayList<String>();//images
                for (OrderEvalueImg img : this.shareOrder.getEvaluate().getImgs()) {
                    imgPaths.add(img.getImgPath());
                }
                // 注册监听
                this.evalueImgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Opens the photo popup starting at the tapped image, anchored to the
                        // bottom of the window's decor view.
                        ShareAcceptActivity.this.toastHelper
                                .createStringPhotoPopup(imgPaths, position)
                                .showAtLocation(
                                        ShareAcceptActivity.this.getWindow().getDecorView(),
                                        Gravity.BOTTOM, 0, 0);
                    }
                });
                // The three rating bars take the evaluation's attitude, quality and speed levels
                // directly.
                this.mannerRatingBar.setRating(this.shareOrder.getEvaluate().getAttitudeLevel());
                this.qualityRatingBar.setRating(this.shareOrder.getEvaluate().getQualityLevel());
                this.speedRatingBar.setRating(this.shareOrder.getEvaluate().getSpeedLevel());
                break;
            // Status 4 hides all three panels and leaves only read-only details. A status outside
            // 0 to 4 matches no case and leaves every panel as the layout defines it.
            case 4://交易失败
                this.orderStatusView.setText("交易失败");
                this.evalueLayout.setVisibility(View.GONE);
                this.buttonLayout.setVisibility(View.GONE);
                this.payLayout.setVisibility(View.GONE);
                break;
        }

        // Filled for every status after the switch. The image slot shows the seller's head icon,
        // and one amount feeds the item price, the accepted price and the pay panel alike.
        this.shareImageView.setImageURI(Uri.parse(this.shareOrder.getSellerHeadIcon()));
        this.nameView.setText(this.shareOrder.getName());
        this.priceView.setText(this.shareOrder.getAmount() + "");
        this.acceptPriceView.setText(this.shareOrder.getAmount() + "");
        this.payView.setText(this.shareOrder.getAmount() + "");
        // The market reference price comes from getPrice, separate from the order amount shown
        // above.
        this.referencePriceView.setText("市场参考价格：" + this.shareOrder.getPrice() + "元");
        this.numView.setText("x" + this.shareOrder.getNum());
        this.dateView.setText(this.shareOrder.getCreateTime());

        // The delivery mode decides what the transaction panel says. Only home delivery (3) shows
        // the recipient name and phone. A value outside 1 to 3 leaves these views as the layout
        // defines them.
        switch (this.shareOrder.getDoorType()) {
            case 1://网上交易(1)
                this.transactionTypeView.setText("网上交易");
                this.transactionContentView.setText("支付完成后卖家会将商品通过消息的方式发送");
                this.transactionNameView.setVisibility(View.GONE);
                this.transactionPhoneView.setVisibility(View.GONE);
                break;
            case 2://上门自取(2)
                this.transactionTypeView.setText("上门自取");
                // Self pickup shows the seller's address, while home delivery below shows the
                // buyer's.
                this.transactionContentView.setText("地址：" + this.shareOrder.getSellerAddress());
                this.transactionNameView.setVisibility(View.GONE);
                this.transactionPhoneView.setVisibility(View.GONE);
                break;
            case 3://快递到家(3)
                this.transactionTypeView.setText("快递到家");
                this.transactionContentView.setText("地址：" + this.shareOrder.getBuyerAddress());
                this.transactionNameView.setVisibility(View.VISIBLE);
                this.transactionPhoneView.setVisibility(View.VISIBLE);
                this.transactionNameView.setText("收件人：" + this.shareOrder.getBuyerName());
                this.transactionPhoneView.setText("联系电话：" + this.shareOrder.getBuyerPhone());
                break;
        }
    }

    /**
     * 下架
     */
    private void takeOffShelf() {
        // Sends the login user id and the order id to the take-off-shelf endpoint.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("loginUserId", UserSession.getLoginUserId(this.appContext));
        params.put("shareOrderId", this.shareOrder.getShareOrderId());
        // Type 135 tags the request so the shared callback can tell it from an acceptance (134).
        ApiRequest request =
                new ApiRequest(ApiUrls.downShareOrderPath, params, this.appContext
                        .getApiUrl(ApiPaths.apiDownShareOrder),
                        135);
        this.requestQueue.execute(new PostUploadDataSource(request, this.appContext),
                this.requestCallback7);
        // Shown after the request is queued; onPostExecute hides it again.
        this.loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 接单
     */
    private void acceptOrder() {
        // Accepting sends the same order id, but under the key shareBuyerOrderId.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("loginUserId", UserSession.getLoginUserId(this.appContext));
        params.put("shareBuyerOrderId", this.shareOrder.getShareOrderId());
        ApiRequest request =
                new ApiRequest(ApiUrls.confirmShareOrderPath, params, this.appContext
                        .getApiUrl(ApiPaths.apiConfirmShareOrder),
                        134);
        // Uses the same callback as takeOffShelf; type 134 set just above is what tells the two
        // apart.
        this.requestQueue.execute(new PostUploadDataSource(request, this.appContext),
                this.requestCallback7);
        this.loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 加载网络请求回调
     */
    private ICallback<String> requestCallback7 = new ICallback<String>() {

        @Override
        public void onProgress(Object key, int percent, long current, long total, Object attachment) {

        }

        @Override
        public void onPreExecute(Object key) {

        }

        @Override
        public void onPostExecute(Object key, Code resultCode,
                      Exception exception, String data) {
            // The key is the data source that was executed, which is how the request's type tag is
            // recovered.
            PostUploadDataSource postUploadDataSource = (PostUploadDataSource) key;
            // Hidden before the result is inspected, so the loading view clears whatever the
            // outcome.
            ShareAcceptActivity.this.loadingView.setVisibility(View.GONE);//loading
            switch (resultCode) {
                case SUCCESS:
                    switch (postUploadDataSource.getRequest().getType()) {
                        case 134://接单
                            ToastUtil.show(appContext, "接单成功");
                            // Result 1 tells the opening screen that the order changed, and
                            // finishing returns to it.
                            setResult(1);
                            finish();
                            break;
                        case 135://下架
                            ToastUtil.show(appContext, "下架成功");
                            setResult(1);
                            finish();
                            break;
                    }
                    break;
                // A failure only shows the exception's message and keeps this screen open. Other
                // result codes do nothing beyond hiding the loading view.
                case EXCEPTION:
                    ToastUtil.show(appContext, exception.getMessage());
                    break;
            }
        }
    };

    // 更新
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used only for the evaluation screen launched in onClick. Its return,
        // whatever the result code, is passed up as result 1, and this screen closes.
        if (requestCode == 1) {
            setResult(1);
            finish();
        }
    }

    /**
     * Handles only the right button, dispatched on the same status that set its label. Statuses 3
     * and 4 hide the buttons, so they have no case.
     */
    @Override
    public void onClick(View view) {
        // 右按钮
        if (view.getId() == R.id.share_accept_btn_right) {
            /**
             * 订单状态(0已发布 1待接单 2交易中 3交易完成 4交易失败)
             */
            switch (this.shareOrder.getStatus()) {
                case 0://已发布
                    this.takeOffShelf();
                    break;
                case 1://待接单
                    this.acceptOrder();
                    break;
                case 2://交易中
                    // The whole order goes to the evaluation screen, and request code 1 ties its
                    // return to onActivityResult.
                    Intent intent = new Intent(this, ShareEvalueActivity.class);
                    intent.putExtra("order", shareOrder);
                    this.startActivityForResult(intent, 1);
                    break;
            }
        }
    }

    /**
     * No events are handled here.
     */
    @Override
    public void handleEvent(Object... args) {

    }
}
