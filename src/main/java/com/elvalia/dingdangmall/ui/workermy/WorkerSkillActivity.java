/*
 * Shows the worker's skills as a grid and lets the worker unlock or cancel them. initData asks the
 * presenter for skills. showSkills refills the shared list, attaches the adapter and a tap
 * handler, then asks the presenter to refresh. showCert receives the certification state, shows
 * the bar of skills under review, and opens the success or error dialog. A tap on a locked or
 * unlocked skill stores its position and opens a confirm dialog; the answer returns through
 * handleEvent with the dialog's tag, which then submits the stored skill's id.
 */
package com.elvalia.dingdangmall.ui.workermy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.WorkerSkill2;
import com.elvalia.dingdangmall.model.WorkerSkillCert;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workermy.contract.WorkerSkillContract;
import com.elvalia.dingdangmall.ui.workermy.model.WorkerSkillPresenter;
import com.elvalia.dingdangmall.view.MyMesureGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 技能页面
 */

public class WorkerSkillActivity extends BaseNormalActivity<WorkerSkillPresenter> implements WorkerSkillContract.WorkerSkillView {


    /**
     * A plain launch with no extras and no result expected.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, WorkerSkillActivity.class);
        activity.startActivity(intent);
    }

    @BindView(R.id.ll_worker_skill)
    LinearLayout ll_worker_skill;

    @BindView(R.id.tv_unlocking)
    TextView mTvUnlocking;
    @BindView(R.id.ll_unlocking)
    LinearLayout mLlUnlocking;
    @BindView(R.id.gv_skill)
    MyMesureGridView mGvSkill;
    @BindView(R.id.scroll)
    ScrollView mScroll;

    private CommonAdapter adapter;
    private List<WorkerSkill2> skills = new ArrayList<>();
    /**
     * Set by showCert and null until certification data first arrives; onViewClicked checks this.
     */
    private WorkerSkillCert cert;
    /**
     * These hold the grid position picked in the click listener until the confirm dialog answers
     * in handleEvent; a list reload in between could point them at another skill.
     */
    private int deletePosition = 0;
    private int addPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_skill;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // The adapter keeps the skills list itself, so showSkills refills the list in place
        // rather than replacing it.
        adapter = new CommonAdapter(WorkerSkillActivity.this,R.layout.item_worker_skill, skills) {
            public String getSelectedText() {
                return null;
            }

            @Override
            public void notifyDataChanged(String o, boolean b) {
                onChecked(o, b);
            }

            @Override
            public void convert(ViewHolder holder, Object o) {
                // Each grid item is a WorkerSkill2, cast here and styled by bindSkill.
                bindSkill(holder,(WorkerSkill2)o);
            }

            public void onChecked(String data, boolean isChecked) {
            }

            @Override
            public String getData() {
                return getSelectedText();
            }

            public void bindSkill(final ViewHolder holder, WorkerSkill2 data){
                // Break short names into vertical lines
                StringBuilder sb = new StringBuilder(data.getName());
                // Inserting at index 2 before index 1 keeps the earlier index on the same
                // character: "ABC" becomes "AB\nC" and then "A\nB\nC". A four-character "ABCD"
                // becomes "AB\nCD", and other lengths stay on one line.
                if(sb.length() == 3){
                    sb.insert(2, "\n");
                    sb.insert(1, "\n");
                }else if (sb.length() == 4){
                    sb.insert(2, "\n");
                }
                holder.setText(R.id.tv_worker_skill_name,sb.toString());
                // getChecked picks the cell style: 0 is locked (grey block, lock mark), 1 is
                // unlocked (white text, no mark), and 2 is under review (clock mark).
                switch (data.getChecked()){
                    case 0:
                        holder.setBackgroundRes(R.id.rl_skill,R.drawable.block_2_4_ee);
                        holder.setTextColorRes(R.id.tv_worker_skill_name,R.color.grey_cc);
                        holder.setVisible(R.id.iv_worker_skill_mark,true);
                        holder.setImageResource(R.id.iv_worker_skill_mark,R.drawable.ic_vector_worker_lock);
                        break;
                    case 1:
                        holder.setBackgroundRes(R.id.rl_skill,R.drawable.block_worker_skill_unlock);
                        holder.setTextColorRes(R.id.tv_worker_skill_name,R.color.white);
                        holder.setVisible(R.id.iv_worker_skill_mark,false);
                        break;
                    case 2:
                        holder.setBackgroundRes(R.id.rl_skill,R.drawable.block_worker_skill_unlocking);
                        holder.setTextColorRes(R.id.tv_worker_skill_name,R.color.white);
                        holder.setVisible(R.id.iv_worker_skill_mark,true);
                        holder.setImageResource(R.id.iv_worker_skill_mark,R.drawable.ic_vector_worker_clock);
                        break;
                }
            }
        };
    }

    @Override
    public void initData() {
        presenter.loadSkills();
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new WorkerSkillPresenter(appContext);
    }


    @Override
    public ViewGroup getContainer() {
        return mScroll;
    }

    @Override
    public void handleEvent(Object... args) {
        // args[0] is the tag of the dialog that answered; for "add" and "del", args[1] is true
        // when the user confirmed.
        switch ((String) args[0]) {
            case "success":
                StringBuilder sb = new StringBuilder();
                // "success" arrives when the unlock-success dialog answers, and cert was set
                // before that dialog was shown. Any failed skills are reported now, e.g. failures
                // A and B give "“A”“B”" in the message.
                for (WorkerSkill2 skill : cert.getError()) {
                    sb.append("“" + skill.getName() + "”");
                }
                if (cert.getError().size() > 0) {
                    dialogFactory.showActionDialog("error", "您之前申请的" + sb.toString() + "技能认证失败，请再接再厉~", "我知道了");
                }
                break;
            case "add":
                if ((boolean) args[1]){
                    // Unlocking sends the skill id through submitSkillId; cancelling below sends
                    // it through submitCertId.
                    presenter.submitSkillId(skills.get(addPosition).getId());
                }
                break;

            case "del":
               if ((boolean) args[1]){
                   presenter.submitCertId(skills.get(deletePosition).getId());
               }

                break;
        }
    }

    @Override
    public void showSkills(List<WorkerSkill2> list) {
        // The list is refilled in place because the adapter holds this same list object.
        skills.clear();
        skills.addAll(list);
        // Setting the adapter on every call makes the grid rebuild its cells from the refilled
        // list.
        mGvSkill.setAdapter(adapter);
        mGvSkill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Skills under review (2), and any other state, ignore taps.
                switch (skills.get(position).getChecked()){
                    case 0:
                        addPosition = position;
                        dialogFactory.showCenteredConfirmDialog("add","解锁新技能","您要解锁“" + skills.get(position).getName() + "”这项技能吗？","我要解锁", "再想想");
                        break;
                    case 1:
                        deletePosition = position;
                        dialogFactory.showCenteredConfirmDialog("del","注销技能","您要注销“" + skills.get(position).getName() + "”这项技能吗？注销后系统将不再派送此类订单，再次解锁需要重新审核","我要注销", "再想想");
                        break;
                }
            }
        });

        presenter.refreshSkills();
    }

    @Override
    public void showCert(WorkerSkillCert data) {
        cert = data;
        // An empty under-review list hides the bar; otherwise each name is followed by a space,
        // e.g. A and B show "A B ".
        if (data.getLoad().size() == 0){
           mLlUnlocking.setVisibility(View.GONE);
        }else {
            mLlUnlocking.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            for (WorkerSkill2 skill: data.getLoad()) {
                sb.append(skill.getName() + " ");
            }
            mTvUnlocking.setText(sb.toString());
        }
        // Successes come first: when there are any, the error message waits until handleEvent gets
        // "success"; when there are none, errors show at once.
        if(data.getSuccess().size() > 0){
            dialogFactory.showUnlockSkillDialog("success",data.getSuccess());
        }else if(data.getError().size() > 0){
            StringBuilder sb = new StringBuilder();
            for (WorkerSkill2 skill: data.getError()) {
                sb.append("“" + skill.getName() + "”");
            }
            dialogFactory.showActionDialog("error", "您之前申请的" + sb.toString() + "技能认证失败，请再接再厉~", "我知道了");
        }
    }

    @OnClick(R.id.ll_unlocking)
    public void onViewClicked() {
        // Tapping the under-review bar before any certification data has arrived does nothing.
        if (cert != null){
            WorkerSkillResultActivity.start(WorkerSkillActivity.this,cert.getLoad());
        }
    }
}
