/*
 * Checks the refund and bad-review notice screens reached from the messages tab of MainActivity.
 * The test first seeds orders, refunds and reviews through StandIn and only then builds
 * MainActivity, so the screens load that data. shortcut opens a screen, goods reads the goods
 * names from its OrderAdapter2, and row lays out one row so its ship or print button can be
 * tapped. The static main is used by shortcut, so it must be built before shortcut is called.
 */
package com.torvirex.bussiness.message.activity;

import static com.torvirex.bussiness.order.OrderTests.follow;
import static com.torvirex.bussiness.order.OrderTests.place;
import static com.torvirex.bussiness.order.OrderTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvirex.bussiness.MainActivity;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.mine.Screens;
import com.torvirex.bussiness.mine.activity.PlayGameActivity;
import com.torvirex.bussiness.mine.activity.ReturnMsgActivity;
import com.torvirex.bussiness.mine.bean.OrderDataResponseBean;
import com.torvirex.bussiness.order.OrderTests;
import com.torvirex.bussiness.order.activity.EvaluationCenterActivity;
import com.torvirex.bussiness.order.activity.order.OrderAdapter2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageInfoActivityTest {

    private static MainActivity main;

    /** A shortcut of the messages page. */
    private static <T extends Activity> T shortcut(int id, Class<T> screen) {
        ((RadioButton) main.findViewById(R.id.tab_message)).setChecked(true);
        // The message tab is checked first so the entry is clicked on the messages page;
        // OrderTests.follow is then handed main to pick up the screen this click started.
        StandIn.click(main.findViewById(id));
        return follow(main, screen);
    }

    /**
     * Returns the goods names in the adapter's order, which is the order the screen shows. It
     * waits for an adapter first because the list may have none yet when the screen opens.
     */
    private static List<String> goods(MessageInfoActivity a) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        StandIn.waitFor(() -> list.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (OrderDataResponseBean o : ((OrderAdapter2) list.getAdapter()).getDatas()) {
            names.add(o.getGoodName());
        }
        return names;
    }

    /**
     * Rows are bound only after a measure and layout pass. The list is given an exact size of 1080
     * by 4000, tall enough for several rows, before the layout manager is asked for the row. A
     * position outside the laid-out rows gives null.
     */
    private static View row(MessageInfoActivity a, int position) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static void review(int store, int order, int stars) {
        // The content is built from the stars, so stars 2 gives "评价2". The assertion message
        // carries the whole answer whenever the code is not 200.
        JsonObject answer = StandIn.post("standin/review", "storeId", String.valueOf(store),
                "orderId", String.valueOf(order), "stars", String.valueOf(stars), "content", "评价" + stars);
        assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
    }

    @Test
    public void refundAndBadReviewNoticesListTheirOrdersWithShipAndPrint() {
        // Of the four orders, the first two are refunded and three get reviews. Only the reviews
        // with 1 and 2 stars are expected on the bad-review list, so the 5-star review on second
        // is left out.
        int store = StandIn.signIn(StandIn.newPhone());
        int first = place(store, "退款面:20:1", "delivery", "2");
        int second = place(store, "退款饭:15:1", "delivery", "1");
        int plain = place(store, "普通粥:5:1");
        int other = place(store, "差评饼:8:1");
        StandIn.post("standin/order/refund", "orderId", String.valueOf(first), "reason", "不想要了");
        StandIn.post("standin/order/refund", "orderId", String.valueOf(second), "reason", "买错了");
        review(store, plain, 1);
        review(store, second, 5);
        review(store, other, 2);
        // Built after all seeding so the pages read the finished data.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();

        MessageInfoActivity refunds = shortcut(R.id.return_message, MessageInfoActivity.class);
        assertNotNull(text(refunds.getWindow().getDecorView(), "退款信息"));
        // The later order comes first, so row 0 is second and row 1 is first.
        assertEquals(Arrays.asList("退款饭", "退款面"), goods(refunds));
        // Shipping row 1 acts on first, whose state then reads "2".
        StandIn.click(row(refunds, 1).findViewById(R.id.publish_good));
        StandIn.waitFor(() -> "发货成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", OrderTests.detail(first).get("state").getAsString());
        // No printer is connected, so printing only shows the toast.
        StandIn.click(row(refunds, 0).findViewById(R.id.tv_print));
        assertEquals("请先连接打印机", ShadowToast.getTextOfLatestToast());

        MessageInfoActivity bad = shortcut(R.id.bad_message, MessageInfoActivity.class);
        assertNotNull(text(bad.getWindow().getDecorView(), "差评信息"));
        // other, reviewed with 2 stars, is listed before plain with 1 star.
        assertEquals(Arrays.asList("差评饼", "普通粥"), goods(bad));
        RecyclerView badList = bad.findViewById(R.id.recyclerView);
        // Shipping reloads the list with a new adapter. Keeping the old one lets the wait tell
        // when the reload has landed, after which the same two orders still show.
        RecyclerView.Adapter<?> shown = badList.getAdapter();
        StandIn.click(row(bad, 0).findViewById(R.id.publish_good));
        StandIn.waitFor(() -> badList.getAdapter() != shown);
        assertEquals(Arrays.asList("差评饼", "普通粥"), goods(bad));
        assertEquals("2", OrderTests.detail(other).get("state").getAsString());

        // the screens with nothing to list open from their entries
        shortcut(R.id.report_message, JbcfActivity.class);
        // Each call builds a fresh MainActivity and fails unless the store page entry with that
        // title starts the given screen.
        Screens.openFromStorePage("评价中心", EvaluationCenterActivity.class);
        Screens.openFromStorePage("退款信息", ReturnMsgActivity.class);
        Screens.openFromStorePage("小游戏添加", PlayGameActivity.class);
    }
}
