/*
 * Tests for OrderActivity, a pager of status tabs, each with a paged list of the store's orders.
 * Orders are placed for a signed-in store through OrderTests.place and moved on through ship and
 * StandIn.post. The board is then opened at index 2, and each tab's list is compared by goods
 * name. names reads the shown page's adapter data, and tab taps a title in the sliding tab layout
 * and settles. The second test recreates the board and drives failing and passing pulls with pull.
 */
package com.torvirex.bussiness.order.activity;

import static com.torvirex.bussiness.order.OrderTests.page;
import static com.torvirex.bussiness.order.OrderTests.place;
import static com.torvirex.bussiness.order.OrderTests.pull;
import static com.torvirex.bussiness.order.OrderTests.settle;
import static com.torvirex.bussiness.order.OrderTests.ship;
import static com.torvirex.bussiness.order.OrderTests.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.mine.bean.OrderDataResponseBean;
import com.torvirex.bussiness.order.activity.order.OrderAdapter2;
import com.torvirex.bussiness.order.activity.order.OrderDetail2Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    /** The goods names the shown tab lists (all loaded rows, not only those on screen). */
    private static List<String> names(OrderActivity a) {
        RecyclerView list = page(a).findViewById(R.id.order_recycler);
        List<String> names = new ArrayList<>();
        if (list.getAdapter() != null) {
            for (OrderDataResponseBean o : ((OrderAdapter2) list.getAdapter()).getDatas()) {
                names.add(o.getGoodName());
            }
        }
        return names;
    }

    private static void tab(OrderActivity a, String title) {
        // Titles are passed with the exact spacing the tests use. settle() lets the page change
        // and its load start.
        StandIn.click(text(a.findViewById(R.id.slitablayout), title));
        settle();
    }

    @Test
    public void eachTabListsItsOrdersNarrowsByModeRefreshesAndPages() {
        int store = StandIn.signIn(StandIn.newPhone());
        // Tab 2 ends up with 15 orders: the twelve 面 orders, 自提饭, 快递书 and 退款茶. The unpaid, shipped
        // and finished orders belong to other tabs.
        for (int i = 1; i <= 12; i++) {
            place(store, "面" + i + ":10:1", "delivery", "2");
        }
        place(store, "自提饭:12:1", "delivery", "1");
        place(store, "快递书:30:1", "delivery", "3", "deliveryFee", "8");
        place(store, "未付汤:6:1", "paid", "0");
        int shipped = place(store, "已发粥:5:1");
        ship(shipped);
        int done = place(store, "已完饼:4:1");
        ship(done);
        StandIn.post("standin/order/receive", "orderId", String.valueOf(done));
        int refund = place(store, "退款茶:9:1");
        StandIn.post("standin/order/refund", "orderId", String.valueOf(refund));

        OrderActivity a = Robolectric.buildActivity(OrderActivity.class,
                new Intent().putExtra("index", 2)).setup().get();
        assertEquals(2, ((ViewPager) a.findViewById(R.id.pager)).getCurrentItem());
        // The first page holds 10 rows, newest first. 退款茶 was placed last of the fifteen and 快递书
        // just before it, so they lead.
        StandIn.waitFor(() -> names(a).size() == 10);
        assertEquals("退款茶", names(a).get(0));
        assertEquals("快递书", names(a).get(1));
        assertEquals("待发货", ((android.widget.TextView) page(a).findViewById(R.id.item_order_state)).getText().toString());

        // Settling before and after autoLoadMore keeps the layout idle when it is asked and lets
        // the request go out. 10 + 5 = 15 rows, and the oldest, 面1, comes last.
        settle();
        ((SmartRefreshLayout) page(a).findViewById(R.id.refreshLayout)).autoLoadMore();
        settle();
        StandIn.waitFor(() -> names(a).size() == 15);
        assertEquals("面1", names(a).get(14));
        settle(); // the footer's finish animation ends with 没有更多数据了 set

        // The mode buttons narrow the tab to one delivery type: kuai_di keeps the sendType "3"
        // order and zi_ti the "1" order. quan_bu reloads the first 10 rows.
        StandIn.click(page(a).findViewById(R.id.kuai_di));
        StandIn.waitFor(() -> names(a).equals(Arrays.asList("快递书")));
        StandIn.click(page(a).findViewById(R.id.zi_ti));
        StandIn.waitFor(() -> names(a).equals(Arrays.asList("自提饭")));
        StandIn.click(page(a).findViewById(R.id.quan_bu));
        StandIn.waitFor(() -> names(a).size() == 10);
        settle();
        ((SmartRefreshLayout) page(a).findViewById(R.id.refreshLayout)).autoLoadMore();
        settle();
        StandIn.waitFor(() -> names(a).size() == 15);

        // A new order stays off the list until it is refreshed. It then leads, as the newest.
        place(store, "新单粉:11:1");
        settle();
        ((SmartRefreshLayout) page(a).findViewById(R.id.refreshLayout)).autoRefresh();
        settle();
        StandIn.waitFor(() -> "新单粉".equals(names(a).get(0)));

        // Each status tab lists only its own orders, and item_order_state reads the label that
        // belongs to that tab.
        tab(a, " 待付款 ");
        StandIn.waitFor(() -> names(a).equals(Arrays.asList("未付汤")));
        tab(a, " 待收货 ");
        StandIn.waitFor(() -> names(a).equals(Arrays.asList("已发粥")));
        assertEquals("已发货", ((android.widget.TextView) page(a).findViewById(R.id.item_order_state)).getText().toString());
        tab(a, " 待评价 ");
        StandIn.waitFor(() -> names(a).equals(Arrays.asList("已完饼")));
        assertEquals("订单已完成", ((android.widget.TextView) page(a).findViewById(R.id.item_order_state)).getText().toString());
        tab(a, " 退款售后 ");
        StandIn.waitFor(() -> names(a).equals(Arrays.asList("退款茶")));
        tab(a, "  即取  ");
        StandIn.waitFor(() -> names(a).equals(Arrays.asList("自提饭")));
        tab(a, "  全部  ");
        StandIn.waitFor(() -> names(a).size() == 10 && "新单粉".equals(names(a).get(0)));
        // a tab left before its list arrives: the list lands on the views the tab had
        ViewPager pager = a.findViewById(R.id.pager);
        pager.setCurrentItem(3, false);
        pager.setCurrentItem(0, false);
        RecyclerView left = page(a).findViewById(R.id.order_recycler);
        pager.setCurrentItem(6, false);
        StandIn.waitFor(() -> left.getAdapter() != null);
        // shown again, a tab reloads its first page
        StandIn.post("standin/order/receive", "orderId", String.valueOf(shipped));
        tab(a, " 待收货 ");
        StandIn.waitFor(() -> names(a).isEmpty());
    }

    @Test
    public void theBoardComesBackRecreatedAndKeepsItsRowsAndPageWhenLoadsFail() {
        // Twelve orders with place's defaults fill page one with 10 rows and page two with 2.
        int store = StandIn.signIn(StandIn.newPhone());
        for (int i = 1; i <= 12; i++) {
            place(store, "粥" + i + ":5:1");
        }
        ActivityController<OrderActivity> board = Robolectric.buildActivity(OrderActivity.class,
                new Intent().putExtra("index", 2)).setup();
        // Recreating before any list arrives must still end with the first page loaded.
        board.recreate();
        OrderActivity a = board.get();
        StandIn.waitFor(() -> names(a).size() == 10);
        SmartRefreshLayout pages = page(a).findViewById(R.id.refreshLayout);
        // The failing pulls answered "0", "500" and "200" keep the 10 rows. The pull that works
        // adds the last 2, and 12 distinct names out of 12 show that no page was added twice.
        pull(pages, true, "0", "500", "200");
        pull(pages, true);
        assertEquals(12, new HashSet<>(names(a)).size());
        assertEquals(12, names(a).size());

        // A refresh answered "0" leaves the rows in place. A tall layout binds position 11, and
        // tapping it opens OrderDetail2Activity.
        pull(pages, false, "0");
        RecyclerView list = page(a).findViewById(R.id.order_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 10000);
        StandIn.click(list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.item_layout));
        assertEquals(OrderDetail2Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
