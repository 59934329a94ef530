/*
 * initView wires the tab group to showPage, builds one row per STORE_ENTRIES pair, selects the
 * home tab, prepares the home grid, requests the shop's settled state and adds MessageFragment to
 * the messages page. onResume refreshes the home page's order counts and the summary for the day
 * shown. All three network requests send the store id kept in SPUtil under "storeid" and toast the
 * message on failure. Switching tabs only toggles the three page views' visibility and the toolbar
 * title; no page is rebuilt.
 */
package com.torvirex.bussiness;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.bean.IndexOrderBean;
import com.torvirex.bussiness.dialog.DialogViews;
import com.torvirex.bussiness.message.activity.StoreDiscountListActivity;
import com.torvirex.bussiness.message.fragment.MessageFragment;
import com.torvirex.bussiness.mine.activity.ADSetActivity;
import com.torvirex.bussiness.mine.activity.AccountsSecurityActivity;
import com.torvirex.bussiness.mine.activity.BusinessLabelActivity;
import com.torvirex.bussiness.mine.activity.ChatSettingsActivity;
import com.torvirex.bussiness.mine.activity.DeliveryTimeActivity;
import com.torvirex.bussiness.mine.activity.LogisticsActivity;
import com.torvirex.bussiness.mine.activity.PersonalActivity;
import com.torvirex.bussiness.mine.activity.PlayGameActivity;
import com.torvirex.bussiness.mine.activity.PrintSettingActivity;
import com.torvirex.bussiness.mine.activity.ReturnMsgActivity;
import com.torvirex.bussiness.mine.activity.SellUploadActivity;
import com.torvirex.bussiness.mine.activity.StoreArticlesActivity;
import com.torvirex.bussiness.mine.activity.StoreBannerActivity;
import com.torvirex.bussiness.mine.activity.StoreDiscountActivity;
import com.torvirex.bussiness.mine.activity.StoreDiscountAllActivity;
import com.torvirex.bussiness.mine.activity.StoreEnvironmentActivity;
import com.torvirex.bussiness.mine.activity.StoreVideoActivity;
import com.torvirex.bussiness.mine.activity.StoreVividActivity;
import com.torvirex.bussiness.mine.activity.StoreYYdActivity;
import com.torvirex.bussiness.mine.activity.WalletActivity;
import com.torvirex.bussiness.mine.bean.FindInStoreBean;
import com.torvirex.bussiness.mine.bean.OrderCountBean;
import com.torvirex.bussiness.openshop.OPenShopActivity;
import com.torvirex.bussiness.order.activity.AllOrderAcivity;
import com.torvirex.bussiness.order.activity.EvaluationCenterActivity;
import com.torvirex.bussiness.order.activity.MyOrderActivity;
import com.torvirex.bussiness.order.activity.OrderActivity;
import com.torvirex.bussiness.order.activity.SearchActivity;
import com.torvirex.bussiness.order.activity.StoreEvaluateActivity;
import com.torvirex.bussiness.order.adapter.IndexOrderAdapter;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.test.TestActivity;
import com.torvirex.bussiness.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDate;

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
            {"营业配送时间", DeliveryTimeActivity.class},
            {"物流服务", LogisticsActivity.class},
            {"商家标签", BusinessLabelActivity.class},
            {"开店申请", OPenShopActivity.class},
            {"店铺环境", StoreEnvironmentActivity.class},
            {"店铺视频", StoreVideoActivity.class},
            {"店铺形象", StoreVividActivity.class},
            {"推荐图", StoreYYdActivity.class},
            {"店铺轮播图", StoreBannerActivity.class},
            {"文章管理", StoreArticlesActivity.class},
            {"小游戏添加", PlayGameActivity.class},
            {"评价中心", EvaluationCenterActivity.class},
            {"退款信息", ReturnMsgActivity.class},
            {"出售上传", SellUploadActivity.class},
            {"优惠券列表", StoreDiscountListActivity.class},
            {"聊天设置", ChatSettingsActivity.class},
    };

    /**
     * The home page's counts and the order board tab each one opens.
     */
    private static final String[] HOME_COUNTS = {"待付款", "待发货", "已发货", "已完成", "退款/售后", "全部订单"};
    /**
     * Parallel to HOME_COUNTS by position: the first five counts open tabs 1 to 5 and the last,
     * all orders, opens tab 0; both arrays must keep six entries in the order loadCounts fills.
     */
    private static final int[] HOME_TABS = {1, 2, 3, 4, 5, 0};

    @BindView(R.id.main_tabs)
    RadioGroup mainTabs;
    /**
     * One of the three page views whose visibility showPage switches; exactly one is visible for
     * each known tab.
     */
    @BindView(R.id.page_home)
    View pageHome;
    @BindView(R.id.page_message)
    View pageMessage;
    @BindView(R.id.page_store)
    View pageStore;
    /**
     * Container that initView fills with one inflated row per STORE_ENTRIES entry.
     */
    @BindView(R.id.store_entries)
    LinearLayout storeEntries;
    /**
     * Six-cell grid of order counts, three per row, driven by indexOrderAdapter.
     */
    @BindView(R.id.home_counts)
    RecyclerView homeCounts;
    @BindView(R.id.home_more)
    TextView homeMore;
    /**
     * Shows the selected day and opens the calendar when tapped; its text is also what onResume
     * re-requests.
     */
    @BindView(R.id.home_day)
    TextView homeDay;
    /**
     * Day summary cells filled by showDay, each showing a value over a label.
     */
    @BindView(R.id.home_day_orders)
    TextView homeDayOrders;
    @BindView(R.id.home_day_takings)
    TextView homeDayTakings;
    @BindView(R.id.home_day_visits)
    TextView homeDayVisits;
    /**
     * Created in initHome; loadCounts writes into it by position.
     */
    private IndexOrderAdapter indexOrderAdapter;
    /**
     * Null until initView adds it, which showPage checks.
     */
    private Fragment messageFragment;

    @Override
    public int setContentViewID() {
        return R.layout.activity_main;
    }

    @Override
    public void initTooBar() {
        // The first title; showPage replaces it on every tab change.
        setTitleAndRightNoBack("首页");
    }

    @Override
    public void initView() {
        // The listener goes on before the check below, so selecting the home tab already runs
        // showPage.
        mainTabs.setOnCheckedChangeListener((group, checkedId) -> showPage(checkedId));
        for (Object[] entry : STORE_ENTRIES) {
            // Inflated against storeEntries for its layout params but not attached, since addView
            // below adds it; the layout's root must be a TextView for the cast.
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_main_entry, storeEntries, false);
            // Each row's first element is the title and the second the screen class; the casts
            // rely on that shape.
            item.setText((String) entry[0]);
            // The lambda captures this iteration's entry, so each row opens its own screen.
            item.setOnClickListener(v -> startBaseActivity((Class<?>) entry[1]));
            storeEntries.addView(item);
        }
        // At this point messageFragment is still null, so showPage skips the visibility hint on
        // this first call.
        mainTabs.check(R.id.tab_home);
        initHome();
        // Only the stored value changes; nothing on screen depends on this answer.
        loadSettledState();
        messageFragment = MessageFragment.newInstance("message");
        // Added once into the page_message container; afterwards its visibility follows the tab.
        getSupportFragmentManager().beginTransaction().add(R.id.page_message, messageFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so counts and the day summary reflect changes made
        // elsewhere.
        loadCounts();
        // Re-requests whichever day homeDay currently shows, keeping a day picked earlier.
        showDay(homeDay.getText().toString());
    }

    private void initHome() {
        List<IndexOrderBean> rows = new ArrayList<>();
        for (String label : HOME_COUNTS) {
            // Every cell starts at "0" until loadCounts replaces it.
            rows.add(new IndexOrderBean("0", label));
        }
        indexOrderAdapter = new IndexOrderAdapter(rows);
        // Three columns put the six counts on two rows.
        homeCounts.setLayoutManager(new GridLayoutManager(this, 3));
        homeCounts.setAdapter(indexOrderAdapter);
        indexOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // Maps grid position to order board tab: tapping the third cell (position 2) opens
            // OrderActivity with index 3.
            bundle.putInt("index", HOME_TABS[position]);
            startBaseActivity(OrderActivity.class, bundle);
        });
        // Only the three listed menu texts navigate; any other choice does nothing.
        homeMore.setOnClickListener(v -> DialogViews.showMoreDialog(this, homeMore, (sign, content) -> {
            if ("查询订单".equals(content)) {
                startBaseActivity(SearchActivity.class);
            } else if ("全部订单".equals(content)) {
                startBaseActivity(AllOrderAcivity.class);
            } else if ("评价中心".equals(content)) {
                startBaseActivity(StoreEvaluateActivity.class);
            }
        }));
        // The calendar's pick goes through showDay, which updates the label and fetches that day's
        // figures.
        homeDay.setOnClickListener(v -> DialogViews.selectCalendarDialog(this, homeDay, (sign, day) -> showDay(day)));
        LocalDate today = LocalDate.now();
        // Month and day are written without zero padding, matching the form showDay expects.
        homeDay.setText(today.getYear() + "-" + today.getMonthValue() + "-" + today.getDayOfMonth());
    }

    private void loadCounts() {
        RetrofitMethod.getInstance().monthOrder(new CommonSubscriber<>(new SubscriberListener<HttpResponseData<OrderCountBean>>() {
            @Override
            public void onError(String msg, int code) {
                toast(msg);
            }

            @Override
            public void onNext(HttpResponseData<OrderCountBean> response) {
                OrderCountBean orderCount = response.getData();
                // A non-200 code or missing data keeps the previous counts and toasts the server
                // message.
                if (response.getCode() != 200 || orderCount == null) {
                    toast(response.getMessage());
                    return;
                }
                // Order must match HOME_COUNTS, so that position i here is the cell labelled
                // HOME_COUNTS[i].
                String[] counts = {orderCount.getNoPay(), orderCount.getNoDeliver(), orderCount.getAlreadyDeliver(), orderCount.getComplete(), orderCount.getReturnNum(), orderCount.getOrderNumber()};
                for (int i = 0; i < counts.length; i++) {
                    // Updates one cell by position, so the six cells change in place.
                    indexOrderAdapter.setOrderNum(i, counts[i]);
                }
            }
        }), SPUtil.getShareInt("storeid"));
    }

    /**
     * Keeps the shop's settled state as OPenShopActivity does: the wallet's withdrawal reads it.
     */
    private void loadSettledState() {
        RetrofitMethod.getInstance().findSettledInStore(new CommonSubscriber<>(new SubscriberListener<HttpResponseData<FindInStoreBean>>() {
            @Override
            public void onError(String msg, int code) {
                toast(msg);
            }

            @Override
            public void onNext(HttpResponseData<FindInStoreBean> response) {
                if (response.getCode() == 200) {
                    // Stored as a string by appending "", whatever type getType returns; other
                    // codes leave the stored value unchanged.
                    SPUtil.setShareString("store_type", response.getData().getType() + "");
                }
            }
        }), SPUtil.getShareInt("storeid"));
    }

    /**
     * day: "2026-3-5", as the calendar dialog reports it.
     */
    private void showDay(String day) {
        // The label changes before the request, so it shows the chosen day even if the request
        // fails.
        homeDay.setText(day);
        RetrofitMethod.getInstance().listStoreTimeSum(new CommonSubscriber<>(new SubscriberListener<HttpResponseData<OrderCountBean>>() {
            @Override
            public void onError(String msg, int code) {
                toast(msg);
            }

            @Override
            public void onNext(HttpResponseData<OrderCountBean> response) {
                OrderCountBean daySum = response.getData();
                // As in loadCounts, a failed answer leaves the previous figures and toasts the
                // message.
                if (response.getCode() != 200 || daySum == null) {
                    toast(response.getMessage());
                    return;
                }
                // Each cell shows its value above a label, split by the newline.
                homeDayOrders.setText(daySum.getSomeDayOrderAllSum() + "\n订单数");
                homeDayTakings.setText("￥" + daySum.getSomeDayRmb() + "\n成交额");
                homeDayVisits.setText(daySum.getSomeDayBrowseSum() + "\n访客数");
            }
        }), SPUtil.getShareInt("storeid"), day);
    }

    private void showPage(int tabId) {
        // Any id other than the three tab ids hides every page.
        pageHome.setVisibility(tabId == R.id.tab_home ? View.VISIBLE : View.GONE);
        pageMessage.setVisibility(tabId == R.id.tab_message ? View.VISIBLE : View.GONE);
        pageStore.setVisibility(tabId == R.id.tab_store ? View.VISIBLE : View.GONE);
        if (messageFragment != null) {
            // as a pager would: the messages page reloads its list each time it is shown
            messageFragment.setUserVisibleHint(tabId == R.id.tab_message);
        }
        // The title follows the tab; any id besides home and message falls through to the store
        // title.
        if (tabId == R.id.tab_home) {
            mToolTarTitle.setText("首页");
        } else if (tabId == R.id.tab_message) {
            mToolTarTitle.setText("消息");
        } else {
            mToolTarTitle.setText("店铺");
        }
    }
}
