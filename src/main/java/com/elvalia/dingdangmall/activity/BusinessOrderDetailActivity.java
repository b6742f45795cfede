/*
 * Shows one order from the merchant's side and lets the merchant act on it. onCreate reads the
 * intent, binds the views, and starts a load through an MVCNormalHelper bound to the scroll view.
 * Each response goes to orderInfoCallback, which parses it into orderInfo and calls showOrderInfo
 * to set texts and visibility by door type, invoice, order status and cancel status. A "write"
 * event in handleEvent fills a one-row requirement list whose voice rows share one MediaPlayer,
 * icon and playingContent key with onStop. Button taps in onClick either post an accept or
 * agree-to-cancel request, whose shared actionCallback refreshes the screen, or open another
 * screen whose result, in onActivityResult, refreshes or accepts.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.IndustryThirdInfo;
import com.elvalia.dingdangmall.model.OrderEvalueImg;
import com.elvalia.dingdangmall.model.OrderInfo;
import com.elvalia.dingdangmall.model.OrderRequier;
import com.elvalia.dingdangmall.util.Md5Utils;
import com.elvalia.dingdangmall.util.SoundFileManager;
import com.elvalia.dingdangmall.util.TimeUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.view.MyMesureGridView;
import com.elvalia.dingdangmall.view.MyMesureListView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 商家订单详情
 */

public class BusinessOrderDetailActivity extends BaseActivity {

    private TextView titleView;

    private ScrollView scrollView;

    private TextView orderNoView, serviceTypeView;

    private SimpleDraweeView headImageView;

    private TextView nameView;

    private TextView ageView;

    private TextView serviceView;

    private TextView numView;

    private TextView dateView;

    private LinearLayout addressLayout;

    private TextView addressView;

    private LinearLayout invoiceLayout, invoiceSpecialLayout;

    private TextView invoiceTypeView, invoiceHeadView, invoiceContentView;
    private TextView invoiceIdView, invoiceAddressView, invoicePhoneView, invoiceBankView, invoiceBankNoView;

    private MyMesureListView voiceListView;

    private LinearLayout cancelLayout;

    private SimpleDraweeView cancelHeadView;
    private TextView cancelNameView, cancelAgeView, cancelReasonView;

    private TextView businessInfoView;

    private TextView serviceInfoView;

    private LinearLayout customLayout;

    private TextView customView;

    private LinearLayout evaluateLayout;
    private SimpleDraweeView evaluateHeadView;
    private TextView evaluateNameView;
    private RatingBar evaluateRatingBar;
    private TextView evaluateDateView;
    private TextView evaluateServiceView;
    private TextView evaluateContentView;
    private MyMesureGridView evaluateImgGrid;

    private LinearLayout bottomLayout, bottomAllLayout;

    private TextView bottomTitleView;

    private TextView bottomNameView;

    private TextView bottomPriceView;

    private TextView leftButton;

    private TextView rightButton;

    /**
     * Owns the load of the order; each refresh() reruns the request in orderDataSource and feeds
     * the result to orderInfoCallback, which redraws the whole screen.
     */
    private com.shizhefei.mvc.MVCHelper<String> pullLoader;

    private PostPageDataSource orderDataSource;

    /**
     * Only handleEvent changes this list, and it always clears it before adding one entry, so the
     * requirement list holds at most one row.
     */
    private List<OrderRequier> requireList = new ArrayList<>();

    private CommonAdapter requireAdapter;


    /**
     * Read from the "order_id" extra and sent as the orderId parameter of the load, accept and
     * cancel requests.
     */
    private String orderId;

    /**
     * Starts as the "info" extra, which may be absent, and is replaced by the parsed response on
     * every load; onClick and handleEvent read whichever value is current.
     */
    private OrderInfo orderInfo;

    /**
     * One player shared by all requirement rows; a new instance is created for each playback, and
     * the previous one is stopped and released first.
     */
    private MediaPlayer voicePlayer;

