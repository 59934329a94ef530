/*
 * Robolectric tests for the express page of LogisticsActivity, which is reached by tapping its
 * express tab. A carrier is chosen from an AlertDialog list. Then either a buyer-paid fee is typed
 * into account or free shipping is set with the business box. Release saves it, and
 * findStoreExpress is read per store and carrier id to check what was kept. The carrier ids in the
 * checks (2, 1, 3) pair with the carrier names chosen in the same test.
 */
package com.torvirex.bussiness.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExpressFragmentTest {

    private static View open() {
        LogisticsActivity a = Screens.openFromStorePage("物流服务", LogisticsActivity.class);
        StandIn.click(a.findViewById(R.id.express));
        View page = Screens.page(a, ExpressFragment.class);
        Screens.waitForAnswers();
        return page;
    }

    /** Opens the carrier list (once the stand-in has sent it) and taps one. */
    private static void carrier(View page, String name) {
        // The list can only open once the carriers have arrived, so each poll taps again until a
        // dialog is showing.
        StandIn.waitFor(() -> {
            StandIn.click(page.findViewById(R.id.ll_express));
            return ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing();
        });
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(list).getItems();
        // Items match by exact text; if no item matches, nothing is clicked and the assertion
        // below fails.
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().equals(name)) shadowOf(list).clickOnItem(i);
        }
        assertEquals(name, ((TextView) page.findViewById(R.id.express)).getText().toString());
        Screens.waitForAnswers();
    }

    private static String account(View page) {
        return ((EditText) page.findViewById(R.id.account)).getText().toString();
    }

    private static JsonObject stored(int storeId, int expressId) {
        return StandIn.post("store-service/store/findStoreExpress", "storeId", "" + storeId, "expressId", "" + expressId);
    }

    @Test
    public void savesABuyerPaidFeeAndFreeShippingPerCarrierAndShowsThemAgain() {
        int storeId = StandIn.signIn(StandIn.newPhone());
        View page = open();
        carrier(page, "中通快递");
        ((EditText) page.findViewById(R.id.account)).setText("8");
        StandIn.click(page.findViewById(R.id.release));
        StandIn.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // A buyer-paid fee is stored under carrier id 2 with account 8 and isFree 1.
        JsonObject zto = stored(storeId, 2).getAsJsonObject("data");
        assertEquals("8 1 中通快递", zto.get("account").getAsString() + " " + zto.get("isFree").getAsInt()
                + " " + zto.get("expressName").getAsString());

        carrier(page, "顺丰速运");
        // Ticking business hides the fee entry, and the record saved afterwards has isFree 2.
        StandIn.click(page.findViewById(R.id.business));
        assertEquals(View.GONE, page.findViewById(R.id.delivery_layout).getVisibility());
        StandIn.click(page.findViewById(R.id.release));
        // No toast is awaited for this save, so the test polls until the record for carrier id 1
        // exists (code 200).
        StandIn.waitFor(() -> stored(storeId, 1).get("code").getAsInt() == 200);
        assertEquals(2, stored(storeId, 1).getAsJsonObject("data").get("isFree").getAsInt());

        View again = open();
        // A freshly opened page shows the saved fee again once the same carrier is chosen.
        carrier(again, "中通快递");
        assertEquals("8", account(again));
    }

    @Test
    public void aBuyerPaidFeeNeedsACarrierAndAnAmount() {
        int storeId = StandIn.signIn(StandIn.newPhone());
        View page = open();
        ((EditText) page.findViewById(R.id.account)).setText("8");
        StandIn.click(page.findViewById(R.id.release));
        assertEquals("请先选择快递公司", ShadowToast.getTextOfLatestToast());
        carrier(page, "圆通速递");
        ((EditText) page.findViewById(R.id.account)).setText("  ");
        StandIn.click(page.findViewById(R.id.release));
        assertEquals("请填写金额", ShadowToast.getTextOfLatestToast());
        // A 404 for carrier id 3 shows that neither rejected release stored anything.
        assertEquals(404, stored(storeId, 3).get("code").getAsInt());
    }
}
