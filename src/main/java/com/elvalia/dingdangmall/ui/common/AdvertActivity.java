/*
 * Shows a web page in a WebView, with the address and title passed in as intent extras by start.
 * initData reads the extras, sets the title and configures the WebView settings. It then installs
 * a client that decides how each link is handled and a chrome client that drives the progress bar,
 * and finally loads the page. The back key steps back through the page history before it leaves
 * the activity.
 */
package com.elvalia.dingdangmall.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.CleaningCouponActivity;

public class AdvertActivity extends BaseNormalActivity{

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.advert_progress)
    ProgressBar mAdvertProgress;

    @BindView(R.id.advert_web)
    WebView mAdvertWeb;
    private String url;
    private String title;

    /**
     * Puts the url and title under the "url" and "title" keys that initData reads back.
     */
    public static void start(Activity from , String url, String title) {
        Intent intent = new Intent(from , AdvertActivity.class);
        intent.putExtra("url" , url);
        intent.putExtra("title" , title);
        from.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_advert;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initData(){
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        mTvTitle.setText(title);
        WebSettings webSettings = mAdvertWeb.getSettings();
        if (webSettings != null) {
            //支持javaScript
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            //支持缩放
            webSettings.setBuiltInZoomControls(true);
            //设置缓存模式
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            //设置默认编码
            webSettings.setDefaultTextEncodingName("utf-8");
            //设置是否DonmStorage API等
            webSettings.setDomStorageEnabled(true);
            //开启数据库存储
            webSettings.setDatabaseEnabled(true);
            //不允许访问文件
            webSettings.setAllowFileAccess(false);
            //不显示缩放控件
            webSettings.setDisplayZoomControls(false);
        }

        mAdvertWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.v("url-should" , url);
                if (url.endsWith(".apk")) {
                    Uri insURI = Uri.parse(url);
                    Intent insInt = new Intent(Intent.ACTION_VIEW, insURI);
                    startActivity(insInt);
                } else if (url.equals(ApiUrls.baseUrl + "coupons/mine")) {
                    CleaningCouponActivity.start(AdvertActivity.this , 1 ,"ddsj","0");
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.v("url-finish" , url);
            }
        });

        mAdvertWeb.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    mAdvertProgress.setVisibility(View.GONE);
                } else {
                    if (View.GONE == mAdvertProgress.getVisibility()) {
                        mAdvertProgress.setVisibility(View.VISIBLE);
                    }
                    mAdvertProgress.setProgress(newProgress);
                }
            }
        });

        // The page loads only after both clients are set, so its progress and any navigation from
        // it already go through them.
        mAdvertWeb.loadUrl(url);
    }

    @Override
    public void handleEvent(Object... args) {
    }
    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mAdvertWeb.canGoBack()) {
                mAdvertWeb.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
