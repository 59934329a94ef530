/*
 * Robolectric tests of the order detail screen, reached the way a user reaches it. A store is
 * signed in with a new phone number, an order is placed through the OrderTests helpers and StandIn
 * posts, then AllOrderAcivity is opened and its one row tapped. The first test checks every field
 * against the placed data. It then drives the copy, dial, rider and after-sale buttons, checking
 * the clipboard or the intent each one leaves. The second test checks a pickup order, which has a
 * take-good code and shows no rider layout or after-sale button.
 */
package com.torvirex.bussiness.order.activity.order;

import static com.torvirex.bussiness.order.OrderTests.detail;
import static com.torvirex.bussiness.order.OrderTests.follow;
import static com.torvirex.bussiness.order.OrderTests.place;
import static com.torvirex.bussiness.order.OrderTests.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.mine.bean.OrderDataResponseBean;
import com.torvirex.bussiness.order.activity.AllOrderAcivity;
import com.torvirex.bussiness.order.activity.refund.RefundOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderDetail2ActivityTest {

    private static String shown(OrderDetail2Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the detail of the only order by tapping its row in 全部订单. */
    private static OrderDetail2Activity open() {
        AllOrderAcivity all = Robolectric.buildActivity(AllOrderAcivity.class).setup().get();
        RecyclerView list = all.findViewById(R.id.order_recycler);
        // Exactly one row is required, so each test must place its order in a store of its own; a
        // second order would keep this wait from ever holding.
        StandIn.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 1);
        StandIn.click(list.getChildAt(0).findViewById(R.id.item_layout));
        OrderDetail2Activity a = follow(all, OrderDetail2Activity.class);
        // An empty order state means the detail has not been filled yet.
        StandIn.waitFor(() -> !shown(a, R.id.order_state).isEmpty());
        return a;
    }

    @Test
    public void showsTheOrderAndItsButtonsCopyCallShowTheRiderAndHandleTheRefund() {
        int store = StandIn.signIn(StandIn.newPhone());
        // Goods go as name:price:count joined by ';'. So 28×1 + 2×2 gives the 32.00 goods total,
        // and packing 1 plus delivery fee 5 give the 38.00 total checked below.
        int id = place(store, "宫保鸡丁:28:1;米饭:2:2", "packing", "1", "deliveryFee", "5", "nickName", "钱七",
                "userPhone", "13900001111", "name", "钱七", "sex", "先生", "phone", "13900002222",
                "address", "示例区示例路9号", "remark", "少辣");
        StandIn.post("standin/order/rider", "orderId", String.valueOf(id), "name", "刘骑手", "phone", "13700003333");
        StandIn.post("standin/order/refund", "orderId", String.valueOf(id), "reason", "送错了");
        String orderNum = detail(id).getAsJsonObject("orderDetailBean").get("orderNum").getAsString();

        OrderDetail2Activity a = open();
        assertEquals("待发货", shown(a, R.id.order_state));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.commodity_recycler)).getAdapter().getItemCount());
        assertEquals("￥32.00", shown(a, R.id.commodity_total_price));
        assertEquals("￥1.00", shown(a, R.id.pack_price));
        assertEquals("￥5.00", shown(a, R.id.delivery_price));
        assertEquals("￥38.00", shown(a, R.id.total_price));
        assertEquals("钱七 先生", shown(a, R.id.addressee_name));
        assertEquals("13900002222", shown(a, R.id.addressee_phone));
        assertEquals("示例区示例路9号", shown(a, R.id.addressee_address));
        assertEquals("少辣", shown(a, R.id.def_tv15));
        assertEquals("订单编号：" + orderNum, shown(a, R.id.order_no));
        assertEquals("骑手：刘骑手", shown(a, R.id.delivery_layout_title));

        StandIn.click(a.findViewById(R.id.copy));
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the bare order number is copied, without the 订单编号： prefix shown on screen.
        assertEquals(orderNum, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        StandIn.click(a.findViewById(R.id.merchant_phone));
        // The merchant button dials the order's userPhone, not the addressee phone.
        // getNextStartedActivity removes this intent from the queue, so the next check sees only
        // the rider call.
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13900001111", call.getDataString());
        StandIn.click(a.findViewById(R.id.delivery_phone));
        assertEquals("tel:13700003333", shadowOf(a).getNextStartedActivity().getDataString());

        StandIn.click(a.findViewById(R.id.delivery_am));
        DeliveryDetailActivity rider = follow(a, DeliveryDetailActivity.class);
        StandIn.waitFor(() -> "刘骑手".equals(((TextView) rider.findViewById(R.id.def_tv)).getText().toString()));
        assertEquals("13700003333", ((TextView) rider.findViewById(R.id.tv_phone)).getText().toString());

        StandIn.click(a.findViewById(R.id.after_sale));
        Intent refund = shadowOf(a).getNextStartedActivity();
        assertEquals(RefundOrderActivity.class.getName(), refund.getComponent().getClassName());
        // The refund screen gets the order id as the int extra order_id; a missing extra would
        // read as 0 here.
        assertEquals(id, refund.getIntExtra("order_id", 0));
    }

    @Test
    public void aPickupOrderShowsItsCodeAndHasNoRiderNorRefund() {
        int store = StandIn.signIn(StandIn.newPhone());
        int id = place(store, "煎饼:8:1", "delivery", "1", "nickName", "孙八");
        OrderDetail2Activity a = open();
        String orderNum = detail(id).getAsJsonObject("orderDetailBean").get("orderNum").getAsString();
        // The code is the last four characters of the order number: a number ending in 5678 shows
        // 取货码：5678.
        assertEquals("取货码：" + orderNum.substring(orderNum.length() - 4), shown(a, R.id.tv_take_good_code));
        assertEquals("到店自提", shown(a, R.id.addressee_address));
        assertFalse(a.findViewById(R.id.delivery_layout).isShown());
        assertFalse(a.findViewById(R.id.after_sale).isShown());

        OrderDataResponseBean order = (OrderDataResponseBean) a.getIntent().getSerializableExtra("data");
        // The rider page is built directly, with the order id from the data extra passed as a
        // String ORDER_ID. With no rider posted, it toasts 暂无骑手信息 and leaves the name empty.
        DeliveryDetailActivity rider = Robolectric.buildActivity(DeliveryDetailActivity.class,
                new Intent().putExtra("ORDER_ID", String.valueOf(order.getOrderId()))).setup().get();
        StandIn.waitFor(() -> "暂无骑手信息".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertEquals("", ((TextView) rider.findViewById(R.id.def_tv)).getText().toString());
    }
}
