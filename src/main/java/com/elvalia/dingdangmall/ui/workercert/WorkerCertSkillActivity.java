/*
 * Lets a worker toggle skills in a grid and submit the chosen ones. initData asks the presenter to
 * load. Each tap flips an item's isSelected flag, which convert turns into orange or grey styling.
 * The submit button joins the selected ids with commas and hands them to the presenter.
 * onSkillsSubmitted then stores a new skill status in the session and moves on to the result
 * screen.
 */
package com.elvalia.dingdangmall.ui.workercert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.model.WorkerSkill;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workercert.contract.SkillSelectContract;
import com.elvalia.dingdangmall.ui.workercert.presenter.WorkerSkillPresenter;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.view.MyMesureGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen where the worker picks skills; the list is filled by the presenter through showSkills
 * and submitted as a comma-joined id string.
 */
public class WorkerCertSkillActivity extends BaseNormalActivity<WorkerSkillPresenter> implements SkillSelectContract.SkillSelectView{

    @BindView(R.id.gv_skill)
    MyMesureGridView mGvSkill;
    @BindView(R.id.btn)
    Button mBtn;
    @BindView(R.id.scroll)
    ScrollView mScroll;

    private CommonAdapter skillAdapter;
    /**
     * Backing list for the grid; it is changed in place by showSkills and by item taps, and read
     * on submit to collect the selected ids.
     */
    private List<WorkerSkill> skills = new ArrayList<>();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, WorkerCertSkillActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_cert_skill;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        skillAdapter = new CommonAdapter<WorkerSkill>(appContext, R.layout.item_worker_yixiang, skills) {

            @Override
            public void convert(ViewHolder holder, WorkerSkill workerSkill) {
                holder.setText(R.id.tv_worker_yixiang,workerSkill.getName());
                // Only a value of 1 counts as selected; any other value, including 0, gets the
                // grey style.
                if(workerSkill.getIsSelected()==1){
                    holder.setTextColorRes(R.id.tv_worker_yixiang,R.color.white);
                    holder.setBackgroundRes(R.id.ll_worker_yixiang,R.drawable.block_2_8_orange);
                }else {
                    holder.setTextColorRes(R.id.tv_worker_yixiang,R.color.grey_99);
                    holder.setBackgroundRes(R.id.ll_worker_yixiang,R.drawable.block_2_8_ee);
                }
            }

            @Override
            public String getData() {
                return null;
            }

            @Override
            public void notifyDataChanged(String value, boolean selected) {
            }
        };
        mGvSkill.setAdapter(skillAdapter);
        mGvSkill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggle: 0 becomes 1 and any other value becomes 0, then the grid is redrawn so
                // convert restyles the tapped item.
                if(skills.get(position).getIsSelected()==0){
                    skills.get(position).setIsSelected(1);
                }else {
                    skills.get(position).setIsSelected(0);
                }
                skillAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        presenter.load();
    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return new WorkerSkillPresenter(appContext);
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // For selected ids 3 and 7 the loop builds "3,7,", and the trailing comma is stripped
        // below so "3,7" is sent.
        StringBuilder ids = new StringBuilder();
        for(WorkerSkill skill:skills){
            if(skill.getIsSelected()==1){
                ids.append(skill.getId()+",");
            }
        }
        // The length check keeps deleteCharAt from running on an empty builder; with nothing
        // selected no request is made and a toast prompts the user to choose.
        if(ids.length()>0){
            ids.deleteCharAt(ids.length()-1);
            presenter.select(ids.toString());
        }else {
            ToastUtil.show(appContext,"请选择报名意向");
        }
    }

    @Override
    public void handleEvent(Object... extras) {

    }

    @Override
    public ViewGroup getContainer() {
        // The scroll view is what this screen hands to the base class as its content container.
        return mScroll;
    }

    @Override
    public void showSkills(List<WorkerSkill> skillList) {
        // Clears and refills the same list object given to the adapter in initView, then
        // reattaches the adapter so the grid rebuilds its items.
        skills.clear();
        skills.addAll(skillList);
        mGvSkill.setAdapter(skillAdapter);
    }

    @Override
    public void onSkillsSubmitted() {
        UserInfo user = UserSession.getUserInfo(appContext);
        // Sets the cached user's skill status to 6 and persists it through the session before
        // leaving.
        user.setSkillStatus(6);
        UserSession.saveUserInfoAndNotify(appContext, user);
        WorkerCertSkillResultActivity.start(this);
        // Finishing removes this screen, so going back from the result screen does not return to
        // the selection grid.
        finish();
    }
}
