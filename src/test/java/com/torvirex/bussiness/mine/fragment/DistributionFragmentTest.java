/*
 * Robolectric tests for the delivery-pricing page of LogisticsActivity. Each test opens the page
 * from the store page, fills its time pickers and amount fields through small helpers, and presses
 * release. It then reads back what StandIn stored through findStoreDis. The first test also
 * reopens the page to check the saved values are shown, and that a second release updates the same
 * record. The second test checks that an incomplete form sends nothing. Each test signs in a fresh
 * phone, so the store starts with no saved settings.
 */
package com.torvirex.bussiness.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.mine.Screens;
import com.torvirex.bussiness.mine.activity.LogisticsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DistributionFragmentTest {

    /**
     * waitForAnswers runs after the page is located so that any earlier saved settings have been
     * applied before a test reads or types into the fields.
     */
    private static View open() {
        LogisticsActivity a = Screens.openFromStorePage("物流服务", LogisticsActivity.class);
        View page = Screens.page(a, DistributionFragment.class);
        Screens.waitForAnswers();
        return page;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /**
     * The click opens the time picker and pickTime then sets it, so the click has to come first.
     */
    private static void pick(View page, int id, int hour, int minute) {
        StandIn.click(page.findViewById(id));
        Screens.pickTime(hour, minute);
    }

    /**
     * Returns the store's saved delivery settings: "data" holds the record when one exists, and
     * "code" is 404 when nothing was saved.
     */
    private static JsonObject stored(int storeId) {
        return StandIn.post("store-service/store/findStoreDis", "storeId", "" + storeId);
    }

    @Test
    public void savesTheDeliveryPricingAndShowsItAgain() {
        int storeId = StandIn.signIn(StandIn.newPhone());
        View page = open();
        pick(page, R.id.tv_time1, 8, 0);
        pick(page, R.id.tv_time2, 18, 0);
        // Night start is set equal to day end; both are 18:00.
        pick(page, R.id.tv_time3, 18, 0);
        pick(page, R.id.tv_time4, 23, 30);
        assertEquals("23:30", text(page, R.id.tv_time4));
        type(page, R.id.money1, "3");
        type(page, R.id.money, "5");
        type(page, R.id.et4, "3");
        type(page, R.id.et5, "2");
        type(page, R.id.second2, "10");
        CheckBox self = page.findViewById(R.id.business);
        StandIn.click(self);
        // Tapping the box alone leaves it unchecked; it becomes checked only after the popup's
        // dsds_confirm button is pressed.
        assertFalse(self.isChecked());   // only once confirmed
        StandIn.click(Screens.inPopup(R.id.dsds_confirm));
        assertTrue(self.isChecked());
        StandIn.click(page.findViewById(R.id.release));
        StandIn.waitFor(() -> "发布成功！".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject d = stored(storeId).getAsJsonObject("data");
        // Each typed value lands in one stored field: money1 3 goes to dayDistanceAmount, money 5
        // to nightAmount, et4 3 and et5 2 to adddistance and adddistancermb, and second2 10 to
        // addTime. The checked business box is stored as type 1.
        assertEquals("08:00 18:00 3 18:00 23:30 5 3 2 10 1", d.get("dayStartTime").getAsString() + " "
                + d.get("dayEndTime").getAsString() + " " + d.get("dayDistanceAmount").getAsString() + " "
                + d.get("nightStartTime").getAsString() + " " + d.get("nightEndTime").getAsString() + " "
                + d.get("nightAmount").getAsString() + " " + d.get("adddistance").getAsString() + " "
                + d.get("adddistancermb").getAsString() + " " + d.get("addTime").getAsString() + " "
                + d.get("type").getAsInt());

        View again = open();
        // Saved settings reach the reopened page asynchronously, so the test polls the first time
        // field; once it shows 08:00, the other fields are read directly.
        StandIn.waitFor(() -> text(again, R.id.tv_time1).equals("08:00"));
        assertEquals("18:00", text(again, R.id.tv_time2));
        assertEquals("23:30", text(again, R.id.tv_time4));
        assertEquals("5", text(again, R.id.money));
        assertEquals("10", text(again, R.id.second2));
        assertTrue(((CheckBox) again.findViewById(R.id.business)).isChecked());

        // a change updates the same settings; switching self-delivery off needs no confirmation
        type(again, R.id.money, "6");
        StandIn.click(again.findViewById(R.id.business));
        StandIn.click(again.findViewById(R.id.release));
        // No toast is awaited here, so the test polls the store until nightAmount reads 6. The id
        // comparison then shows the same record was updated rather than a new one added.
        StandIn.waitFor(() -> stored(storeId).getAsJsonObject("data").get("nightAmount").getAsString().equals("6"));
        JsonObject changed = stored(storeId).getAsJsonObject("data");
        assertEquals(d.get("id"), changed.get("id"));
        assertEquals(0, changed.get("type").getAsInt());
    }

    @Test
    public void sendsNothingUntilEveryFieldIsFilled() {
        int storeId = StandIn.signIn(StandIn.newPhone());
        View page = open();
        pick(page, R.id.tv_time1, 8, 0);
        pick(page, R.id.tv_time2, 18, 0);
        pick(page, R.id.tv_time3, 18, 0);
        type(page, R.id.money1, "3");
        type(page, R.id.money, "5");
        type(page, R.id.et4, "3");
        type(page, R.id.et5, "2");
        type(page, R.id.second2, "10");
        StandIn.click(page.findViewById(R.id.release));
        assertEquals("请补充完信息后提交", ShadowToast.getTextOfLatestToast());
        // A 404 means no settings exist, so release with tv_time4 left empty sent nothing.
        assertEquals(404, stored(storeId).get("code").getAsInt());
    }
}
