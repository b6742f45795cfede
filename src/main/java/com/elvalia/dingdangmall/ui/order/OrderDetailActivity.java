/*
 * Shows one cleaning order by its id and offers the actions allowed in that order's current
 * status. initData reads the id from the launching intent and asks the presenter to load it. The
 * loaded order arrives through showOrder, which stores it and calls showOrderDetail; that method
 * picks the visible sections and buttons from the order's status code. The worker and image
 * adapters built in initView wrap lists owned by this class, so each redraw clears and refills
 * those lists and re-attaches the adapters. Clicks branch on the same status code, and the string
 * events handled in onEventMainThread ask the presenter to refresh, which redraws through
 * showOrder again.
 */
package com.elvalia.dingdangmall.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.CleaningOrder;
import com.elvalia.dingdangmall.model.WalletInfo;
import com.elvalia.dingdangmall.model.WorkerInfo;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.order.contract.CleaningOrderContract;
import com.elvalia.dingdangmall.ui.order.presenter.CleaningOrderPresenter;
import com.elvalia.dingdangmall.ui.placeorder.CleaningInfoFragment;
import com.elvalia.dingdangmall.ui.placeorder.PayActivity;
import com.elvalia.dingdangmall.view.MyMesureGridView;
import com.elvalia.dingdangmall.view.MyMesureListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseNormalActivity<CleaningOrderPresenter> implements CleaningOrderContract.View2{

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.ll_include)
    LinearLayout mLlInclude;
    @BindView(R.id.ll_worker)
    LinearLayout mLlWorker;
    @BindView(R.id.rating_evalue)
    RatingBar mRatingEvalue;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_evalue)
    TextView mTvEvalue;
    @BindView(R.id.gv_evalue)
    MyMesureGridView mGvEvalue;
    @BindView(R.id.tv_evalue_add)
    TextView mTvEvalueAdd;
    @BindView(R.id.gv_evalue_add)
    MyMesureGridView mGvEvalueAdd;
    @BindView(R.id.ll_evalue_add)
    LinearLayout mLlEvalueAdd;
    @BindView(R.id.btn_evalue_add)
    TextView mBtnEvalueAdd;
    @BindView(R.id.ll_evalue_all)
    LinearLayout mLlEvalueAll;
    @BindView(R.id.ll_evalue_add_btn)
    LinearLayout mLlEvalueAddBtn;
    @BindView(R.id.btn_left)
    TextView mBtnLeft;
    @BindView(R.id.btn_right)
    TextView mBtnRight;
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;
    @BindView(R.id.lv_worker)
    MyMesureListView mLvWorker;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;
    @BindView(R.id.ll_kefu)
    LinearLayout mLlKefu;
    @BindView(R.id.ll_evalue)
    LinearLayout mLlEvalue;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.ll_remark)
    LinearLayout mLlRemark;
    /**
     * Rows behind workerAdapter. The list is refilled in place, not replaced, so the adapter built
     * in initView still points at the current workers.
     */
    private List<WorkerInfo> workers = new ArrayList<>();
    /**
     * Image URLs of the first review, shown in mGvEvalue. The photo popup also gets this list,
     * with the tapped position. showReview refills it in place.
     */
    private List<String> evalueImages = new ArrayList<>();
    /**
     * Created in initView and attached to their views by showOrderDetail and showReview, so
     * initView has to run before the first order is shown.
     */
    private CommonAdapter workerAdapter, evalueImageAdapter;
    private CommonAdapter evalueAddImageAdapter;
    /**
     * Image URLs of the follow-up review, filled only when the status is 20.
     */
    private List<String> evalueAddImages = new ArrayList<>();

    /**
     * Redraws the whole screen from order, which showOrder sets first. Each status case sets the
     * visibility of the support, worker, review and button rows again, because a refresh reuses
     * the same views. A status outside 10 to 20 keeps whatever the previous draw left. So does an
     * isTag outside 0 to 2 for statuses 15 and 16, except for the support row. For example, status
     * 16 with isTag 1 shows the worker list and only the right button, and a click on it opens
     * OrderCheckActivity.
     */
    private void showOrderDetail() {
        // The info fragment is attached on the first load; a refresh puts a new one for the
        // reloaded order in its place.
        loadRootFragment(R.id.ll_include, CleaningInfoFragment.newInstance(order));
        // Clear before adding so a refresh does not append the same workers twice. setAdapter
        // below makes the list view rebuild its rows from the refilled list.
        workers.clear();
        workers.addAll(order.getReceivers());
        mLvWorker.setAdapter(workerAdapter);
        // An empty remark hides the whole remark row instead of showing it blank.
        if (order.getRemark().equals("")) {
            mLlRemark.setVisibility(View.GONE);
        }else{
            mLlRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(order.getRemark());
        }
        // Statuses 18 and 20 are the two that show the review panel below, so they get the review
        // title. Every other status gets the detail title.
        if(order.getStatus() == 18 || order.getStatus() == 20){
            mTitle.setText("订单评价");
        }else{
            mTitle.setText("订单详情");
        }
        switch (order.getStatus()){
            case 10:
                mLlKefu.setVisibility(View.GONE);
                mLlWorker.setVisibility(View.GONE);
                mLlEvalueAll.setVisibility(View.GONE);
                // Status 10 is the only case that shows both buttons. In onViewClicked the left
                // one cancels through the presenter, and the right one loads the wallet before
                // PayActivity opens.
                mLlBtn.setVisibility(View.VISIBLE);
                mBtnLeft.setVisibility(View.VISIBLE);
                mBtnLeft.setText("取消订单");

                mBtnRight.setText("支付");
                break;
            // Statuses 11 to 14 all show the worker list with no buttons. They differ only in the
            // per-worker status label set in the worker adapter.
            case 11:
            case 12:
                mLlKefu.setVisibility(View.GONE);
                mLlWorker.setVisibility(View.VISIBLE);
                mLlEvalueAll.setVisibility(View.GONE);
                mLlBtn.setVisibility(View.GONE);
                break;
            case 13:
            case 14:
                mLlKefu.setVisibility(View.GONE);
                mLlWorker.setVisibility(View.VISIBLE);
                mLlEvalueAll.setVisibility(View.GONE);
                mLlBtn.setVisibility(View.GONE);
                break;
            case 15:
            case 16:
                mLlKefu.setVisibility(View.GONE);
                // For statuses 15 and 16 the isTag flag decides the button row. Only 1 offers the
                // right button, which opens OrderCheckActivity; 0 and 2 hide the buttons.
                switch (order.getIsTag()){
                    case 1:
                        mLlWorker.setVisibility(View.VISIBLE);
                        mLlEvalueAll.setVisibility(View.GONE);
                        mLlBtn.setVisibility(View.VISIBLE);
                        mBtnLeft.setVisibility(View.GONE);
                        mBtnRight.setText("当面质检");
                        break;
                    case 2:
                    case 0:
                        mLlWorker.setVisibility(View.VISIBLE);
                        mLlEvalueAll.setVisibility(View.GONE);
                        mLlBtn.setVisibility(View.GONE);
                        break;
                }
                break;
            // Status 17 shows only the right button, which opens OrderEvalueActivity with 0 as its
            // second argument.
            case 17:
                mLlKefu.setVisibility(View.GONE);
                mLlWorker.setVisibility(View.GONE);
                mLlEvalueAll.setVisibility(View.GONE);
                mLlBtn.setVisibility(View.VISIBLE);
                mBtnLeft.setVisibility(View.GONE);
                mBtnRight.setText("去评价");
                break;
            // Status 18 shows the first review plus the button for a follow-up review. Status 20
            // below shows the follow-up section in place of that button.
            case 18:
                mLlKefu.setVisibility(View.GONE);
                mLlWorker.setVisibility(View.GONE);
                mLlEvalueAll.setVisibility(View.VISIBLE);
                mLlBtn.setVisibility(View.GONE);
                mLlEvalueAddBtn.setVisibility(View.VISIBLE);
                mLlEvalueAdd.setVisibility(View.GONE);
                showReview();
                break;
            // Status 19 is the only case that shows the support-phone row.
            case 19:
                mLlKefu.setVisibility(View.VISIBLE);
                mLlWorker.setVisibility(View.GONE);
                mLlEvalueAll.setVisibility(View.GONE);
                mLlBtn.setVisibility(View.GONE);
                break;
            case 20:
                mLlKefu.setVisibility(View.GONE);
                mLlWorker.setVisibility(View.GONE);
                mLlEvalueAll.setVisibility(View.VISIBLE);
                mLlBtn.setVisibility(View.GONE);
                mLlEvalueAddBtn.setVisibility(View.GONE);
                mLlEvalueAdd.setVisibility(View.VISIBLE);
                showReview();
                break;
        }
    }

    /**
     * Fills the review panel from the order's review info: the rating, date, text and images.
     */
    private void showReview() {
        mRatingEvalue.setRating(order.getPjInfo().getMycdstar());
        // Keeps the text before the first space, so a value made of a date, a space and a time
        // shows only the date. A value with no space is shown whole.
        mTvDate.setText(order.getPjInfo().getAddTime().split(" ")[0]);
        mTvEvalue.setText(order.getPjInfo().getContent());
        // Cleared before refilling so a refresh does not append new images after the old ones. The
        // grid's adapter reads this same list.
        evalueImages.clear();
        evalueImages.addAll(order.getPjInfo().getImg());
        mGvEvalue.setAdapter(evalueImageAdapter);
        // The follow-up text and images are read only for status 20, the status in which
        // showOrderDetail makes that section visible.
        if(order.getStatus()==20){
            mTvEvalueAdd.setText(order.getPjInfo().getS_content());
            evalueAddImages.clear();
            evalueAddImages.addAll(order.getPjInfo().getZpimg());
            mGvEvalueAdd.setAdapter(evalueAddImageAdapter);
        }
    }
    /**
     * Opens the screen for the given order id with request code 26. The caller can then see the
     * result code 1 that closeWithResult and onOrderCancelled set.
     */
    public static void start(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, 26);
    }
    /**
     * Same as start, but the fragment starts the activity, so the result goes to the fragment's
     * onActivityResult. The activity argument only builds the intent.
     */
    public static void startForFragment(Activity activity, Fragment fragment,String orderId) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        fragment.startActivityForResult(intent, 26);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail2;
    }

    @Override
    public void handleEvent(Object... param) {

    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Worker rows show a numbered label with a main-worker mark, the avatar, the name, a
        // status label and a phone icon that opens the dialer. For example, the row at position 0
        // with isMain 1 is labelled as worker 1 with the main-worker suffix.
        workerAdapter = new CommonAdapter(appContext, R.layout.item_cleaning_worker, workers) {

            @Override
            public void convert(ViewHolder viewHolder, Object o) {
                bindWorker(viewHolder, (WorkerInfo) o);
            }

            @Override
            public void notifyDataChanged(String item, boolean isSelected) {
                setWorkerSelected(item, isSelected);
            }

            @Override
            public String getData() {
                return getDefaultValue();
            }

            public void bindWorker(ViewHolder holder, WorkerInfo worker) {
                if (worker.getIsMain() == 1){
                    // getItemPosition counts from 0, so adding 1 numbers the first row as 1.
                    holder.setText(R.id.tv_no,"技师" + (holder.getItemPosition() + 1) + "（主技师）" + "：");
                }else{
                    holder.setText(R.id.tv_no,"技师" + (holder.getItemPosition() + 1) + "：");
                }
                holder.setImageUrl(R.id.iv_head, worker.getHeadIcon(), 30, 30);
                holder.setText(R.id.tv_name, worker.getName());
                holder.setImageResource(R.id.iv_phone, R.drawable.ic_vector_phone_call);

                // The label follows the order's status, not anything stored on the worker, so
                // every row shows the same label. A status outside 10 to 20 sets no label.
                switch (order.getStatus()){
                    case 10:
                    case 11:
                    case 12:
                        holder.setText(R.id.tv_status,"已接单");
                        break;
                    case 13:
                        holder.setText(R.id.tv_status,"已出发");
                        break;
                    case 14:
                        holder.setText(R.id.tv_status,"已到达");
                        break;
                    case 15:
                        holder.setText(R.id.tv_status,"服务中");
                        break;
                    case 16:
                        holder.setText(R.id.tv_status,"已质检");
                        break;
                    case 17:
                        holder.setText(R.id.tv_status,"已完成");
                        break;
                    case 18:
                    case 20:
                        holder.setText(R.id.tv_status,"已评价");
                        break;
                    case 19:
                        holder.setText(R.id.tv_status,"已取消");
                        break;
                }
                // ACTION_DIAL only puts the worker's number into the dialer; no call is placed
                // from here.
                holder.setOnClickListener(R.id.iv_phone, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + worker.getPhone()));
                        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(phoneIntent);
                    }
                });

            }
            public void setWorkerSelected(String item, boolean isSelected) {
            }

            public String getDefaultValue() {
                return null;
            }

        };
        // The image grids wrap the lists declared above, which showReview refills in place.
        evalueImageAdapter = new CommonAdapter(this, R.layout.item_image, evalueImages) {

            @Override
            public void convert(ViewHolder viewHolder, Object o) {
                bindImage(viewHolder, (String) o);
            }

            @Override
            public void notifyDataChanged(String item, boolean isSelected) {
                setImageSelected(item, isSelected);
            }

            @Override
            public String getData() {
                return getDefaultText();
            }


            public void bindImage(ViewHolder holder, String image) {
                holder.setImageUrl(R.id.img, image, 110, 110);
            }

            public void setImageSelected(String item, boolean isSelected) {
            }

            public String getDefaultText() {
                return "";
            }

        };
        // A tap opens the photo popup over the whole window, starting at the tapped position
        // within the same list the grid shows.
        mGvEvalue.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                viewHelper.createStringPhotoPopup(evalueImages, position)
                        .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
        // Same image binding as evalueImageAdapter, but over the follow-up review's images.
        evalueAddImageAdapter = new CommonAdapter(this, R.layout.item_image, evalueAddImages) {

            @Override
            public void convert(ViewHolder viewHolder, Object o) {
                bindImage(viewHolder, (String) o);
            }

            @Override
            public void notifyDataChanged(String item, boolean isSelected) {
                setImageSelected(item, isSelected);
            }

            @Override
            public String getData() {
                return getDefaultText();
            }


            public void bindImage(ViewHolder holder, String image) {
                holder.setImageUrl(R.id.img, image, 110, 110);
            }

            public void setImageSelected(String item, boolean isSelected) {
            }

            public String getDefaultText() {
                return "";
            }

        };
        // Same popup as the first grid, over the follow-up images.
        mGvEvalueAdd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                viewHelper.createStringPhotoPopup(evalueAddImages, position)
                        .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
    }

    @Override
    public void initData() {
        // orderId is kept because showWallet passes it to PayActivity. The cancel, check and
        // review actions use the id of the loaded order instead.
        orderId = getIntent().getStringExtra("orderId");
        // The screen has no order data until the loaded order reaches showOrder.
        presenter.loadOrder(orderId);
    }

    @Override
    public void onEventMainThread(String event) {
        // All three events are handled the same way: the order is loaded again, so the screen is
        // redrawn from its new status.
        super.onEventMainThread(event);
        switch (event) {
            case "check_success":
                presenter.refresh();
                break;
            case "evalue_success":
                presenter.refresh();
                break;
            case "cancel_success":
                presenter.refresh();
                break;
        }
    }
    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new CleaningOrderPresenter(appContext);
    }
    /**
     * Set only in showOrder. Redraws and clicks read it, so it is null until the first load
     * arrives.
     */
    private CleaningOrder order;
    private String orderId;


    @OnClick({R.id.btn_right,R.id.btn_left,R.id.ll_kefu,R.id.btn_evalue_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                // Cancelling acts only in status 10, the only status in which showOrderDetail
                // shows the left button.
                if (order.getStatus() == 10){
                    presenter.cancelOrder(order.getId());
                }
                break;
            case R.id.btn_right:
                // The right button's action follows the same status split as its label. For status
                // 10 the wallet is fetched first, and showWallet then opens PayActivity with it.
                switch (order.getStatus()){
                    case 10:
                        presenter.loadWallet();
                        break;
                    case 17:
                        OrderEvalueActivity.start(this, 0, order.getId(), order.getReceivers());
                        break;
                    case 15:
                    case 16:
                        // Repeats the isTag check from showOrderDetail, since only isTag 1 shows
                        // this button for statuses 15 and 16.
                        if (order.getIsTag() == 1){
                            OrderCheckActivity.start(this, order.getId(), order.getCategory(), order.getOrder_no(), order.getReceivers());
                        }
                        break;
                }
                break;
            case R.id.btn_evalue_add:
                // The follow-up review opens OrderEvalueActivity with 1 as its second argument,
                // against 0 for the first review from status 17.
                if (order.getStatus() == 18) {
                    OrderEvalueActivity.start(this, 1, order.getId(), order.getReceivers());
                }
                break;
            case R.id.ll_kefu:
                // Puts the number from the kefu_phone string resource into the dialer.
                Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + getResources().getString(R.string.kefu_phone)));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phoneIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 25 with result code 1 closes this screen, passing result 1 on to this
        // screen's own caller. Other results are ignored.
        if (requestCode == 25 && resultCode == 1) {
            closeWithResult();
        }
    }

    @Override
    public ViewGroup getContainer() {
        return mLlAll;
    }

    @Override
    public void showOrder(CleaningOrder page) {
        // Replaces the order and redraws everything; the first load and each refresh both come
        // through here.
        order = page;
        showOrderDetail();
    }

    @Override
    public void closeWithResult() {
        // Result 1 is the same code onOrderCancelled sets, and finish then returns it to the
        // caller that used request code 26.
        setResult(1);
        finish();
    }

    @Override
    public void onOrderCancelled() {
        // Sets result 1 without finishing, so the screen stays open and the caller receives the
        // result only when this screen closes.
        setResult(1);
    }

    @Override
    public void showWallet(WalletInfo info) {
        // Passes the id from the launching intent, not the loaded order's id.
        PayActivity.start(this,orderId,info);
    }

}
