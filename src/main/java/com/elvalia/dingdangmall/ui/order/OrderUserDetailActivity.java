/*
 * Shows one order's details to the user and plays the order's voice requirement. start() launches
 * the screen for a result with the order id as an extra, and initData hands that id to the
 * presenter. showOrder fills the user, service, business and requirement views from the OrderInfo
 * it is given. The requirement list holds at most one entry, drawn by the adapter built in
 * initView. The playback state (mediaPlayer, voiceAnimation, playingContent, voiceIcon) is shared
 * by the row click handler, its completion listener and onStop, which stops any clip when the
 * screen leaves view.
 */
package com.elvalia.dingdangmall.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.OrderInfo;
import com.elvalia.dingdangmall.model.OrderRequier;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.order.contract.OrderDetailContract;
import com.elvalia.dingdangmall.ui.order.presenter.OrderDetailPresenter;
import com.elvalia.dingdangmall.util.ImageUtils;
import com.elvalia.dingdangmall.util.Md5Utils;
import com.elvalia.dingdangmall.util.SoundFileManager;
import com.elvalia.dingdangmall.view.MyMesureListView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OrderDetailContract.View2 so the presenter made in createPresenter has this screen to
 * call back into.
 */
public class OrderUserDetailActivity extends BaseNormalActivity<OrderDetailPresenter> implements OrderDetailContract.View2 {


    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.iv_user_head)
    SimpleDraweeView mIvUserHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_service_name)
    TextView mTvServiceName;
    @BindView(R.id.tv_service_date)
    TextView mTvServiceDate;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_service_type)
    TextView mTvServiceType;
    @BindView(R.id.tv_service_num)
    TextView mTvServiceNum;
    @BindView(R.id.tv_service_money)
    TextView mTvServiceMoney;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.ll_invoice)
    LinearLayout mLlInvoice;
    @BindView(R.id.lv_voice)
    MyMesureListView mLvVoice;
    @BindView(R.id.ll_voice)
    LinearLayout mLlVoice;
    @BindView(R.id.tv_refuse)
    TextView mTvRefuse;
    @BindView(R.id.ll_refuse)
    LinearLayout mLlRefuse;
    @BindView(R.id.ll_kefu)
    LinearLayout mLlKefu;
    @BindView(R.id.iv_business_head)
    SimpleDraweeView mIvBusinessHead;
    @BindView(R.id.tv_business_type)
    TextView mTvBusinessType;
    @BindView(R.id.tv_business_name)
    TextView mTvBusinessName;
    @BindView(R.id.tv_business_phone)
    TextView mTvBusinessPhone;
    @BindView(R.id.iv_business_call)
    ImageView mIvBusinessCall;
    @BindView(R.id.ll_business)
    LinearLayout mLlBusiness;
    @BindView(R.id.btn_left)
    TextView mBtnLeft;
    @BindView(R.id.btn_right)
    TextView mBtnRight;
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;


    /**
     * Set in initData from the launching intent.
     */
    private String orderId;

    /**
     * This list object is shared with requierAdapter. showOrder replaces its contents and then
     * notifies the adapter, so assigning a new list here would cut it off from the adapter.
     */
    private List<OrderRequier> requiers = new ArrayList<>();
    private CommonAdapter requierAdapter;

    private OrderInfo orderInfo;


    /**
     * Holds the clip that is playing. Each new clip gets a fresh instance, and the previous one is
     * stopped and released first.
     */
    private MediaPlayer mediaPlayer;
    private AnimationDrawable voiceAnimation;
    /**
     * Content of the clip now playing, or empty when nothing plays. A click on a row whose content
     * equals this is treated as a stop request.
     */
    private String playingContent = "";
    /**
     * The icon that last got the voice animation, kept so the next click or onStop can stop that
     * animation and put the still icon back.
     */
    private ImageView voiceIcon;

    /**
     * Clears playingContent first so a later click is not read as a stop request. It then stops
     * and releases the player and restores the still icon, each in its own try, so a player
     * exception does not skip the icon reset.
     */
    @Override
    public void onStop() {
        super.onStop();
        playingContent = "";
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (IllegalStateException ex) {
            ThrowableExtension.printStackTrace(ex);
        }
        try {
            // If no clip has been started, voiceIcon is null and this step ends in the catch below
            // with the icon left as it is.
            voiceAnimation = (AnimationDrawable) voiceIcon.getDrawable();
            voiceAnimation.stop();
            voiceIcon.setImageResource(R.mipmap.icon_voice_3);
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }

    /**
     * Request code 18 lets the caller's onActivityResult tell this screen's result apart. The id
     * travels under "orderId", the key initData reads.
     */
    public static void start(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OrderUserDetailActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, 18);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_user_detail;
    }

    /**
     * Builds the adapter for the requirement list and attaches it to mLvVoice, with each row
     * inflated from item_order_requier.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        //订单详情-需求
        requierAdapter = new CommonAdapter(appContext, R.layout.item_order_requier, requiers) {

            // Casts each item to OrderRequier, the only type added to requiers.
            @Override
            public void convert(ViewHolder holder, Object item) {
                bindRequier(holder, (OrderRequier) item);
            }

            @Override
            public void notifyDataChanged(String value, boolean flag) {
                applyValue(value, flag);
            }

            @Override
            public String getData() {
                return emptyValue();
            }

            public String emptyValue() {
                return "";
            }

            public void applyValue(String value, boolean flag) {
            }

            // Sets up one row. It always hides the delete control, shows the voice icon and
            // duration for type 3 or the text otherwise, and installs the play/stop click handler.
            public void bindRequier(final ViewHolder holder, final OrderRequier requier) {
                // Given to SoundFileManager.playSound. On what == 1 it hides the spinner and
                // clicks the row again, so the click handler repeats its cache check and plays the
                // file if it is now there.
                final Handler handler = new Handler() {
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
                // The duration is followed by a double-prime mark, so 12 shows as 12″.
                holder.setText(R.id.order_require_duration, requier.getDuration() + "″");
                holder.setVisible(R.id.order_require_del, false);
                if (requier.getType() == 3) {//语音
                    holder.setVisible(R.id.order_require_voice, true);
                    holder.setVisible(R.id.order_require_duration, true);
                    holder.setVisible(R.id.order_require_text, false);
                } else {//文字
                    holder.setVisible(R.id.order_require_voice, false);
                    holder.setVisible(R.id.order_require_duration, false);
                    holder.setVisible(R.id.order_require_text, true);
                }
                holder.setOnClickListener(R.id.order_require_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks on text rows do nothing; only type 3 rows play audio.
                        if (requier.getType() == 3) {
                            final String content = requier.getContent();
                            // Stops and releases whatever clip is playing before anything else, so
                            // only one player is active at a time.
                            try {
                                if (mediaPlayer != null) {
                                    mediaPlayer.stop();
                                    mediaPlayer.release();
                                }
                            } catch (IllegalStateException e) {
                                ThrowableExtension.printStackTrace(e);
                            }
                            try {
                                if (voiceIcon != null) {
                                    voiceAnimation = (AnimationDrawable) voiceIcon.getDrawable();
                                    voiceAnimation.stop();
                                    voiceIcon.setImageResource(R.mipmap.icon_voice_3);
                                    // A click on the row already playing acts as stop. After the
                                    // reset above, it clears playingContent and returns without
                                    // starting again.
                                    if (content.equals(playingContent)) {
                                        playingContent = "";
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                ThrowableExtension.printStackTrace(e);
                            }
                            // When the file is on disk it plays now. Otherwise it is requested and
                            // the spinner shows until the handler reports back.
                            if (SoundFileManager.isSoundCached(content)) {
                                playingContent = content;
                                // The animation drawable is set before it is read back, which is
                                // what makes the AnimationDrawable cast two lines down hold.
                                holder.setImageDrawable(R.id.order_require_voice, getResources().getDrawable(R.drawable.animation_voice));
                                ImageView imageView = (ImageView) holder.getView(R.id.order_require_voice);
                                voiceIcon = (ImageView) holder.getView(R.id.order_require_voice);
                                voiceAnimation = (AnimationDrawable) imageView.getDrawable();
                                voiceAnimation.start();
                                mediaPlayer = new MediaPlayer();
                                // 播放本地音乐
                                File file = new File("/mnt/sdcard/DingDangMall/sound_files", Md5Utils.md5(content));
                                playVoice(file, mediaPlayer);
                                // Registered after playVoice has already started playback. When
                                // the clip ends, it stops the row's animation, restores the still
                                // icon, releases the player held in the field and clears
                                // playingContent so the next click plays again.
                                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer player) {
                                        ImageView imageView = (ImageView) holder.getView(R.id.order_require_voice);
                                        voiceAnimation = (AnimationDrawable) imageView.getDrawable();
                                        voiceAnimation.stop();
                                        holder.setImageResource(R.id.order_require_voice, R.mipmap.icon_voice_3);
                                        mediaPlayer.release();
                                        playingContent = "";
                                    }
                                });
                            } else {
                                // Passes this row's handler so playSound can post back to it,
                                // while the row shows its progress spinner.
                                SoundFileManager.playSound(appContext, requier.getContent(), handler);
                                holder.setVisible(R.id.order_require_progress, true);
                            }
                        }
                    }
                });
            }
        };
        mLvVoice.setAdapter(requierAdapter);
    }

    @Override
    public void initData() {
        // Reads the id that start() stored under "orderId" and passes it to the presenter's
        // loadOrderDetail.
        orderId = getIntent().getStringExtra("orderId");
        presenter.loadOrderDetail(orderId);
    }

    @Override
    @Nullable
    public BasePresenter createPresenter() {
        // Built with the application context rather than the activity.
        return new OrderDetailPresenter(appContext);
    }

    @Override
    public void handleEvent(Object... event) {

    }


    @OnClick({R.id.btn_cancel, R.id.ll_invoice, R.id.ll_kefu, R.id.iv_business_call, R.id.btn_left, R.id.btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                break;
            case R.id.ll_invoice:
                break;
            case R.id.ll_kefu:
                break;
            case R.id.iv_business_call:
                break;
            case R.id.btn_left:
                break;
            case R.id.btn_right:
                break;
        }
    }


    @Override
    public void onOrderCancelled() {

    }

    @Override
    public ViewGroup getContainer() {
        // The container the order detail's refresher is built on.
        return mLlAll;
    }

    @Override
    public void closeWithResult() {

    }

    /**
     * Copies the order's fields into the views and rebuilds the requirement list from the order's
     * need fields.
     */
    @Override
    public void showOrder(OrderInfo orderInfo) {
        mIvUserHead.setController(ImageUtils.buildDraweeController(appContext, mIvUserHead, Uri.parse(orderInfo.getUserSmallHeadIcon()), 20, 20));
        mTvName.setText(orderInfo.getUserNickName());
        mTvPhone.setText(orderInfo.getUserPhone());
        mTvServiceName.setText(orderInfo.getIndustryName());
        mTvServiceDate.setText(orderInfo.getDoorTime());
        mTvAddress.setText(orderInfo.getAddress());
        mTvOrderNo.setText(orderInfo.getOrderNo());
        // Door types 1 and 2 show the address row and type 4 hides it. Any other value leaves both
        // the type text and the address visibility unchanged.
        switch (orderInfo.getDoorType()) {
            case 1:
                mTvServiceType.setText("上门服务");
                mLlAddress.setVisibility(View.VISIBLE);
                break;
            case 2:
                mTvServiceType.setText("到店服务");
                mLlAddress.setVisibility(View.VISIBLE);
                break;
            case 4:
                mTvServiceType.setText("网上服务");
                mLlAddress.setVisibility(View.GONE);
                break;
        }
        // Prefixing "" turns the value into a String, so setText treats it as text.
        mTvServiceNum.setText("" + orderInfo.getOrderNum());
        // Price and unit are joined with no separator. For example, 50 and "/h" give "50/h".
        mTvServiceMoney.setText(orderInfo.getPrice() + orderInfo.getUnit());
        mIvBusinessHead.setController(ImageUtils.buildDraweeController(appContext, mIvBusinessHead, Uri.parse(orderInfo.getServiceUserSamllHeadIcon()), 45, 45));
        mTvBusinessType.setText(orderInfo.getIndustryName());
        mTvBusinessName.setText(orderInfo.getServiceUserNickName());
        mTvBusinessPhone.setText(orderInfo.getServiceUserPhone());
        // Clears the list and gives it one entry built from the order's need content, duration and
        // type, with an empty first argument.
        requiers.clear();
        requiers.add(new OrderRequier("", orderInfo.getOrderNeedContent(), orderInfo.getOrderNeedDuration(), orderInfo.getOrderNeedType()));
        requierAdapter.notifyDataSetChanged();
        // An empty need content hides the list. equals is called on the content itself, so it must
        // not be null.
        mLvVoice.setVisibility(orderInfo.getOrderNeedContent().equals("") ? View.GONE : View.VISIBLE);
    }

    //点播
    private void playVoice(File file, MediaPlayer player) {
        try {
            Log.d("OrderDetailActivity", "now playing music ...and file is " + file);
            player.setDataSource(file.getAbsolutePath());
            player.prepare();
            player.start();
            Log.v("duration", "" + player.getDuration());
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }

}
