/*
 * Shows one evaluation in detail: two star ratings, its text and an image grid. An optional
 * follow-up section has its own text and image grid. start() passes the WorkerEvalue as the
 * serializable extra "evalue" and animates from the given layout as a shared element. initView
 * builds both grid adapters over lists the activity owns. initData then fills those lists from the
 * extra and attaches the adapters, so it needs initView to have run first. Tapping a grid cell
 * opens a photo popup over that grid's full list at the tapped position.
 */
package com.elvalia.dingdangmall.ui.workermy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.WorkerEvalue;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workermy.contract.WorkerEvalueDetailContract;
import com.elvalia.dingdangmall.ui.workermy.model.WorkerEvalueDetailPresenter;
import com.elvalia.dingdangmall.view.MyMesureGridView;

import java.util.ArrayList;
import java.util.List;

public class WorkerEvalueDetailActivity extends BaseNormalActivity<WorkerEvalueDetailPresenter> implements WorkerEvalueDetailContract.WorkerEvalueDetailView {

    /**
     * v becomes the shared element of the transition, matched by the transition_name string
     * resource.
     */
    public static void start(Activity activity,LinearLayout v, WorkerEvalue evalue){
        Intent intent = new Intent(activity, WorkerEvalueDetailActivity.class);
        intent.putExtra("evalue", evalue);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                v, activity.getResources().getString(R.string.transition_name));
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    @BindView(R.id.rating_ontime)
    RatingBar mRatingOntime;
    @BindView(R.id.rating_satisfaction)
    RatingBar mRatingSatisfaction;
    @BindView(R.id.tv_evalue)
    TextView mTvEvalue;
    @BindView(R.id.gv_evalue)
    MyMesureGridView mGvEvalue;
    @BindView(R.id.tv_evalue_add)
    TextView mTvEvalueAdd;
    @BindView(R.id.ll_evalue_add)
    LinearLayout mLlEvalueAdd;
    @BindView(R.id.ll_evalue)
    LinearLayout mLlEvalue;
    @BindView(R.id.gv_evalue_add)
    MyMesureGridView mGvEvalueAdd;
    /**
     * Backing lists for the two adapters; initData clears and refills them in place, so each
     * adapter keeps the same list reference.
     */
    private List<String> imageUrls = new ArrayList<>();
    private CommonAdapter imageAdapter;
    private List<String> addImageUrls = new ArrayList<>();
    private CommonAdapter addImageAdapter;
    private WorkerEvalue evalue;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        //设置图片列表
        imageAdapter = new CommonAdapter<String>(this, R.layout.item_image, imageUrls) {
            @Override
            public void convert(ViewHolder holder, String o) {
                holder.setImageUrl(R.id.img, o, 110, 110);
            }

            @Override
            public void notifyDataChanged(String o, boolean b) {
            }

            @Override
            public String getData() {
                return "";
            }
        };
        mGvEvalue.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passing the whole list plus the position lets the popup open on the tapped
                // image.
                viewHelper.createStringPhotoPopup(imageUrls, position).showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
        addImageAdapter = new CommonAdapter<String>(this, R.layout.item_image, addImageUrls) {
            @Override
            public void convert(ViewHolder holder, String o) {
                holder.setImageUrl(R.id.img, o, 110, 110);
            }

            @Override
            public void notifyDataChanged(String o, boolean b) {
            }

            @Override
            public String getData() {
                return "";
            }
        };
        mGvEvalueAdd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                viewHelper.createStringPhotoPopup(addImageUrls, position).showAtLocation(WorkerEvalueDetailActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
    }

    @Override
    public void handleEvent(Object... params) {
    }

    @Override
    @Nullable
    public BasePresenter createPresenter() {
        // The presenter is built with the activity's appContext.
        return new WorkerEvalueDetailPresenter(appContext);
    }

    @Override
    public void initData() {
        // The key must match the one start() uses to put the evaluation in the intent.
        evalue = (WorkerEvalue) getIntent().getSerializableExtra("evalue");

        mRatingOntime.setRating(evalue.getZsddstar());
        mRatingSatisfaction.setRating(evalue.getMycdstar());
        mTvEvalue.setText(evalue.getContent());
        imageUrls.clear();
        imageUrls.addAll(evalue.getImgs());
        mGvEvalue.setAdapter(imageAdapter);
        // The follow-up section shows only when getS_content() is non-null and non-empty.
        // Otherwise it is hidden, the add grid gets no adapter and addImageUrls is left as it was.
        if(evalue.getS_content()!=null&&!evalue.getS_content().equals("")){
            mLlEvalueAdd.setVisibility(View.VISIBLE);
            mTvEvalueAdd.setText(evalue.getS_content());
            addImageUrls.clear();
            addImageUrls.addAll(evalue.getZpimgs());
            mGvEvalueAdd.setAdapter(addImageAdapter);
        }else{
            mLlEvalueAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_evalue_detail;
    }
}
