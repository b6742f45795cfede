/*
 * Shows a weekly worker ranking carried by a notice extra. The first three entries fill the podium
 * views with avatar, name, reward and city, and the remaining entries go into a measured list
 * whose rows mark places up to ten with a rocket. start writes the notice under the "notice" key.
 * initData reads it back, asks the presenter to load an article for the notice id and fills the
 * views. initView must have built the list adapter before initData attaches it, and the rule text
 * opens the rules screen.
 */
package com.elvalia.dingdangmall.ui.workerorder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.util.ImageUtils;
import com.elvalia.dingdangmall.model.WorkerNotice;
import com.elvalia.dingdangmall.model.WorkerRank;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workerorder.contract.CommentContract;
import com.elvalia.dingdangmall.ui.workerorder.presenter.CommentPresenterImpl;
import com.elvalia.dingdangmall.view.MyMesureListView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class WorkerRankWeekActivity extends BaseNormalActivity<CommentPresenterImpl> implements CommentContract.CommentView {

    @BindView(R.id.tv_rule)
    TextView mTvRule;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_head_2)
    SimpleDraweeView mIvHead2;
    @BindView(R.id.tv_name_2)
    TextView mTvName2;
    @BindView(R.id.tv_reward_2)
    TextView mTvReward2;
    @BindView(R.id.tv_city_2)
    TextView mTvCity2;
    @BindView(R.id.iv_head_1)
    SimpleDraweeView mIvHead1;
    @BindView(R.id.tv_name_1)
    TextView mTvName1;
    @BindView(R.id.tv_reward_1)
    TextView mTvReward1;
    @BindView(R.id.tv_city_1)
    TextView mTvCity1;
    @BindView(R.id.iv_head_3)
    SimpleDraweeView mIvHead3;
    @BindView(R.id.tv_name_3)
    TextView mTvName3;
    @BindView(R.id.tv_reward_3)
    TextView mTvReward3;
    @BindView(R.id.tv_city_3)
    TextView mTvCity3;
    @BindView(R.id.lv_rank)
    MyMesureListView mLvRank;

    /**
     * Adapter for fourth place onward, backed by rankList.
     */
    private CommonAdapter rankAdapter;
    private List<WorkerRank> rankList = new ArrayList<>();

    private WorkerNotice notice;

    /**
     * Two-decimal reward format: "12.5" is shown as "12.50" and "3" as "3.00".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("#0.00");

    /**
     * The key used here must match the one initData reads.
     */
    public static void start(Activity context, WorkerNotice notice){
        Intent intent = new Intent(context, WorkerRankWeekActivity.class);
        intent.putExtra("notice",notice);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_rank_week;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        rankAdapter = new CommonAdapter(appContext,R.layout.item_worker_rank_week,rankList) {
            @Override
            public void convert(ViewHolder holder, Object data) {
                bindRank(holder,(WorkerRank) data);
            }

            @Override
            public void notifyDataChanged(Object data, boolean flag) {
                updateRank((String) data, flag);
            }

            @Override
            public String getData() {
                return getRankExtra();
            }

            public void bindRank(ViewHolder holder, WorkerRank rank){
                // The rank number gets a "NO." prefix, so ord 7 reads "NO.7".
                holder.setText(R.id.tv_no,"NO."+ rank.getOrd());
                holder.setImageUrl(R.id.iv_head,rank.getHeadIcon(),42,42);
                holder.setText(R.id.tv_name,rank.getName());
                holder.setText(R.id.tv_city,rank.getCity());
                // the first ten places get the rocket mark
                if(rank.getOrd() <= 10){
                    holder.setVisible(R.id.iv_rocket,true);
                }else{
                    // The mark is hidden explicitly, so the row never depends on what the holder
                    // showed before; ord 10 keeps the rocket, ord 11 does not.
                    holder.setVisible(R.id.iv_rocket,false);
                }
            }

            public String getRankExtra() {
                return null;
            }

            public void updateRank(String data, boolean flag) {

            }
        };
    }

    @Override
    public void initData() {
        notice = (WorkerNotice) getIntent().getSerializableExtra("notice");
        // The views below come from the notice extra, not from this request's result.
        presenter.loadArticle(notice.getId());
        // The period is shown as start and end joined by a tilde.
        mTvTime.setText(notice.getStart()+"~"+notice.getEnd());
        // A slot is filled only when the list reaches it; unfilled slots keep their layout
        // defaults.
        if(notice.getAll().size() > 0){
            WorkerRank rank = notice.getAll().get(0);
            mIvHead1.setController(ImageUtils.buildDraweeController(appContext,mIvHead1,
                    Uri.parse(rank.getHeadIcon()),60,60));
            mTvName1.setText(rank.getName());
            // getReward must parse as a float, or parseFloat throws NumberFormatException.
            mTvReward1.setText("¥"+moneyFormat.format(Float.parseFloat(rank.getReward())));
            mTvCity1.setText(rank.getCity());
        }
        if(notice.getAll().size() > 1){
            WorkerRank rank = notice.getAll().get(1);
            mIvHead2.setController(ImageUtils.buildDraweeController(appContext,mIvHead2,
                    Uri.parse(rank.getHeadIcon()),60,60));
            mTvName2.setText(rank.getName());
            mTvReward2.setText("¥"+moneyFormat.format(Float.parseFloat(rank.getReward())));
            mTvCity2.setText(rank.getCity());
        }
        if(notice.getAll().size() > 2){
            WorkerRank rank = notice.getAll().get(2);
            mIvHead3.setController(ImageUtils.buildDraweeController(appContext,mIvHead3,
                    Uri.parse(rank.getHeadIcon()),60,60));
            mTvName3.setText(rank.getName());
            mTvReward3.setText("¥"+moneyFormat.format(Float.parseFloat(rank.getReward())));
            mTvCity3.setText(rank.getCity());
        }
        // entries after the top three go into the list
        if(notice.getAll().size() > 3){
            // Cleared first so a repeat run of initData does not duplicate entries; with six
            // entries the list holds indexes 3 to 5.
            rankList.clear();
            for(int i=3;i<notice.getAll().size();i++){
                rankList.add(notice.getAll().get(i));
            }
            // With three or fewer entries this is skipped, and the list gets no adapter.
            mLvRank.setAdapter(rankAdapter);
        }
    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return new CommentPresenterImpl(appContext);
    }

    @Override
    public void handleEvent(Object... params) {

    }

    @OnClick(R.id.tv_rule)
    public void onViewClicked() {
        // Opens the same rules screen the monthly ranking uses.
        WorkerRankRuleActivity.start(this);
    }
}
