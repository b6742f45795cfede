/*
 * Shows a rules page in a WebView and submits the user's agree choice to the server. Page progress
 * drives a progress bar. When the screen was started with "from" equal to 1, a bottom bar appears
 * once the page has fully loaded. The right button posts isCreditIn as request type 106. On
 * success, requestListener saves the local flag if the box is checked, sets result 1 and finishes.
 * The left button finishes with the result 0 set in onCreate.
 */
package com.elvalia.dingdangmall.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 商家协议
 */
public class BusinessXieyiActivity extends BaseActivity {

    /**
     * 网址链接
     */
    private String agreementUrl = "http://shop.example/Home/static/activeCredit";

    /**
     * 当前用户
     */
    private UserInfo userInfo;

    /**
     * 来自哪里
     */
    private int fromType = 0;

    /**
     * 控件声明
     */
    private ProgressBar progressBar;
    /**
     * Made visible only after the page reaches 100% progress, and only when the screen was opened
     * with "from" set to 1.
     */
    private LinearLayout bottomLayout;
    private TextView titleView;
    private CheckBox agreeCheckBox;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_xieyi);
        // Read once here; its loginUserId is sent with the submission, and the same object is
        // updated and saved after a successful one.
        userInfo = UserSession.getUserInfo(appContext);
        // A missing extra gives 0; only the value 1 makes the bottom bar appear.
        fromType = getIntent().getIntExtra("from",0);
        initView();
        // Result 0 is what back or the left button report; only a successful submission replaces
        // it with 1.
        setResult(0);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        titleView = (TextView) findViewById(R.id.activity_title);
        titleView.setText("诚信规则");
        bottomLayout = (LinearLayout) findViewById(R.id.business_xieyi_bottom_ll);
        agreeCheckBox = (CheckBox) findViewById(R.id.business_xieyi_check);
        webView = (WebView) findViewById(R.id.business_xieyi_web);
        progressBar = (ProgressBar) findViewById(R.id.business_xieyi_progress);
        WebSettings webSettings = webView.getSettings();
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setDisplayZoomControls(false);
        }
        webView.setWebViewClient(new WebViewClient() {
            // Every link is loaded in this same WebView and true is returned, so navigation stays
            // inside this screen instead of handing the URL to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.v("url-should",url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.v("url-finish",url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden; below 100 it is shown again if it was hidden, so a
                // later navigation that reports 30 brings the bar back at 30.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    if(fromType == 1){bottomLayout.setVisibility(View.VISIBLE);}
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }

        });
        // Loading starts only after both clients are set, so the first progress updates already
        // reach the bar.
        webView.loadUrl(agreementUrl);
    }

    /**
     * 请求回调
     */
    private ICallback<String> requestListener = new ICallback<String>() {
        @Override
        public void onPreExecute(Object source) {
            PostUploadDataSource dataSource = (PostUploadDataSource) source;
        }
        @Override
        public void onPostExecute(Object source, Code t, Exception exception, String msg) {
            PostUploadDataSource dataSource = (PostUploadDataSource) source;
            // Hidden for every outcome, matching the show at the end of submitCreditChoice.
            loadingView.setVisibility(View.GONE);
            switch (t) {
                case EXCEPTION:
                    ToastUtil.show(appContext,exception.getMessage());
                    break;
                case SUCCESS:
                    switch (dataSource.getRequest().getType()) {
                        // 106 is the type given to the request built in submitCreditChoice.
                        case 106:
                            // The local flag is set to 2 only while the box is checked; when it is
                            // unchecked the server was sent 1, but the saved user info is left as
                            // it was.
                            if (agreeCheckBox.isChecked()){
                                userInfo.setIsCreditIn(2);
                                UserSession.saveUserInfoAndNotify(appContext, userInfo);
                            }
                            // Result 1 is returned whether or not the box was checked.
                            setResult(1);
                            finish();
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onProgress(Object source, int percent, long current, long total, Object extraData) {
        }
    };

    /**
     * 提交诚信规则选择并显示加载框
     */
    private void submitCreditChoice() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("loginUserId", userInfo.getLoginUserId());
        // A checked box sends 2; an unchecked box sends 1.
        if (agreeCheckBox.isChecked()){
            params.put("isCreditIn", 2);
        }else{
            params.put("isCreditIn", 1);
        }
        ApiRequest apiRequest = new ApiRequest(ApiUrls.updateIsCreditInPath, params, appContext.getApiUrl(ApiPaths.apiUpdateIsCreditIn), 106);
        PostUploadDataSource dataRequest = new PostUploadDataSource(apiRequest, appContext);
        requestQueue.execute(dataRequest, requestListener);
        // Shown after queueing and hidden again in requestListener's onPostExecute.
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void handleEvent(Object... args) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.business_xieyi_btn_left:
                finish();
                break;
            case R.id.business_xieyi_btn_right:
                submitCreditChoice();
                break;
            default:
                break;
        }
    }
}
