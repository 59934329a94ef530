/*
 * Shows the wallet's transaction records in three tabs: all, spending and income. Each tab is a
 * BillRecordFragment created with a filter string, and the TabLayout is bound to the ViewPager so
 * tabs and pages stay in step. On open it also asks the presenter for the account details.
 * addSuccess receives that list but does nothing with it, so this screen shows nothing from that
 * request.
 */
package com.torvirex.bussiness.mine.activity;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.bean.PagerInfo;
import com.torvirex.bussiness.mine.bean.StoreWalletDetailsResponseBean;
import com.torvirex.bussiness.mine.fragment.BillRecordFragment;
import com.torvirex.bussiness.mine.presenter.WithdrawPresenter;
import com.torvirex.bussiness.order.adapter.TabViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易明细
 */
public class WalletDetailsActivity extends BaseTooBarActivity {

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private String fromType;
    private String searchKey;
    private WithdrawPresenter withdrawPresenter;
    private TabViewPagerAdapter mAdapter;
    private List<PagerInfo> pagerList;
    @Override
    public int setContentViewID() {
        return R.layout.activity_wallet_details;
    }

    @Override
    public void initTooBar() {
        setTitle("钱包明细");
    }

    @Override
    public void initView() {
        withdrawPresenter=new WithdrawPresenter(this);
        // Sent before the tabs are built; its result arrives through addSuccess.
        withdrawPresenter.getStoreAccountDetail();

        getIntent().getExtras();
        // Filter strings go to the fragments: "0" for all, "1" for spending and "2" for income,
        // matching the tab titles.
        PagerInfo allInfo = new PagerInfo(BillRecordFragment.newInstance("0"), "全部");
        PagerInfo expenseInfo = new PagerInfo(BillRecordFragment.newInstance("1"), "支出");
        PagerInfo incomeInfo = new PagerInfo(BillRecordFragment.newInstance("2"), "收入");
        pagerList = new ArrayList<>();
        pagerList.add(allInfo);
        pagerList.add(expenseInfo);
        pagerList.add(incomeInfo);


        mAdapter = new TabViewPagerAdapter(getSupportFragmentManager(),
                pagerList);
        for (int i = 0; i < pagerList.size(); i++) {
            // setupWithViewPager below removes these tabs and rebuilds them from the adapter's
            // page titles, so the titles come from pagerList either way.
            tabLayout.addTab(tabLayout.newTab().setText(mAdapter.getPageTitle(i)));
        }
        viewPager.setAdapter(mAdapter);
        // Fixed mode gives the three tabs equal widths across the bar instead of making them
        // scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);


    }


    public void addSuccess(ArrayList<StoreWalletDetailsResponseBean> data) {
    }
}
