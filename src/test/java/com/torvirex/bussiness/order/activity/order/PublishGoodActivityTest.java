/*
 * Robolectric tests of shipping orders from the order board. Three orders are placed for a new
 * store, and OrderActivity is opened on tab 2, where row() finds each order's row by its goods
 * name. A delivery-2 order ships with one tap on its publish button and then leaves the tab. A
 * delivery-3 order opens PublishGoodActivity, which checks the waybill and the carrier before
 * sending and stores both in the order's orderDesc. The last steps check that both shipped orders
 * appear under the 待收货 tab.
 */
package com.torvirex.bussiness.order.activity.order;

import static com.torvirex.bussiness.order.OrderTests.detail;
import static com.torvirex.bussiness.order.OrderTests.follow;
import static com.torvirex.bussiness.order.OrderTests.page;
import static com.torvirex.bussiness.order.OrderTests.place;
import static com.torvirex.bussiness.order.OrderTests.settle;
import static com.torvirex.bussiness.order.OrderTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.order.activity.OrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublishGoodActivityTest {

    /** The row of the order with these goods, scrolled into view, or null if not listed. */
    private static View row(OrderActivity a, String goods) {
        // Rows are matched by goods name and only the first match is taken, so each order in a
        // test needs goods of its own. The result stays null until the list has loaded, so callers
        // wait on it.
        settle();
        RecyclerView list = page(a).findViewById(R.id.order_recycler);
        if (list.getAdapter() == null) {
            return null;
        }
        java.util.List<com.torvirex.bussiness.mine.bean.OrderDataResponseBean> rows = ((OrderAdapter2) list.getAdapter()).getDatas();
        for (int i = 0; i < rows.size(); i++) {
            if (goods.equals(rows.get(i).getGoodName())) {
                // findViewHolderForAdapterPosition only finds bound rows, so the row is scrolled
                // into view and laid out first.
                list.scrollToPosition(i);
                settle();
                RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
                return h != null ? h.itemView : row(a, goods); // reloaded while scrolling: look again
            }
        }
        return null;
    }

    private static String shown(PublishGoodActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void shipsADeliveryOrderAtOnceAndAnExpressOrderWithItsWaybill() {
        int store = StandIn.signIn(StandIn.newPhone());
        int local = place(store, "外卖饭:20:1", "delivery", "2");
        int express = place(store, "快递书:30:1", "delivery", "3", "name", "赵六", "address", "示例路8号");
        int back = place(store, "快递伞:25:1", "delivery", "3");
        // Index 2 opens the tab whose list holds the three new orders.
        OrderActivity board = Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("index", 2)).setup().get();
        StandIn.waitFor(() -> row(board, "外卖饭") != null && row(board, "快递书") != null);

        StandIn.click(row(board, "外卖饭").findViewById(R.id.publish_good));
        StandIn.waitFor(() -> "发货成功".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.waitFor(() -> row(board, "外卖饭") == null);
        // After a one-tap shipment the order's state is "2"; the express order below ends at "1".
        assertEquals("2", detail(local).get("state").getAsString());

        StandIn.click(row(board, "快递书").findViewById(R.id.publish_good));
        PublishGoodActivity a = follow(board, PublishGoodActivity.class);
        StandIn.waitFor(() -> shown(a, R.id.tv_name).equals("赵六"));
        assertEquals("顺丰速运", shown(a, R.id.tv_wl_name));
        // The default carrier is 顺丰速运, and the number field shows the order number.
        assertEquals(detail(express).getAsJsonObject("orderDetailBean").get("orderNum").getAsString(), shown(a, R.id.tv_number));

        StandIn.click(a.findViewById(R.id.tv_send_good));
        assertEquals("请填写运单编号", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.tv_order_number)).setText("ZT2024001");
        // ll_other drops the default carrier, so with the waybill now filled the send is refused
        // for the carrier instead.
        StandIn.click(a.findViewById(R.id.ll_other));
        StandIn.click(a.findViewById(R.id.tv_send_good));
        assertEquals("请选择物流", ShadowToast.getTextOfLatestToast());

        StandIn.click(a.findViewById(R.id.iv_wl));
        StandIn.waitFor(() -> a.findViewById(R.id.ll_kd).isShown());
        settle();
        // Carrier rows are found by their text; the click goes to the text view's parent, which is
        // the row.
        StandIn.click((View) text(a.findViewById(R.id.store_type_recycler), "中通快递").getParent());
        assertEquals("中通快递", shown(a, R.id.tv_wl_name));
        assertTrue(!a.findViewById(R.id.ll_kd).isShown());
        ((EditText) a.findViewById(R.id.et_remark)).setText("易碎品");
        StandIn.click(a.findViewById(R.id.tv_send_good));
        // Sending finishes the screen, and only then is the stored order read back.
        StandIn.waitFor(a::isFinishing);

        JsonObject shipped = detail(express);
        assertEquals("1", shipped.get("state").getAsString());
        // orderDesc joins carrier and waybill as '<carrier> 运单号：<waybill>'; the remark 易碎品 is not
        // part of it.
        assertEquals("中通快递 运单号：ZT2024001", shipped.get("orderDesc").getAsString());
        // another carrier picked, then the default one again: the default one is sent
        StandIn.click(row(board, "快递伞").findViewById(R.id.publish_good));
        PublishGoodActivity b = follow(board, PublishGoodActivity.class);
        StandIn.waitFor(() -> shown(b, R.id.tv_wl_name).equals("顺丰速运"));
        ((EditText) b.findViewById(R.id.tv_order_number)).setText("SF2024002");
        StandIn.click(b.findViewById(R.id.ll_other));
        StandIn.click(b.findViewById(R.id.iv_wl));
        StandIn.waitFor(() -> b.findViewById(R.id.ll_kd).isShown());
        settle();
        StandIn.click((View) text(b.findViewById(R.id.store_type_recycler), "中通快递").getParent());
        StandIn.click(b.findViewById(R.id.ll_default));
        assertEquals("顺丰速运", shown(b, R.id.tv_wl_name));
        StandIn.click(b.findViewById(R.id.tv_send_good));
        StandIn.waitFor(b::isFinishing);
        assertEquals("顺丰速运 运单号：SF2024002", detail(back).get("orderDesc").getAsString());

        // The tab is found by its exact text, spaces included.
        StandIn.click(text(board.findViewById(R.id.slitablayout), " 待收货 "));
        StandIn.waitFor(() -> row(board, "快递书") != null && row(board, "外卖饭") != null);
        assertEquals("已发货", ((TextView) row(board, "快递书").findViewById(R.id.item_order_state)).getText().toString());
    }
}
