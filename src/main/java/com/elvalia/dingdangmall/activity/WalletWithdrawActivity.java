/*
 * Withdrawal screen with two tabs, Alipay and bank card, each a fragment built from the matching
 * account list and the available amount passed in the Intent. initViews builds both fragments
 * before it sets the tab adapter, which serves them by index. When a fragment reports "withdraw"
 * through onFragmentEvent, the activity sets result code 1 for its caller and finishes.
 */
package com.elvalia.dingdangmall.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.BaseFragment;
import com.elvalia.dingdangmall.fragment.WithdrawAlipayFragment;
import com.elvalia.dingdangmall.fragment.WithdrawBankFragment;
import com.elvalia.dingdangmall.model.AccountInfo;
import com.elvalia.dingdangmall.utils.DensityUtils;
import com.elvalia.dingdangmall.view.autolayout.utils.AutoLayoutUtils;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现
 */

public class WalletWithdrawActivity extends BaseActivity implements BaseFragment.FragmentCallback {

    private ViewPager viewPager;
    private IndicatorViewPager tabHelper;
    /**
     * Tab labels, in the same order as the fragments added in initViews.
     */
    private String[] tabNames = new String[]{"提现到支付宝", "提现到银行卡"};
    private List<Fragment> fragments = new ArrayList<>();
    private List<AccountInfo> alipayAccounts = new ArrayList<>();
    private List<AccountInfo> bankAccounts = new ArrayList<>();
    /**
     * Balance available for withdrawal; it defaults to 0 when the extra is absent.
     */
    private double amount = 0;
    private ScrollIndicatorView indicatorView;

    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_withdraw);
        // Account lists arrive as Serializable extras "alipay" and "bank" and are copied into the
        // local lists.
        alipayAccounts.addAll((List<AccountInfo>) getIntent().getSerializableExtra("alipay"));
        bankAccounts.addAll((List<AccountInfo>) getIntent().getSerializableExtra("bank"));
        amount = getIntent().getDoubleExtra("amount", 0);
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.activity_title);
        titleView.setText("我的余额");
        indicatorView = (ScrollIndicatorView) findViewById(R.id.wallet_withdraw_indicator);
        viewPager = (ViewPager) findViewById(R.id.wallet_withdraw_pager);
        // The selected tab text is orange and the others are grey.
        indicatorView.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener().setColor(getResources().getColor(R.color.theme_orange), getResources().getColor(R.color.grey_99)));
        // A 3 dp orange bar under the selected tab, converted to pixels for the screen density.
        indicatorView.setScrollBar(new com.shizhefei.view.indicator.slidebar.ColorBar(this, getResources().getColor(R.color.theme_orange), DensityUtils.dp2px(context, 3.0F), ScrollBar.Gravity.BOTTOM));
        indicatorView.setSplitAuto(true);
        // A limit of 2 keeps both pages in memory, so switching tabs does not rebuild a fragment.
        viewPager.setOffscreenPageLimit(2);
        tabHelper = new IndicatorViewPager(indicatorView, viewPager);
        // Clearing first keeps the list at exactly the two tab fragments.
        fragments.clear();
        fragments.add(WithdrawAlipayFragment.newInstance(alipayAccounts, amount));
        fragments.add(WithdrawBankFragment.newInstance(bankAccounts, amount));
        tabHelper.setAdapter(new WalletTabAdapter(getSupportFragmentManager()));
    }

    @Override
    public void onFragmentEvent(Object... param) {
        // The first parameter is the event name; names other than "withdraw" are ignored.
        switch ((String) param[0]) {
            case "withdraw":
                // Result code 1 tells the launching screen a withdrawal was made.
                setResult(1);
                finish();
                break;

        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCallback(Object... param) {

    }

    private class WalletTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public WalletTabAdapter(FragmentManager fragmentManagerr) {
            super(fragmentManagerr);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The tab_order root must be a TextView, because the tab view is cast to one
                // below.
                convertView = LayoutInflater.from(WalletWithdrawActivity.this).inflate(R.layout.tab_order, parent, false);
                AutoLayoutUtils.autoSize(convertView);
            }
            TextView textView = (TextView) convertView;
            // The % 2 keeps the index within the two labels; with two fragments it equals the
            // position.
            textView.setText(tabNames[position % 2]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int i) {
            // Returns the fragment built in initViews; pages are never recreated here.
            return fragments.get(i);
        }

    }
}
