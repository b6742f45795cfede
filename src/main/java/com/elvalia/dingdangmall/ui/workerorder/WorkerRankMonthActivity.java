/*
 * Shows a monthly worker ranking passed in as a notice. The first three entries of the notice's
 * ranking list fill fixed podium views with avatar, name, formatted reward, city and a grid of up
 * to five medal items. The remaining entries go into a measured list whose rows show up to two
 * medal marks. start writes the notice as an intent extra; initData reads it back, asks the
 * presenter to load an article for the notice id and fills the views. The list adapter is built in
 * initView and attached in initData only when there are more than three entries, and tapping the
 * rule text opens the ranking rules screen.
 */
package com.elvalia.dingdangmall.ui.workerorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.RecyclerCommonAdapter;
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

public class WorkerRankMonthActivity extends BaseNormalActivity<CommentPresenterImpl> implements CommentContract.CommentView {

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
    @BindView(R.id.rv_medal_2)
    RecyclerView mRvMedal2;
    @BindView(R.id.tv_city_2)
    TextView mTvCity2;
    @BindView(R.id.iv_head_1)
    SimpleDraweeView mIvHead1;
    @BindView(R.id.tv_name_1)
    TextView mTvName1;
    @BindView(R.id.tv_reward_1)
    TextView mTvReward1;
    @BindView(R.id.rv_medal_1)
    RecyclerView mRvMedal1;
    @BindView(R.id.tv_city_1)
    TextView mTvCity1;
    @BindView(R.id.iv_head_3)
    SimpleDraweeView mIvHead3;
    @BindView(R.id.tv_name_3)
    TextView mTvName3;
    @BindView(R.id.tv_reward_3)
    TextView mTvReward3;
    @BindView(R.id.rv_medal_3)
    RecyclerView mRvMedal3;
    @BindView(R.id.tv_city_3)
    TextView mTvCity3;
    @BindView(R.id.lv_rank)
    MyMesureListView mLvRank;

    /**
     * Row adapter for fourth place onward, backed by rankList; it shows whatever that list holds
     * when initData attaches it.
     */
    private CommonAdapter rankAdapter;
    private List<WorkerRank> rankList = new ArrayList<>();

    private WorkerNotice notice;

