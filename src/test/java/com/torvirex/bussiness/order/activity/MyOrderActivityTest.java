/*
 * Robolectric tests for the customer order screen MyOrderActivity: which tab it opens from the
 * "index" extra, the title strip and TabLayout staying in step with the pager, and the order rows'
 * status labels and action buttons. entry() signs in and builds the intent from the store page,
 * and open() builds and idles the activity. collect and texts walk a view tree so assertions can
 * compare the texts it shows. The second test parses ORDERS with Gson and hands the rows straight
 * to the first fragment's adapter, then taps row buttons, confirms a dialog and asks for more.
 */
package com.torvirex.bussiness.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.bean.GetOrderListModel;
import com.torvirex.bussiness.mine.Screens;
import com.torvirex.bussiness.order.adapter.MyOrderShopAdapter;
import com.torvirex.bussiness.order.adapter.TabViewPagerAdapter;
import com.torvirex.bussiness.order.fragment.MyOrderFragment;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    /**
     * Tab titles in display order. The "index" extra picks one by position, and the fragment at
     * each position must carry the title at that position as its "type" argument.
     */
    private static final List<String> TITLES = Arrays.asList("全部", "待付款", "待发货", "已发货", "已完成", "退款售后");

    /** The screen's intent from its entry on the store page. */
    private static Intent entry() {
        StandIn.signIn(StandIn.newPhone());
        Intent intent = Screens.storePageEntry("我的订单", MyOrderActivity.class);
        StandIn.waitFor(() -> "登录成功~".equals(ShadowToast.getTextOfLatestToast())); // the messages page's chat sign-in
        // Clearing the toast record means later checks, such as shownToastCount() being 0, never
        // count the sign-in toast.
        ShadowToast.reset();
        return intent;
    }

    private static MyOrderActivity open(Intent intent) {
        // setup() runs create, start and resume. Idling the main looper for 100 ms then runs
        // posted work, such as the pager's first selection, before anything is asserted.
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return a;
    }

    /**
     * Depth-first, parent before children, so matches come in tree order. A negative visibility
     * accepts any value; otherwise only views whose own visibility equals it are kept, and a
     * parent's visibility is never checked.
     */
    private static void collect(View v, List<View> out, Class<?> type, int visibility) {
        if (type.isInstance(v) && (visibility < 0 || v.getVisibility() == visibility)) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out, type, visibility);
        }
    }

    /**
     * Every match is cast to TextView, so type must be TextView or a subclass or the cast throws.
     */
    private static List<String> texts(View root, Class<?> type, int visibility) {
        List<View> views = new ArrayList<>();
        collect(root, views, type, visibility);
        List<String> texts = new ArrayList<>();
        for (View v : views) texts.add(((TextView) v).getText().toString());
        return texts;
    }

    @Test
    public void opensOnTheTabItsIndexNamesEachAnOrderList() {
        Intent intent = entry();
        MyOrderActivity first = open(intent);
        assertEquals(0, ((ViewPager) first.findViewById(R.id.viewpager)).getCurrentItem());

        // putExtra changes the same Intent object, so the later open below sees the index replaced
        // with 9.
        MyOrderActivity a = open(intent.putExtra("index", 3));
        ViewPager pager = a.findViewById(R.id.viewpager);
        assertEquals(3, pager.getCurrentItem());
        View strip = a.findViewById(R.id.magic_indicator);
        assertEquals(TITLES, texts(strip, SimplePagerTitleView.class, -1));
        List<View> titles = new ArrayList<>();
        collect(strip, titles, SimplePagerTitleView.class, -1);
        // Only the title at the selected position (3) may be drawn in holo_red_light; every other
        // title must have a different colour.
        int red = a.getResources().getColor(android.R.color.holo_red_light);
        for (int i = 0; i < titles.size(); i++) {
            assertEquals(i == 3, ((TextView) titles.get(i)).getCurrentTextColor() == red);
        }
        TabLayout tabs = a.findViewById(R.id.tabs);
        assertEquals(6, tabs.getTabCount());
        assertEquals(3, tabs.getSelectedTabPosition());
        TabViewPagerAdapter pages = (TabViewPagerAdapter) pager.getAdapter();
        for (int i = 0; i < TITLES.size(); i++) {
            assertEquals(TITLES.get(i), ((MyOrderFragment) pages.getItem(i)).getArguments().getString("type"));
        }
        // A tap on a strip title must move both the pager and the TabLayout to position 1.
        StandIn.click(titles.get(1));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, tabs.getSelectedTabPosition());

        // an index past the last tab lands on the last one
        assertEquals(5, ((ViewPager) open(intent.putExtra("index", 9)).findViewById(R.id.viewpager)).getCurrentItem());
    }

    /**
     * Gson reads this lenient JSON, with single quotes and bare names. Statuses 1, 2, 3, 4 and 8
     * map in order to the states list below. Only A3 carries a courier code and number, for its
     * tracking button. A1's number of 3 equals its detail quantities, 1 + 2.
     */
    private static final String ORDERS = "["
            + "{id:'A1',status:1,flag:'0',sendType:'1',storeName:'示例小馆',orderMoney:'12.5',number:3,orderDetailsList:["
            + "{name:'牛肉面',price:'10',skuName:'大份',number:1},{name:'可乐',price:'2.5',skuName:'冰',number:2}]},"
            + "{id:'A2',status:2,flag:'0',sendType:'1',storeName:'示例小馆',orderMoney:'8',number:1,orderDetailsList:[]},"
            + "{id:'A3',status:3,flag:'1',sendType:'1',storeName:'示例小馆',orderMoney:'8',number:1,expCode:'SF',expNo:'SF100',orderDetailsList:[]},"
            + "{id:'A4',status:4,flag:'0',sendType:'3',storeName:'示例小馆',orderMoney:'8',number:1,orderDetailsList:[]},"
            + "{id:'A5',status:8,flag:'0',sendType:'1',storeName:'示例小馆',orderMoney:'8',number:1,orderDetailsList:[]}]";

    /** Row i of the list, laid out tall enough for every row. */
    private static View row(RecyclerView list, int i) {
        // An exact 1080 by 10000 measure binds every row. findViewHolderForAdapterPosition gives
        // null for an unbound position, and the caller would then fail on itemView.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void eachOrderShowsTheButtonsOfItsStatusAndReceivingAsksFirst() {
        MyOrderActivity a = open(entry());
        ViewPager pager = a.findViewById(R.id.viewpager);
        MyOrderFragment f = (MyOrderFragment) ((TabViewPagerAdapter) pager.getAdapter()).getItem(0);
        // The list belongs to the first tab's fragment, whose "type" is 全部.
        RecyclerView list = f.getView().findViewById(R.id.mRecyclerView);
        // the screen has no source of orders: they are handed to its list as a customer's order list
        ((MyOrderShopAdapter) list.getAdapter()).setNewData(new ArrayList<>(Arrays.asList(new Gson().fromJson(ORDERS, GetOrderListModel.DataListBean[].class))));

        // Expected action labels per row, in tree order. The status 8 row shows none.
        List<List<String>> buttons = Arrays.asList(
                Arrays.asList("取消订单", "去付款"), Arrays.asList("申请退款", "开发票"),
                Arrays.asList("确认收货", "申请退款", "查看物流"), Arrays.asList("开发票", "去评价"), Arrays.<String>asList());
        List<String> states = Arrays.asList("待付款", "待发货", "待收货", "待评价", "已取消");
        for (int i = 0; i < 5; i++) {
            View row = row(list, i);
            List<String> shown = texts(row, TextView.class, View.VISIBLE);
            assertEquals(states.get(i), ((TextView) row.findViewById(R.id.tv_rest)).getText().toString());
            // retainAll keeps only action labels and keeps their order, so the other visible texts
            // (prices, names) drop out of the comparison.
            List<String> actions = new ArrayList<>(shown);
            actions.retainAll(Arrays.asList("取消订单", "去付款", "确认收货", "删除订单", "申请退款", "查看物流", "开发票", "去评价"));
            assertEquals(buttons.get(i), actions);
        }
        List<String> first = texts(row(list, 0), TextView.class, View.VISIBLE);
        // "合计：12.5元" comes from A1's orderMoney and "共3件商品" from its number. "2.5" and "2" are the
        // cola's price and quantity.
        assertTrue(first.containsAll(Arrays.asList("合计：12.5元", "共3件商品", "牛肉面", "大份", "可乐", "2.5", "2")));

        // tvAction6 on A3 is the tracking button. The tap leaves A3's expCode and expNo in the
        // fragment's own arguments, where the test reads them.
        StandIn.click(row(list, 2).findViewById(R.id.tvAction6));
        assertEquals("SF", f.getArguments().getString("expCode"));
        assertEquals("SF100", f.getArguments().getString("expNo"));
        // tvAction5 on A2 leaves type 2 and the order id A2 in the same arguments bundle.
        StandIn.click(row(list, 1).findViewById(R.id.tvAction5));
        assertEquals(2, f.getArguments().getInt("type"));
        assertEquals("A2", f.getArguments().getString("ordernum"));

        // tvAction3 on A3 asks for confirmation in a dialog. Confirming closes the dialog and
        // shows no toast.
        StandIn.click(row(list, 2).findViewById(R.id.tvAction3));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确认已收到商品吗？", ((TextView) dialog.findViewById(R.id.context)).getText().toString());
        StandIn.click(dialog.findViewById(R.id.tv_confirm));
        assertFalse(dialog.isShowing());
        assertEquals(0, ShadowToast.shownToastCount());

        // with nothing more to load, loading more ends
        SmartRefreshLayout more = f.getView().findViewById(R.id.smartLayout);
        // Idling 3 s before and after lets refresh animations end, so the layout can load more and
        // then return to None.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        more.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(RefreshState.None, more.getState());
    }
}
