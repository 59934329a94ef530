/*
 * Robolectric tests of OPenShopActivity, the shop-application screen opened from the store page.
 * Each test signs in a fresh phone, keeps the store id in a field, and starts the activity through
 * its full lifecycle. confirm taps tv_sure and returns either the short class name of the next
 * started activity or the latest toast, so one string covers both outcomes. The second test moves
 * the application through its states with ShopSteps and StandIn posts. It calls showAgain after
 * each step so the activity reads the state again on resume.
 */
package com.torvirex.bussiness.openshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.dialog.XieYiTipDialog;
import com.torvirex.bussiness.mine.Screens;
import com.torvirex.bussiness.mine.activity.ShopSteps;
import com.torvirex.bussiness.mine.activity.StoreSettleAmountActivity;
import com.torvirex.bussiness.mine.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OPenShopActivityTest {
    /**
     * Set by openFromTheStorePage; the state-changing posts in the second test use it.
     */
    private int storeId;

    private ActivityController<OPenShopActivity> openFromTheStorePage() {
        storeId = StandIn.signIn(StandIn.newPhone());
        Intent open = Screens.storePageEntry("开店申请", OPenShopActivity.class);
        ActivityController<OPenShopActivity> c = Robolectric.buildActivity(OPenShopActivity.class, open).setup();
        // The test waits until the latest dialog is no longer showing before it interacts with the
        // screen.
        StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return c;
    }

    /** Leaves the screen and comes back to it: the state is read again. */
    private static void showAgain(ActivityController<OPenShopActivity> c) {
        // The reset comes first so that a toast shown on resume is the latest one and not a
        // leftover from an earlier step.
        ShadowToast.reset();
        c.pause().resume();
        StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static String confirm(OPenShopActivity a) {
        ShadowToast.reset();
        StandIn.click(a.findViewById(R.id.tv_sure));
        Intent next = shadowOf(a).getNextStartedActivity();
        // A null intent means confirm stayed on this screen, so the toast text is returned
        // instead.
        return next == null ? ShadowToast.getTextOfLatestToast() : next.getComponent().getShortClassName();
    }

    @Test
    public void aNewShopTicksTheAgreementThenGetsTheForm() {
        OPenShopActivity a = openFromTheStorePage().get();
        // A fresh application shows five entries in rec_kuaidi.
        assertEquals(5, ((RecyclerView) a.findViewById(R.id.rec_kuaidi)).getAdapter().getItemCount());
        StandIn.click(a.findViewById(R.id.policy));
        assertEquals(StandIn.API + "storePrivacy.html", shadowOf(a).getNextStartedActivity().getStringExtra(WebViewActivity.XIE_YI));

        // Without the agreement ticked, confirm shows XieYiTipDialog and starts nothing; the
        // dialog's tv_confirm button closes it.
        StandIn.click(a.findViewById(R.id.tv_sure));
        XieYiTipDialog tip = (XieYiTipDialog) a.getSupportFragmentManager().findFragmentByTag("XieYiTipDialog");
        TextView policy = tip.getView().findViewById(R.id.policy_tip);
        assertEquals("请阅读并同意《商家入驻服务协议》后再进行下一步", policy.getText().toString());
        StandIn.click(tip.getView().findViewById(R.id.tv_confirm));
        assertNull(a.getSupportFragmentManager().findFragmentByTag("XieYiTipDialog"));
        assertNull(shadowOf(a).getNextStartedActivity());

        ((CheckBox) a.findViewById(R.id.check_box)).setChecked(true);
        assertEquals(".mine.activity.SettlementActivity", confirm(a));
    }

    @Test
    public void eachStateOfTheApplicationDecidesWhatConfirmDoes() throws Exception {
        ActivityController<OPenShopActivity> c = openFromTheStorePage();
        OPenShopActivity a = c.get();
        ((CheckBox) a.findViewById(R.id.check_box)).setChecked(true);

        ShopSteps.applyElsewhere(storeId);
        showAgain(c);
        assertEquals("审核中，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals("审核中，请稍后重试", confirm(a));

        // With pass 0 the review fails, and confirm leads to the settlement form again.
        StandIn.post("standin/reviewSettle", "storeId", "" + storeId, "pass", "0");
        showAgain(c);
        assertEquals(".mine.activity.SettlementActivity", confirm(a));

        ShopSteps.applyElsewhere(storeId);
        // With pass 1 after a new application, confirm leads to StoreSettleAmountActivity, passing
        // "500" as data.
        StandIn.post("standin/reviewSettle", "storeId", "" + storeId, "pass", "1");
        showAgain(c);
        StandIn.click(a.findViewById(R.id.tv_sure));
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(StoreSettleAmountActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("500", pay.getStringExtra("data"));

        // After the payment and deposit posts, resuming shows the success toast, and confirm
        // returns that same text.
        StandIn.post("order-service/user/WXAppPayAccountSettle", "storeId", "" + storeId);
        StandIn.post("standin/payDeposit", "storeId", "" + storeId);
        showAgain(c);
        assertEquals("入驻成功", ShadowToast.getTextOfLatestToast());
        assertEquals("入驻成功", confirm(a));
    }
}
