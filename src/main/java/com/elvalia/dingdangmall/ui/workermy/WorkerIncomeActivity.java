/*
 * Shows a worker's income summary taken from a WorkerMy object passed in the launching intent, and
 * sends taps on its rows to other screens. start stores the object under the "workerMy" key, and
 * initData reads it back under that key to fill the balance, monthly income, hours, service fee,
 * reward and bank-card labels. Tapping the bank row opens AccountAddActivity with request code 1.
 * When that request returns result code 1, onActivityResult changes the bank label to bound. The
 * click handler reads the workerMy field that initData assigns.
 */
package com.elvalia.dingdangmall.ui.workermy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.wallet.AccountAddActivity;
import com.elvalia.dingdangmall.model.WorkerIncomeMonth;
import com.elvalia.dingdangmall.model.WorkerMy;
import com.elvalia.dingdangmall.ui.base.BaseMvpActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workerorder.presenter.WorkerOrderPresenter;

public class WorkerIncomeActivity extends BaseMvpActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_worker_income_yue)
    TextView tv_worker_income_yue;// 余额
    @BindView(R.id.tv_worker_income_now)
    TextView tv_worker_income_now;// 本月累积收入
    @BindView(R.id.ll_worker_income_now)
    LinearLayout ll_worker_income_now;// 本月累积收入
    @BindView(R.id.tv_worker_income_hour)
    TextView tv_worker_income_hour;// 工时
    @BindView(R.id.ll_worker_income_hour)
    LinearLayout ll_worker_income_hour;// 工时
    @BindView(R.id.tv_worker_income_evalue)
    TextView tv_worker_income_evalue;// 服务费
    @BindView(R.id.ll_worker_income_evalue)
    LinearLayout ll_worker_income_evalue;// 服务费
    @BindView(R.id.tv_worker_income_reward)
    TextView tv_worker_income_reward;// 奖励
    @BindView(R.id.ll_worker_income_reward)
    LinearLayout ll_worker_income_reward;// 奖励
    @BindView(R.id.tv_worker_income_bank)
    TextView tv_worker_income_bank;// 银行卡绑定状态
    @BindView(R.id.ll_worker_income_bank)
    LinearLayout ll_worker_income_bank;// 银行卡
    @BindView(R.id.tv_woker_income_tips)
    TextView tv_woker_income_tips;
    @BindView(R.id.btn_woker_income)
    Button btn_woker_income;
    @BindView(R.id.scroll)
    NestedScrollView scroll;

    /**
     * Assigned in initData from the intent extra, then read again by onViewClicked for the money
     * total and the bank card's number and name.
     */
    private WorkerMy workerMy;

    /**
     * 跳入
     *
     * @param activity
     * @param workerMy
     */
    public static void start(Activity activity, WorkerMy workerMy) {
        // The extra key must match the one initData reads with getSerializableExtra, or the field
        // ends up null.
        Intent intent = new Intent(activity, WorkerIncomeActivity.class);
        intent.putExtra("workerMy", workerMy);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worker_income;
    }

    @Override
    public void initView(View view, Bundle bundle) {
        // The toolbar's navigation icon closes this screen and returns to the caller.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // Balance and service fee are shown as returned, while money and reward get 元 and hours
        // get 小时 added by string concatenation, so a money value of 120 shows as "120元".
        workerMy = (WorkerMy) getIntent().getSerializableExtra("workerMy");
        // 余额
        tv_worker_income_yue.setText(workerMy.getYue());
        // 本月累积收入
        tv_worker_income_now.setText(workerMy.getMoney() + "元");
        // 工时
        tv_worker_income_hour.setText(workerMy.getManHour() + "小时");
        // 服务费
        tv_worker_income_evalue.setText(workerMy.getFwf());
        // 奖励
        tv_worker_income_reward.setText(workerMy.getReward() + "元");
        // 银行卡绑定状态
        if(workerMy.getBank().getNo().equals("")){
            // A card number equal to the empty string is treated as no card bound and the label is
            // cleared; any other number shows the bound text.
            tv_worker_income_bank.setText("");
        }else{
            tv_worker_income_bank.setText("已绑定银行卡");
        }
    }

    @Override
    public void handleEvent(Object... o) {

    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new WorkerOrderPresenter(appContext);
    }

    @OnClick({R.id.ll_worker_income_bank, R.id.ll_worker_income_reward, R.id.ll_worker_income_evalue,
            R.id.ll_worker_income_hour, R.id.ll_worker_income_now, R.id.btn_woker_income})
    public void onViewClicked(View view) {
        // Dispatches on the id of the clicked view that the binding class passes through.
        switch (view.getId()) {
            case R.id.ll_worker_income_bank:
                // 添加账户
                Intent intent = new Intent(this, AccountAddActivity.class);
                // Type 3 and the current card number and name let the account screen open
                // prefilled with the existing card.
                intent.putExtra("type", 3);
                intent.putExtra("bank", workerMy.getBank().getNo());
                intent.putExtra("name", workerMy.getBank().getName());
                // Source 2: the account screen is prefilled and hands the bound card back with result 1.
                intent.putExtra("from", 2);
                // Request code 1 must match the check in onActivityResult for the label to update
                // on return.
                this.startActivityForResult(intent, 1);
                break;
            case R.id.ll_worker_income_now:
                // 本月收入明细
                // An empty id lists this month's wages (Skill/wages).
                WorkerIncomeMonth month = new WorkerIncomeMonth();
                // Builds a month record from the current summary, labelled 本月累积 and carrying the
                // total money, since the detail screen takes a WorkerIncomeMonth rather than a
                // WorkerMy.
                month.setId("");
                month.setMonth("本月累积");
                month.setMoney(workerMy.getMoney());
                WorkerIncomeDetailActivity.start(this, month);
                break;
            case R.id.ll_worker_income_hour:
                break;
            case R.id.ll_worker_income_evalue:
                break;
            case R.id.ll_worker_income_reward:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result 1 changes the label; workerMy itself is not refreshed, so a
        // later tap on the bank row still sends the card number read at startup.
        if (requestCode == 1 && resultCode == 1) {
            tv_worker_income_bank.setText("已绑定银行卡");
        }
    }
}
