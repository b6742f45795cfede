/*
 * Shows one shared item passed in as the Intent extra "share": its name, its price in credit
 * score, a reference price, which delivery modes apply, an image banner and an optional voice
 * clip. The viewer's own item gets a take-off-shelf button and the remaining share count; anyone
 * else's gets a quantity picker and an order bar. Both network actions go through requestQueue
 * into the one callback requestCallback8, which branches on request type 135 (take off shelf) or
 * 136 (credit check, then payment). A voice clip plays from a local file when cached; otherwise a
 * download is started and the handler later taps the voice row again.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.Share;
import com.elvalia.dingdangmall.model.ShareScore;
import com.elvalia.dingdangmall.util.ImageUtils;
import com.elvalia.dingdangmall.util.Md5Utils;
import com.elvalia.dingdangmall.util.SoundFileManager;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.shizhefei.task.ICallback;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ShareDetailActivity extends BaseActivity {

    private TextView titleText;
    private TextView nameText;
    private TextView scoreText;
    private LinearLayout updoorLayout;
    private LinearLayout expressLayout;
    private LinearLayout netLayout;
    private RelativeLayout bannerLayout;
    private ViewPager bannerPager;
    private FixedIndicatorView bannerIndicator;
    private com.shizhefei.view.indicator.BannerComponent bannerIndicatorPager;
    private LinearLayout voiceLayout;
    private ImageView voiceImage;
    private ProgressBar voiceProgress;
    private TextView voiceDuration;
    private TextView priceText;
    private TextView referencePriceText;
    private TextView numText;
    private LinearLayout numLayout;
    private EditText buyNumEdit;
    private LinearLayout buttonLayout;
    private LinearLayout bottomLayout;
    private TextView bottomPriceText;

    /**
     * Read once in onCreate and used by every method; it must be set before initViews runs,
     * because initViews dereferences it immediately.
     */
    private Share share;

    /**
     * A new instance is created for each playback of a cached clip; onStop, a second tap and the
     * completion listener are what stop or release it.
     */
    private MediaPlayer mediaPlayer;
    private AnimationDrawable voiceAnimation;

    /**
     * Quantity passed to the payment screen; starts at 1, is changed by the minus and plus
     * buttons, and is clamped by the text watcher on buyNumEdit.
     */
    private int buyNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_detail);
        // Must come before initViews, since every view binding below reads fields of share.
        share = (Share)getIntent().getSerializableExtra("share");
        initViews();
        // The voice row's visibility is not set here; handleEvent sets it when it receives the
        // "write" key.
        requestWriteStoragePermission();
    }

    @Override
    public void onStop() {
        // Stops playback when the screen leaves view, so audio does not keep playing behind
        // another activity.
        super.onStop();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (IllegalStateException i) {
            ThrowableExtension.printStackTrace(i);
        }

        try {
            // If the image is the static icon rather than the animation, this cast throws
            // ClassCastException, which the generic catch below absorbs.
            voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
            voiceAnimation.stop();
            voiceImage.setImageResource(R.mipmap.icon_voice_white_3);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 初始化控件
     */
    private void initViews(){
        titleText = (TextView)findViewById(R.id.activity_title);
        titleText.setText("商品详情");
        nameText = (TextView)findViewById(R.id.share_detail_name);
        scoreText = (TextView)findViewById(R.id.share_detail_score);
        updoorLayout = (LinearLayout)findViewById(R.id.share_detail_updoor);
        expressLayout = (LinearLayout)findViewById(R.id.share_detail_express);
        netLayout = (LinearLayout)findViewById(R.id.share_detail_net);
        bannerLayout = (RelativeLayout)findViewById(R.id.share_detail_banner_rl);
        bannerPager = (ViewPager)findViewById(R.id.share_detail_banner);
        bannerIndicator = (FixedIndicatorView)findViewById(R.id.share_detail_banner_indicator);
        voiceLayout = (LinearLayout)findViewById(R.id.share_detail_voice_ll);
        voiceImage = (ImageView)findViewById(R.id.share_detail_voice_img);
        voiceProgress = (ProgressBar)findViewById(R.id.share_detail_voice_progress);
        voiceDuration = (TextView)findViewById(R.id.share_detail_voice_duration);
        priceText = (TextView)findViewById(R.id.share_detail_price);
        referencePriceText = (TextView)findViewById(R.id.share_detail_reference_price);
        numText = (TextView)findViewById(R.id.share_detail_num);
        numLayout = (LinearLayout)findViewById(R.id.share_detail_num_ll);
        buyNumEdit = (EditText)findViewById(R.id.share_detail_num_buy);
        buttonLayout = (LinearLayout)findViewById(R.id.share_detail_btn_ll);
        bottomLayout = (LinearLayout)findViewById(R.id.share_detail_bottom_ll);
        bottomPriceText = (TextView)findViewById(R.id.share_detail_bottom_price);

        nameText.setText(share.getName());

        scoreText.setText(share.getAmount()+"诚信分");
        // Each digit in doorType toggles its own row independently, so "13" shows the network and
        // express rows and hides the door-to-door row.
        if (share.getDoorType().contains("1")){
            netLayout.setVisibility(View.VISIBLE);
        }else {
            netLayout.setVisibility(View.GONE);
        }
        if (share.getDoorType().contains("2")){
            updoorLayout.setVisibility(View.VISIBLE);
        }else {
            updoorLayout.setVisibility(View.GONE);
        }
        if (share.getDoorType().contains("3")){
            expressLayout.setVisibility(View.VISIBLE);
        }else {
            expressLayout.setVisibility(View.GONE);
        }
        priceText.setText("商品价格："+share.getAmount()+"诚信分");
        // An empty price string is shown as "none" instead of a number followed by the currency
        // unit.
        if (share.getPrice().equals("")) {
            referencePriceText.setText("市场参考价格：无");
        }else {
            referencePriceText.setText("市场参考价格："+share.getPrice()+"元");
        }

        //自己发布的共享显示下架按钮和共享数量，否则显示购买栏
        bottomPriceText.setText(share.getAmount()+"诚信分");
        // Compares the item's owner id with the logged-in user; the owner sees management
        // controls, everyone else sees purchase controls.
        if (share.getLoginUserId().equals(UserSession.getLoginUserId(appContext))){
            buttonLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            numText.setVisibility(View.VISIBLE);
            numText.setText("共享数量："+ share.getNum()+"次");
            numLayout.setVisibility(View.GONE);
        } else {
            buttonLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            numText.setVisibility(View.GONE);
            numLayout.setVisibility(View.VISIBLE);
        }

        // With no images the banner is hidden and initBanner is skipped, so bannerIndicatorPager
        // stays null.
        if (share.getImgs().size() == 0) {
            bannerLayout.setVisibility(View.GONE);
        } else {
            bannerLayout.setVisibility(View.VISIBLE);
            initBanner();
        }

        buyNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field leaves buyNum unchanged, so clearing the text does not reset the
                // quantity.
                String buyNumString = buyNumEdit.getText().toString().trim();
                if (!buyNumString.equals("")) {
                    int buyNum1 = Integer.parseInt(buyNumString);
                    // Values below 1 are raised to 1 only when at least one share remains; with
                    // getNum() at 0, typing 0 falls through to the else branch and buyNum becomes
                    // 0.
                    if (buyNum1 < 1 && share.getNum() >= 1){
                        buyNum = 1;
                        buyNumEdit.setText(""+buyNum);
                    }else if (buyNum1 > share.getNum()) {
                        buyNum = share.getNum();
                        buyNumEdit.setText(""+buyNum);
                    }else  {
                        buyNum = buyNum1;
                    }
                }
            }
        });

    }

    /**
     * 初始化图片轮播
     */
    private void initBanner() {
        bannerIndicatorPager = new com.shizhefei.view.indicator.BannerComponent(bannerIndicator, bannerPager,false);
        bannerIndicatorPager.setAdapter(bannerAdapter);
        // Pages advance automatically every 3000 ms.
        bannerIndicatorPager.setAutoPlayTime(3000L);
        bannerIndicatorPager.startAutoPlay();
    }
    /**
     * imgAdapter
     */
    private IndicatorViewPager.IndicatorPagerAdapter bannerAdapter = new IndicatorViewPager.IndicatorViewPagerAdapter(){

        @Override
        public int getCount() {
            // Reads the list size on each call, so the banner always matches share's current image
            // list.
            return share.getImgs().size();
        }

        @Override
        public int getItemPosition(Object o) {
            // POSITION_NONE makes the ViewPager discard and rebuild every page whenever the
            // adapter reports a data change, instead of keeping cached pages.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Tab views carry no per-position data; each is the same inflated layout, reused when
            // convertView is supplied.
            if (convertView == null) {
                convertView = LayoutInflater.from(ShareDetailActivity.this).inflate(R.layout.tab_banner, container, false);
            }
            return convertView;
        }

        @Override
        public View getViewForPage(final int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ShareDetailActivity.this).inflate(R.layout.item_banner, container, false);
            }
            // The item_banner layout's root is cast straight to SimpleDraweeView, so that layout
            // must have a drawee view as its root.
            SimpleDraweeView draweeView = (SimpleDraweeView) convertView;
            draweeView.setController(ImageUtils.buildDraweeController(appContext, draweeView, Uri.parse(share.getImgs().get(position)), 360, 200));
            draweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a photo popup over the whole image list starting at the tapped index,
                    // anchored to the bottom of the window's decor view.
                    toastHelper.createStringPhotoPopup(share.getImgs(),position).showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            });

            return convertView;
        }
    };

    /**
     * 查询诚信分，成功后进入支付页
     */
    private void checkCreditScore() {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        params.put("amount", share.getAmount());

        // Request type 136 is what the shared callback uses to route the reply to the payment
        // branch.
        ApiRequest apiRequest = new ApiRequest(ApiUrls.getPersonCreditValuePath, params, appContext.getApiUrl(ApiPaths.apiGetPersonCreditValue), 136);
        requestQueue.execute(new PostUploadDataSource(apiRequest, appContext), requestCallback8);

        // The loading view stays visible until onPostExecute hides it, whatever the result.
        loadingView.setVisibility(View.VISIBLE);
    }
    /**
     * requestCallback
     */
    private ICallback<String> requestCallback8 = new ICallback<String>() {
        @Override
        public void onPreExecute(Object o) {
            PostUploadDataSource dataSource = (PostUploadDataSource) o;
        }

        @Override
        public void onPostExecute(Object o, com.shizhefei.task.Code loadResultType, Exception e, String s) {
            PostUploadDataSource dataSource = (PostUploadDataSource) o;
            // Hidden before the switch, so it also disappears for result codes other than
            // EXCEPTION and SUCCESS, which are otherwise ignored.
            loadingView.setVisibility(View.GONE);
            switch (loadResultType) {
                case EXCEPTION:
                    // Shows the exception's message as the toast text.
                    ToastUtil.show(appContext, e.getMessage());
                    break;

                case SUCCESS:
                    // One callback serves both requests, so the type number set in the ApiRequest
                    // constructor decides the branch.
                    switch (dataSource.getRequest().getType()) {

                        case 135:
                            ToastUtil.show(appContext, "下架成功");
                            // Result code 1 tells the launching screen that this item was removed
                            // before this screen closes.
                            setResult(1);
                            finish();
                            break;

                        case 136:
                            // The response text is parsed into a ShareScore and passed on,
                            // together with share and the chosen quantity, to SharePayActivity.
                            ShareScore pairs = ShareScore.getDetail(s);
                            Intent intent = new Intent(ShareDetailActivity.this,SharePayActivity.class);
                            intent.putExtra("share",share);
                            intent.putExtra("score",pairs);
                            intent.putExtra("num",buyNum);
                            startActivity(intent);
                            break;
                    }
                    break;
            }
        }

        @Override
        public void onProgress(Object o, int i, long l, long l1, Object o1) {

        }
    };
    /**
     * 下架
     */
    private void takeOffShelf() {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        params.put("shareOrderId", share.getShareOrderId());
        // Type 135 routes the reply to the "taken off shelf" branch of requestCallback8.
        ApiRequest apiRequest = new ApiRequest(ApiUrls.downShareOrderPath, params, appContext.getApiUrl(ApiPaths.apiDownShareOrder), 135);
        requestQueue.execute(new PostUploadDataSource(apiRequest, appContext), requestCallback8);

        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_detail_btn:
                takeOffShelf();
                break;

            case R.id.share_detail_bottom_order:
                checkCreditScore();
                break;

            case R.id.share_detail_num_minus:
                // Never goes below 1 through this button.
                if (buyNum > 1) {
                    buyNum -= 1;
                }
                buyNumEdit.setText(""+buyNum);
                // Removing focus ends editing, so the field does not stay active after a button
                // tap.
                buyNumEdit.clearFocus();
                break;
            case R.id.share_detail_num_plus:
                // There is no upper bound here; setText fires the text watcher, which caps the
                // value. With getNum() of 3 and buyNum at 3, a tap makes it 4 and the watcher
                // resets it to 3.
                buyNum += 1;
                buyNumEdit.setText(""+buyNum);
                buyNumEdit.clearFocus();
                break;

            case R.id.share_detail_voice_ll:
                // With no voice clips a tap does nothing; only the first clip in the list is ever
                // played.
                if (share.getVoices().size() == 0) return;
                // 加载语音
                final String url = share.getVoices().get(0);
                try {
                    if (mediaPlayer != null) {
                        // A tap while audio is playing acts as a stop toggle: it stops and
                        // releases the player, resets the icon, and returns without starting
                        // playback again.
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            voiceAnimation.stop();
                            voiceImage.setImageResource(R.mipmap.icon_voice_white_3);

                            return;
                        }
                    }
                } catch (IllegalStateException i) {
                    ThrowableExtension.printStackTrace(i);
                }

                // Cached clips are stored under the MD5 of their URL in a fixed directory, so the
                // same URL always maps to the same file name.
                if (SoundFileManager.isSoundCached(url)) {
                    voiceImage.setImageDrawable(getResources().getDrawable(R.drawable.animation_voice_white));
                    voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
                    voiceAnimation.start();

                    mediaPlayer = new MediaPlayer();
                    File soundFile = new File("/mnt/sdcard/DingDangMall/sound_files", Md5Utils.md5(url));
                    playVoiceFile(soundFile, mediaPlayer);
                    // On completion the icon returns to its static state and the player is
                    // released.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            voiceAnimation.stop();
                            voiceImage.setImageResource(R.mipmap.icon_voice_white_3);
                            mediaPlayer.release();
                        }
                    });

                } else {

                    // When the clip is not cached, the download is handed to SoundFileManager
                    // together with the handler, and the progress bar stays visible until the
                    // handler receives message 1.
                    SoundFileManager.playSound(appContext, url, handler);
                    voiceProgress.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void handleEvent(Object... objects) {
        // The first argument must be a String key; only "write" is acted on, and any other key is
        // ignored.
        String keyString = (String) objects[0];
        switch (keyString) {
            case "write":
                if (share.getVoices().size() == 0) {
                    voiceLayout.setVisibility(View.GONE);
                }else {
                    voiceLayout.setVisibility(View.VISIBLE);
                    // The duration is shown in seconds, taken from the share rather than from the
                    // media file.
                    voiceDuration.setText(share.getDuration()+"s");
                }
                break;
        }
    }

    /**
     * 接收语音下载完成发送的消息
     */
    LocationHandler handler = new LocationHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    voiceProgress.setVisibility(View.GONE);
                    // Simulates a tap on the voice row, so playback goes through the same onClick
                    // path a user tap would take.
                    voiceLayout.performClick();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 播放已经缓存的语音文件
     */
    private void playVoiceFile(File file, MediaPlayer mediaPlayer) {

        try {
            android.util.Log.d("PageBbsActivity", "now playing music ...and file is " + file);
            // The file is prepared synchronously on the calling thread before start; any failure
            // is logged and swallowed, so the caller gets no signal that playback did not begin.
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.prepare();
            mediaPlayer.start();
            Log.v("duration", mediaPlayer.getDuration() + "");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