    /**
     * Icon of the row that most recently started playing; onStop and the next click use it to stop
     * the animation and restore the static icon.
     */
    private ImageView voiceIconView;

    private AnimationDrawable voiceAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_order_detail);
        // Until the first load finishes, this intent copy is the only order data, so clicks before
        // then act on it.
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("info");
        orderId = getIntent().getStringExtra("order_id");
        initViews();
        // Must run after initViews, because the loader is bound to scrollView, which initViews
        // looks up.
        loadOrderInfo();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the key means the next tap on any row starts playback instead of being read as
        // a second tap on the playing row.
        playingContent = "";
        try {
            // The player may already have been released by the completion listener, in which case
            // stop throws IllegalStateException; that is caught and logged so onStop still goes on
            // to reset the icon.
            if (voicePlayer != null) {
                voicePlayer.stop();
                voicePlayer.release();
            }
        } catch (IllegalStateException e) {
            ThrowableExtension.printStackTrace(e);
        }
        // A separate try because voiceIconView is null when nothing has played yet, and the cast
        // or stop then throws; the broad catch logs it and returns.
        try {
            voiceAnimation = (AnimationDrawable) voiceIconView.getDrawable();
            voiceAnimation.stop();
            voiceIconView.setImageResource(R.mipmap.icon_voice_3);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Binds every view by ID and builds the adapter for the requirement list; it does not fill any
     * data, which waits for the load and the "write" event.
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.activity_title);
        scrollView = (ScrollView) findViewById(R.id.business_order_detail_scroll);

        orderNoView = (TextView) findViewById(R.id.order_no);
        serviceTypeView = (TextView) findViewById(R.id.order_service_type);
        headImageView = (SimpleDraweeView) findViewById(R.id.order_head);
        nameView = (TextView) findViewById(R.id.order_name);
        ageView = (TextView) findViewById(R.id.order_age);
        serviceView = (TextView) findViewById(R.id.order_service);
        numView = (TextView) findViewById(R.id.order_num);
        dateView = (TextView) findViewById(R.id.order_date);
        addressLayout = (LinearLayout) findViewById(R.id.order_address_ll);
        addressView = (TextView) findViewById(R.id.order_address);
        invoiceLayout = (LinearLayout) findViewById(R.id.business_order_detail_fapiao_ll);
        invoiceSpecialLayout = (LinearLayout) findViewById(R.id.business_order_detail_fapiao_zhuanyong_ll);
        invoiceTypeView = (TextView) findViewById(R.id.business_order_detail_fapiao_type);
        invoiceHeadView = (TextView) findViewById(R.id.business_order_detail_fapiao_head);
        invoiceContentView = (TextView) findViewById(R.id.business_order_detail_fapiao_content);
        invoiceIdView = (TextView) findViewById(R.id.business_order_detail_fapiao_id);
        invoiceAddressView = (TextView) findViewById(R.id.business_order_detail_fapiao_address);
        invoicePhoneView = (TextView) findViewById(R.id.business_order_detail_fapiao_phone);
        invoiceBankView = (TextView) findViewById(R.id.business_order_detail_fapiao_bank);
        invoiceBankNoView = (TextView) findViewById(R.id.business_order_detail_fapiao_bankno);
        voiceListView = (MyMesureListView) findViewById(R.id.business_order_detail_voice_list);
        cancelLayout = (LinearLayout) findViewById(R.id.business_order_detail_cancel_ll);
        cancelHeadView = (SimpleDraweeView) findViewById(R.id.business_order_detail_cancel_head);
        cancelNameView = (TextView) findViewById(R.id.business_order_detail_cancel_name);
        cancelAgeView = (TextView) findViewById(R.id.business_order_detail_cancel_age);
        cancelReasonView = (TextView) findViewById(R.id.business_order_detail_cancel_reason);
        businessInfoView = (TextView) findViewById(R.id.business_order_detail_business_info);
        serviceInfoView = (TextView) findViewById(R.id.business_order_detail_service_info);
        customLayout = (LinearLayout) findViewById(R.id.business_order_detail_dingzhi_ll);
        customView = (TextView) findViewById(R.id.business_order_detail_dingzhi);
        evaluateLayout = (LinearLayout) findViewById(R.id.business_order_detail_evalue_ll);
        evaluateHeadView = (SimpleDraweeView) findViewById(R.id.business_order_detail_evalue_head);
        evaluateNameView = (TextView) findViewById(R.id.business_order_detail_evalue_name);
        evaluateRatingBar = (RatingBar) findViewById(R.id.business_order_detail_evalue_rating);
        evaluateDateView = (TextView) findViewById(R.id.business_order_detail_evalue_date);
        evaluateServiceView = (TextView) findViewById(R.id.business_order_detail_evalue_service);
        evaluateContentView = (TextView) findViewById(R.id.business_order_detail_evalue_content);
        evaluateImgGrid = (MyMesureGridView) findViewById(R.id.business_order_detail_evalue_img);
        bottomLayout = (LinearLayout) findViewById(R.id.business_order_detail_bottom_ll);
        bottomAllLayout = (LinearLayout) findViewById(R.id.business_order_detail_bottom_all_ll);
        bottomTitleView = (TextView) findViewById(R.id.business_order_detail_bottom_title);
        bottomNameView = (TextView) findViewById(R.id.business_order_detail_bottom_name);
        bottomPriceView = (TextView) findViewById(R.id.business_order_detail_bottom_price);
        leftButton = (TextView) findViewById(R.id.business_order_detail_btn_left);
        rightButton = (TextView) findViewById(R.id.business_order_detail_btn_right);

        // Each row shows either text or a voice icon with its duration, and a tap on a voice row
        // plays, downloads or stops the recording.
        requireAdapter = new CommonAdapter<OrderRequier>(this, R.layout.item_order_requier, requireList) {

            @Override
            public void convert(ViewHolder holder, final OrderRequier requier) {
                // message 1 arrives once the voice file has been fetched
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 1) {
                            holder.setVisible(R.id.order_require_progress, false);
                            ((LinearLayout) holder.getView(R.id.order_require_content)).performClick();
                        }
                    }
                };
                holder.setText(R.id.order_require_text, requier.getContent());
                // The duration gets a ″ suffix, e.g. 12 becomes 12″; it is hidden for non-voice
                // rows.
                holder.setText(R.id.order_require_duration, requier.getDuration() + "″");
                // The delete control in the shared row layout is never used on this screen.
                holder.setVisible(R.id.order_require_del, false);
                // Type 3 rows show the voice icon and duration and hide the text; every other type
                // shows the content as text.
                if (requier.getType() == 3) {//语音需求
                    holder.setVisible(R.id.order_require_voice, true);
                    holder.setVisible(R.id.order_require_duration, true);
                    holder.setVisible(R.id.order_require_text, false);
                } else {
                    holder.setVisible(R.id.order_require_voice, false);
                    holder.setVisible(R.id.order_require_duration, false);
                    holder.setVisible(R.id.order_require_text, true);
                }
                holder.setOnClickListener(R.id.order_require_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks on non-voice rows do nothing.
                        if (requier.getType() == 3) {
                            String content = requier.getContent();
                            try {
                                // Stops any recording first, from any row, so at most one plays at
                                // a time.
                                if (voicePlayer != null) {
                                    voicePlayer.stop();
                                    voicePlayer.release();
                                }
                            } catch (IllegalStateException e) {
                                ThrowableExtension.printStackTrace(e);
                            }
                            try {
                                if (voiceIconView != null) {
                                    voiceAnimation = (AnimationDrawable) voiceIconView.getDrawable();
                                    voiceAnimation.stop();
                                    voiceIconView.setImageResource(R.mipmap.icon_voice_3);
                                    // Makes a second tap a stop: tapping row A plays it and sets
                                    // playingContent to A; tapping A again stops it and returns
                                    // here; tapping B instead stops A and falls through to play B.
                                    // The check only runs when some icon has been stored.
                                    if (content.equals(playingContent)) {
                                        playingContent = "";
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                ThrowableExtension.printStackTrace(e);
                            }
                            // The cache is keyed by the content string; a hit plays the file named
                            // by its MD5 in the sound directory, the same name used just below.
                            if (SoundFileManager.isSoundCached(content)) {
                                playingContent = content;
                                //更改播放语音按钮为播放状态的动画图片
                                holder.setImageDrawable(R.id.order_require_voice, getResources().getDrawable(R.drawable.animation_voice));
                                ImageView view = (ImageView) holder.getView(R.id.order_require_voice);
                                voiceIconView = (ImageView) holder.getView(R.id.order_require_voice);
                                voiceAnimation = (AnimationDrawable) view.getDrawable();
                                voiceAnimation.start();
                                // A fresh player each time, because the previous one was released
                                // above.
                                voicePlayer = new MediaPlayer();
                                playVoiceFile(new File("/mnt/sdcard/DingDangMall/sound_files", Md5Utils.md5(content)), voicePlayer);
                                // On a natural end this resets the row's icon, releases the player
                                // and clears playingContent, so the next tap on that row plays it
                                // again.
                                voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        ImageView view = (ImageView) holder.getView(R.id.order_require_voice);
                                        voiceAnimation = (AnimationDrawable) view.getDrawable();
                                        voiceAnimation.stop();
                                        holder.setImageResource(R.id.order_require_voice, R.mipmap.icon_voice_3);
                                        voicePlayer.release();
                                        playingContent = "";
                                    }
                                });
                            } else {
                                // Not cached: SoundFileManager is given the handler above, and the
                                // progress indicator stays visible until message 1 hides it and
                                // replays the click.
                                SoundFileManager.playSound(appContext, requier.getContent(), handler);
                                holder.setVisible(R.id.order_require_progress, true);
                            }
                        }
                    }
                });
            }

            @Override
            public String getData() {
                return "";
            }

            @Override
            public void notifyDataChanged(String s, boolean z) {
            }
        };
        voiceListView.setAdapter(requireAdapter);
    }


    /**
     * Content string of the recording now playing, or "" when none; the voice click handler
     * compares against it to decide between stop and play.
     */
    private String playingContent = "";

    /**
     * Called after every load, so the bottom area is made visible first and the status switch then
     * hides parts of it.
     */
    private void showOrderInfo() {
        bottomAllLayout.setVisibility(View.VISIBLE);
        orderNoView.setText(orderInfo.getOrderNo());
        // Door types 1 and 2 show the address row and 4 hides it; any other value leaves the
        // service-type text and address visibility as they were.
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
        headImageView.setImageURI(Uri.parse(orderInfo.getUserSmallHeadIcon()));
        nameView.setText(orderInfo.getUserNickName());
        // The age group gets a suffix, so a group of 90 reads "90后".
        ageView.setText(orderInfo.getUserAgeGroup() + "后");
        serviceView.setText(orderInfo.getIndustryName() + " " + orderInfo.getPrice() + orderInfo.getUnit());
        numView.setText("x" + orderInfo.getOrderNum());
        dateView.setText(orderInfo.getDoorTime());
        addressView.setText(orderInfo.getAddress());

        businessInfoView.setText(orderInfo.getServiceUserPersonalDesc());
        serviceInfoView.setText(orderInfo.getServiceUserDesc());

        // Custom options are shown only when the order has any; each IndustryThirdInfo with at
        // least one detail adds a "name：details；" segment, so infos with empty detail lists are
        // skipped and the text can end up empty.
        if (orderInfo.getInfo().size() == 0) {
            customLayout.setVisibility(View.GONE);
        } else {
            customLayout.setVisibility(View.VISIBLE);
            StringBuilder customContent = new StringBuilder();
            for (IndustryThirdInfo info : orderInfo.getInfo()) {
                if (info.getDetail().size() > 0) {
                    customContent.append(info.getName() + "：" + TimeUtils.listToString(info.getDetail()) + "；");
                }
            }
            customView.setText(customContent.toString());
        }
        //发票
        if (orderInfo.getInvoice() != null && orderInfo.getInvoice().getTitle() != 0) {
            invoiceLayout.setVisibility(View.VISIBLE);
            // Types 1 and 2 share one branch that hides the special section and differs only in
            // the type label; type 3 shows every field. For example, type 2 with title 1 shows the
            // type label and a personal header and hides the ID row.
            switch (orderInfo.getInvoice().getType()) {
                case 1:
                case 2:
                    invoiceSpecialLayout.setVisibility(View.GONE);
                    if (orderInfo.getInvoice().getType() == 1)
                        invoiceTypeView.setText("发票类型：普通发票");
                    else invoiceTypeView.setText("发票类型：电子发票");
                    if (orderInfo.getInvoice().getTitle() == 1) {
                        invoiceHeadView.setText("发票抬头：个人");
                        invoiceIdView.setVisibility(View.GONE);
                    } else {
                        invoiceHeadView.setText("发票抬头：" + orderInfo.getInvoice().getName());
                        invoiceIdView.setText("纳税人的识别号：" + orderInfo.getInvoice().getSbh());
                        invoiceIdView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    // Type 3 always shows the ID row and the name header, whatever non-zero title
                    // it has.
                    invoiceIdView.setVisibility(View.VISIBLE);
                    invoiceSpecialLayout.setVisibility(View.VISIBLE);
                    invoiceTypeView.setText("发票类型：专用发票");
                    invoiceHeadView.setText("发票抬头：" + orderInfo.getInvoice().getName());
                    invoiceIdView.setText("纳税人的识别号：" + orderInfo.getInvoice().getSbh());
                    invoiceAddressView.setText("注册地址：" + orderInfo.getInvoice().getAddr());
                    invoicePhoneView.setText("注册电话：" + orderInfo.getInvoice().getTel());
                    invoiceBankView.setText("开户银行：" + orderInfo.getInvoice().getBank());
                    invoiceBankNoView.setText("银行账户：" + orderInfo.getInvoice().getCard());
                    break;
            }
        } else {
            invoiceLayout.setVisibility(View.GONE);
        }

        titleView.setText(orderInfo.getOrderStatusName());
        // The order status picks which bottom controls show: 3 shows only the right button to
        // accept, 4 only the right button labelled for evaluation, 2 and 5 only the left button as
        // a status label, 6 branches again on cancel status, and any other value hides the whole
        // bottom area.
        switch (orderInfo.getOrderStatus()) {
            //待接单
            case 3:
                cancelLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText("接单");
                break;
            case 4:
                cancelLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText("评价订单");
                break;
            //服务中
            case 2:
                cancelLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.GONE);
                leftButton.setText("服务中");
                break;
            //已完成
            case 5:
                cancelLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.GONE);
                leftButton.setText("已完成");
                // Status 5 also fills the evaluation section from getEvaluate(), using the buyer's
                // head icon and name from the order itself.
                evaluateLayout.setVisibility(View.VISIBLE);
                evaluateHeadView.setImageURI(Uri.parse(orderInfo.getUserSmallHeadIcon()));
                evaluateNameView.setText(orderInfo.getUserNickName());
                evaluateRatingBar.setRating(orderInfo.getEvaluate().getQualityLevel());
                evaluateDateView.setText(orderInfo.getEvaluate().getEvaluationTime());
                evaluateServiceView.setText(orderInfo.getIndustryName());
                evaluateContentView.setText(orderInfo.getEvaluate().getContent());
                // Evaluation images load at 110 by 110 into the grid, in the same order as the
                // list they come from.
                CommonAdapter<OrderEvalueImg> imgAdapter = new CommonAdapter<OrderEvalueImg>(this
                        , R.layout.item_image, orderInfo.getEvaluate().getImgs()) {
                    @Override
                    public void convert(ViewHolder holder, OrderEvalueImg img) {
                        Log.v("imgPath", img.getImgPath());
                        holder.setImageUrl(R.id.img, img.getImgPath(), 110, 110);
                    }

                    @Override
                    public String getData() {
                        return "";
                    }

                    @Override
                    public void notifyDataChanged(String s, boolean z) {
                    }
                };
                evaluateImgGrid.setAdapter(imgAdapter);
                // The paths are collected in grid order, so the clicked position indexes the same
                // image in the popup viewer.
                final List<String> imgPaths = new ArrayList<>();
                for (OrderEvalueImg img : orderInfo.getEvaluate().getImgs()) {
                    imgPaths.add(img.getImgPath());
                }
                evaluateImgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
                        toastHelper.createStringPhotoPopup(imgPaths, position)
                                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                });
                break;
            //已取消
            case 6:
                // Cancel status 2 is a pending cancel request: both buttons and the cancel section
                // with the buyer's reason are shown, and a fee panel may appear.
                switch (orderInfo.getCancelStatus()) {
                    //取消确认
                    case 2:
                        cancelLayout.setVisibility(View.VISIBLE);
                        leftButton.setVisibility(View.VISIBLE);
                        rightButton.setVisibility(View.VISIBLE);
                        leftButton.setText("不同意");
                        rightButton.setText("同意");
                        cancelHeadView.setImageURI(Uri.parse(orderInfo.getUserSmallHeadIcon()));
                        cancelNameView.setText(orderInfo.getUserNickName());
                        cancelAgeView.setText(orderInfo.getUserAgeGroup() + "后");
                        cancelReasonView.setText(orderInfo.getCancelReason());
                        // An empty price means no fee panel at all.
                        if (orderInfo.getPrice().equals("")) {
                            bottomLayout.setVisibility(View.GONE);
                        } else {
                            // The fee panel shows only for door type 1 when TimeUtils.minutesUntil
                            // on the door time is below 60; the shown amount is the price capped
                            // at 50, so "30" shows "30元" and "80" shows "50元". A price under 50
                            // keeps its original text, e.g. "49.90".
                            if (orderInfo.getDoorType() == 1 && TimeUtils.minutesUntil(orderInfo.getDoorTime()) < 60) {
                                String price = Float.parseFloat(orderInfo.getPrice()) < 50 ? orderInfo.getPrice() : "50";
                                bottomLayout.setVisibility(View.VISIBLE);
                                bottomTitleView.setText(orderInfo.getUserNickName() + "申请取消此订单");
                                bottomNameView.setText(orderInfo.getUserNickName());
                                bottomPriceView.setText(price + "元");
                            } else bottomLayout.setVisibility(View.GONE);
                        }
                        break;
                    //已取消
                    case 3:
                        cancelLayout.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                        leftButton.setVisibility(View.VISIBLE);
                        rightButton.setVisibility(View.GONE);
                        leftButton.setText("订单已取消");
                        break;
                    //已拒绝取消
                    case 4:
                        cancelLayout.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                        leftButton.setVisibility(View.VISIBLE);
                        rightButton.setVisibility(View.GONE);
                        leftButton.setText("已拒绝取消申请");
                        break;
                    // Any other cancel status shows the same label as status 2.
                    default:
                        cancelLayout.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                        leftButton.setVisibility(View.VISIBLE);
                        rightButton.setVisibility(View.GONE);
                        leftButton.setText("服务中");
                        break;
                }
                break;
            default:
                cancelLayout.setVisibility(View.GONE);
                bottomAllLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Receives the raw response string from the loader; keeping it lets isEmpty report whether any
     * response has arrived yet.
     */
    private com.shizhefei.mvc.IDataAdapter<String> orderInfoCallback = new com.shizhefei.mvc.IDataAdapter<String>() {

        String content;

        @Override
        public void notifyDataChanged(String content, boolean needUpdateCache) {
            this.content = content;
            // Replaces orderInfo on every load, including the refreshes after accepting or
            // agreeing to a cancel, so the status-driven layout follows the server.
            orderInfo = OrderInfo.getDetail(content);
            showOrderInfo();
            // Asked after every load, not only the first.
            requestWriteStoragePermission();
        }

        @Override
        public String getData() {
            return content;
        }

        @Override
        public boolean isEmpty() {
            // True until the first response, so the loader treats the screen as having no data
            // before then.
            return content == null;
        }

    };

    private void loadOrderInfo() {
        // The only parameter is the order ID taken from the intent.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // This request and its loader are bound to the scroll view. Calling pullLoader.refresh() reloads
        // the order and, through the callback, redraws the screen.
        ApiRequest orderRequest = new ApiRequest(ApiUrls.getOrderInfoPath, params, appContext.getApiUrl(ApiPaths.apiGetOrderInfo));
        orderDataSource = new PostPageDataSource(orderRequest, appContext);

        pullLoader = new com.shizhefei.mvc.MVCNormalHelper<>(scrollView);
        pullLoader.setDataSource(orderDataSource);
        pullLoader.setAdapter(orderInfoCallback);
        // This first refresh performs the initial load.
        pullLoader.refresh();

    }

    /**
     * Shared by the accept and cancel requests, and tells them apart by the type code given to
     * ApiRequest: 46 for accept, 103 for agree-to-cancel. Success shows a toast and reloads the
     * order, an exception shows its message, and other result types only hide the loading view.
     */
    private com.shizhefei.task.ICallback<String> actionCallback = new com.shizhefei.task.ICallback<String>() {
        @Override
        public void onPreExecute(Object v) {
            PostUploadDataSource dataSource = (PostUploadDataSource) v;
        }

        @Override
        public void onPostExecute(Object v, com.shizhefei.task.Code resultType, Exception exception, String s) {
            PostUploadDataSource dataSource = (PostUploadDataSource) v;
            // Hidden before the switch so every result undoes the setVisibility(VISIBLE) done by
            // acceptOrder or agreeCancelOrder.
            loadingView.setVisibility(View.GONE);
            switch (resultType) {
                case SUCCESS:
                    switch (dataSource.getRequest().getType()) {
                        case 46:
                            ToastUtil.show(appContext, "接单成功！");
                            pullLoader.refresh();
                            break;
                        case 103:
                            ToastUtil.show(appContext, "订单取消成功！");
                            pullLoader.refresh();
                            break;
                    }
                    break;
                case EXCEPTION:
                    ToastUtil.show(appContext, exception.getMessage());
                    break;
            }
        }

        @Override
        public void onProgress(Object v, int total, long len, long progress, Object bean) {

        }
    };

    /**
     * The type code 46 must match the case in actionCallback, or a success gets no toast and no
     * reload.
     */
    private void acceptOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        ApiRequest acceptRequest = new ApiRequest(ApiUrls.acceptOrderPath, params, appContext.getApiUrl(ApiPaths.apiAcceptOrder), 46);
        PostUploadDataSource acceptDataSource = new PostUploadDataSource(acceptRequest, appContext);
        requestQueue.execute(acceptDataSource, actionCallback);
        // The loading view is shown after queueing and stays until actionCallback hides it.
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Sends type 1 with the order ID; its type code 103 is the one actionCallback turns into a
     * success toast and reload.
     */
    private void agreeCancelOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        params.put("orderId", orderId);
        ApiRequest cancelRequest = new ApiRequest(ApiUrls.cancelOrderDNPath, params, appContext.getApiUrl(ApiPaths.apiCancelOrderDN), 103);
        PostUploadDataSource cancelDataSource = new PostUploadDataSource(cancelRequest, appContext);
        requestQueue.execute(cancelDataSource, actionCallback);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Request 1 comes from the cancel screen opened by the left button and reloads on result 1;
     * request 2 comes from the agreement screen and accepts the order on result 1. Other codes are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == 1)
                    pullLoader.refresh();
                break;
            case 2:
                if (resultCode == 1)
                    acceptOrder();
                break;
        }
    }

    /**
     * Both bottom buttons act on the current status. The left button only works for status 6 with
     * cancel status 2, where it opens the cancel screen. The right button accepts for status 3 and
     * agrees to the cancel for status 6 with cancel status 2; every other status, including 4,
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.business_order_detail_btn_left:
                switch (orderInfo.getOrderStatus()) {
                    case 6:
                        switch (orderInfo.getCancelStatus()) {
                            case 2:
                                intent = new Intent(this, BusinessOrderCancelActivity.class);
                                intent.putExtra("order_id", orderId);
                                startActivityForResult(intent, 1);
                                break;
                        }
                        break;
                }
                break;
            case R.id.business_order_detail_btn_right:
                switch (orderInfo.getOrderStatus()) {
                    case 3:
                        // Users whose getIsCreditIn() is 2 accept at once; others first see the
                        // agreement screen, and accepting is left to onActivityResult with request
                        // 2 and result 1.
                        if (UserSession.getUserInfo(appContext).getIsCreditIn() == 2) {
                            acceptOrder();
                        } else {
                            intent = new Intent(this, BusinessXieyiActivity.class);
                            intent.putExtra("from", 1);
                            startActivityForResult(intent, 2);
                        }
                        break;
                    case 6:
                        switch (orderInfo.getCancelStatus()) {
                            case 2:
                                agreeCancelOrder();
                                break;
                        }
                        break;
                }
                break;
            case R.id.order_head:
                intent = new Intent(this, PersonalActivity.class);
                // The buyer's user ID is passed under the "merchant_id" key that PersonalActivity
                // reads.
                intent.putExtra("merchant_id", orderInfo.getUserId());
                startActivity(intent);
                break;
            case R.id.order_phone:
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderInfo.getOrderPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }


    /**
     * Reads the event name from the first argument and ignores anything other than "write". That
     * event rebuilds the single requirement row from orderInfo's need fields, so it needs an order
     * to be set.
     */
    @Override
    public void handleEvent(Object... args) {
        String event = (String) args[0];
        switch (event) {
            case "write":
                requireList.clear();
                requireList.add(new OrderRequier("", orderInfo.getOrderNeedContent()
                        , orderInfo.getOrderNeedDuration(), orderInfo.getOrderNeedType()));
                // Setting the adapter again, followed by notifyDataSetChanged, rebinds the row so
                // it reflects the new entry.
                voiceListView.setAdapter(requireAdapter);
                requireAdapter.notifyDataSetChanged();
                // An order whose need content is empty hides the list, even though it still holds
                // one entry.
                if (orderInfo.getOrderNeedContent().equals(""))
                    voiceListView.setVisibility(View.GONE);
                else voiceListView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Uses the blocking prepare(), so the file is read and prepared on the calling thread before
     * start. Any failure is only logged, and the player is left without playing.
     */
    private void playVoiceFile(File voiceFile, MediaPlayer player) {
        try {
            Log.d("BusinessOrderDetail", "now playing music ...and file is " + voiceFile);
            player.setDataSource(voiceFile.getAbsolutePath());
            player.prepare();
            player.start();
            Log.v("duration", player.getDuration() + "");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
