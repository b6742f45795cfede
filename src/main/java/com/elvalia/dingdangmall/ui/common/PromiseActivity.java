/*
 * Shows one of two agreement pages in a WebView with a progress bar, chosen by an int extra. start
 * passes the type. initData reads it, configures the WebView, installs clients that keep links in
 * the view and drive the progress bar, and then loads the page. No presenter is used.
 */
package com.elvalia.dingdangmall.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class PromiseActivity extends BaseNormalActivity {

  /**
   * Any non-zero type selects the use-protocol page; 0 selects the user agreement.
   */
  public static void start(Activity activity, int type) {
    Intent intent = new Intent(activity, PromiseActivity.class);
    intent.putExtra("type", type);
    activity.startActivity(intent);
  }

  @BindView(R.id.webview)
  WebView mWebview;
  @BindView(R.id.progress)
  ProgressBar mProgress;

  private int type = 0;

  @Override
  public int getLayoutId() {
    return R.layout.activity_promise;
  }

  @Override
  public void initView(View view, Bundle savedInstanceState) {

  }

  @Override
  public void initData() {

    // A missing extra reads as 0, which gives the user agreement page.
    type = getIntent().getIntExtra("type", 0);

    WebSettings webSettings = mWebview.getSettings();
    if (webSettings != null) {
      webSettings.setJavaScriptEnabled(true);
      //设置是否支持变焦
      webSettings.setBuiltInZoomControls(true);
      //设置WebView的加载类型
      webSettings.setCacheMode(WebSettings.LOAD_NORMAL);
      //设置默认的解码方式
      webSettings.setDefaultTextEncodingName("utf-8");
    }

    mWebview.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Returning true after loading keeps every link inside this WebView.
        view.loadUrl(url);

        return true;

      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Log.v("url", url);
      }
    });
    mWebview.setWebChromeClient(new WebChromeClient() {

      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The bar hides at 100 and reappears with the new value when a later load reports less,
        // for example 20 after following a link.
        if (newProgress == 100) {
          mProgress.setVisibility(View.GONE);
        } else {
          if (View.GONE == mProgress.getVisibility()) {
            mProgress.setVisibility(View.VISIBLE);
          }
          mProgress.setProgress(newProgress);
        }
      }
    });

    // For example, type 1 loads homeBaseUrl followed by useProtocolPagePath.
    if (type != 0)
      mWebview.loadUrl(ApiUrls.homeBaseUrl + ApiUrls.useProtocolPagePath);
    else
      mWebview.loadUrl(ApiUrls.homeBaseUrl + ApiUrls.userAgreementPath);

  }

  @Override
  public void handleEvent(Object... objects) {

  }

  @Nullable
  @Override
  public BasePresenter createPresenter() {
    return null;
  }
}
