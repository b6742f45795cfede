/*
 * Shows the help page in an embedded WebView with a progress bar, and opens the feedback screen
 * from a text link. initData configures the web settings first. It then installs a client that
 * keeps link navigation inside the view and a chrome client that drives the progress bar. Only
 * after that does it load the help URL built from ApiUrls, so the first load already reports
 * progress. No presenter is used.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;

public class HelpActivity extends BaseNormalActivity {

  /**
   * Started without extras; everything the screen shows comes from the URL constants.
   */
  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, HelpActivity.class));
  }

  @BindView(R.id.tv_feedback)
  TextView mTvFeedback;
  @BindView(R.id.help_progress)
  ProgressBar mHelpProgress;
  @BindView(R.id.help_web)
  WebView mHelpWeb;

  @Override
  public void initView(View view, Bundle savedInstanceState) {
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_help;
  }

  @Override
  public void initData() {

    WebSettings webSettings = mHelpWeb.getSettings();
    // A null settings object only skips this configuration; the clients and the page load still
    // run.
    if (webSettings != null) {
      //设置是否允许JavaScript运行
      webSettings.setJavaScriptEnabled(true);
      //设置是否允许JavaScript打开新窗口
      webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
      //设置是否支持变焦
      webSettings.setBuiltInZoomControls(true);
      //设置WebView的加载类型
      webSettings.setCacheMode(WebSettings.LOAD_NORMAL);
      //设置默认的解码方式
      webSettings.setDefaultTextEncodingName("utf-8");
      //设置是否支持DomStorage类型
      webSettings.setDomStorageEnabled(true);
      //设置是否支持Database类型使用
      webSettings.setDatabaseEnabled(true);
      //设置webview中是否可以访问文件
      webSettings.setAllowFileAccess(true);
      //设置webview中是否显示缩放控件
      webSettings.setDisplayZoomControls(false);

    }


    mHelpWeb.setWebViewClient(new WebViewClient() {

      // Loading the URL here and returning true keeps every clicked link in this WebView instead
      // of handing it to another app.
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This only logs the finished URL; the progress bar is handled by the chrome client.
        Log.v("url", url);
      }
    });
    mHelpWeb.setWebChromeClient(new WebChromeClient() {

      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // At 100 the bar hides. Any lower value makes it visible again, for example 30 after a new
        // link starts loading, and sets it to that value.
        if (newProgress == 100) {
          mHelpProgress.setVisibility(View.GONE);
        } else {
          if (View.GONE == mHelpProgress.getVisibility()) {
            mHelpProgress.setVisibility(View.VISIBLE);
          }
          mHelpProgress.setProgress(newProgress);
        }
      }
    });

    // Base URL and path are joined by plain concatenation, so one of them must carry the
    // separating slash.
    mHelpWeb.loadUrl(ApiUrls.homeBaseUrl + ApiUrls.helpPagePath);

  }

  @OnClick(R.id.tv_feedback)
  public void onViewClicked() {
    // Feedback opens on top of this screen, which stays in the back stack.
    FeedbackActivity.start(this);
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
