/*
 * Shows the logged-in user's integrity score, the maximum credit value and a rank, and reloads
 * them each time the fragment resumes. initData posts the user id through a PostPageDataSource
 * driven by an MVCNormalHelper over the scroll view. Each response reaches scoreCallback, which
 * parses it into a ShareScore, fills the text views and caches the raw response. The credit tile
 * opens the rules screen with the loaded maximum, and handleEvent either starts a video status
 * request or opens the share screen.
 */
package com.elvalia.dingdangmall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.activity.ShareScoreRuleActivity;
import com.elvalia.dingdangmall.activity.ShareShareActivity;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.BaseFragment;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.ChengxinResult;
import com.elvalia.dingdangmall.model.ShareScore;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class ShareScoreFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;

    private ScrollView scrollView;
    private TextView scoreText;
    private LinearLayout rankLayout;
    private TextView rankText;
    private TextView rankNullText;
    private LinearLayout creditLayout;
    private TextView creditText;
    private LinearLayout shareLayout;

    /**
     * Created in initData from onCreateView; onResume relies on it, so it must exist before the
     * first resume.
     */
    private MVCHelper<String> scoreHelper;
    private PostPageDataSource dataSource;

    /**
     * Stays null until the first response is applied; onClick checks for that.
     */
    private ShareScore shareScore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_share_score, container, false);

        initViews();
        initData();

        return rootView;
    }

    private void initViews() {
        scrollView = (ScrollView) rootView.findViewById(R.id.share_score_scroll);
        scoreText = (TextView) rootView.findViewById(R.id.share_score_num);
        rankLayout = (LinearLayout) rootView.findViewById(R.id.share_score_rank_ll);
        rankText = (TextView) rootView.findViewById(R.id.share_score_rank);
        rankNullText = (TextView) rootView.findViewById(R.id.share_score_rank_null);
        creditLayout = (LinearLayout) rootView.findViewById(R.id.share_score_shouxin);
        creditText = (TextView) rootView.findViewById(R.id.share_score_shouxin_num);
        shareLayout = (LinearLayout) rootView.findViewById(R.id.share_score_share);

        creditLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
    }

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        dataSource = new PostPageDataSource(new ApiRequest(ApiUrls.getPersonCreditValuePath, params, appContext.getApiUrl(ApiPaths.apiGetPersonCreditValue)), appContext);

        scoreHelper = new MVCNormalHelper<>(scrollView);
        scoreHelper.setDataSource(dataSource);
        // The adapter is the anonymous scoreCallback, which writes straight into the views rather
        // than backing a list.
        scoreHelper.setAdapter(scoreCallback);
        scoreHelper.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreateView, so the score is
        // fetched again whenever the screen returns to view.
        scoreHelper.refresh();
    }

    private IDataAdapter<String> scoreCallback = new IDataAdapter() {

        // Raw response from the last load, kept so isEmpty and getData can report whether anything
        // has arrived yet.
        private String cachedKey;

        @Override
        public boolean isEmpty() {
            // Reports empty until the first response has been applied.
            return cachedKey == null;
        }

        public String getCachedKey() {
            return cachedKey;
        }

        //加载数据回调
        @Override
        public void notifyDataChanged(Object key, boolean asc) {
            // The helper passes the response as a plain Object, so it is cast to String before
            // parsing.
            applyDetail((String) key, asc);
        }

        public void applyDetail(String key, boolean asc) {
            cachedKey = key;
            shareScore = ShareScore.getDetail(key);
            scoreText.setText(shareScore.getValue() + "");
            creditText.setText(shareScore.getPersonCreditValueMax() + "诚信分");
            // Only a positive sort value counts as a rank. For example, sort 5 shows "5" in the
            // rank row, while 0 or a negative value hides the row and shows the no-rank text.
            if (shareScore.getSort() > 0) {
                rankLayout.setVisibility(View.VISIBLE);
                rankNullText.setVisibility(View.GONE);
                rankText.setText("" + shareScore.getSort());
            } else {
                rankLayout.setVisibility(View.GONE);
                rankNullText.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public Object getData() {
            return getCachedKey();
        }

    };

    @Override
    public void handleEvent(Object... args) {
        // The first argument picks the action: "video" starts the video status request, and
        // "share" opens the share screen. Any other value does nothing.
        switch ((String) args[0]) {
            case "video":
                requestRank();
                break;
            case "share":
                Intent intent = new Intent(activity, ShareShareActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts the login user id with type 1 to the video status endpoint, tagged with request type
     * 124 so the callback can identify it.
     */
    private void requestRank() {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        params.put("type", 1);
        ApiRequest request = new ApiRequest(ApiUrls.getVideoStatusPath, params, appContext.getApiUrl(ApiPaths.apiGetVideoStatus), 124);
        refreshHelper.execute(
                new PostUploadDataSource(request, appContext),
                requestCallback
        );
    }

    private ICallback<String> requestCallback = new ICallback<String>() {
        @Override
        public void onProgress(Object tag, int errorNo, long total, long current, Object info) {
        }

        @Override
        public void onPreExecute(Object tag) {
            PostUploadDataSource dataSource = (PostUploadDataSource) tag;
        }

        @Override
        public void onPostExecute(Object tag, Code resultType, Exception exception, String result) {
            PostUploadDataSource dataSource = (PostUploadDataSource) tag;
            // The loading view is hidden for every result.
            activity.loadingView.setVisibility(View.GONE);
            switch (resultType) {
                case SUCCESS:
                    // A successful type-124 response is passed to ChengxinResult.getDetail. An
                    // exception shows its message, and any other result code does nothing more.
                    switch (dataSource.getRequest().getType()) {
                        case 124:
                            ChengxinResult.getDetail(result);
                            break;
                    }
                    break;
                case EXCEPTION:
                    ToastUtil.show(appContext, exception.getMessage());
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.share_score_shouxin:
                // shareScore is set only after the first load finishes, so a tap before then
                // does nothing.
                if (shareScore == null) {
                    break;
                }
                intent = new Intent(activity, ShareScoreRuleActivity.class);
                // Passes the loaded maximum credit value to the rules screen under the key
                // "shouxin".
                intent.putExtra("shouxin", shareScore.getPersonCreditValueMax());
                startActivity(intent);
                break;
            case R.id.share_score_share:
                requestSharePermission();
                break;
        }
    }

}
