/*
 * Tests that tapping 打印 on an order row writes a GBK receipt to every printer socket held in
 * OrderIntentService's static fields. The tests cover the board, all orders and the refund
 * notices, and an order the server rejects. printer() makes connected sockets,
 * PrintSettingActivityTest.drain collects each socket's output into a buffer, and gbk decodes what
 * has arrived. Clearing a socket field leaves that printer out of later prints.
 */
package com.torvirex.bussiness.order.activity;

import static com.torvirex.bussiness.order.OrderTests.detail;
import static com.torvirex.bussiness.order.OrderTests.follow;
import static com.torvirex.bussiness.order.OrderTests.page;
import static com.torvirex.bussiness.order.OrderTests.place;
import static com.torvirex.bussiness.order.OrderTests.popup;
import static com.torvirex.bussiness.order.OrderTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torvirex.bussiness.MainActivity;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.message.activity.MessageInfoActivity;
import com.torvirex.bussiness.mine.activity.PrintSettingActivityTest;
import com.torvirex.bussiness.mine.bean.OrderDataResponseBean;
import com.torvirex.bussiness.services.OrderIntentService;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrintOrderTest {

    /**
     * The sockets live in static fields, so the service is stopped after each test and no printer
     * carries over to the next.
     */
    @After
    public void noPrinters() {
        OrderIntentService.stop();
    }

    /** A connected Bluetooth printer (Robolectric's devices all hand out one shared socket). */
    private static BluetoothSocket printer() throws Exception {
        // Shadow.newInstanceOf builds the socket without calling a constructor, and connect()
        // marks it connected.
        BluetoothSocket s = Shadow.newInstanceOf(BluetoothSocket.class);
        s.connect();
        return s;
    }

    /**
     * Decodes every byte received so far, so a check made before printing ends may see part of a
     * receipt.
     */
    private static String gbk(ByteArrayOutputStream printed) {
        return new String(printed.toByteArray(), Charset.forName("GBK"));
    }

    /** The 打印 button of the list's row. */
    private static View print(RecyclerView rows, int position) {
        // Waits for the row to be loaded, then lays the list out 4000 tall so the row at position
        // has a bound holder.
        StandIn.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > position);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_print);
    }

    @Test
    public void printOnTheBoardAndInAllOrdersWritesTheReceiptToTheConnectedPrinters() throws Exception {
        int store = StandIn.signIn(StandIn.newPhone());
        // Receipt total: 2 × 18 + 1 × 3 = 39, printed as "实付：￥39.00".
        int noodles = place(store, "牛肉面:18:2;可乐:3:1", "remark", "少辣", "name", "王先生", "address", "示例路8号");
        int rice = place(store, "炒饭:12:1");
        StandIn.post("standin/order/refund", "orderId", String.valueOf(rice), "reason", "买错了");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.click((View) text(main.findViewById(R.id.home_counts), "待发货").getParent());
        OrderActivity board = follow(main, OrderActivity.class);

        // The noodles order sits at position 1. With no socket set, the tap shows 请先连接打印机.
        StandIn.click(print(page(board).findViewById(R.id.order_recycler), 1));
        assertEquals("请先连接打印机", ShadowToast.getTextOfLatestToast());

        OrderIntentService.mSocket = printer();
        OrderIntentService.mSocket2 = printer();
        // Draining starts before the tap, so each buffer receives the whole receipt.
        ByteArrayOutputStream printed1 = PrintSettingActivityTest.drain(shadowOf(OrderIntentService.mSocket).getOutputStreamSink());
        ByteArrayOutputStream printed2 = PrintSettingActivityTest.drain(shadowOf(OrderIntentService.mSocket2).getOutputStreamSink());
        StandIn.click(print(page(board).findViewById(R.id.order_recycler), 1));
        String number = detail(noodles).getAsJsonObject("orderDetailBean").get("orderNum").getAsString();
        // "实付" is printed on both receipts and is what the test waits for before checking their
        // other lines.
        StandIn.waitFor(() -> gbk(printed1).contains("实付") && gbk(printed2).contains("实付"));
        for (String receipt : new String[]{gbk(printed1), gbk(printed2)}) {
            assertTrue(receipt, receipt.contains("订单号：" + number));
            // Each item prints as its name, then a line of two spaces, "x" and the quantity, four
            // spaces, and the unit price with two decimals (18 becomes ￥18.00).
            assertTrue(receipt, receipt.contains("牛肉面\n  x2    ￥18.00\n可乐\n  x1    ￥3.00\n"));
            assertTrue(receipt, receipt.contains("实付：￥39.00"));
            assertTrue(receipt, receipt.contains("王先生") && receipt.contains("示例路8号") && receipt.contains("备注：少辣"));
        }

        // printer 1 went away: all orders prints on printer 2 alone
        OrderIntentService.mSocket = null;
        // Emptying printer 2's buffer leaves only the next receipt to check.
        printed2.reset();
        StandIn.click(main.findViewById(R.id.home_more));
        StandIn.click(text(popup(), "全部订单"));
        AllOrderAcivity all = follow(main, AllOrderAcivity.class);
        StandIn.click(print(all.findViewById(R.id.order_recycler), 0));
        String riceNumber = detail(rice).getAsJsonObject("orderDetailBean").get("orderNum").getAsString();
        StandIn.waitFor(() -> gbk(printed2).contains("实付"));
        assertTrue(gbk(printed2).contains("订单号：" + riceNumber + "\n"));
        assertTrue(gbk(printed2).contains("炒饭\n  x1    ￥12.00\n"));
        // Printer 1's buffer never receives the rice order, since its socket field was cleared
        // first.
        assertTrue(!gbk(printed1).contains(riceNumber));

        // the refund notices print the same way
        printed2.reset();
        ((RadioButton) main.findViewById(R.id.tab_message)).setChecked(true);
        // return_message on the message tab opens the refund notices, where the refunded rice
        // order is listed.
        StandIn.click(main.findViewById(R.id.return_message));
        MessageInfoActivity refunds = follow(main, MessageInfoActivity.class);
        StandIn.click(print(refunds.findViewById(R.id.recyclerView), 0));
        StandIn.waitFor(() -> gbk(printed2).contains("实付"));
        assertTrue(gbk(printed2).contains("订单号：" + riceNumber + "\n") && gbk(printed2).contains("炒饭\n"));
    }

    @Test
    public void anOrderTheServerNoLongerKnowsShowsItsAnswerAndPrintsNothing() throws Exception {
        StandIn.signIn(StandIn.newPhone());
        // Order 99999 was never placed for this store. The row is handed to AllOrderAcivity in its
        // "search" extra, so nothing is loaded for the list.
        OrderDataResponseBean gone = new Gson().fromJson("{orderId:99999,goodName:'已删单',state:'4',deliveryState:'2'}", OrderDataResponseBean.class);
        AllOrderAcivity all = Robolectric.buildActivity(AllOrderAcivity.class, new Intent()
                .putExtra("search", new ArrayList<>(Collections.singletonList(gone)))).setup().get();
        OrderIntentService.mSocket = printer();
        ByteArrayOutputStream printed = PrintSettingActivityTest.drain(shadowOf(OrderIntentService.mSocket).getOutputStreamSink());
        StandIn.click(print(all.findViewById(R.id.order_recycler), 0));
        StandIn.waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The pause gives a late write time to reach the buffer before the test asserts that no
        // byte was printed.
        Thread.sleep(300);
        assertEquals(0, printed.size());
    }
}
