/*
 * Lets a user place an order for one service: it shows the service, offers the on-site, in-shop
 * and remote modes that the service's doorType enables, and collects address, time, phone,
 * quantity, invoice and one text or voice requirement. onCreate reads the intent extras, initViews
 * binds the views and the requirement adapter, and loadAddresses fetches the user's addresses to
 * preselect the default one. Dialogs report back through handleEvent and child screens through
 * onActivityResult. The submit click validates the chosen mode, submitOrder posts the order, and
 * submitCallback then fetches the wallet and opens the payment screen with both results.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.czt.mp3recorder.Mp3Recorder;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.util.TimeUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.model.AddrInfo;
import com.elvalia.dingdangmall.model.DetailInfo;
import com.elvalia.dingdangmall.model.IndustryInfo;
import com.elvalia.dingdangmall.model.OrderInfo;
import com.elvalia.dingdangmall.model.OrderRequier;
import com.elvalia.dingdangmall.model.WalletInfo;
import com.elvalia.dingdangmall.view.MyMesureListView;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The touch listener is attached only to the voice button in initViews, for press-and-hold
 * recording; ordinary clicks are handled in onClick.
 */
public class OrderPlaceActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * Used as the content view handed to the address loader in loadAddresses.
     */
    private ScrollView scrollView;
    private TextView nameText, priceText, addressText, phoneText, shopAddressText, shopPhoneText,
        netPhoneText, doorTimeText;
    private EditText numEdit;
    private RadioButton updoorRadio, shopRadio, netRadio;
    private ImageView updoorArrow, shopArrow, netArrow;
    private LinearLayout updoorLayout, updoorDetailLayout, shopLayout, shopDetailLayout, netLayout,
        netDetailLayout, invoiceLayout;
    private TextView invoiceText;
    private MyMesureListView requireListView;
    private ImageView voiceButton;
    private CheckBox agreeCheck;
    private Button submitButton;

    /**
     * pageLoader runs the address request through requestHelper and delivers the response JSON to
     * addressSource; requireAdapter renders the requirements list.
     */
    private MVCHelper<String> pageLoader;
    private PostPageDataSource requestHelper;
    private CommonAdapter requireAdapter;

    private TextView titleText;

    //data
    private DetailInfo detailInfo;
    /**
     * Read from the "service" extra; supplies the displayed name and price, the doorType that
     * decides which modes are offered, and the ids and price fields sent with the order.
     */
    private IndustryInfo industryInfo;
    /**
     * Address for on-site orders, set from the default entry of the address response or from the
     * picker result; on-site submit is blocked while it is null.
     */
    private AddrInfo addrInfo;
    /**
     * Set from the order response and read when the later wallet response arrives, to pass the
     * order id to the payment screen.
     */
    private OrderInfo orderInfo;
    /**
     * Invoice details from the invoice screen; choosing no invoice afterwards does not clear it,
     * so submitOrder also checks the label text.
     */
    private Map<String, Object> invoiceMap;
    /**
     * Backs the requirement list adapter; every place that adds an entry clears the list first, so
     * it holds zero or one entry and submitOrder reads only index 0.
     */
    private List<OrderRequier> requirements = new ArrayList<>();
    /**
     * Filled from the address response and passed to the address picker as its list.
     */
    private List<AddrInfo> addressList = new ArrayList<>();

    /**
     * Replaced by a fresh instance for each playback and released on completion, on the next tap
     * and in onStop.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Non-null only while a recording is running; set in recordHandler and stopped and cleared on
     * release.
     */
    private Mp3Recorder recorder;
    private AnimationDrawable animationDrawable;
    /**
     * File of the latest recording; its path becomes the file path of the voice requirement.
     */
    private File recordFile;

    private Thread recordThread;
    private File recordDir;
    /**
     * Path of the voice now playing, or "" when none; a tap on the same path stops playback
     * instead of restarting it.
     */
    private String playingFilePath = "";
    /**
     * Time of ACTION_DOWN, used to measure how long the button was held.
     */
    private long pressStartTime;
    /**
     * Incremented on every release; a start message carries the value from its own press, so a
     * message handled after that press ended does not start recording.
     */
    private int recordSeq = 0;
    /**
     * Limits the too-short message to at most one per 1000 ms.
     */
    private long lastToastTime = 0;

    /**
     * Blocks a second submit while a request is pending; reset in submitCallback on every
     * completion.
     */
    private boolean submitting = false;
    /**
     * Quantity sent with the order; the minus button keeps it at or above 1 and the text watcher
     * clamps typed values to 1..999.
     */
    private int orderNum = 1;

    /**
     * Row icon whose animation was last started, so the next tap or onStop can stop it and restore
     * the still icon.
     */
    private ImageView voiceImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_place);
        // Both extras are required: initViews reads fields of detailInfo and industryInfo
        // directly, with no null handling.
        detailInfo = (DetailInfo) getIntent().getSerializableExtra("detailInfo");
        industryInfo = (IndustryInfo) getIntent().getSerializableExtra("service");
        mediaPlayer = new MediaPlayer();
        // Recordings are written under this fixed directory; mkdirs also creates missing parent
        // directories.
        recordDir = new File("/mnt/sdcard/DingDangMall/record_files");
        if (!recordDir.exists()) {
            recordDir.mkdirs();
        }
        // initViews must run first, because the address response writes into the submit button and
        // address labels that it binds.
        initViews();
        loadAddresses();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the invoice screen and 15 the address picker.
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case 1:
                        // Result 1 carries the invoice map and its label under "type"; result 2
                        // only switches the label and leaves invoiceMap as it was, which
                        // submitOrder covers by comparing the label.
                        invoiceMap = (HashMap<String, Object>) data.getSerializableExtra("fapiao");
                        invoiceText.setText(data.getStringExtra("type"));
                        break;
                    case 2:
                        invoiceText.setText("不开发票");
                        break;
                }
                break;

            case 15:
                if (resultCode == 1) {
                    // Only result 1 replaces the address; any other result keeps the earlier
                    // selection and labels.
                    addrInfo = (AddrInfo) data.getSerializableExtra("address");
                    addressText.setText("上门地址:" + addrInfo.getAreaDesc() + addrInfo.getAddrDesc());
                    phoneText.setText("联系电话" + addrInfo.getPhone());
                }
                break;
        }
    }

    @Override
    public void handleEvent(Object... args) {
        // args[0] is the tag given when the progressHelper dialog was opened; the following
        // elements are the values it returned.
        switch ((String) args[0]) {
            case "date":
                // The date and time parts are joined with a space; this text is sent as doorTime,
                // and submit reopens the picker while it is empty.
                doorTimeText.setText((String) args[1] + " " + (String) args[2]);
                break;
            case "phone":
                shopPhoneText.setText((String) args[1]);
                break;
            case "net_phone":
                netPhoneText.setText((String) args[1]);
                break;
            case "requier":
                // A typed note replaces any earlier note or recording; type 1 with empty path and
                // duration makes the adapter hide the voice icon.
                requirements.clear();
                OrderRequier orderRequier = new OrderRequier("", (String) args[1], "", 1);
                requirements.add(orderRequier);
                requireAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.order_place_keyboard:
                progressHelper.showInputDialogWithMaxLength("requier", "需求补充说明", "请添加文字说明", "", 200);
                break;

            // The three mode rows act as exclusive tabs: each one expands its own detail row,
            // checks its radio and points its arrow down while collapsing and unchecking the other
            // two.
            case R.id.order_place_updoor_ll:
                updoorDetailLayout.setVisibility(View.VISIBLE);
                updoorRadio.setChecked(true);
                updoorArrow.setImageResource(R.mipmap.icon_arrow_down);
                shopDetailLayout.setVisibility(View.GONE);
                shopRadio.setChecked(false);
                shopArrow.setImageResource(R.mipmap.icon_arrow);
                netDetailLayout.setVisibility(View.GONE);
                netRadio.setChecked(false);
                netArrow.setImageResource(R.mipmap.icon_arrow);
                break;

            case R.id.order_place_updoor_detail_ll:
                // Opens the picker with the loaded address list; the chosen address comes back
                // through onActivityResult under request code 15.
                Intent intent = new Intent(this, UpdoorAddressActivity.class).putExtra("from", 1).putExtra("list", (Serializable) addressList);
                startActivityForResult(intent, 15);
                break;

            case R.id.order_place_shop_ll:
                updoorDetailLayout.setVisibility(View.GONE);
                updoorRadio.setChecked(false);
                updoorArrow.setImageResource(R.mipmap.icon_arrow);
                shopDetailLayout.setVisibility(View.VISIBLE);
                shopRadio.setChecked(true);
                shopArrow.setImageResource(R.mipmap.icon_arrow_down);
                netDetailLayout.setVisibility(View.GONE);
                netRadio.setChecked(false);
                netArrow.setImageResource(R.mipmap.icon_arrow);
                break;

            case R.id.order_place_shop_detail_ll:
                // The entered number comes back through handleEvent with the tag "phone" and fills
                // the shop phone label.
                progressHelper.showNumberInputDialog("phone", "联系电话", "请填写您的联系电话", "");
                break;

            case R.id.order_place_net_ll:
                updoorDetailLayout.setVisibility(View.GONE);
                updoorRadio.setChecked(false);
                updoorArrow.setImageResource(R.mipmap.icon_arrow);
                shopDetailLayout.setVisibility(View.GONE);
                shopRadio.setChecked(false);
                shopArrow.setImageResource(R.mipmap.icon_arrow);
                netDetailLayout.setVisibility(View.VISIBLE);
                netRadio.setChecked(true);
                netArrow.setImageResource(R.mipmap.icon_arrow_down);
                break;

            case R.id.order_place_net_detail_ll:
                progressHelper.showNumberInputDialog("net_phone", "联系电话", "请填写您的联系电话", "");
                break;

            case R.id.order_place_num_minus:
                // At 1 the value is left alone and the text is rewritten as "1", so the quantity
                // never goes below 1 from this button.
                if (orderNum > 1) {
                    orderNum -= 1;
                }
                numEdit.setText(orderNum + "");
                numEdit.clearFocus();
                break;

            case R.id.order_place_num_plus:
                // No upper bound here: pressing plus at 999 writes "1000", which the text watcher
                // then pulls back to 999.
                orderNum += 1;
                numEdit.setText(orderNum + "");
                numEdit.clearFocus();
                break;

            case R.id.order_place_time_ll:
                progressHelper.showDatePicker("date");
                break;

            case R.id.order_place_fapiao_ll:
                // The invoice screen gets the provider's invoice flag and answers under request
                // code 1.
                Intent intent1 = new Intent(this, OrderFapiaoActivity.class).putExtra("fapiao", detailInfo.getIsInvoice());
                startActivityForResult(intent1, 1);
                break;

            case R.id.order_place_xieyi:
                Intent intent2 = new Intent(this, OrderServiceActivity.class).putExtra("detailInfo", detailInfo);
                startActivity(intent2);
                break;

            case R.id.order_place_btn:
                // Validates only the selected mode, and each failure opens the missing input and
                // returns, so the user is prompted for one thing at a time; remote is the branch
                // taken when neither on-site nor shop is checked.
                if (updoorRadio.isChecked()) {
                    if (addrInfo == null) {
                        ToastUtil.show(appContext, "请选择地址！");
                        intent = new Intent(this, UpdoorAddressActivity.class).putExtra("from", 1).putExtra("list", (Serializable) addressList);
                        startActivityForResult(intent, 15);
                        return;
                    }
                    if (doorTimeText.getText().toString().trim().equals("")) {
                        progressHelper.showDatePicker("date");
                        return;
                    }
                } else if (shopRadio.isChecked()) {
                    if (doorTimeText.getText().toString().trim().equals("")) {
                        progressHelper.showDatePicker("date");
                        return;
                    }
                    // TimeUtils.isPhone decides whether the label text is an acceptable number;
                    // the field is prefilled with the user's phone in initViews.
                    if (!TimeUtils.isPhone(shopPhoneText.getText().toString().trim())) {
                        progressHelper.showNumberInputDialog("phone", "联系电话", "请填写您的联系电话", "");
                        return;
                    }
                } else {
                    if (doorTimeText.getText().toString().trim().equals("")) {
                        progressHelper.showDatePicker("date");
                        return;
                    }
                    if (!TimeUtils.isPhone(netPhoneText.getText().toString().trim())) {
                        progressHelper.showNumberInputDialog("net_phone", "联系电话", "请填写您的联系电话", "");
                        return;
                    }
                }
                // Needed because the watcher leaves orderNum unchanged on empty text: clearing the
                // field after typing 5 keeps orderNum at 5 but stops the submit here.
                if (numEdit.getText().toString().trim().equals("")) {
                    ToastUtil.show(appContext, "请填写购买数量");
                    return;
                }
                if (!agreeCheck.isChecked()) {
                    ToastUtil.show(appContext, "请阅读并同意《下单须知》");
                    return;
                }
                // The flag is set before the request starts and cleared in onPostExecute whatever
                // the outcome.
                if (!submitting) {
                    submitting = true;
                    submitOrder();
                }
                break;
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every event, so the voice view keeps receiving the ACTION_UP or
        // ACTION_CANCEL that ends the same gesture.
        if (v.getId() == R.id.order_place_voice) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    voiceButton.setImageResource(R.mipmap.icon_voice_on);
                    pressStartTime = System.currentTimeMillis();
                    // The runnable waits 100 ms and then sends message 1 tagged with the current
                    // recordSeq; recordHandler starts the recorder when it handles that message.
                    recordThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(100L);
                                Message msg = new Message();
                                msg.what = 1;
                                msg.arg1 = recordSeq;
                                recordHandler.sendMessage(msg);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    recordThread.run();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    voiceButton.setImageResource(R.mipmap.icon_voice_off);
                    // Bumping the sequence here invalidates a start message from this press that
                    // has not been handled yet, so a quick tap does not begin recording after
                    // release.
                    recordSeq += 1;
                    long pressEndTime = System.currentTimeMillis();
                    long timeSpan = pressEndTime - pressStartTime;
                    // Holds under 2000 ms are discarded: a 1500 ms press shows the message (if
                    // none in the last 1000 ms) and stops any recorder that had started, while a
                    // 3700 ms press is kept.
                    if (timeSpan < 2000) {
                        if (System.currentTimeMillis() - lastToastTime > 1000L) {
                            ToastUtil.show(appContext, "录音时间太短");
                            lastToastTime = System.currentTimeMillis();
                        }
                        if (recorder != null) {
                            recorder.stopRecording();
                            recorder = null;
                        }

                    } else {
                        recorder.stopRecording();
                        recorder = null;

                        requirements.clear();
                        // The recording replaces any earlier requirement; its duration is whole
                        // seconds truncated, so 3700 ms gives "3".
                        OrderRequier orderRequier = new OrderRequier(recordFile.getPath(), "", (int) (timeSpan / 1000) + "", 3);
                        requirements.add(orderRequier);
                        requireAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
        return true;
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.activity_title);
        titleText.setText("下单");
        scrollView = (ScrollView) findViewById(R.id.order_place_scroll);
        nameText = (TextView) findViewById(R.id.order_place_name);
        priceText = (TextView) findViewById(R.id.order_place_price);
        addressText = (TextView) findViewById(R.id.order_place_address);
        phoneText = (TextView) findViewById(R.id.order_place_phone);
        shopAddressText = (TextView) findViewById(R.id.order_place_shop_address);
        shopPhoneText = (TextView) findViewById(R.id.order_place_shop_phone);
        netPhoneText = (TextView) findViewById(R.id.order_place_net_phone);
        doorTimeText = (TextView) findViewById(R.id.order_place_time);
        numEdit = (EditText) findViewById(R.id.order_place_num);
        updoorRadio = (RadioButton) findViewById(R.id.order_place_updoor_radio);
        updoorArrow = (ImageView) findViewById(R.id.order_place_updoor_arrow);
        updoorLayout = (LinearLayout) findViewById(R.id.order_place_updoor);
        updoorDetailLayout = (LinearLayout) findViewById(R.id.order_place_updoor_detail_ll);
        shopRadio = (RadioButton) findViewById(R.id.order_place_shop_radio);
        shopArrow = (ImageView) findViewById(R.id.order_place_shop_arrow);
        shopLayout = (LinearLayout) findViewById(R.id.order_place_shop);
        shopDetailLayout = (LinearLayout) findViewById(R.id.order_place_shop_detail_ll);
        netRadio = (RadioButton) findViewById(R.id.order_place_net_radio);
        netArrow = (ImageView) findViewById(R.id.order_place_net_arrow);
        netLayout = (LinearLayout) findViewById(R.id.order_place_net);
        netDetailLayout = (LinearLayout) findViewById(R.id.order_place_net_detail_ll);
        invoiceLayout = (LinearLayout) findViewById(R.id.order_place_fapiao_ll);
        invoiceText = (TextView) findViewById(R.id.order_place_fapiao);
        requireListView = (MyMesureListView) findViewById(R.id.order_place_require);
        agreeCheck = (CheckBox) findViewById(R.id.order_place_xieyi_check);
        submitButton = (Button) findViewById(R.id.order_place_btn);
        voiceButton = (ImageView) findViewById(R.id.order_place_voice);
        voiceButton.setOnTouchListener(this);

        // Both phone labels start with the logged-in user's phone, so shop and remote orders can
        // pass the phone check without editing.
        nameText.setText(industryInfo.getIndustryName());
        priceText.setText(industryInfo.getPriceAndUnit());
        shopAddressText.setText("到店地址:" + detailInfo.getAddrArea() + detailInfo.getAddrAreaDetail());
        shopPhoneText.setText(UserSession.getUserInfo(appContext).getUserPhone());
        netPhoneText.setText(UserSession.getUserInfo(appContext).getUserPhone());

        numEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clamps typed values: "0" becomes 1 and "1200" becomes 999. The setText calls
                // re-enter this method with an in-range value, which takes the last branch, so
                // there is no loop; empty text leaves orderNum unchanged.
                String numStr = numEdit.getText().toString().trim();
                if (!numStr.equals("")) {
                    int nownum = Integer.parseInt(numStr);
                    if (nownum < 1) {
                        orderNum = 1;
                        numEdit.setText(orderNum + "");
                    } else if (nownum > 999) {
                        orderNum = 999;
                        numEdit.setText(orderNum + "");
                    } else {
                        orderNum = nownum;
                    }
                }
            }
        });

        // The invoice row is hidden when the flag is "" or "0" and shown for any other value.
        if (detailInfo.getIsInvoice().equals("") || detailInfo.getIsInvoice().equals("0")) {
            invoiceLayout.setVisibility(View.GONE);
        } else {
            invoiceLayout.setVisibility(View.VISIBLE);
        }
        // doorType works as a bit set, 1 on-site, 2 shop, 4 remote, with 3, 5, 6 and 7 combining
        // them; enabled rows are shown and the first enabled one in on-site, shop, remote order is
        // checked and expanded. For example 6 shows shop and remote with shop checked; unknown
        // values behave like 1.
        switch (industryInfo.getDoorType()) {
            case 1:
                updoorLayout.setVisibility(View.VISIBLE);
                shopLayout.setVisibility(View.GONE);
                netLayout.setVisibility(View.GONE);
                updoorDetailLayout.setVisibility(View.VISIBLE);
                updoorArrow.setImageResource(R.mipmap.icon_arrow_down);
                updoorRadio.setChecked(true);
                shopRadio.setChecked(false);
                netRadio.setChecked(false);
                break;

            case 2:
                updoorLayout.setVisibility(View.GONE);
                shopLayout.setVisibility(View.VISIBLE);
                netLayout.setVisibility(View.GONE);
                shopDetailLayout.setVisibility(View.VISIBLE);
                shopArrow.setImageResource(R.mipmap.icon_arrow_down);
                updoorRadio.setChecked(false);
                shopRadio.setChecked(true);
                netRadio.setChecked(false);
                break;

            case 3:
                updoorLayout.setVisibility(View.VISIBLE);
                shopLayout.setVisibility(View.VISIBLE);
                netLayout.setVisibility(View.GONE);
                updoorDetailLayout.setVisibility(View.VISIBLE);
                shopDetailLayout.setVisibility(View.GONE);
                updoorArrow.setImageResource(R.mipmap.icon_arrow_down);
                shopArrow.setImageResource(R.mipmap.icon_arrow);
                updoorRadio.setChecked(true);
                shopRadio.setChecked(false);
                netRadio.setChecked(false);
                break;

            case 4:
                updoorLayout.setVisibility(View.GONE);
                shopLayout.setVisibility(View.GONE);
                netLayout.setVisibility(View.VISIBLE);
                netDetailLayout.setVisibility(View.VISIBLE);
                netArrow.setImageResource(R.mipmap.icon_arrow_down);
                updoorRadio.setChecked(false);
                shopRadio.setChecked(false);
                netRadio.setChecked(true);
                break;

            case 5:
                updoorLayout.setVisibility(View.VISIBLE);
                shopLayout.setVisibility(View.GONE);
                netLayout.setVisibility(View.VISIBLE);
                updoorDetailLayout.setVisibility(View.VISIBLE);
                netDetailLayout.setVisibility(View.GONE);
                updoorArrow.setImageResource(R.mipmap.icon_arrow_down);
                netArrow.setImageResource(R.mipmap.icon_arrow);
                updoorRadio.setChecked(true);
                shopRadio.setChecked(false);
                netRadio.setChecked(false);
                break;

            case 6:
                updoorLayout.setVisibility(View.GONE);
                shopLayout.setVisibility(View.VISIBLE);
                netLayout.setVisibility(View.VISIBLE);
                shopDetailLayout.setVisibility(View.VISIBLE);
                netDetailLayout.setVisibility(View.GONE);
                shopArrow.setImageResource(R.mipmap.icon_arrow_down);
                netArrow.setImageResource(R.mipmap.icon_arrow);
                updoorRadio.setChecked(false);
                shopRadio.setChecked(true);
                netRadio.setChecked(false);
                break;

            case 7:
                updoorLayout.setVisibility(View.VISIBLE);
                shopLayout.setVisibility(View.VISIBLE);
                netLayout.setVisibility(View.VISIBLE);
                updoorDetailLayout.setVisibility(View.VISIBLE);
                shopDetailLayout.setVisibility(View.GONE);
                netDetailLayout.setVisibility(View.GONE);
                updoorArrow.setImageResource(R.mipmap.icon_arrow_down);
                shopArrow.setImageResource(R.mipmap.icon_arrow);
                netArrow.setImageResource(R.mipmap.icon_arrow);
                updoorRadio.setChecked(true);
                shopRadio.setChecked(false);
                netRadio.setChecked(false);
                break;

            default:
                updoorLayout.setVisibility(View.VISIBLE);
                shopLayout.setVisibility(View.GONE);
                netLayout.setVisibility(View.GONE);
                updoorDetailLayout.setVisibility(View.VISIBLE);
                updoorArrow.setImageResource(R.mipmap.icon_arrow_down);
                updoorRadio.setChecked(true);
                shopRadio.setChecked(false);
                netRadio.setChecked(false);
                break;
        }
        // Each row shows the requirement text and its duration with a seconds mark; the voice icon
        // and duration are shown only for type 3.
        requireAdapter = new CommonAdapter<OrderRequier>(this, R.layout.item_order_requier, requirements) {
            @Override
            public void convert(final ViewHolder holder, final OrderRequier requier) {
                holder.setText(R.id.order_require_text, requier.getContent());
                holder.setText(R.id.order_require_duration, requier.getDuration() + "″");
                if (requier.getType() == 3) {
                    holder.setVisible(R.id.order_require_voice, true);
                    holder.setVisible(R.id.order_require_duration, true);
                } else {
                    holder.setVisible(R.id.order_require_voice, false);
                    holder.setVisible(R.id.order_require_duration, false);
                }

                holder.setOnClickListener(R.id.order_require_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the row at the holder's position; once the list is empty
                        // submitOrder sends orderNeedType "0".
                        requirements.remove(holder.getItemPosition());
                        requireAdapter.notifyDataSetChanged();
                    }
                });

                holder.setOnClickListener(R.id.order_require_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only voice entries play; tapping a text entry does nothing.
                        if (requier.getType() != 3) {
                            return;
                        }
                        final String filePath = requier.getFilePath();
                        try {
                            // The previous player is stopped and released before being replaced;
                            // an IllegalStateException from stopping a player in the wrong state
                            // is caught so playback can still start.
                            if (mediaPlayer != null) {
                                mediaPlayer.stop();
                                mediaPlayer.release();
                            }
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        try {
                            // Stops the animation of the icon that was last playing; any failure
                            // here, such as a drawable of another type, is caught and ignored.
                            if (voiceImage != null) {
                                animationDrawable = (AnimationDrawable) voiceImage.getDrawable();
                                animationDrawable.stop();
                                voiceImage.setImageResource(R.mipmap.icon_voice_3);
                                // A second tap on the voice that is playing only stops it
                                if (filePath.equals(playingFilePath)) {
                                    playingFilePath = "";
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Starts a new playback: remember the path, swap the row icon for the
                        // animation drawable and start it, then play the file on a new player.
                        playingFilePath = filePath;
                        holder.setImageDrawable(R.id.order_require_voice, getResources().getDrawable(R.drawable.animation_voice));
                        ImageView img = (ImageView) holder.getView(R.id.order_require_voice);
                        voiceImage = (ImageView) holder.getView(R.id.order_require_voice);
                        animationDrawable = (AnimationDrawable) img.getDrawable();
                        animationDrawable.start();
                        mediaPlayer = new MediaPlayer();
                        File file = new File(filePath);
                        playVoice(file, mediaPlayer);

                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // On completion the icon goes back to the still image, the player
                                // is released and the path cleared, so the next tap plays again.
                                ImageView img = (ImageView) holder.getView(R.id.order_require_voice);
                                animationDrawable = (AnimationDrawable) img.getDrawable();
                                animationDrawable.stop();
                                holder.setImageResource(R.id.order_require_voice, R.mipmap.icon_voice_3);
                                mediaPlayer.release();
                                playingFilePath = "";
                            }
                        });
                    }
                });

            }

            // These two overrides do nothing; the list is driven through the requirements list and
            // notifyDataSetChanged.
            @Override
            public void notifyDataChanged(String url, boolean clear) {

            }

            @Override
            public String getData() {
                return "";
            }
        };
        requireListView.setAdapter(requireAdapter);
    }

    private void loadAddresses() {
        // Requests the logged-in user's addresses; refresh starts the request and its response
        // reaches addressSource.notifyDataChanged.
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(appContext));

        ApiRequest request = new ApiRequest(ApiUrls.getUserAddrListPath, params, appContext.getApiUrl(ApiPaths.apiGetUserAddrList));
        requestHelper = new PostPageDataSource(request, appContext);

        pageLoader = new MVCNormalHelper<>(scrollView);
        pageLoader.setDataSource(requestHelper);
        pageLoader.setAdapter(addressSource);

        pageLoader.refresh();
    }

    /**
     * Receives the address JSON; isEmpty reports true until the first response has been cached.
     */
    private IDataAdapter<String> addressSource = new IDataAdapter<String>() {
        String cachedValue;

        @Override
        public boolean isEmpty() {
            return cachedValue == null;
        }

        @Override
        public void notifyDataChanged(String data, boolean refreshOrLoadMore) {
            setAddresses(data, refreshOrLoadMore);
        }

        public void setAddresses(String json, boolean clear) {
            cachedValue = json;
            // The submit button is made visible here, when an address response is handled.
            submitButton.setVisibility(View.VISIBLE);
            // A refresh clears the list before appending, so reloading does not duplicate entries.
            if (clear)
                addressList.clear();
            addressList.addAll(AddrInfo.getList(json));
            // The first address whose default flag is "1" becomes addrInfo and fills the labels;
            // with no default, addrInfo keeps its previous value (null at first) and on-site
            // submit sends the user to the picker.
            for (AddrInfo addr : addressList) {
                if (addr.getDefaultFlag().equals("1")) {
                    addressText.setText("上门地址:" + addr.getAreaDesc() + addr.getAddrDesc());
                    phoneText.setText("联系电话" + addr.getPhone());
                    addrInfo = addr;
                    break;
                }
            }
        }

        @Override
        public String getData() {
            return getCachedValue();
        }

        public String getCachedValue() {
            return cachedValue;
        }
    };

    private void submitOrder() {
        // Builds the order parameters: shared service and quantity fields first, then fields for
        // the checked mode, then the requirement and invoice.
        Map<String, Object> params = new HashMap<>();
        Map<String, File> files = new HashMap<String, File>();
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        params.put("serviceUserId", detailInfo.getUserId());
        params.put("serviceInduRelId", industryInfo.getUserInduRelId());
        params.put("industryId", industryInfo.getIndustryId());
        params.put("industryName", industryInfo.getIndustryName());
        params.put("price", industryInfo.getPrice());
        params.put("unit", industryInfo.getUnit());
        params.put("orderNum", orderNum);
        // On-site sends doorType 1 with the chosen address; the submit validation guarantees
        // addrInfo is set on this path.
        if (updoorRadio.isChecked()) {
            params.put("doorType", 1);
            params.put("serviceUserPhone", detailInfo.getUserPhone());
            params.put("doorTime", doorTimeText.getText().toString().trim());
            params.put("addressId", addrInfo.getAddrId());
            params.put("addrLng", addrInfo.getAddrLng());
            params.put("addrLat", addrInfo.getAddrLat());
            params.put("areaDesc", addrInfo.getAreaDesc());
            params.put("addrDesc", addrInfo.getAddrDesc());
            params.put("phone", addrInfo.getPhone());
        } else if (shopRadio.isChecked()) {
            params.put("doorType", 2);
            // Shop and remote orders send the provider's contact phone, falling back to the
            // provider's user phone when it is empty; on-site always sends the user phone.
            if (detailInfo.getConnectPhone().equals("")) {
                params.put("serviceUserPhone", detailInfo.getUserPhone());
            } else {
                params.put("serviceUserPhone", detailInfo.getConnectPhone());
            }
            params.put("doorTime", doorTimeText.getText().toString().trim());
            // The shop mode sends the provider's shop address; the remote mode sends no address at
            // all.
            params.put("areaDesc", detailInfo.getAddrArea());
            params.put("addrDesc", detailInfo.getAddrAreaDetail());
            params.put("phone", shopPhoneText.getText().toString().trim());
        } else {
            params.put("doorType", 4);
            if (detailInfo.getConnectPhone().equals("")) {
                params.put("serviceUserPhone", detailInfo.getUserPhone());
            } else {
                params.put("serviceUserPhone", detailInfo.getConnectPhone());
            }
            params.put("doorTime", doorTimeText.getText().toString().trim());
            params.put("phone", netPhoneText.getText().toString().trim());
        }
        // Requirement fields come from the single entry; a voice entry also attaches its file
        // under the file's name. With no entry, empty duration and content and type "0" are sent.
        if (requirements.size() > 0) {
            params.put("duration", requirements.get(0).getDuration());
            params.put("orderNeedType", requirements.get(0).getType() + "");
            params.put("orderNeedContent", requirements.get(0).getContent());
            if (requirements.get(0).getType() == 3) {
                File file = new File(requirements.get(0).getFilePath());
                files.put(file.getName(), file);
            }
        } else {
            params.put("duration", "");
            params.put("orderNeedType", "0");
            params.put("orderNeedContent", "");
        }
        // An empty invoice value is sent when no details were returned or when the label shows the
        // no-invoice text set in onActivityResult.
        if (invoiceMap == null || invoiceText.getText().toString().equals("不开发票")) {
            params.put("invoice", "");
        } else {
            params.put("invoice", invoiceMap);
        }

        // Type 44 tags this request so the shared submitCallback can tell it from the wallet query
        // (type 70); the loading view stays up until the callback runs.
        ApiRequest orderRequest = new ApiRequest(ApiUrls.createOrderPath, params, appContext.getApiUrl(ApiPaths.apiCreateOrder), files, 44);
        requestQueue.execute(new PostUploadDataSource(orderRequest, appContext), submitCallback);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        // Stops playback and the playing animation when the screen leaves view; clearing the path
        // makes the next tap start fresh. If nothing has played, voiceImage is null and the
        // resulting exception is caught.
        super.onStop();
        playingFilePath = "";

        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        try {
            animationDrawable = (AnimationDrawable) voiceImage.getDrawable();
            animationDrawable.stop();
            voiceImage.setImageResource(R.mipmap.icon_voice_3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by the order and wallet requests: every completion hides the loading view and clears
     * submitting, then success is dispatched by request type and EXCEPTION shows the error
     * message; other codes do nothing further.
     */
    private ICallback<String> submitCallback = new ICallback<String>() {
        @Override
        public void onPreExecute(Object data) {

        }

        @Override
        public void onProgress(Object data, int total, long count, long current, Object extra) {
        }

        @Override
        public void onPostExecute(Object data, Code type, Exception exception, String content) {
            PostUploadDataSource requestSource = (PostUploadDataSource) data;
            loadingView.setVisibility(View.GONE);
            submitting = false;
            switch (type) {
                case SUCCESS:
                    switch (requestSource.getRequest().getType()) {
                        case 44:
                            ToastUtil.show(appContext, "订单提交成功！");
                            // Saves addrInfo as it stands; for shop and remote orders this is the
                            // default address or null.
                            baseHelper.put("place_order_default_address", addrInfo);
                            orderInfo = OrderInfo.getDetail(content);
                            loadWalletForPay();
                            break;

                        case 70:
                            WalletInfo walletInfo = WalletInfo.getDetail(content);
                            // orderInfo was set by the earlier type-44 response, since the wallet
                            // request is only sent after that succeeds.
                            Intent intent = new Intent(OrderPlaceActivity.this, OrderPayActivity.class).putExtra("order_id", orderInfo.getOrderId()).putExtra("wallet", walletInfo);
                            startActivity(intent);
                            break;
                    }
                    break;

                case EXCEPTION:
                    ToastUtil.show(appContext, exception.getMessage());
                    break;
            }
        }
    };

    /**
     * Requests the logged-in user's wallet, tagged 70 and with no files, so the payment screen can
     * open with it.
     */
    private void loadWalletForPay() {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(appContext));

        ApiRequest walletRequest = new ApiRequest(ApiUrls.getWalletInfoPath, params, appContext.getApiUrl(ApiPaths.apiGetWalletInfo), 70);
        requestQueue.execute(new PostUploadDataSource(walletRequest, appContext), submitCallback);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the start message sent on ACTION_DOWN; any recorder left from an earlier press is
     * stopped first, so at most one runs at a time.
     */
    LocationHandler recordHandler = new LocationHandler(this) {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        if (recorder != null) {
                            recorder.stopRecording();
                            recorder = null;
                        }
                        // Start recording only if the finger is still down for the press that sent this message
                        if (msg.arg1 == recordSeq) {
                            Log.v("mRecorder", "mRecorder.start()");
                            // The timestamp in the name gives each recording its own file in
                            // recordDir.
                            recordFile = new File(recordDir, "voice" + System.currentTimeMillis() + ".mp3");
                            recorder = new Mp3Recorder(recordFile);
                            recorder.startRecording();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Prepares synchronously and then starts playback; any exception is printed and not rethrown,
     * so the caller continues either way.
     */
    private void playVoice(File voiceFile, MediaPlayer player) {
        try {
            Log.d("PageBbsActivity", "now playing music ...and file is " + voiceFile);
            player.setDataSource(voiceFile.getAbsolutePath());
            player.prepare();
            player.start();
            Log.v("duration", player.getDuration() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
