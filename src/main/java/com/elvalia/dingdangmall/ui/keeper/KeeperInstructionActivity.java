/*
 * Shows an instruction page chosen by the type extra: initData reads type and asks the presenter
 * to load it, and the presenter's callback showInstruction sets the title text and one list row
 * per ";"-separated segment of the content. getInstructionContainer exposes the scroll view
 * through the contract.
 */
package com.elvalia.dingdangmall.ui.keeper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.keeper.KeeperInstruction;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.keeper.contract.InstructionContract;
import com.elvalia.dingdangmall.ui.keeper.presenter.InstructionPresenter;
import com.elvalia.dingdangmall.util.TimeUtils;
import com.elvalia.dingdangmall.view.MyMesureListView;

import java.util.ArrayList;
import java.util.List;

public class KeeperInstructionActivity extends BaseNormalActivity<InstructionPresenter> implements InstructionContract.View2{

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.lv_content)
    MyMesureListView mLvContent;
    @BindView(R.id.scroll)
    ScrollView mScroll;

    /**
     * Handed to the adapter at construction; showInstruction refills it in place, so the reference
     * the adapter got stays the same.
     */
    private List<String> lines = new ArrayList<>();
    private CommonAdapter adapter;
    private int type = 0;

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, KeeperInstructionActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_keeper_instruction;
    }

    @Override
    public void initView(View view,Bundle bundle) {
        // getData returns null and notifyDataChanged is empty; only convert fills rows, setting
        // each row's text to one segment.
        adapter = new CommonAdapter<String>(this, R.layout.item_keeper_instruction, lines) {
            @Override
            public String getData() {
                return null;
            }

            @Override
            public void notifyDataChanged(String info, boolean isSelect) {

            }

            @Override
            public void convert(ViewHolder holder, String info) {
                holder.setText(R.id.tv_keeper_instruction, info);
            }
        };
    }

    @Override
    public void initData() {
        // A missing extra yields 0, the value KeeperFragment sends for its recharge tab.
        type = getIntent().getIntExtra("type", 0);
        presenter.loadInstruction(type);
    }

    @Override
    @Nullable
    public BasePresenter createPresenter() {
        return new InstructionPresenter(appContext);
    }

    @Override
    public void handleEvent(Object... params) {

    }

    @Override
    public ViewGroup getInstructionContainer() {
        return mScroll;
    }

    @Override
    public void showInstruction(KeeperInstruction keeperInstruction) {
        mTvTitle.setText(keeperInstruction.getTop());
        lines.clear();
        // String.split drops trailing empty strings, so content "a;b;;" gives rows "a" and "b",
        // while empty content gives one empty row.
        lines.addAll(TimeUtils.toList(keeperInstruction.getContent().split(";")));
        // The adapter is set only after the list is filled. It must already exist from initView.
        mLvContent.setAdapter(adapter);
    }
}
