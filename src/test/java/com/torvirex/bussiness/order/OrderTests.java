/*
 * Static helpers for Robolectric order-screen tests. place and ship drive orders through StandIn's
 * HTTP API, and detail reads an order back. The view helpers find the latest popup window, views
 * by text or id, and the shown page of OrderActivity. pull combines StandIn's drop switch with
 * SmartRefreshLayout to make the order list refresh or load more under chosen answer codes, and it
 * always turns the drop off at the end. follow turns an intent the activity started into a running
 * activity, and settle advances the main looper while waits poll.
 */
package com.torvirex.bussiness.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvirex.bussiness.StandIn;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * Test support for the order screens: orders placed through the stand-in's customer side, the
 * views of a shown popup, views found by their text.
 */
public final class OrderTests {

    private OrderTests() {
    }

    /** Places an order for the store (goods "name:price:number;..."); returns its id. */
    public static int place(int storeId, String goods, String... keyValues) {
        // Keys and values alternate: storeId and goods fill the first four slots and the caller's
        // pairs follow from index 4. For example, place(7, "tea:3:2", "remark", "x") posts storeId
        // 7, goods tea:3:2 and remark x.
        String[] form = new String[keyValues.length + 4];
        form[0] = "storeId";
        form[1] = String.valueOf(storeId);
        form[2] = "goods";
        form[3] = goods;
        System.arraycopy(keyValues, 0, form, 4, keyValues.length);
        JsonObject answer = StandIn.post("standin/order/place", form);
        // The whole answer is the failure message, so an unexpected code shows what came back.
        assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
        return answer.getAsJsonObject("data").get("orderId").getAsInt();
    }

    /** Ships an order the way the app confirms it (confirmDeliverOrder, no waybill). */
    public static void ship(int orderId) {
        // Sends a JSON body with orderId and exprssId "0" over a plain HttpURLConnection. A
        // non-200 status fails the assertion, and an IOException is rethrown as an AssertionError.
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    StandIn.API + "order-service/storeOrder/confirmDeliverOrder").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(("{\"orderId\":" + orderId + ",\"exprssId\":\"0\"}").getBytes("UTF-8"));
            assertEquals(200, c.getResponseCode());
            c.getInputStream().close();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The order's detail as the stand-in keeps it (findOrderKey). */
    public static JsonObject detail(int orderId) {
        return StandIn.post("order-service/userOrder/findOrderKey", "orderId", String.valueOf(orderId)).getAsJsonObject("data");
    }

    /** The window shown last (a PopupWindow's content). */
    @SuppressWarnings("unchecked")
    public static View popup() {
        try {
            // Reflection reads WindowManagerGlobal's private mViews list, whose last entry is the
            // most recently added window root. Any reflective failure fails the test.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> roots = (List<View>) views.get(instance);
            return roots.get(roots.size() - 1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown view under root whose text is exactly text, or null. */
    public static TextView text(View root, String text) {
        // The search is depth-first in child order and returns the first match. Only shown views
        // with exactly equal text count, so hidden views with the same text are skipped.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Texts of all views with this id under root, in order. */
    public static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    /**
     * Unlike text, this ignores visibility and gathers every match, a parent before its children.
     */
    private static void collect(View v, int id, List<String> out) {
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** The order board's shown page. */
    public static View page(com.torvirex.bussiness.order.activity.OrderActivity a) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The shown page is the first fragment whose user-visible hint is set and whose view
            // has been created.
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Lets animations (refresh, load more) run. */
    public static void settle() {
        // Advances the main looper's clock by two seconds so that posted and delayed work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Pulls an order list to load more (or to refresh) once for each answer the stand-in's order
     * list gives meanwhile ("0" none, else that code with no data), or once as it answers; waits
     * each time until the list is at rest again.
     */
    public static void pull(com.scwang.smart.refresh.layout.SmartRefreshLayout list, boolean more, String... answers) {
        String path = "order-service/storeOrder/listStoreOrder";
        try {
            // With no answers the list is pulled once; otherwise it is pulled once per answer. For
            // example, answers "0" and "500" give two pulls: the first answers normally and the
            // second answers code 500 with no data.
            for (int i = 0; i < Math.max(1, answers.length); i++) {
                if (answers.length > 0) {
                    StandIn.post("standin/drop", "path", path, "code", answers[i]);
                }
                // Settling first lets the previous animation end, so the pull starts from rest.
                settle();
                if (more) list.autoLoadMore(); else list.autoRefresh();
                StandIn.waitFor(() -> {
                    settle();
                    return list.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None;
                });
            }
        } finally {
            // The drop is turned off in finally, so later list requests answer normally even after
            // a failed wait.
            StandIn.post("standin/drop", "path", path, "off", "1");
        }
    }

    /** Waits for the activity to start another one and starts that. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // peek waits without consuming the intent; getNextStartedActivity then takes it.
        StandIn.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }
}
