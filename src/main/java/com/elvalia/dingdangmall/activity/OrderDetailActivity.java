/*
 * Shows one order's details and the actions allowed on it. onCreate reads the order id and binds
 * the views, then an MVC page loader fetches the order. Each result is parsed into orderInfo and
 * painted by showOrderInfo, which also sets the labels of the two bottom buttons from the order
 * and cancel status. onClick reads the same status fields to decide what a tap does: open the
 * cancel, pay, evaluation or support screens, or send a wallet or delete request, whose results
 * arrive in one shared callback. A one-row list plays the order's voice note through a MediaPlayer
 * shared by all rows.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.elvalia.dingdangmall.model.OrderInfo;
import com.elvalia.dingdangmall.model.OrderRequier;
import com.elvalia.dingdangmall.model.WalletInfo;
import com.elvalia.dingdangmall.util.Md5Utils;
import com.elvalia.dingdangmall.util.SoundFileManager;
import com.elvalia.dingdangmall.util.TimeUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.view.MyMesureListView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailActivity extends BaseActivity {

    /**
     * Created in loadOrderInfo and kept so that onActivityResult can call refresh on it and reload
     * the order after a child screen reports a change.
     */
    private com.shizhefei.mvc.MVCHelper<String> pageLoader; //全部数据加载器
    private com.shizhefei.mvc.IDataAdapter<String> pageSource;
    private PostPageDataSource dataSource;

    private ScrollView scrollView;

    private TextView titleText;

    private TextView orderNoText;
    private TextView serviceTypeText;
    private SimpleDraweeView headImage;
    private TextView nameText;
    private TextView ageText;
    private TextView serviceText;
    private TextView numText;
    private TextView dateText;
    private LinearLayout addressLayout;
    private TextView addressText;

    private LinearLayout invoiceLayout;
    private LinearLayout invoiceSpecialLayout;
    private TextView invoiceTypeText;
    private TextView invoiceHeadText;
    private TextView invoiceContentText;
    private TextView invoiceIdText;
    private TextView invoiceAddressText;
    private TextView invoicePhoneText;
    private TextView invoiceBankText;
    private TextView invoiceBankNoText;

    private MyMesureListView voiceList;

    private LinearLayout refuseLayout;
    private TextView refuseText;

    private TextView businessInfoText;
    private TextView serviceInfoText;

    private LinearLayout customLayout;
    private TextView customText;

    private LinearLayout bottomLayout;
    private LinearLayout bottomAllLayout;

    private TextView leftButton;
    private TextView rightButton;

    private CommonAdapter voiceAdapter;
    /**
     * Backing list of voiceAdapter. handleEvent clears it and refills it with a single entry built
     * from orderInfo.
     */
    private List<OrderRequier> requireList = new ArrayList<OrderRequier>();

    /**
     * Content string of the voice row now playing, or "" when nothing plays. A second click on the
     * same row compares against this value to stop playback instead of restarting it.
     */
    private String playingContent = "";

    // 播放声音用MediaPlayer
    private MediaPlayer mediaPlayer;
    /**
     * Icon of the row whose voice was last started. It stays null until the first playback, and
     * onStop and the click handler use it to stop that row's animation.
     */
    private ImageView voiceImage;
    private AnimationDrawable animDrawable;

    private String orderId;
    private OrderInfo orderInfo;

    /**
     * Passed as the "money" extra to the cancel screen. It is "0" for a plain cancel and is set by
     * confirmCancelOrder when a fee applies, e.g. "60" or the whole price when the price is lower.
     */
    private String cancelMoney = "0"; //取消订单需要扣除的钱

    /**
     * Reads the "order_id" extra that callers must supply, because both the load request and the
     * delete request send it. The views are bound before the load starts, since the load callback
     * writes into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);

        orderId = getIntent().getStringExtra("order_id");

        bindViews();
        loadOrderInfo();
    }

    /**
     * Stops any playing voice when the screen leaves view, and clears playingContent so the next
     * click on the same row starts playback again.
     */
    @Override
    public void onStop() {
        super.onStop();
        playingContent = "";

        try {
            // stop() throws IllegalStateException if the player was already released, for example
            // after onCompletion ran, so that case is caught and only logged.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (IllegalStateException e) {
            ThrowableExtension.printStackTrace(e);
        }

        // voiceImage is null until a voice has been played. The broad catch covers that case as
        // well as a drawable that is not an animation.
        try {
            animDrawable = (AnimationDrawable) voiceImage.getDrawable();
            animDrawable.stop();
            voiceImage.setImageResource(R.mipmap.icon_voice_3);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Looks up every view once and wires the voice list adapter. Nothing is filled in here; that
     * waits for showOrderInfo and handleEvent.
     */
    private void bindViews(){

        titleText = ((TextView) findViewById(R.id.activity_title));
        scrollView = ((ScrollView) findViewById(R.id.order_detail_scroll));

        orderNoText = ((TextView) findViewById(R.id.order_no));
        serviceTypeText = ((TextView) findViewById(R.id.order_service_type));
        headImage = ((SimpleDraweeView) findViewById(R.id.order_head));
        nameText = ((TextView) findViewById(R.id.order_name));
        ageText = ((TextView) findViewById(R.id.order_age));
        serviceText = ((TextView) findViewById(R.id.order_service));
        numText = ((TextView) findViewById(R.id.order_num));
        dateText = ((TextView) findViewById(R.id.order_date));
        addressLayout = ((LinearLayout) findViewById(R.id.order_address_ll));
        addressText = ((TextView) findViewById(R.id.order_address));

        invoiceLayout = ((LinearLayout) findViewById(R.id.order_detail_fapiao_ll));
        invoiceSpecialLayout = ((LinearLayout) findViewById(R.id.order_detail_fapiao_zhuanyong_ll));
        invoiceTypeText = ((TextView) findViewById(R.id.order_detail_fapiao_type));
        invoiceHeadText = ((TextView) findViewById(R.id.order_detail_fapiao_head));
        invoiceContentText = ((TextView) findViewById(R.id.order_detail_fapiao_content));
        invoiceIdText = ((TextView) findViewById(R.id.order_detail_fapiao_id));
        invoiceAddressText = ((TextView) findViewById(R.id.order_detail_fapiao_address));
        invoicePhoneText = ((TextView) findViewById(R.id.order_detail_fapiao_phone));
        invoiceBankText = ((TextView) findViewById(R.id.order_detail_fapiao_bank));
        invoiceBankNoText = ((TextView) findViewById(R.id.order_detail_fapiao_bankno));

        voiceList = ((MyMesureListView) findViewById(R.id.order_detail_voice_list));
        refuseLayout = ((LinearLayout) findViewById(R.id.order_detail_refuse_ll));
        refuseText = ((TextView) findViewById(R.id.order_detail_refuse));
        businessInfoText = ((TextView) findViewById(R.id.order_detail_business_info));
        serviceInfoText = ((TextView) findViewById(R.id.order_detail_service_info));

        customLayout = ((LinearLayout) findViewById(R.id.order_detail_dingzhi_ll));
        customText = ((TextView) findViewById(R.id.order_detail_dingzhi));

        bottomLayout = ((LinearLayout) findViewById(R.id.order_detail_bottom_ll));
        bottomAllLayout = ((LinearLayout) findViewById(R.id.order_detail_bottom_all_ll));

        leftButton = ((TextView) findViewById(R.id.order_detail_btn_left));
        rightButton = ((TextView) findViewById(R.id.order_detail_btn_right));

        // Row binder for the order-requirement list. Type 3 rows are voice notes, shown as an icon
        // plus duration, and any other type shows the text. The delete icon is always hidden
        // because this screen only displays the list.
        voiceAdapter = new CommonAdapter<OrderRequier>(OrderDetailActivity.this, R.layout.item_order_requier, requireList) {
            @Override
            public void convert(final ViewHolder holder, final OrderRequier requier) {

                // Created per bound row and handed to SoundFileManager.playSound. A message with
                // what 1 hides the row's spinner and performs a click on the row, which runs the
                // click path again so the now-downloaded file can be played.
                final Handler m_handler = new Handler() {

                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 1) {
                            holder.setVisible(R.id.order_require_progress, false);
                            LinearLayout layout = holder.getView(R.id.order_require_content);
                            layout.performClick();
                        }
                    }
                };

                holder.setText(R.id.order_require_text, requier.getContent());
                // Duration is shown with a seconds mark appended, e.g. 12 becomes 12″.
                holder.setText(R.id.order_require_duration, requier.getDuration() + "″");
                holder.setVisible(R.id.order_require_del, false);
                if (requier.getType() == 3) {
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
                    public void onClick(View view) {
                        // Only voice rows react to a click, and text rows ignore it.
                        if (requier.getType() == 3) {
                            final String content = requier.getContent();
                            // Any earlier playback is stopped first, whichever row started it,
                            // because all rows share one mediaPlayer field.
                            try {
                                if (mediaPlayer != null) {
                                    mediaPlayer.stop();
                                    mediaPlayer.release();
                                }
                            } catch (IllegalStateException e) {
                                ThrowableExtension.printStackTrace(e);
                            }
                            try {
                                if (voiceImage != null) {
                                    animDrawable = (AnimationDrawable) voiceImage.getDrawable();
                                    animDrawable.stop();
                                    voiceImage.setImageResource(R.mipmap.icon_voice_3);

                                    // A click on the row that is already playing acts as a stop
                                    // toggle: the earlier playback has just been stopped, so the
                                    // method returns without starting a new one.
                                    if (content.equals(playingContent)) {
                                        playingContent = "";
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                ThrowableExtension.printStackTrace(e);
                            }

                            //检测是否之前下载过，如果没有，去下载，下载成功后播放语音
                            if (SoundFileManager.isSoundCached(content)) {
                                playingContent = content;
                                holder.setImageDrawable(R.id.order_require_voice, getResources().getDrawable(R.drawable.animation_voice));
                                ImageView img = holder.getView(R.id.order_require_voice);
                                voiceImage = holder.getView(R.id.order_require_voice);
                                animDrawable = (AnimationDrawable) img.getDrawable();
                                animDrawable.start();

                                mediaPlayer = new MediaPlayer();
                                // The cached file's name is the MD5 of the content string inside
                                // the sound cache directory, so the same content always maps to
                                // the same file.
                                playVoice(new File("/mnt/sdcard/DingDangMall/sound_files", Md5Utils.md5(content)), mediaPlayer);
                                // On natural end the row resets its icon, releases the player and
                                // clears playingContent. The field still points at the released
                                // player, which is why the stop() calls elsewhere catch
                                // IllegalStateException.
                                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        ImageView img = holder.getView(R.id.order_require_voice);
                                        animDrawable = (AnimationDrawable) img.getDrawable();
                                        animDrawable.stop();
                                        holder.setImageResource(R.id.order_require_voice, R.mipmap.icon_voice_3);
                                        mediaPlayer.release();
                                        playingContent = "";
                                    }
                                });
                            } else {
                                SoundFileManager.playSound(appContext, requier.getContent(), m_handler);
                                holder.setVisible(R.id.order_require_progress, true);
                            }
                        }
                    }
                });
            }

            @Override
            public void notifyDataChanged(String data, boolean isRefresh) {
            }

            @Override
            public String getData() {
                return "";
            }
        };
        voiceList.setAdapter(voiceAdapter);
    }

    /**
     * Fills every section from orderInfo and must run only after orderInfo is set. It runs again
     * on each refresh, so each branch sets the visibility of the rows it owns.
     */
    private void showOrderInfo() {

        bottomAllLayout.setVisibility(View.VISIBLE);

        orderNoText.setText(orderInfo.getOrderNo());

        // Door type 1 or 2 shows the address row and 4 hides it. Any other value leaves the label
        // and the address row as they were.
        switch (orderInfo.getDoorType()){
            case 1:
                serviceTypeText.setText("上门服务");
                addressLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                serviceTypeText.setText("到店服务");
                addressLayout.setVisibility(View.VISIBLE);
                break;
            case 4:
                serviceTypeText.setText("网上服务");
                addressLayout.setVisibility(View.GONE);
                break;
        }

        headImage.setImageURI(Uri.parse(orderInfo.getServiceUserSamllHeadIcon()));
        nameText.setText(orderInfo.getServiceUserNickName());
        // The age group is shown with a generation suffix appended, e.g. "90" is shown as "90后".
        ageText.setText(orderInfo.getServiceUserAgeGroup() + "后");
        serviceText.setText(orderInfo.getIndustryName() + " " + orderInfo.getPrice() + orderInfo.getUnit());
        numText.setText("x" + orderInfo.getOrderNum());
        dateText.setText(orderInfo.getDoorTime());
        addressText.setText(orderInfo.getAddress());

        businessInfoText.setText(orderInfo.getServiceUserPersonalDesc());
        serviceInfoText.setText(orderInfo.getServiceUserDesc());

        // Each custom attribute that has at least one detail value adds "name：details；" to the
        // text. An attribute with an empty detail list is skipped, so the section can show an
        // empty string.
        if (orderInfo.getInfo().size() == 0) {
            customLayout.setVisibility(View.GONE);
        } else {
            customLayout.setVisibility(View.VISIBLE);
            StringBuilder dingzhi = new StringBuilder();
            for (IndustryThirdInfo info : orderInfo.getInfo()) {
                if (info.getDetail().size() > 0) {
                    dingzhi.append(info.getName() + "：" + TimeUtils.listToString(info.getDetail()) + "；");
                }
            }
            customText.setText(dingzhi.toString());
        }

        // The invoice block shows only when an invoice exists and its title is non-zero. Types 1
        // and 2 share the short layout, type 3 shows the full bank and registration block, and any
        // other type leaves the rows unchanged.
        if (orderInfo.getInvoice() != null && orderInfo.getInvoice().getTitle() != 0) {
            invoiceLayout.setVisibility(View.VISIBLE);
            switch (orderInfo.getInvoice().getType()) {
                case 1:
                case 2:
                    invoiceSpecialLayout.setVisibility(View.GONE);
                    if (orderInfo.getInvoice().getType() == 1) {
                        invoiceTypeText.setText("发票类型：普通发票");
                    } else {
                        invoiceTypeText.setText("发票类型：电子发票");
                    }

                    // Title 1 hides the taxpayer-id row. Any other non-zero title shows the
                    // invoice name and its id.
                    if (orderInfo.getInvoice().getTitle() == 1) {
                        invoiceHeadText.setText("发票抬头：个人");
                        invoiceIdText.setVisibility(View.GONE);
                    } else {
                        invoiceHeadText.setText("发票抬头：" + orderInfo.getInvoice().getName());
                        invoiceIdText.setText("纳税人的识别号：" + orderInfo.getInvoice().getSbh());
                        invoiceIdText.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    // This re-shows the id row in case an earlier refresh with title 1 hid it.
                    invoiceIdText.setVisibility(View.VISIBLE);
                    invoiceSpecialLayout.setVisibility(View.VISIBLE);
                    invoiceTypeText.setText("发票类型：专用发票");
                    invoiceHeadText.setText("发票抬头：" + orderInfo.getInvoice().getName());
                    invoiceIdText.setText("纳税人的识别号：" + orderInfo.getInvoice().getSbh());
                    invoiceAddressText.setText("注册地址：" + orderInfo.getInvoice().getAddr());
                    invoicePhoneText.setText("注册电话：" + orderInfo.getInvoice().getTel());
                    invoiceBankText.setText("开户银行：" + orderInfo.getInvoice().getBank());
                    invoiceBankNoText.setText("银行账户：" + orderInfo.getInvoice().getCard());
                    break;
            }
        } else {
            invoiceLayout.setVisibility(View.GONE);
        }

        titleText.setText(orderInfo.getOrderStatusName());
        // These button labels must stay in step with onClick, which switches on the same status
        // values. Status 1 offers cancel and pay, 2 offers cancel and confirm, 3 offers cancel
        // only, 4 offers evaluation only, and 5 shows a done label that does nothing when clicked.
        switch (orderInfo.getOrderStatus()) {
            case 1:
                refuseLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                leftButton.setText("取消订单");
                rightButton.setText("立即支付");
                break;
            case 2:
                refuseLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                leftButton.setText("取消订单");
                rightButton.setText("确认完成");
                break;
            case 3:
                refuseLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.GONE);
                leftButton.setText("取消订单");
                break;
            case 4:
                refuseLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText("评价订单");
                break;
            case 5:
                refuseLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.GONE);
                leftButton.setText("已完成");
                break;
            case 6:
                // Inside status 6 the cancel status picks the buttons. Only 4 shows the refusal
                // reason and offers a support request, 3 offers deletion, and 2 and any other
                // value show a status label whose click has no effect.
                switch (orderInfo.getCancelStatus()) {
                    case 2:
                        refuseLayout.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                        leftButton.setVisibility(View.VISIBLE);
                        rightButton.setVisibility(View.GONE);
                        leftButton.setText("订单取消中");
                        break;
                    case 3:
                        refuseLayout.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                        leftButton.setVisibility(View.VISIBLE);
                        rightButton.setVisibility(View.GONE);
                        leftButton.setText("删除订单");
                        break;
                    case 4:
                        refuseLayout.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.VISIBLE);
                        leftButton.setVisibility(View.VISIBLE);
                        rightButton.setVisibility(View.VISIBLE);
                        leftButton.setText("取消订单");
                        rightButton.setText("申请客服介入");
                        refuseText.setText(orderInfo.getCancelReasonSH());
                        break;
                    default:
                        refuseLayout.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                        leftButton.setVisibility(View.VISIBLE);
                        rightButton.setVisibility(View.GONE);
                        leftButton.setText("订单已取消");
                        break;
                }
                break;
            default:
                refuseLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.GONE);
                leftButton.setText("删除订单");
                break;
        }
    }

    /**
     * Builds the order-detail request from orderId and attaches a loader to the scroll view. The
     * refresh call at the end starts the first fetch, and each later refresh repeats the fetch and
     * the repaint.
     */
    private void loadOrderInfo(){
        Map<String, Object> arg = new HashMap();
        arg.put("orderId", orderId);

        dataSource = new PostPageDataSource(new ApiRequest(ApiUrls.getOrderInfoPath, arg, appContext.getApiUrl(ApiPaths.apiGetOrderInfo)), appContext);

        // Adapter that receives the raw response string. It keeps the string for getData and
        // isEmpty, parses it into orderInfo and repaints the screen.
        pageSource = new com.shizhefei.mvc.IDataAdapter<String>() {
            String content;

            @Override
            public void notifyDataChanged(String data, boolean isRefresh) {
                content = data;
                // orderInfo must be set before showOrderInfo runs. Every button handler reads
                // orderInfo, and it stays null until this first load has completed.
                orderInfo = OrderInfo.getDetail(data);

                showOrderInfo();
                requestWriteStoragePermission();
            }

            @Override
            public String getData() {
                return content;
            }

            // A null string counts as empty, while any received string, even "", counts as data.
            @Override
            public boolean isEmpty() {
                return content == null;
            }
        };

        pageLoader = new com.shizhefei.mvc.MVCNormalHelper<String>(scrollView);
        pageLoader.setDataSource(dataSource);
        pageLoader.setAdapter(pageSource);

        pageLoader.refresh();
    }

    /**
     * Every branch except the last two depends on the status values set in showOrderInfo. The head
     * and phone branches read orderInfo too, so none of these branches can run before the first
     * load completes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_detail_btn_left:
                switch (orderInfo.getOrderStatus()) {
                    case 1:
                    case 3:
                        // Statuses 1 and 3 cancel for free, so any fee left over from an earlier
                        // confirmCancelOrder is reset before the dialog opens.
                        cancelMoney = "0";
                        progressHelper.showConfirmDialogWithTitle("cancel", "是否取消订单", "您确定取消此订单吗？");
                        break;
                    case 5:
                        break;
                    case 2:
                        confirmCancelOrder();
                        break;
                    case 6:
                        switch (orderInfo.getCancelStatus()) {
                            case 3:
                                cancelOrder();
                                break;
                            case 4:
                                confirmCancelOrder();
                                break;
                        }
                        break;
                    default:
                        cancelOrder();
                        break;
                }
                break;
            case R.id.order_detail_btn_right:
                // Status 2's confirm button and status 4's evaluation button both open the
                // evaluation screen with request code 1. A result of 1 from it triggers a reload.
                switch (orderInfo.getOrderStatus()) {
                    case 4:
                        Intent yiyes = new Intent(this, OrderEvalueActivity.class);
                        yiyes.putExtra("info", orderInfo);
                        startActivityForResult(yiyes, 1);
                        break;
                    case 6:
                        if (orderInfo.getCancelStatus() == 4) {
                            Intent cancel = new Intent(this, OrderKefuActivity.class);
                            cancel.putExtra("info", orderInfo);
                            startActivity(cancel);
                        }
                        break;
                    case 1:
                        loadWalletForPay();
                        break;
                    case 2:
                        Intent yiyes2 = new Intent(this, OrderEvalueActivity.class);
                        yiyes2.putExtra("info", orderInfo);
                        startActivityForResult(yiyes2, 1);
                        break;
                }
                break;
            case R.id.order_head:
                Intent personal = new Intent(this, PersonalActivity.class);
                personal.putExtra("merchant_id", orderInfo.getServiceUserId());
                startActivity(personal);
                break;
            case R.id.order_phone:
                // ACTION_DIAL only opens the dialer with the number filled in. The user still has
                // to place the call.
                Intent phone = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + orderInfo.getServiceUserPhone()));
                phone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phone);
                break;
        }
    }

    /**
     * Both the evaluation and cancel screens are started with request code 1. Result code 1 from
     * either one reloads the order so the status and buttons are redrawn.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            pageLoader.refresh();
        }
    }

    // 播放语音
    private void playVoice(File path, MediaPlayer mediaPlayer) {
        // Sets the source, prepares synchronously and starts. Any failure, such as a missing file,
        // is only logged, so the row animation started by the caller keeps running with no sound.
        try {
            Log.d("OrderDetailActivity", "now playing music ...and file is " + path);
            mediaPlayer.setDataSource(path.getAbsolutePath());
            mediaPlayer.prepare();
            mediaPlayer.start();
            Log.v("duration", mediaPlayer.getDuration() + "");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Fetches the wallet before payment. Type tag 70 lets requestCallback3 know to open the pay
     * screen when the data arrives.
     */
    private void loadWalletForPay() {
        Map<String, Object> arg = new HashMap();
        arg.put("loginUserId", UserSession.getLoginUserId(appContext));

        ApiRequest request = new ApiRequest(ApiUrls.getWalletInfoPath, arg, appContext.getApiUrl(ApiPaths.apiGetWalletInfo), 70);

        requestQueue.execute(new PostUploadDataSource(request, appContext), requestCallback3);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Shared callback for the wallet request (tag 70) and the delete request (tag 181), dispatched
     * by the request's type tag. An exception shows its message as a toast, and other result codes
     * only hide the loading view.
     */
    private com.shizhefei.task.ICallback<String> requestCallback3 = new com.shizhefei.task.ICallback<String>() {
        @Override
        public void onPreExecute(Object o) {
            PostUploadDataSource dataSource = (PostUploadDataSource)o;
        }

        @Override
        public void onPostExecute(Object o, com.shizhefei.task.Code type, Exception e, String data) {
            PostUploadDataSource dataSource = (PostUploadDataSource)o;

            loadingView.setVisibility(View.GONE);
            switch (type) {
                case EXCEPTION:
                    ToastUtil.show(appContext, e.getMessage());
                    break;
                case SUCCESS:
                    switch (dataSource.getRequest().getType()){
                        case 70:
                            // The wallet is passed to the pay screen together with the order id
                            // taken from orderInfo.
                            WalletInfo walletInfo = WalletInfo.getDetail(data);

                            Intent order = new Intent(OrderDetailActivity.this, OrderPayActivity.class);
                            order.putExtra("order_id", orderInfo.getOrderId());
                            order.putExtra("wallet", walletInfo);
                            startActivity(order);
                            break;
                        // After a delete, result 1 is returned to the caller and the screen
                        // closes.
                        case 181:
                            OrderDetailActivity.this.setResult(1);
                            OrderDetailActivity.this.finish();
                            break;
                    }
                    break;
            }
        }

        @Override
        public void onProgress(Object o, int percent, long cur, long count, Object tag) {
        }
    };

    /**
     * Sends the delete request with the intent's order id and the logged-in user. The screen
     * finishes on success through requestCallback3.
     */
    public void cancelOrder() {
        Map<String, Object> arg = new HashMap();
        arg.put("orderId", orderId);
        arg.put("loginUserId", UserSession.getLoginUserId(appContext));

        ApiRequest request = new ApiRequest(ApiUrls.deleteOrderPath, arg, appContext.getApiUrl(ApiPaths.apiDeleteOrder), 181);

        requestQueue.execute(new PostUploadDataSource(request, appContext), requestCallback3);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * obs[0] names the event. "cancel" is the tag given to showConfirmDialogWithTitle, and obs[1]
     * then holds the dialog's answer.
     */
    @Override
    public void handleEvent(Object... obs) {
        String type = (String) obs[0];
        switch (type) {
            case "write":
                // The list is rebuilt from the order's need fields so it always holds exactly one
                // entry. The adapter is set again so the measured list shows the new row.
                requireList.clear();
                requireList.add(new OrderRequier("", orderInfo.getOrderNeedContent(), orderInfo.getOrderNeedDuration(), orderInfo.getOrderNeedType()));
                voiceList.setAdapter(voiceAdapter);
                voiceAdapter.notifyDataSetChanged();

                // An empty need content hides the whole list, whatever the need type.
                if (orderInfo.getOrderNeedContent().equals("")) {
                    voiceList.setVisibility(View.GONE);
                } else {
                    voiceList.setVisibility(View.VISIBLE);
                }
                break;
            case "cancel":
                boolean isYes = (Boolean) obs[1];
                // Only a confirmed dialog opens the cancel screen, carrying the current
                // cancelMoney. A declined dialog does nothing.
                if (isYes) {
                    Intent cancel = new Intent(this, OrderCancelActivity.class);
                    cancel.putExtra("order_id", orderId);
                    cancel.putExtra("money", cancelMoney);
                    startActivityForResult(cancel, 1);
                }
                break;
        }
    }

    /**
     * Works out the cancellation fee and then asks for confirmation. A fee applies only when door
     * type is 1 and fewer than 60 minutes remain before the door time. Example: 30 minutes left
     * with price "45" gives "45", and with price "100" gives "60".
     */
    private void confirmCancelOrder() {
        // An empty price stops the method here, since the fee logic below parses the price as a
        // float.
        if (orderInfo.getPrice().equals("")) {
            ToastUtil.show(appContext, "订单金额为空，无法执行该操作");
            return;
        }
        if (orderInfo.getDoorType() == 1 && TimeUtils.minutesUntil(orderInfo.getDoorTime()) < 60) {
            cancelMoney = "60";
            // The fee is capped at the order price, and the price string is used exactly as the
            // server sent it.
            if (Float.parseFloat(orderInfo.getPrice()) < 60) {
                cancelMoney = orderInfo.getPrice();
            }
            progressHelper.showConfirmDialogWithTitle("cancel", "取消此订单需扣除" + cancelMoney + "元", "根据服务约定，将从您的账户扣除" + cancelMoney + "元爽约金");
        } else {
            cancelMoney = "0";
            progressHelper.showConfirmDialogWithTitle("cancel", "是否取消订单", "您确定取消此订单吗？");
        }
    }
}
