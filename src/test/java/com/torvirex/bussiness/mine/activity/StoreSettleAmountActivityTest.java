/*
 * Robolectric test for paying the settlement deposit. Once an application has been made and
 * passed, OPenShopActivity starts StoreSettleAmountActivity when its checkbox is ticked and
 * confirm is tapped. The settlement state is read from findSettledInStore's data.type. It is 4
 * when payment has only been started and 2 once the deposit is recorded, after which another pay
 * tap is answered with a toast.
 */
package com.torvirex.bussiness.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.TextView;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.openshop.OPenShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreSettleAmountActivityTest {

    /**
     * Reads the store's settlement type from the server on each call, not from the screen.
     */
    private static int state(int storeId) {
        return StandIn.post("consumer-service/storeLogin/findSettledInStore", "storeId", "" + storeId)
                .getAsJsonObject("data").get("type").getAsInt();
    }

    @Test
    public void theDepositGoesToWeChatAndStaysUnpaidWithoutIt() throws Exception {
        int storeId = StandIn.signIn(StandIn.newPhone());
        ShopSteps.applyElsewhere(storeId);
        StandIn.post("standin/reviewSettle", "storeId", "" + storeId, "pass", "1");
        OPenShopActivity shop = Robolectric.buildActivity(OPenShopActivity.class).setup().get();
        // Waits for the latest dialog, the loader, to close, so the shop state has arrived before
        // the checkbox is ticked.
        StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((CheckBox) shop.findViewById(R.id.check_box)).setChecked(true);
        StandIn.click(shop.findViewById(R.id.tv_sure));
        StoreSettleAmountActivity a = Robolectric.buildActivity(StoreSettleAmountActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();
        // The deposit to pay is shown as 500.
        assertEquals("500", ((TextView) a.findViewById(R.id.tvCount)).getText().toString());

        // With no payment notice, the state stays 4 and the application remains unpaid.
        StandIn.click(a.findViewById(R.id.tv_sure));
        StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(4, state(storeId));
        assertEquals(false, ShopSteps.application(storeId).get("paid").getAsBoolean());

        // Only a test's own call stands for WeChat's payment notice; then the server refuses a second payment.
        assertEquals(200, StandIn.post("standin/payDeposit", "storeId", "" + storeId).get("code").getAsInt());
        assertEquals(2, state(storeId));
        ShadowToast.reset();
        // Once the deposit is recorded, tapping pay again only brings up the already-paid toast.
        StandIn.click(a.findViewById(R.id.tv_sure));
        StandIn.waitFor(() -> "入驻保证金已缴纳".equals(ShadowToast.getTextOfLatestToast()));
    }
}
