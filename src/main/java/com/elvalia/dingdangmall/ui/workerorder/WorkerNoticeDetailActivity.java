/*
 * Shows one worker notice: its HTML body in a WebView with read and comment counts below, and an
 * option to save an image after a long-press on it. start puts the Serializable notice in the
 * intent and runs a shared-element transition for two views. initData reads the notice back, loads
 * the body, fills the counters and asks the presenter to load the article by id. Tapping the
 * comment bar opens WorkerNoticeEvalueActivity for the same notice id.
 */
package com.elvalia.dingdangmall.ui.workerorder;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.model.WorkerNotice;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workerorder.contract.CommentContract;
import com.elvalia.dingdangmall.ui.workerorder.presenter.CommentPresenterImpl;
import com.elvalia.dingdangmall.util.Md5Utils;

import java.io.File;

public class WorkerNoticeDetailActivity extends BaseNormalActivity<CommentPresenterImpl> implements CommentContract.CommentView {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.tv_read_num)
    TextView mTvReadNum;
    @BindView(R.id.tv_evalue_num)
    TextView mTvEvalueNum;
    @BindView(R.id.ll_evalue)
    LinearLayout mLlEvalue;

    private WorkerNotice notice;

    /**
     * view and view2 are paired with the transition_name and transition_name2 strings, which the
     * views in this screen's layout must carry for the shared-element animation to match them.
     */
    public static void start(Activity mContext, View view, View view2, WorkerNotice notice) {
        Intent intent = new Intent(mContext, WorkerNoticeDetailActivity.class);
        intent.putExtra("notice", notice);
        ActivityCompat.startActivity(mContext, intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(mContext,
                        Pair.create(view, mContext.getResources().getString(R.string.transition_name)),
                        Pair.create(view2, mContext.getResources().getString(R.string.transition_name2))
                ).toBundle());
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // JavaScript, DOM storage and the database are on, while all three file-access switches
        // are off; pinch zoom works, but the on-screen zoom buttons are hidden.
        WebSettings settings = mWebView.getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setBuiltInZoomControls(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setDefaultTextEncodingName("utf-8");
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setDisplayZoomControls(false);//隐藏webview缩放按钮
        }

        //长按
        registerForContextMenu(mWebView);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The hit test reflects the latest touch, so the save item is added only when the
        // long-press landed on an image or an image inside a link.
        final WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();

        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // 如果是图片
            menu.add(0, 1, 0, "点击保存")
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // 下载图片到本地
                            String url = hitTestResult.getExtra();
                            // Only http and https URLs are queued; anything else, such as a data:
                            // URL, gets the failure toast.
                            if (URLUtil.isNetworkUrl(url)) {
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                                request.allowScanningByMediaScanner();

                                File file = new File("/DingDangMall/imgsave_files");
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                // The file name is Md5Utils.md5 of the URL with ".png" appended,
                                // placed under the given folder of the public external storage.
                                request.setDestinationInExternalPublicDir("/DingDangMall/imgsave_files", Md5Utils.md5(url) + ".png");
                                DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                                downloadManager.enqueue(request);
                                // The toast appears as soon as the request is queued; the download
                                // itself runs in DownloadManager.
                                Toast.makeText(WorkerNoticeDetailActivity.this, "下载成功", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(WorkerNoticeDetailActivity.this, "下载失败", Toast.LENGTH_LONG).show();
                            }
                            // Returning false leaves the menu item unconsumed, so normal menu
                            // handling goes on.
                            return false;
                        }
                    });
        }

    }

    @Override
    public void initData() {
        // The notice extra is expected to be present, because start always puts it in the intent.
        notice = (WorkerNotice) getIntent().getSerializableExtra("notice");
        // With a null base URL the page gets about:blank as its base, so only absolute resource
        // URLs in the HTML resolve.
        mWebView.loadDataWithBaseURL(null, notice.getInfo(), "text/html", "UTF-8", null);
        mTvReadNum.setText(notice.getViewCount());
        mTvEvalueNum.setText(notice.getCommentCount());

        presenter.loadArticle(notice.getId());
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new CommentPresenterImpl(appContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_notice_detail;
    }

    /**
     * No events are handled on this screen.
     */
    @Override
    public void handleEvent(Object... objects) {
    }

    @OnClick(R.id.ll_evalue)
    public void onViewClicked() {
        // Opens the comment list for the notice read in initData.
        WorkerNoticeEvalueActivity.start(this,notice.getId());
    }
}
