/*
 * Collects the form fields, checks them in one chained expression and posts them with an optional
 * MP3 file as a multipart upload. The voice note is recorded in onTouch: pressing starts an
 * Mp3Recorder on a new file, and releasing stops it and keeps the length in duration, so the last
 * hold replaces any earlier one. The item type comes back from the type picker through
 * handleEvent. On success the item's name and the server's id go back with result code 1.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.czt.mp3recorder.Mp3Recorder;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppConstants;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 发布共享物品: publishes one shared item (share/createShareOrder): its name, type, the credit points it
 * takes, how many there are, a market reference price, how it is handed over (online, picked up at an
 * address, by post) and a voice description recorded while the voice button is held. Returns its name
 * and id to the share list, which then offers to share it.
 */
public class ShareReleaseActivity extends BaseActivity implements View.OnTouchListener {

    private EditText nameView, amountView, numView, priceView, addressView;
    private TextView typeView, voiceText;
    private CheckBox netBox, updoorBox, expressBox;
    private ImageView voiceButton;
    private int type;// AppConstants.serviceTypeCodes of the picked type, 0 before one is picked
    private Mp3Recorder recorder;
    /**
     * File of the latest recording. It is uploaded only when duration is at least one second.
     */
    private File voiceFile;
    /**
     * Time of ACTION_DOWN in milliseconds, used to time the hold.
     */
    private long pressStart;
    private int duration;// whole seconds of the kept recording, 0 without one

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_release);
        ((TextView) findViewById(R.id.activity_title)).setText("发布");
        nameView = (EditText) findViewById(R.id.share_release_name);
        amountView = (EditText) findViewById(R.id.share_release_amount);
        numView = (EditText) findViewById(R.id.share_release_num);
        priceView = (EditText) findViewById(R.id.share_release_price);
        addressView = (EditText) findViewById(R.id.share_release_address);
        typeView = (TextView) findViewById(R.id.share_release_type);
        netBox = (CheckBox) findViewById(R.id.share_release_net);
        updoorBox = (CheckBox) findViewById(R.id.share_release_updoor);
        expressBox = (CheckBox) findViewById(R.id.share_release_express);
        voiceButton = (ImageView) findViewById(R.id.share_release_voice);
        voiceText = (TextView) findViewById(R.id.share_release_voice_text);
        // Both the type row and the submit button are routed to onClick, which tells them apart by
        // view id.
        typeView.setOnClickListener(this::onClick);
        voiceButton.setOnTouchListener(this);
        findViewById(R.id.share_release_btn).setOnClickListener(this::onClick);
    }

    @Override
    public void handleEvent(Object... params) {
        if ("type".equals(params[0])) {
            typeView.setText((String) params[1]);
            // params[2] is the index picked in serviceTypeLabels and is mapped to the code at the
            // same index of serviceTypeCodes, so both arrays must stay in the same order.
            type = AppConstants.serviceTypeCodes[(Integer) params[2]];
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the whole gesture, so UP or CANCEL reaches this listener after
        // DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                voiceButton.setImageResource(R.mipmap.icon_voice_on);
                File dir = new File("/mnt/sdcard/DingDangMall/record_files");
                dir.mkdirs();
                // Every press gets a new file, named "voice" plus the current milliseconds plus
                // ".mp3".
                voiceFile = new File(dir, "voice" + System.currentTimeMillis() + ".mp3");
                recorder = new Mp3Recorder(voiceFile);
                try {
                    recorder.startRecording();
                } catch (IOException e) {
                    ToastUtil.show(appContext, "无法录音");
                }
                pressStart = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                voiceButton.setImageResource(R.mipmap.icon_voice_off);
                recorder.stopRecording();
                // Integer division drops the fraction: a 2.7 s hold gives 2 and a 0.9 s hold gives
                // 0.
                duration = (int) ((System.currentTimeMillis() - pressStart) / 1000);
                // A short hold leaves duration at 0, so no file is uploaded, and any earlier
                // recording is no longer used either.
                if (duration < 1) {
                    ToastUtil.show(appContext, "录音时间太短");
                    voiceText.setText("按住说说这件物品");
                } else {
                    voiceText.setText("语音描述" + duration + "″");
                }
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // The type row opens the picker; every other click is the submit button.
        if (v.getId() == R.id.share_release_type) {
            progressHelper.showShareTypePicker("type", "物品类型", "请选择您要共享的物品类型", AppConstants.serviceTypeLabels);
            return;
        }
        final String name = nameView.getText().toString().trim();
        // Chosen modes as digits in a fixed order, e.g. online and post checked give "13". None
        // checked gives "", which the check below rejects.
        String doorType = (netBox.isChecked() ? "1" : "") + (updoorBox.isChecked() ? "2" : "") + (expressBox.isChecked() ? "3" : "");
        // Gives the first failing message or null: name, type, points at least 1, count at least
        // 1, a mode, and an address only when pickup is checked.
        String message = TextUtils.isEmpty(name) ? "请输入物品名称" : type == 0 ? "请选择物品类型"
                : number(amountView) < 1 ? "请输入所需诚信分" : number(numView) < 1 ? "请输入共享数量"
                : doorType.isEmpty() ? "请选择交易方式"
                : updoorBox.isChecked() && addressView.getText().toString().trim().isEmpty() ? "请输入取货地址" : null;
        if (message != null) {
            ToastUtil.show(appContext, message);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        params.put("name", name);
        params.put("type", type);
        params.put("amount", number(amountView));
        params.put("num", number(numView));
        // The reference price is optional and is sent as typed, possibly empty.
        params.put("price", priceView.getText().toString().trim());
        params.put("doorType", doorType);
        // The address is sent even when pickup is not checked.
        params.put("address", addressView.getText().toString().trim());
        params.put("duration", duration);
        // The location is the fixed default from AppConstants, not the device's position.
        params.put("lat", AppConstants.defaultLatitude);
        params.put("lng", AppConstants.defaultLongitude);
        Map<String, File> files = new HashMap<>();
        // The voice file is attached, keyed by its file name, only when a recording of at least
        // one second exists.
        if (duration > 0) {
            files.put(voiceFile.getName(), voiceFile);
        }
        ApiRequest request = new ApiRequest(ApiUrls.createShareOrderPath, params, appContext.getApiUrl(ApiPaths.apiCreateShareOrder), files, 0);
        loadingView.setVisibility(View.VISIBLE);
        requestQueue.execute(new PostUploadDataSource(request, appContext), new com.shizhefei.task.ICallback<String>() {
            @Override
            public void onPreExecute(Object task) {
            }

            @Override
            public void onProgress(Object task, int percent, long current, long total, Object extra) {
            }

            @Override
            public void onPostExecute(Object task, com.shizhefei.task.Code code, Exception e, String result) {
                loadingView.setVisibility(View.GONE);
                if (code == com.shizhefei.task.Code.EXCEPTION) {
                    ToastUtil.show(appContext, e.getMessage());
                } else if (code == com.shizhefei.task.Code.SUCCESS) {
                    Intent data = new Intent();
                    data.putExtra("name", name);
                    // The reply must be a JSON object with an "id" field.
                    data.putExtra("id", JSON.parseObject(result).getString("id"));
                    // The caller must check result code 1, which differs from RESULT_OK (-1).
                    setResult(1, data);
                    finish();
                }
            }
        });
    }

    /** The whole number typed in the field, 0 when there is none. */
    private static int number(EditText field) {
        try {
            // Blank, non-digit or out-of-range text all give 0, e.g. " 12 " gives 12 and "1.5"
            // gives 0.
            return Integer.parseInt(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
