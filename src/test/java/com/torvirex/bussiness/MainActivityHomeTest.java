package com.torvirex.bussiness;

import static com.torvirex.bussiness.order.OrderTests.place;
import static com.torvirex.bussiness.order.OrderTests.popup;
import static com.torvirex.bussiness.order.OrderTests.text;
import static com.torvirex.bussiness.order.OrderTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.torvirex.bussiness.order.activity.AllOrderAcivity;
import com.torvirex.bussiness.order.activity.OrderActivity;
import com.torvirex.bussiness.order.activity.SearchActivity;
import com.torvirex.bussiness.order.activity.StoreEvaluateActivity;

import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityHomeTest {

    @Test
    public void showsTheCountsAndADaysSumsAndOpensTheBoardAndTheMoreScreens() {
        int store = StandIn.signIn(StandIn.newPhone());
        LocalDate today = LocalDate.now();
        LocalDate other = today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1);
        place(store, "牛肉面:18:2", "packing", "1");
        place(store, "可乐:3:1", "paid", "0");
        int refunded = place(store, "炒饭:12:1");
        StandIn.post("standin/order/refund", "orderId", String.valueOf(refunded), "reason", "不想要了");
        int cancelled = place(store, "饺子:20:1");
        StandIn.post("standin/order/cancel", "orderId", String.valueOf(cancelled));
        place(store, "馄饨:15:2", "time", other + " 09:30:00");
        StandIn.post("standin/visit", "storeId", String.valueOf(store));
        StandIn.post("standin/visit", "storeId", String.valueOf(store));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TextView orders = main.findViewById(R.id.home_day_orders);
        StandIn.waitFor(() -> orders.getText().toString().startsWith("4"));
        assertEquals("4\n订单数", orders.getText().toString());
        assertEquals("￥49.00\n成交额", ((TextView) main.findViewById(R.id.home_day_takings)).getText().toString());
        assertEquals("2\n访客数", ((TextView) main.findViewById(R.id.home_day_visits)).getText().toString());
        StandIn.waitFor(() -> texts(main.findViewById(R.id.home_counts), R.id.item_order_num).equals(
                Arrays.asList("1", "3", "0", "0", "1", "5")));
        assertEquals(Arrays.asList("待付款", "待发货", "已发货", "已完成", "退款/售后", "全部订单"),
                texts(main.findViewById(R.id.home_counts), R.id.item_order_text));

        StandIn.click(main.findViewById(R.id.home_day));
        // the calendar goes six months ahead and no further
        LocalDate last = today.plusMonths(6);
        for (int i = 0; i < 7; i++) StandIn.click(text(popup(), ">"));
        assertNotNull(text(popup(), last.getYear() + "年" + last.getMonthValue() + "月"));
        for (int i = 0; i < 6; i++) StandIn.click(text(popup(), "<"));
        StandIn.click(text(popup(), String.valueOf(other.getDayOfMonth())));
        StandIn.waitFor(() -> orders.getText().toString().equals("1\n订单数"));
        assertEquals(other.getYear() + "-" + other.getMonthValue() + "-" + other.getDayOfMonth(),
                ((TextView) main.findViewById(R.id.home_day)).getText().toString());
        assertEquals("￥30.00\n成交额", ((TextView) main.findViewById(R.id.home_day_takings)).getText().toString());
        assertEquals("0\n访客数", ((TextView) main.findViewById(R.id.home_day_visits)).getText().toString());
        // shown again, the picked day reloads with the counts
        place(store, "馄饨:15:1", "time", other + " 10:00:00");
        controller.pause().resume();
        StandIn.waitFor(() -> orders.getText().toString().equals("2\n订单数"));

        StandIn.click((android.view.View) text(main.findViewById(R.id.home_counts), "待发货").getParent());
        Intent board = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), board.getComponent().getClassName());
        assertEquals(2, board.getIntExtra("index", -1));

        StandIn.click(main.findViewById(R.id.home_more));
        StandIn.click(text(popup(), "查询订单"));
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        StandIn.click(main.findViewById(R.id.home_more));
        StandIn.click(text(popup(), "全部订单"));
        assertEquals(AllOrderAcivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        StandIn.click(main.findViewById(R.id.home_more));
        StandIn.click(text(popup(), "评价中心"));
        assertEquals(StoreEvaluateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