    /**
     * At least one integer digit and exactly two decimals: a reward of "12.5" is shown as "12.50"
     * and "0.3" as "0.30".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("#0.00");

    /**
     * The notice goes under the "notice" key, the same key initData reads back.
     */
    public static void start(Activity context, WorkerNotice notice){
        Intent intent = new Intent(context, WorkerRankMonthActivity.class);
        intent.putExtra("notice",notice);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_rank_month;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        rankAdapter = new CommonAdapter(appContext,R.layout.item_worker_rank_month,rankList) {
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
                holder.setText(R.id.tv_no,"NO."+ rank.getOrd());
                holder.setImageUrl(R.id.iv_head,rank.getHeadIcon(),42,42);
                holder.setText(R.id.tv_name,rank.getName());
                holder.setText(R.id.tv_city,rank.getCity());
                // Medal marks follow the worker's time count: 0 hides both, 1 shows only the
                // first, and any other value, negatives included, shows both. Every branch sets
                // both views, so the result never depends on what the holder showed before.
                if(rank.getTime() == 0){
                    holder.setVisible(R.id.iv_medal_1,false);
                    holder.setVisible(R.id.iv_medal_2,false);
                }else if(rank.getTime() == 1){
                    holder.setVisible(R.id.iv_medal_1,true);
                    holder.setVisible(R.id.iv_medal_2,false);
                }else{
                    holder.setVisible(R.id.iv_medal_1,true);
                    holder.setVisible(R.id.iv_medal_2,true);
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
        // The cast requires the extra written by start to be a WorkerNotice.
        notice = (WorkerNotice) getIntent().getSerializableExtra("notice");
        // The podium and list are filled from the notice extra itself, not from the result of this
        // request.
        presenter.loadArticle(notice.getId());
        mTvTime.setText(notice.getStart()+"~"+notice.getEnd());
        // A podium slot is filled only when the list reaches it; with two entries the third slot's
        // views keep their layout defaults.
        if(notice.getAll().size() > 0){
            WorkerRank first = notice.getAll().get(0);
            mIvHead1.setController(ImageUtils.buildDraweeController(appContext,mIvHead1,
                    Uri.parse(first.getHeadIcon()),60,60));
            mTvName1.setText(first.getName());
            // The reward string must parse as a float, else parseFloat throws
            // NumberFormatException; "8" is shown as "¥8.00".
            mTvReward1.setText("¥"+moneyFormat.format(Float.parseFloat(first.getReward())));
            mTvCity1.setText(first.getCity());

            // at most five medals are shown
            int time = first.getTime() > 5 ? 5 : first.getTime();
            // One empty string per medal: the strings carry no content and only set how many medal
            // items are created. A time of 7 is capped to 5, giving five items in five columns; a
            // time of 0 gives none.
            List<String> tempList = new ArrayList<>();
            for(int i=0;i<time;i++){
                tempList.add("");
            }
            // The span count equals the medal count, but never goes below one, the smallest span
            // GridLayoutManager accepts.
            mRvMedal1.setLayoutManager(new GridLayoutManager(this,Math.max(time, 1)) {
                // With vertical scrolling off, the medal grid never scrolls on its own.
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

            });
            mRvMedal1.setAdapter(new MedalAdapter(appContext,tempList));
        }
        if(notice.getAll().size() > 1){
            // The second entry is filled the same way, with its medals in mRvMedal2.
            WorkerRank first = notice.getAll().get(1);
            mIvHead2.setController(ImageUtils.buildDraweeController(appContext,mIvHead2,
                    Uri.parse(first.getHeadIcon()),60,60));
            mTvName2.setText(first.getName());
            mTvReward2.setText("¥"+moneyFormat.format(Float.parseFloat(first.getReward())));
            mTvCity2.setText(first.getCity());

            int time = first.getTime() > 5 ? 5 : first.getTime();
            List<String> tempList = new ArrayList<>();
            for(int i=0;i<time;i++){
                tempList.add("");
            }
            mRvMedal2.setLayoutManager(new GridLayoutManager(this,Math.max(time, 1)) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mRvMedal2.setAdapter(new MedalAdapter(appContext,tempList));
        }
        if(notice.getAll().size() > 2){
            // The third entry, index 2, fills the third set of views the same way.
            WorkerRank first = notice.getAll().get(2);
            mIvHead3.setController(ImageUtils.buildDraweeController(appContext,mIvHead3,
                    Uri.parse(first.getHeadIcon()),60,60));
            mTvName3.setText(first.getName());
            mTvReward3.setText("¥"+moneyFormat.format(Float.parseFloat(first.getReward())));
            mTvCity3.setText(first.getCity());

            int time = first.getTime() > 5 ? 5 : first.getTime();
            List<String> tempList = new ArrayList<>();
            for(int i=0;i<time;i++){
                tempList.add("");
            }
            mRvMedal3.setLayoutManager(new GridLayoutManager(this,Math.max(time, 1)) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mRvMedal3.setAdapter(new MedalAdapter(appContext,tempList));
        }
        // entries after the top three go into the list
        if(notice.getAll().size() > 3){
            // Cleared first so running initData again does not append the same entries twice; with
            // five entries, indexes 3 and 4 land in the list.
            rankList.clear();
            for(int i=3;i<notice.getAll().size();i++){
                rankList.add(notice.getAll().get(i));
            }
            // Attached only here, so with three or fewer entries the list view gets no adapter and
            // stays empty.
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
        WorkerRankRuleActivity.start(this);
    }

    /**
     * Grid adapter for one podium slot's medals; only the size of its list of empty strings
     * matters.
     */
    class MedalAdapter extends RecyclerCommonAdapter {
        @Override
        public void convert(ViewHolder holder, Object data) {
            bindMedal(holder, (String) data);
        }

        @Override
        public void notifyDataChanged(Object data, boolean flag) {
            updateMedal((String) data, flag);
        }

        @Override
        public String getData() {
            return getMedalExtra();
        }

        public MedalAdapter(Context appContext, List<String> datas) {
            super(appContext, R.layout.item_worker_rank_medal, datas);
        }

        public void bindMedal(ViewHolder holder, String medal){

        }

        public void updateMedal(String medal, boolean flag) {

        }

        public String getMedalExtra() {
            return null;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
    }

}
