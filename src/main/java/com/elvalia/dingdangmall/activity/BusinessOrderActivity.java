/*
 * Shows one order's details and moves the order forward. onCreate reads the order id, binds the
 * views and the requirement list adapter, then loadOrderInfo posts the detail request through an
 * MVCNormalHelper whose adapter parses the reply into orderInfo, fills the screen via
 * showOrderInfo and rebuilds requireList. The action button accepts the order at status 1 or,
 * after a confirm dialog answered through handleEvent, completes it at status 3. Both of those
 * requests report to requestListener, which refreshes the same loader on success. Voice
 * requirements share one MediaPlayer, one animated icon and playingContent across all rows, and
 * onStop tears that playback down.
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
import android.widget.Button;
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
import com.elvalia.dingdangmall.model.OrderInfo;
import com.elvalia.dingdangmall.model.OrderRequier;
import com.elvalia.dingdangmall.util.Md5Utils;
import com.elvalia.dingdangmall.util.SoundFileManager;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.view.MyMesureListView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessOrderActivity extends BaseActivity {

    private TextView titleText;
    private ScrollView scrollView;
    private LinearLayout payLayout;   //支付窗口
    private TextView payText;
    private TextView orderNoText; //编号
    private TextView nameText;
    private TextView timeText;
    private ImageView chatImage;
    private ImageView phoneImage;
    private TextView addressText;
    private TextView doorTypeText;
    private TextView typeText;
    private TextView priceAverageText;
    private TextView priceUnitText;

    private LinearLayout requireLayout;
    private MyMesureListView voiceList;
    private LinearLayout payDetailLayout;
    private TextView payActualText;
    private LinearLayout couponLayout;
    private TextView couponTypeText;
    private TextView couponPriceText;
    private TextView payTypeText;
    private Button actionButton;

    private MVCHelper<String> loader;
    private PostPageDataSource request;
    private OrderInfo orderInfo;
    private CommonAdapter requireAdapter;
    private String orderId;
    private List<OrderRequier> requireList = new ArrayList<OrderRequier>();

    /**
     * Shared by every row, so only one voice plays at a time, and each new tap stops and releases
     * the previous player first.
     */
    private MediaPlayer mediaPlayer;
    private AnimationDrawable animationDrawable;
    /**
     * Icon of the row now playing; it stays null until the first playback starts, so code that
     * reads it must cope with null.
     */
    private ImageView voiceImage;
    /**
     * URL of the voice now playing, or empty when none plays; a tap on the same URL stops playback
     * instead of restarting it.
     */
    private String playingContent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_business_order);
        orderId = getIntent().getStringExtra("order_id");
        // The views must be bound before loadOrderInfo starts the load, because the load callback
        // writes into them and into voiceList.
        initViews();
        loadOrderInfo();
        initBase();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared so that the next tap on any row starts playback instead of being read as a stop
        // request.
        playingContent = "";
        try {
            // A player that already finished was released in its completion listener, so stop()
            // here can throw IllegalStateException, which the catch absorbs.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (IllegalStateException e) {
            ThrowableExtension.printStackTrace(e);
        }
        try {
            // voiceImage is null until something has played, and the NullPointerException that
            // follows is swallowed by the broad catch below.
            animationDrawable = (AnimationDrawable) voiceImage.getDrawable();
            animationDrawable.stop();
            voiceImage.setImageResource(R.mipmap.icon_voice_3);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.activity_title);
        scrollView = (ScrollView) findViewById(R.id.business_order_scroll);
        payLayout = (LinearLayout) findViewById(R.id.business_order_pay_ll);
        payText = (TextView) findViewById(R.id.business_order_pay);
        orderNoText = (TextView) findViewById(R.id.business_order_no);
        nameText = (TextView) findViewById(R.id.business_order_name);
        timeText = (TextView) findViewById(R.id.business_order_time);
        chatImage = (ImageView) findViewById(R.id.business_order_chat);
        phoneImage = (ImageView) findViewById(R.id.business_order_phone);
        addressText = (TextView) findViewById(R.id.business_order_address);
        doorTypeText = (TextView) findViewById(R.id.business_order_updoor);
        typeText = (TextView) findViewById(R.id.business_order_type);
        priceAverageText = (TextView) findViewById(R.id.business_order_price_average);
        priceUnitText = (TextView) findViewById(R.id.business_order_price_average_unit);

        requireLayout = (LinearLayout) findViewById(R.id.business_order_require_ll);
        voiceList = (MyMesureListView) findViewById(R.id.business_order_voice_list);
        payDetailLayout = (LinearLayout) findViewById(R.id.business_order_pay_detail_ll);
        payActualText = (TextView) findViewById(R.id.business_order_pay_actual);
        couponLayout = (LinearLayout) findViewById(R.id.business_order_pay_coupon_ll);
        couponTypeText = (TextView) findViewById(R.id.business_order_pay_coupon_type);
        couponPriceText = (TextView) findViewById(R.id.business_order_pay_coupon_price);
        payTypeText = (TextView) findViewById(R.id.business_order_pay_type);
        actionButton = (Button) findViewById(R.id.business_order_btn);

        // Rows bind to requireList itself, so refilling that list and calling notifyDataSetChanged
        // is enough to redraw them.
        requireAdapter = new CommonAdapter(BusinessOrderActivity.this, R.layout.item_order_requier, requireList) {
            @Override
            public void convert(final ViewHolder holder, Object t) {
                final OrderRequier item = (OrderRequier) t;
                // Once the voice file has been fetched, hide the progress and play it
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Only what == 1 is acted on; the simulated click re-runs the row's
                        // listener, which takes the cached branch if the file is now cached.
                        if (msg.what == 1) {
                            holder.setVisible(R.id.order_require_progress, false);
                            ((LinearLayout) holder.getView(R.id.order_require_content)).performClick();
                        }
                    }
                };
                holder.setText(R.id.order_require_text, item.getContent());
                // The duration is shown with a seconds mark, e.g. 7 becomes 7″, and it is visible
                // only on voice rows.
                holder.setText(R.id.order_require_duration, item.getDuration() + "″");
                holder.setVisible(R.id.order_require_del, false);
                // Type 3 marks a voice requirement whose content is the sound URL; every other
                // type shows the content as text. The delete icon is hidden for both kinds on this
                // screen.
                if (item.getType() == 3) {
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
                        // Taps on text rows do nothing.
                        if (item.getType() == 3) {
                            final String url = item.getContent();
                            // Whatever player exists is stopped and released first, even one that
                            // belongs to another row.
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
                                    animationDrawable = (AnimationDrawable) voiceImage.getDrawable();
                                    animationDrawable.stop();
                                    voiceImage.setImageResource(R.mipmap.icon_voice_3);
                                    // Tapping the row that is playing acts as a stop: the player
                                    // and animation were already stopped above, so clearing
                                    // playingContent and returning is all that is left. This check
                                    // is skipped while voiceImage is null.
                                    if (url.equals(playingContent)) {
                                        playingContent = "";
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                ThrowableExtension.printStackTrace(e);
                            }
                            // Cached files play at once; otherwise SoundFileManager is asked for
                            // the sound with this row's handler, and the progress spinner shows
                            // until that handler hides it.
                            if (SoundFileManager.isSoundCached(url)) {
                                playingContent = url;
                                // The icon is swapped for the animated drawable and voiceImage is
                                // pointed at this row, so a later tap or onStop can stop this
                                // animation.
                                holder.setImageDrawable(R.id.order_require_voice, getResources().getDrawable(R.drawable.animation_voice));
                                ImageView imageView = (ImageView) holder.getView(R.id.order_require_voice);
                                voiceImage = (ImageView) holder.getView(R.id.order_require_voice);
                                animationDrawable = (AnimationDrawable) imageView.getDrawable();
                                animationDrawable.start();
                                mediaPlayer = new MediaPlayer();
                                // The file name is the MD5 of the URL inside a fixed folder.
                                playVoice(new File("/mnt/sdcard/DingDangMall/sound_files", Md5Utils.md5(url)), mediaPlayer);
                                // The listener is set after playVoice returns; on completion it
                                // resets this row's icon, releases the player and clears
                                // playingContent.
                                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mplayer) {
                                        ImageView image = (ImageView) holder.getView(R.id.order_require_voice);
                                        animationDrawable = (AnimationDrawable) image.getDrawable();
                                        animationDrawable.stop();
                                        holder.setImageResource(R.id.order_require_voice, R.mipmap.icon_voice_3);
                                        mediaPlayer.release();
                                        playingContent = "";
                                    }
                                });
                            } else {
                                SoundFileManager.playSound(appContext, item.getContent(), handler);
                                holder.setVisible(R.id.order_require_progress, true);
                            }
                        }
                    }
                });
            }

            // Left empty: rows come from requireList, which loadOrderInfo's adapter refills before
            // calling notifyDataSetChanged.
            @Override
            public void notifyDataChanged(Object ts, boolean append) {

            }

            @Override
            public String getData() {
                // This adapter has no cache, so getData() always returns an empty string.
                return getCachedValue();
            }

            public String getCachedValue() {
                String cachedValue = "";
                return cachedValue;
            }
        };
        voiceList.setAdapter(requireAdapter);

    }

    /** Nothing else to set up: BaseActivity did, and the layout's onClick attributes route the taps. */
    private void initBase() {
    }

    private void showOrderInfo() {
        // Runs on each load result, including the reloads after accept or complete, so the title,
        // texts and visibilities follow the latest orderInfo.
        titleText.setText(orderInfo.getOrderStatusName());

        payText.setText(orderInfo.getAmount());
        nameText.setText(orderInfo.getUserNickName());
        orderNoText.setText("订单编号：" + orderInfo.getOrderNo());
        timeText.setText("时间：" + orderInfo.getDoorTime());
        addressText.setText(orderInfo.getAddress());
        if (orderInfo.getDoorType() == 1) {
            doorTypeText.setText("他来找我");
        } else {
            doorTypeText.setText("我去找他");
        }
        typeText.setText(orderInfo.getIndustryName());
        priceAverageText.setText(orderInfo.getPrice());
        priceUnitText.setText(orderInfo.getUnit());

        // An empty should-pay amount is shown as 0.
        payActualText.setText(orderInfo.getShouldAmount().equals("") ? "0" : orderInfo.getShouldAmount());
        // The coupon row is shown only when the flag equals "0"; publish type 1 labels it system,
        // 2 labels it merchant, and any other value leaves the label text unchanged.
        if (orderInfo.getIfHaveCoupons().equals("0")) {
            couponLayout.setVisibility(View.VISIBLE);
            if (orderInfo.getCouponsPublishType().equals("1")) {
                couponTypeText.setText("(系统)");
            } else if (orderInfo.getCouponsPublishType().equals("2")) {
                couponTypeText.setText("(商家)");
            }
            couponPriceText.setText(orderInfo.getCouponsAmount());
        } else {
            couponLayout.setVisibility(View.GONE);
        }
        // Status picks which blocks show: 0 and 2 hide the pay detail, pay box and button; 1 shows
        // only the accept button; 3 shows all three with the complete button; 4 and 5 hide the pay
        // box and button but leave the pay detail as it was; any other value changes nothing.
        switch (orderInfo.getOrderStatus()) {
            case 0:
                payDetailLayout.setVisibility(View.GONE);
                payLayout.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);
                break;
            case 1:
                payDetailLayout.setVisibility(View.GONE);
                payLayout.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("接单");
                break;
            case 2:
                payDetailLayout.setVisibility(View.GONE);
                payLayout.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);
                break;
            case 3:
                payDetailLayout.setVisibility(View.VISIBLE);
                payLayout.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("完成");
                break;
            case 4:
                payLayout.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);
                break;
            case 5:
                payLayout.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void loadOrderInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        ApiRequest apiRequest = new ApiRequest(ApiUrls.getOrderInfoPath, params, this.appContext.getApiUrl(ApiPaths.apiGetOrderInfo));
        this.request = new PostPageDataSource(apiRequest, this.appContext);

        IDataAdapter<String> cache = new IDataAdapter() {
            String cachedValue;

            @Override
            public void notifyDataChanged(Object ts, boolean append) {
                String value = (String) ts;
                cachedValue = value;
                // Each successful response replaces orderInfo, so onClick and the button switch
                // act on the most recently fetched status.
                orderInfo = OrderInfo.getDetail(value);
                showOrderInfo();
                requireList.clear();
                // The requirement list holds exactly one row built from the order's need content,
                // duration and type; clearing first keeps a refresh from adding a second row.
                requireList.add(new OrderRequier("", orderInfo.getOrderNeedContent(), orderInfo.getOrderNeedDuration(), orderInfo.getOrderNeedType()));
                voiceList.setAdapter(requireAdapter);
                requireAdapter.notifyDataSetChanged();
                // The requirement block hides when the content is empty, though the single row
                // stays in the list.
                if (orderInfo.getOrderNeedContent().equals("")) {
                    requireLayout.setVisibility(View.GONE);
                } else {
                    requireLayout.setVisibility(View.VISIBLE);
                }
            }

            public String getCachedValue() {
                return this.cachedValue;
            }

            @Override
            public boolean isEmpty() {
                // Reports empty until the first response has been stored.
                return cachedValue == null;
            }

            @Override
            public Object getData() {
                return getCachedValue();
            }
        };

        // The loader is bound to the scroll view. Calling refresh() again later re-runs the same
        // request, which is how the page refreshes.
        this.loader = new MVCNormalHelper<>(scrollView);
        this.loader.setDataSource(this.request);
        this.loader.setAdapter(cache);
        this.loader.refresh();
    }

    private void acceptOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // The last argument is a request type that onPostExecute reads back to tell this accept
        // request from the complete request.
        ApiRequest apiRequest = new ApiRequest(ApiUrls.acceptOrderPath, params, this.appContext.getApiUrl(ApiPaths.apiAcceptOrder), 0x0000002e);
        this.requestQueue.execute(new PostUploadDataSource(apiRequest, this.appContext), this.requestListener);
        // The loading view stays up until onPostExecute hides it, whatever the result.
        this.loadingView.setVisibility(View.VISIBLE);
    }

    private void completeOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        ApiRequest apiRequest = new ApiRequest(ApiUrls.completeOrderPath, params, this.appContext.getApiUrl(ApiPaths.apiCompleteOrder), 0x00000032);
        this.requestQueue.execute(new PostUploadDataSource(apiRequest, this.appContext), this.requestListener);
        this.loadingView.setVisibility(View.VISIBLE);
    }

    private ICallback<String> requestListener = new ICallback<String>() {
        @Override
        public void onPreExecute(Object source) {
            // The cast result is not used; nothing is done before execution.
            PostUploadDataSource request = (PostUploadDataSource) source;
        }

        @Override
        public void onProgress(Object source, int percent, long rate, long traffic, Object cacheData) {
        }

        @Override
        public void onPostExecute(Object source, Code resultType, Exception cause, String data) {
            PostUploadDataSource requests = (PostUploadDataSource) source;
            loadingView.setVisibility(View.GONE);
            // On success, accept and complete both just reload the order so the status, title and
            // button match the server; EXCEPTION toasts the cause's message; any other result code
            // only hides the loading view.
            switch (resultType) {
                case SUCCESS:
                    int reqId = requests.getRequest().getType();
                    switch (reqId) {
                        // 接单
                        case 0x0000002e:
                            loader.refresh();
                            break;
                        // 完成
                        case 0x00000032:
                            loader.refresh();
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
            case R.id.business_order_phone:
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + orderInfo.getOrderPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.business_order_btn:
                // The status is read again at tap time: 1 accepts straight away, 3 first asks for
                // confirmation tagged "complete", and any other status does nothing.
                switch (orderInfo.getOrderStatus()) {
                    case 1: //等待接单
                        acceptOrder();
                        break;
                    case 3:
                        progressHelper.showConfirmDialog("complete", "是否完成服务并收到现金？");
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * prepare() is synchronous, so the file is read on the calling thread; any failure, such as a
     * missing file, is only printed and the player is left unstarted.
     */
    private void playVoice(File file, MediaPlayer mediaPlayer) {
        try {
            Log.d("PageBbsActivity", "now playing music ...and file is " + file);
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.prepare();
            mediaPlayer.start();
            Log.v("duration", mediaPlayer.getDuration() + "");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void handleEvent(Object... args) {
        // args[0] is the dialog tag and args[1] the Boolean answer; only a true answer to the
        // "complete" dialog sends completeOrder, and other tags are ignored.
        String closeType = (String) args[0];
        switch (closeType) {
            case "complete":
                if ((Boolean) args[1]) {
                    completeOrder();
                }
                break;
        }
    }
}
