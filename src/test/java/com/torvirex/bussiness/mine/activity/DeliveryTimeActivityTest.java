package com.torvirex.bussiness.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.mine.Screens;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeliveryTimeActivityTest {

    /**
     * Waits until both lists have at least one adapter row, so the first cell lookup does not run
     * before the timetable has loaded.
     */
    private static DeliveryTimeActivity open() {
        DeliveryTimeActivity a = Screens.openFromStorePage("营业配送时间", DeliveryTimeActivity.class);
        StandIn.waitFor(() -> rows(a, R.id.business_recycler) > 0 && rows(a, R.id.delivery_recycler) > 0);
        return a;
    }

    /**
     * Counts adapter items, not laid-out children, so rows that are not yet on screen are still
     * counted.
     */
    private static int rows(DeliveryTimeActivity a, int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that has no bound holder, so the
     * looper must first be idled for layout.
     */
    private static TextView cell(DeliveryTimeActivity a, int list, int row, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));   // a frame lays the rows out
        RecyclerView rv = a.findViewById(list);
        return rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    /**
     * The order matters: tapping the start cell opens the picker and pickTime answers it, then the
     * same happens for the end cell.
     */
    private static void slot(DeliveryTimeActivity a, int list, int row, int startId, int endId,
                             int h1, int m1, int h2, int m2) {
        StandIn.click(cell(a, list, row, startId));
        Screens.pickTime(h1, m1);
        StandIn.click(cell(a, list, row, endId));
        Screens.pickTime(h2, m2);
    }

    private static JsonObject stored(int storeId) {
        return StandIn.post("store-service/store/timeTable/selectTime", "storeId", "" + storeId).getAsJsonObject("data");
    }

    /**
     * Joins the matching rows in array order, for example two type 1 rows give "09:00-12:00
     * 14:00-21:30". The trim drops the trailing space, and the result is an empty string when no
     * row matches.
     */
    private static String slots(JsonArray rows, int type) {
        StringBuilder sb = new StringBuilder();
        rows.forEach(r -> {
            JsonObject o = r.getAsJsonObject();
            if (o.get("type").getAsInt() == type) sb.append(o.get("startTime").getAsString()).append('-')
                    .append(o.get("endTime").getAsString()).append(' ');
        });
        return sb.toString().trim();
    }

    @Test
    public void addsUpToFiveSlotsWithThePickerSavesThemAndShowsThemAgain() {
        int storeId = StandIn.signIn(StandIn.newPhone());
        DeliveryTimeActivity a = open();
        // A new store starts with one empty business row.
        assertEquals(1, rows(a, R.id.business_recycler));

        slot(a, R.id.business_recycler, 0, R.id.item_bus_start, R.id.item_bus_end, 9, 0, 12, 0);
        assertEquals("09:00", cell(a, R.id.business_recycler, 0, R.id.item_bus_start).getText().toString());
        for (int i = 0; i < 5; i++) {   // the sixth slot is not added
            StandIn.click(cell(a, R.id.business_recycler, 0, R.id.item_bus_add));
        }
        // Four clicks already reach five rows and the fifth click adds nothing, so the list is
        // capped at five.
        assertEquals(5, rows(a, R.id.business_recycler));
        slot(a, R.id.business_recycler, 1, R.id.item_bus_start, R.id.item_bus_end, 14, 0, 21, 30);
        slot(a, R.id.business_recycler, 2, R.id.item_bus_start, R.id.item_bus_end, 6, 15, 8, 0);
        // Row 4 is deleted before row 3 so that the second index still points at an existing row.
        // Rows 0 to 2 remain, holding 09:00, 14:00 and 06:15.
        StandIn.click(cell(a, R.id.business_recycler, 4, R.id.item_bus_del));
        StandIn.click(cell(a, R.id.business_recycler, 3, R.id.item_bus_del));
        assertEquals(3, rows(a, R.id.business_recycler));

        slot(a, R.id.delivery_recycler, 0, R.id.item_del_start, R.id.item_del_end, 10, 0, 13, 0);
        StandIn.click(cell(a, R.id.delivery_recycler, 0, R.id.item_del_add));
        slot(a, R.id.delivery_recycler, 1, R.id.item_del_start, R.id.item_del_end, 17, 0, 20, 45);

        StandIn.click(a.findViewById(R.id.tv_sure));
        // Saving is asynchronous, so the test waits for type 2 rows to appear on the server and
        // then for the success toast.
        StandIn.waitFor(() -> slots(stored(storeId).getAsJsonArray("storeTimetables"), 2).length() > 0);
        StandIn.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray saved = stored(storeId).getAsJsonArray("storeTimetables");
        // The stored order follows the row order and is not sorted by time, which is why
        // 06:15-08:00 comes last.
        assertEquals("09:00-12:00 14:00-21:30 06:15-08:00", slots(saved, 1));
        assertEquals("10:00-13:00 17:00-20:45", slots(saved, 2));

        // A second screen reads the saved timetable back into both lists.
        DeliveryTimeActivity again = open();
        assertEquals(3, rows(again, R.id.business_recycler));
        assertEquals("14:00", cell(again, R.id.business_recycler, 1, R.id.item_bus_start).getText().toString());
        assertEquals("20:45", cell(again, R.id.delivery_recycler, 1, R.id.item_del_end).getText().toString());

        // a saved slot is deleted through the stand-in
        StandIn.click(cell(again, R.id.business_recycler, 1, R.id.item_bus_del));
        // The server deletes the slot before the row goes away, so the test waits for the count to
        // drop and then expects 14:00-21:30 to be gone.
        StandIn.waitFor(() -> rows(again, R.id.business_recycler) == 2);
        assertEquals("09:00-12:00 06:15-08:00", slots(stored(storeId).getAsJsonArray("storeTimetables"), 1));
    }

    @Test
    public void savedOpeningHoursAloneStillLeaveARowForDeliveryHours() {
        int storeId = StandIn.signIn(StandIn.newPhone());
        // Seeds a single business slot (type 1, id 0) straight on the server, with no delivery
        // slot.
        Shop.call("POST", "store-service/store/timeTable/addTime", "{\"storeId\":" + storeId
                + ",\"timeTableBeans\":[{\"id\":0,\"startTime\":\"08:00\",\"endTime\":\"20:00\",\"type\":1}]}");
        DeliveryTimeActivity a = open();
        // Row 0 of the delivery list exists even though only business hours were stored.
        slot(a, R.id.delivery_recycler, 0, R.id.item_del_start, R.id.item_del_end, 9, 0, 19, 0);
        StandIn.click(a.findViewById(R.id.tv_sure));
        StandIn.waitFor(() -> "09:00-19:00".equals(slots(stored(storeId).getAsJsonArray("storeTimetables"), 2)));
        // Saving the delivery hours keeps the seeded business slot unchanged.
        assertEquals("08:00-20:00", slots(stored(storeId).getAsJsonArray("storeTimetables"), 1));
    }

    @Test
    public void theOfflineAndPauseSwitchesAskFirstAndKeepTheirState() {
        int storeId = StandIn.signIn(StandIn.newPhone());
        DeliveryTimeActivity a = open();
        CheckBox offline = a.findViewById(R.id.offline);
        CheckBox delivery = a.findViewById(R.id.delivery);
        assertFalse(offline.isChecked());

        StandIn.click(offline);
        // A tap does not toggle the box by itself; it opens a confirmation popup first.
        assertFalse(offline.isChecked());
        StandIn.click(Screens.inPopup(R.id.dsds_cancel));
        // Cancelling the popup leaves the switch unchecked.
        assertFalse(offline.isChecked());
        StandIn.click(offline);
        StandIn.click(Screens.inPopup(R.id.dsds_confirm));
        StandIn.waitFor(offline::isChecked);
        StandIn.click(delivery);
        StandIn.click(Screens.inPopup(R.id.dsds_confirm));
        StandIn.waitFor(delivery::isChecked);
        // Both flags are stored as 2 while switched on.
        assertEquals(2, stored(storeId).get("offLine").getAsInt());
        assertEquals(2, stored(storeId).get("stopDist").getAsInt());

        DeliveryTimeActivity again = open();
        CheckBox offline2 = again.findViewById(R.id.offline);
        assertTrue(offline2.isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.delivery)).isChecked());
        StandIn.click(offline2);   // switching back on needs no confirmation
        StandIn.waitFor(() -> !offline2.isChecked());
        // Switching offline back off stores 1, and the pause flag keeps its 2.
        assertEquals(1, stored(storeId).get("offLine").getAsInt());
        assertEquals(2, stored(storeId).get("stopDist").getAsInt());
    }
}
