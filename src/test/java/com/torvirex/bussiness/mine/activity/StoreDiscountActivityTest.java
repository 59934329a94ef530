/*
 * Robolectric tests for the store's full-reduction rules. A rule is added through
 * AddDiscountActivity, built from the intent the list screen starts. The list is then reloaded by
 * pausing and resuming its controller, and checked row by row against the fullReductionList reply.
 * The static helpers list, rowText and stored are shared with StoreDiscountAllActivityTest, which
 * imports them. Every test signs in a fresh phone, so the store starts with no rules.
 */
package com.torvirex.bussiness.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.mine.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreDiscountActivityTest {

    /**
     * Measures and lays out the RecyclerView at 1000 by 3000 pixels on every call, so its rows are
     * bound before a view holder is looked up. The tall height keeps every row these tests create
     * bound at once.
     */
    static RecyclerView list(Activity a) {
        RecyclerView r = a.findViewById(R.id.recyclerView);
        r.measure(0, 0);
        r.layout(0, 0, 1000, 3000);
        return r;
    }

    /**
     * Lays the list out afresh, then reads the child view of the holder at that adapter position.
     * It throws a NullPointerException if the position has no bound row.
     */
    static TextView rowText(Activity a, int position, int id) {
        return list(a).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Reads the store's stored list back from the given endpoint as the "data" array, so
     * assertions check server state rather than what the screen shows.
     */
    static JsonArray stored(String path, int storeId) {
        return StandIn.post(path, "storeId", String.valueOf(storeId)).getAsJsonArray("data");
    }

    /**
     * Fails unless the add button starts AddDiscountActivity. The form is built from that exact
     * intent, so its extras carry over. Threshold and deduction are filled in, the form is
     * submitted, and the test waits for it to finish before checking the toast. The list screen is
     * not refreshed here.
     */
    private static void add(StoreDiscountActivity list, String full, String off) {
        StandIn.click(list.findViewById(R.id.add_discount));
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(AddDiscountActivity.class.getName(), intent.getComponent().getClassName());
        AddDiscountActivity a = Robolectric.buildActivity(AddDiscountActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.price_et)).setText(full);
        ((EditText) a.findViewById(R.id.discount_price)).setText(off);
        StandIn.click(a.findViewById(R.id.release_tv));
        StandIn.waitFor(a::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rulesAreAddedListedAndDeleted() throws InterruptedException {
        int storeId = StandIn.signIn(StandIn.newPhone());
        Intent intent = Screens.storePageEntry("满减优惠设置", StoreDiscountActivity.class);
        ActivityController<StoreDiscountActivity> c = Robolectric.buildActivity(StoreDiscountActivity.class, intent).setup();
        StoreDiscountActivity a = c.get();

        add(a, "100", "20");
        add(a, "50", "5");
        // The pause and resume cycle is what brings the two new rules onto the list; rows come
        // back in the order they were added, 100 before 50.
        c.pause().resume();
        StandIn.waitFor(() -> list(a).getAdapter().getItemCount() == 2);
        assertEquals("100", rowText(a, 0, R.id.money).getText().toString());
        assertEquals("20", rowText(a, 0, R.id.money1).getText().toString());
        assertEquals("50", rowText(a, 1, R.id.money).getText().toString());

        // Deleting row 0, the 100/20 rule, leaves only the 50/5 rule, which is checked both on
        // screen and on the server.
        StandIn.click(rowText(a, 0, R.id.tv_del));
        StandIn.waitFor(() -> list(a).getAdapter().getItemCount() == 1);
        assertEquals("50", rowText(a, 0, R.id.money).getText().toString());
        JsonArray rules = stored("/store-service/discount/fullReductionList", storeId);
        assertEquals(1, rules.size());
        assertEquals("50", rules.get(0).getAsJsonObject().get("fullAmount").getAsString());
        assertEquals("5", rules.get(0).getAsJsonObject().get("subtractAmount").getAsString());

        // a second row deleted before the first delete's answer is handled: each answer takes
        // away its own rule
        add(a, "80", "8");
        add(a, "90", "9");
        c.pause().resume();
        StandIn.waitFor(() -> list(a).getAdapter().getItemCount() == 3);
        // Row 2's delete view is captured before row 1 goes, because once the adapter drops a row
        // the positions shift and position 2 would no longer be bound.
        TextView third = rowText(a, 2, R.id.tv_del);
        rowText(a, 1, R.id.tv_del).performClick();
        while (stored("/store-service/discount/fullReductionList", storeId).size() != 2) Thread.sleep(20);
        Thread.sleep(500);   // the answer waits on the main thread, which runs nothing meanwhile
        third.performClick();
        StandIn.waitFor(() -> stored("/store-service/discount/fullReductionList", storeId).size() == 1);
        // Lets the pending answers reach the activity before the list is read; one row, the 50
        // rule, must be left.
        Screens.waitForAnswers();
        assertEquals(1, list(a).getAdapter().getItemCount());
        assertEquals("50", rowText(a, 0, R.id.money).getText().toString());
    }

    @Test
    public void aDeductionAboveTheThresholdIsRejectedAndAnEmptyFieldSendsNothing() {
        int storeId = StandIn.signIn(StandIn.newPhone());
        AddDiscountActivity a = Robolectric.buildActivity(AddDiscountActivity.class).setup().get();
        EditText full = a.findViewById(R.id.price_et);
        EditText off = a.findViewById(R.id.discount_price);

        full.setText("50");
        off.setText("60");
        StandIn.click(a.findViewById(R.id.release_tv));
        // A deduction of 60 over a threshold of 50 is refused. The next value, 6000000000, is too
        // large for an int, and must get the same refusal toast.
        assertEquals("优惠金额大于商品金额，请重新设置", ShadowToast.getTextOfLatestToast());
        // Clears recorded toasts so the next assertion sees only a toast from this tap.
        ShadowToast.reset();
        off.setText("6000000000");
        StandIn.click(a.findViewById(R.id.release_tv));
        assertEquals("优惠金额大于商品金额，请重新设置", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // Each of these two taps leaves one field empty. assertNull below shows neither tap
        // produced any toast, the form stays open and the server list stays empty.
        off.setText("");
        StandIn.click(a.findViewById(R.id.release_tv));
        full.setText("");
        off.setText("5");
        StandIn.click(a.findViewById(R.id.release_tv));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertTrue(stored("/store-service/discount/fullReductionList", storeId).isEmpty());
    }
}
