/*
 * Tests for SearchActivity, which finds orders by goods name, buyer name, buyer id, phone, order
 * number, status and day, and for AllOrderAcivity, which lists orders or shows search results.
 * search() fills the form, taps whichever search button is shown and reads the goods names from
 * the "search" extra of the AllOrderAcivity intent it starts. The second test pages all orders
 * through failing and passing pulls, checks each row's state label while scrolling, and opens the
 * results of a name search.
 */
package com.torvirex.bussiness.order.activity;

import static com.torvirex.bussiness.order.OrderTests.place;
import static com.torvirex.bussiness.order.OrderTests.pull;
import static com.torvirex.bussiness.order.OrderTests.settle;
import static com.torvirex.bussiness.order.OrderTests.ship;
import static com.torvirex.bussiness.order.OrderTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.mine.bean.OrderDataResponseBean;
import com.torvirex.bussiness.order.activity.order.OrderAdapter2;
import com.torvirex.bussiness.order.activity.order.OrderDetail2Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Form fields in the order of search()'s arguments.
     */
    private static final int[] FIELDS = {R.id.et_good_name, R.id.buyer_name, R.id.buyer_id, R.id.buyer_phone, R.id.order_number};

    /** Fills the form (goods, buyer name, buyer id, phone, order number), searches and returns the goods names found. */
    @SuppressWarnings("unchecked")
    private static List<String> search(SearchActivity a, String... values) {
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) a.findViewById(FIELDS[i])).setText(i < values.length ? values[i] : "");
        }
        View button = a.findViewById(R.id.search_layout2).isShown() ? a.findViewById(R.id.search_layout2) : a.findViewById(R.id.search_layout);
        StandIn.click(button);
        long end = System.currentTimeMillis() + 3000;
        while (shadowOf(a).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            settle();
        }
        Intent next = shadowOf(a).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        assertEquals(AllOrderAcivity.class.getName(), next.getComponent().getClassName());
        List<String> names = new ArrayList<>();
        for (OrderDataResponseBean o : (List<OrderDataResponseBean>) next.getSerializableExtra("search")) {
            names.add(o.getGoodName());
        }
        return names;
    }

    /**
     * Collects NumberPicker views and never looks inside one.
     */
    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void findsOrdersByEachFieldStatusAndDayAndShowsThem() {
        int store = StandIn.signIn(StandIn.newPhone());
        // The 牛肉干 order is dated 2022-06-01 and then shipped, so only it matches the shipped
        // status and that day.
        place(store, "牛肉面:18:1", "nickName", "张三", "userPhone", "13800000001", "userId", "501");
        int unpaid = place(store, "鸡蛋饼:6:2", "nickName", "李四", "userPhone", "13800000002", "paid", "0");
        int old = place(store, "牛肉干:30:1", "nickName", "王五", "userPhone", "13800000003", "time", "2022-06-01 12:00:00");
        ship(old);
        // The unpaid order's number is read from its detail, because search by order number needs
        // that value.
        String orderNum = com.torvirex.bussiness.order.OrderTests.detail(unpaid).getAsJsonObject("orderDetailBean").get("orderNum").getAsString();

        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Both names containing 牛肉 come back, 牛肉干 first.
        assertEquals(List.of("牛肉干", "牛肉面"), search(a, "牛肉"));
        assertEquals(List.of("鸡蛋饼"), search(a, "", "李四"));
        assertEquals(List.of("牛肉面"), search(a, "", "", "501"));
        assertEquals(List.of("牛肉干"), search(a, "", "", "", "13800000003"));
        assertEquals(List.of("鸡蛋饼"), search(a, "", "", "", "", orderNum));
        assertNull("no match: the screen stays, without a message", search(a, "不存在的商品"));

        // Position 3 of the status list selects 已发货. With every field blank, the search then
        // returns only the shipped order.
        StandIn.click(a.findViewById(R.id.ll_order_select));
        RecyclerView states = a.findViewById(R.id.mRecyclerView);
        settle();
        StandIn.click(states.getLayoutManager().findViewByPosition(3));
        assertEquals("已发货", ((android.widget.TextView) a.findViewById(R.id.tv_order_select)).getText().toString());
        assertEquals(List.of("牛肉干"), search(a));

        StandIn.click(a.findViewById(R.id.ll_order_select));
        settle();
        // Position 0 is chosen again before the day is picked.
        StandIn.click(states.getLayoutManager().findViewByPosition(0));
        StandIn.click(a.findViewById(R.id.select_time_layout));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels);
        // The wheels are year, month and day. Confirming shows the day as 2022年06月01日, and the
        // search returns only the order placed that day.
        wheels.get(0).setValue(2022);
        wheels.get(1).setValue(6);
        wheels.get(2).setValue(1);
        StandIn.click(text(picker.getWindow().getDecorView(), "确定"));
        assertEquals("2022年06月01日", ((android.widget.TextView) a.findViewById(R.id.select_time)).getText().toString());
        assertEquals(List.of("牛肉干"), search(a));
    }

    @Test
    public void allOrdersPagesTenAtATimeAndShowsSearchResultsAsTheyCame() {
        int store = StandIn.signIn(StandIn.newPhone());
        for (int i = 1; i <= 12; i++) {
            // Orders 3, 6, 9 and 12 are unpaid (i % 3 == 0). The other 8 are paid.
            place(store, "单" + i + ":10:1", "paid", i % 3 == 0 ? "0" : "1");
        }
        AllOrderAcivity all = Robolectric.buildActivity(AllOrderAcivity.class).setup().get();
        RecyclerView list = all.findViewById(R.id.order_recycler);
        // The first page shows 10 of the 12 orders.
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        SmartRefreshLayout pages = all.findViewById(R.id.smartLayout);
        pull(pages, true, "0", "500", "200"); // no answer, an error, no data: the next page is asked for again
        pull(pages, true);
        assertEquals(12, list.getAdapter().getItemCount());
        // Up to 30 steps of 100 px scroll the list, checking every bound child at each step. A
        // row's state label is GONE only when its state is "0".
        for (int y = 0; y < 30; y++) { // scrolled through, rows show their state, but unpaid ones
            list.scrollBy(0, 100);
            for (int c = 0; c < list.getChildCount(); c++) {
                OrderDataResponseBean o = ((OrderAdapter2) list.getAdapter()).getDatas().get(list.getChildAdapterPosition(list.getChildAt(c)));
                assertEquals(o.getGoodName(), "0".equals(o.getState()) ? View.GONE : View.VISIBLE,
                        list.getChildAt(c).findViewById(R.id.item_order_state).getVisibility());
            }
        }
        pull(pages, false, "0"); // a failed refresh leaves the rows to tap
        list.measure(0, 0);
        // Measured with spec 0 and laid out 10000 tall, all 12 rows are bound, so position 11 has
        // a holder to tap.
        list.layout(0, 0, 1000, 10000);
        StandIn.click(list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.item_layout));
        assertEquals(OrderDetail2Activity.class.getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());

        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_good_name)).setText("单1");
        StandIn.click(a.findViewById(R.id.search_layout2));
        StandIn.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        AllOrderAcivity results = Robolectric.buildActivity(AllOrderAcivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        RecyclerView rows = results.findViewById(R.id.order_recycler);
        assertEquals(4, rows.getAdapter().getItemCount());
    }
}
