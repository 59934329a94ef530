/*
 * Robolectric tests of a store's answer to a refund request. askRefund places an order and posts a
 * refund request for it, refund reads back the stored request, and open builds the refund screen
 * for an order id. The first test reaches each request the way the app does, from the notice list
 * through the order detail's after-sale button. It agrees to one request, refuses another, and
 * checks the stored refundType and the states each screen then shows. The second test checks the
 * refusal on the progress screen, and that reopening from its menu returns to the same order's
 * request.
 */
package com.torvirex.bussiness.order.activity.refund;

import static com.torvirex.bussiness.order.OrderTests.follow;
import static com.torvirex.bussiness.order.OrderTests.place;
import static com.torvirex.bussiness.order.OrderTests.popup;
import static com.torvirex.bussiness.order.OrderTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.message.activity.MessageInfoActivity;
import com.torvirex.bussiness.order.activity.order.OrderDetail2Activity;
import com.torvirex.bussiness.order.activity.order.RefundActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RefundOrderActivityTest {

    static int askRefund(int store, String goods, String reason) {
        int order = place(store, goods);
        // The message carries the order id, so each request's message can be told apart on screen.
        JsonObject answer = StandIn.post("standin/order/refund", "orderId", String.valueOf(order),
                "reason", reason, "message", "顾客说明" + order);
        // The whole answer is the failure message, so a refused post shows why.
        assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
        return order;
    }

    static JsonObject refund(int order) {
        return StandIn.post("order-service/userOrder/refundFindKey", "orderId", String.valueOf(order)).getAsJsonObject("data");
    }

    static RefundOrderActivity open(int order) {
        RefundOrderActivity a = Robolectric.buildActivity(RefundOrderActivity.class,
                new Intent().putExtra("order_id", order)).setup().get();
        // The screen is ready once the refund reason is filled in.
        StandIn.waitFor(() -> !"".equals(shown(a, R.id.return_tv)));
        return a;
    }

    static String shown(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The refund request reached as the app reaches it: 退款信息 → the order's detail → 售后. */
    private static OrderDetail2Activity detail(int position) {
        MessageInfoActivity notices = Robolectric.buildActivity(MessageInfoActivity.class,
                new Intent().putExtra("MSG_INFO", 1)).setup().get();
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        StandIn.waitFor(() -> list.getAdapter() != null);
        // findViewByPosition only returns laid-out rows, so the list is measured and laid out at a
        // fixed 1080×4000 before a row is picked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        StandIn.click(list.getLayoutManager().findViewByPosition(position).findViewById(R.id.item_layout));
        OrderDetail2Activity detail = follow(notices, OrderDetail2Activity.class);
        // Waiting for the after-sale button to show also waits for the detail to load.
        StandIn.waitFor(() -> detail.findViewById(R.id.after_sale).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static RefundOrderActivity fromNotice(int position) {
        OrderDetail2Activity detail = detail(position);
        StandIn.click(detail.findViewById(R.id.after_sale));
        RefundOrderActivity a = follow(detail, RefundOrderActivity.class);
        StandIn.waitFor(() -> !"".equals(shown(a, R.id.return_tv)));
        return a;
    }

    @Test
    public void agreeingMarksTheOrderRefundedAndRefusingNeedsAReasonAndKeepsIt() {
        int store = StandIn.signIn(StandIn.newPhone());
        int agreed = askRefund(store, "退款面:20:1", "不想要了");
        int refused = askRefund(store, "拒退饭:15:2", "送太慢");

        // The newest request is at position 0: 拒退饭 was asked last, so 退款面 sits at 1.
        RefundOrderActivity a = fromNotice(1);
        assertEquals("不想要了", shown(a, R.id.return_tv));
        assertEquals("顾客说明" + agreed, shown(a, R.id.refund_message));
        // This screen puts a space after ￥, unlike the order detail.
        assertEquals("￥ 20.00", shown(a, R.id.refund_price));
        assertEquals("退款面", shown(a, R.id.item_oc_name));
        StandIn.click(a.findViewById(R.id.confirm_agree));
        StandIn.waitFor(a::isFinishing);
        // A new request is at "1" (checked below for the refused one); agreeing stores "10".
        assertEquals("10", refund(agreed).get("refundType").getAsString());
        // After agreeing, the refund screen shows 退款中 while the order detail shows 已退款.
        assertEquals("退款中", shown(open(agreed), R.id.order_state));
        assertEquals("已退款", shown(detail(1), R.id.order_state));

        RefundOrderActivity b = fromNotice(0);
        assertEquals("送太慢", shown(b, R.id.return_tv));
        StandIn.click(b.findViewById(R.id.confirm_refuse));
        RefundActivity refuse = follow(b, RefundActivity.class);
        StandIn.click(refuse.findViewById(R.id.ll_refund));
        // With no reason entered, the tap only shows a dialog that closes again. The screen stays
        // open and the request keeps refundType "1".
        StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(refuse.isFinishing());
        assertEquals("1", refund(refused).get("refundType").getAsString());
        ((EditText) refuse.findViewById(R.id.et_content)).setText("  已出餐，无法退款 ");
        StandIn.click(refuse.findViewById(R.id.ll_refund));
        StandIn.waitFor(refuse::isFinishing);
        JsonObject stored = refund(refused);
        assertEquals("11", stored.get("refundType").getAsString());
        // The reason is stored trimmed, with the spaces around it dropped.
        assertEquals("已出餐，无法退款", stored.get("refuseReason").getAsString());
        assertEquals("退款失败", shown(open(refused), R.id.order_state));
        OrderDetail2Activity refusedOrder = detail(0);
        assertEquals("商家已拒绝退款", shown(refusedOrder, R.id.order_state));
        assertEquals("拒绝原因：已出餐，无法退款", shown(refusedOrder, R.id.order_state_describe));
    }

    @Test
    public void progressShowsTheRefusalAndReopeningReturnsToThatOrdersRequest() {
        int store = StandIn.signIn(StandIn.newPhone());
        // A second request exists so that reopening could land on the wrong one; it must come back
        // to 送太慢.
        askRefund(store, "其他面:9:1", "其他");
        int order = askRefund(store, "拒退饭:15:2", "送太慢");
        RefundOrderActivity a = open(order);
        StandIn.click(a.findViewById(R.id.confirm_refuse));
        RefundActivity refuse = follow(a, RefundActivity.class);
        ((EditText) refuse.findViewById(R.id.et_content)).setText("已出餐");
        StandIn.click(refuse.findViewById(R.id.ll_refund));
        StandIn.waitFor(refuse::isFinishing);

        RefundOrderActivity refused = open(order);
        // Tapping the order state opens the progress screen.
        StandIn.click(refused.findViewById(R.id.order_state));
        RefundDisposeActivity progress = follow(refused, RefundDisposeActivity.class);
        assertEquals("商家已拒绝退款", shown(progress, R.id.tv_title));
        assertEquals("已出餐", shown(progress, R.id.refuse_content));
        assertEquals(View.VISIBLE, progress.findViewById(R.id.refuse_layout).getVisibility());
        // Each step's text starts with its label and a line break.
        assertTrue(shown(progress, R.id.refund_state_content).startsWith("退款申请\n"));
        assertTrue(shown(progress, R.id.refund_state_content4).startsWith("商家拒绝退款\n"));
        assertEquals("拒退饭", ((TextView) ((RecyclerView) progress.findViewById(R.id.commodity_recycler))
                .getChildAt(0).findViewById(R.id.item_oc_name)).getText().toString());

        StandIn.click(progress.findViewById(R.id.more_layout));
        // popup() is the menu that more_layout opens. 重新发起 reopens the refund screen for this
        // order and finishes the progress screen.
        StandIn.click(text(popup(), "重新发起"));
        RefundOrderActivity back = follow(progress, RefundOrderActivity.class);
        StandIn.waitFor(() -> "送太慢".equals(shown(back, R.id.return_tv)));
        assertTrue(progress.isFinishing());
    }
}
