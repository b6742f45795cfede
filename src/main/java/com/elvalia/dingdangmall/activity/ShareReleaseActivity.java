package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppConstants;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * 发布共享物品: publishes one shared item (share/createShareOrder) and returns its name and id to the
 * share list, which then offers to share it.
 */
public class ShareReleaseActivity extends BaseActivity {

    private EditText nameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_release);
        ((TextView) findViewById(R.id.activity_title)).setText("发布");
        nameView = (EditText) findViewById(R.id.share_release_name);
        findViewById(R.id.share_release_btn).setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        final String name = nameView.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(appContext, "请输入物品名称");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        params.put("name", name);
        params.put("lat", AppConstants.defaultLatitude);
        params.put("lng", AppConstants.defaultLongitude);
        ApiRequest request = new ApiRequest(ApiUrls.createShareOrderPath, params, appContext.getApiUrl(ApiPaths.apiCreateShareOrder));
        requestQueue.a(new PostUploadDataSource(request, appContext), new com.shizhefei.c.e<String>() {
            @Override
            public void a(Object task) {
            }

            @Override
            public void a(Object task, int percent, long current, long total, Object extra) {
            }

            @Override
            public void a(Object task, com.shizhefei.c.a_2 code, Exception e, String result) {
                if (code == com.shizhefei.c.a_2.EXCEPTION) {
                    ToastUtil.show(appContext, e.getMessage());
                } else if (code == com.shizhefei.c.a_2.SUCCESS) {
                    Intent data = new Intent();
                    data.putExtra("name", name);
                    data.putExtra("id", JSON.parseObject(result).getString("id"));
                    setResult(1, data);
                    finish();
                }
            }
        });
    }
}
