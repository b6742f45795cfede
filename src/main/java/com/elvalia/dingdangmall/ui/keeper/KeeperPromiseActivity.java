/*
 * Shows one web page in a WebView, loaded from ApiUrls.homeBaseUrl plus membershipInformationPath,
 * with JavaScript and built-in zoom enabled. A WebViewClient keeps every link inside the same
 * WebView, and a WebChromeClient drives the progress bar until loading reaches 100. The toolbar's
 * navigation button closes the page; there is no presenter and handleEvent does nothing.
 */
package com.elvalia.dingdangmall.ui.keeper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;

/**
 * 管家承诺网页页面
 */
public class KeeperPromiseActivity extends BaseNormalActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.webview)
    WebView mWebview;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, KeeperPromiseActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_keeper_promise;
    }

    @Override
    public void initView(View view,Bundle bundle) {
        // Navigation finishes the activity; it does not step back through the WebView history.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        WebSettings webSettings = mWebview.getSettings();
        // Settings are applied only when getSettings returns a value; the clients and the load
        // below run either way.
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true); //设置是否显示内置的放大缩小控件
            webSettings.setCacheMode(WebSettings.LOAD_NORMAL); // 设置缓存模式
            webSettings.setDefaultTextEncodingName("utf-8");    //设置页面编码为utf-8
        }
        mWebview.setWebViewClient(new WebViewClient() {
            // Loads every requested URL in this same WebView and returns true, so links never
            // leave the page for an outside browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Logs each finished URL at verbose level under the tag "url".
                Log.v("url", url);
            }
        });
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    // 网页加载完成
                    mProgress.setVisibility(View.GONE);
                } else {
                    // 加载中
                    if (View.GONE == mProgress.getVisibility()) {
                        // Only a GONE bar is shown again, so a bar hidden at an earlier 100
                        // reappears when a new page starts loading.
                        mProgress.setVisibility(View.VISIBLE);
                    }
                    mProgress.setProgress(newProgress);
                }
            }

        });
        // The two parts are joined with no separator, so any slash between base and path must come
        // from one of them.
        mWebview.loadUrl(ApiUrls.homeBaseUrl + ApiUrls.membershipInformationPath);
    }

    @Override
    @Nullable
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void handleEvent(Object... params) {

    }
}
