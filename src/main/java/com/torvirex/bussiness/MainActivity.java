package com.torvirex.bussiness;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.activity.ADSetActivity;
import com.torvirex.bussiness.mine.activity.AccountsSecurityActivity;
import com.torvirex.bussiness.mine.activity.PersonalActivity;
import com.torvirex.bussiness.mine.activity.PrintSettingActivity;
import com.torvirex.bussiness.mine.activity.StoreDiscountActivity;
import com.torvirex.bussiness.mine.activity.StoreDiscountAllActivity;
import com.torvirex.bussiness.order.activity.MyOrderActivity;
import com.torvirex.bussiness.order.activity.StoreEvaluateActivity;
import com.torvirex.bussiness.test.TestActivity;
import com.torvirex.bussiness.mine.activity.WalletActivity;

/**
 * The hub after sign-in: the home page, the messages page and the store page with an entry for
 * each management screen.
 */
public class MainActivity extends BaseTooBarActivity {
    /**
     * The store page's entries: title, screen.
     */
    private static final Object[][] STORE_ENTRIES = {
            {"个人信息", PersonalActivity.class},
            {"账户与安全", AccountsSecurityActivity.class},
            {"打印机设置", PrintSettingActivity.class},
            {"我的订单", MyOrderActivity.class},
            {"MVP示例", TestActivity.class},
            {"钱包", WalletActivity.class},
            {"满减优惠设置", StoreDiscountActivity.class},
            {"优惠券设置", StoreDiscountAllActivity.class},
            {"广告设置", ADSetActivity.class},
            {"评论中心", StoreEvaluateActivity.class},
    };

    @BindView(R.id.main_tabs)
    RadioGroup mainTabs;
    @BindView(R.id.page_home)
    View pageHome;
    @BindView(R.id.page_message)
    View pageMessage;
    @BindView(R.id.page_store)
    View pageStore;
    @BindView(R.id.store_entries)
    LinearLayout storeEntries;

    @Override
    public int setContentViewID() {
        return R.layout.activity_main;
    }

    @Override
    public void initTooBar() {
        setTitleAndRightNoBack("首页");
    }

    @Override
    public void initView() {
        mainTabs.setOnCheckedChangeListener((group, checkedId) -> showPage(checkedId));
        for (Object[] entry : STORE_ENTRIES) {
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_main_entry, storeEntries, false);
            item.setText((String) entry[0]);
            item.setOnClickListener(v -> startBaseActivity((Class<?>) entry[1]));
            storeEntries.addView(item);
        }
        mainTabs.check(R.id.tab_home);
    }

    private void showPage(int tabId) {
        pageHome.setVisibility(tabId == R.id.tab_home ? View.VISIBLE : View.GONE);
        pageMessage.setVisibility(tabId == R.id.tab_message ? View.VISIBLE : View.GONE);
        pageStore.setVisibility(tabId == R.id.tab_store ? View.VISIBLE : View.GONE);
        if (tabId == R.id.tab_home) {
            mToolTarTitle.setText("首页");
        } else if (tabId == R.id.tab_message) {
            mToolTarTitle.setText("消息");
        } else {
            mToolTarTitle.setText("店铺");
        }
    }
}
