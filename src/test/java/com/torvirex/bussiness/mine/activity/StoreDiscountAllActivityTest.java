/*
 * Robolectric tests for the store's coupons. AddDiscountAllActivity is reached from
 * StoreDiscountAllActivity's add button and filled with threshold, deduction, rule text and two
 * dates picked through the date dialog. After it is submitted, the coupons are read back from the
 * discountList endpoint, and from the list screen after a pause and resume. The list, rowText and
 * stored helpers come from StoreDiscountActivityTest. The first test also expands a row's rule,
 * shares it through SharetDialog and deletes it; the second checks that an incomplete or oversized
 * form sends nothing.
 */
package com.torvirex.bussiness.mine.activity;

import static com.torvirex.bussiness.mine.activity.StoreDiscountActivityTest.list;
import static com.torvirex.bussiness.mine.activity.StoreDiscountActivityTest.rowText;
import static com.torvirex.bussiness.mine.activity.StoreDiscountActivityTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selmeria.library.utils.DateUtil;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.mine.Screens;
import com.torvirex.bussiness.mine.dialog.SharetDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreDiscountAllActivityTest {

    /**
     * Depth-first search for the first TextView whose text equals the given string, checking a
     * view before its children and children in index order. It returns null when nothing matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the date picker from a date field and confirms the day it opens at (today). */
    private static void pickToday(AddDiscountAllActivity a, int field) {
        // Tapping the field shows the picker as the latest dialog. Its confirm button is found by
        // its text in the dialog's decor view, since the test holds no reference to the button.
        StandIn.click(a.findViewById(field));
        StandIn.click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    /**
     * Fails unless the add button starts AddDiscountAllActivity, and builds the form from that
     * intent so its extras carry over.
     */
    private static AddDiscountAllActivity form(StoreDiscountAllActivity list) {
        StandIn.click(list.findViewById(R.id.add_discount));
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(AddDiscountAllActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AddDiscountAllActivity.class, intent).setup().get();
    }

    /**
     * Both date fields are set to today, so the stored start and end of the coupon are the same
     * day.
     */
    private static void fill(AddDiscountAllActivity a, String full, String off, String rule) {
        ((EditText) a.findViewById(R.id.money)).setText(full);
        ((EditText) a.findViewById(R.id.money1)).setText(off);
        ((EditText) a.findViewById(R.id.edit_guize)).setText(rule);
        pickToday(a, R.id.start_time);
        pickToday(a, R.id.end_time);
    }

    @Test
    public void couponsAreAddedListedWithTheirRulesDeletedAndShared() {
        int storeId = StandIn.signIn(StandIn.newPhone());
        Intent intent = Screens.storePageEntry("优惠券设置", StoreDiscountAllActivity.class);
        ActivityController<StoreDiscountAllActivity> c = Robolectric.buildActivity(StoreDiscountAllActivity.class, intent).setup();
        StoreDiscountAllActivity a = c.get();

        AddDiscountAllActivity form = form(a);
        fill(form, "100", "10", "全场通用");
        // The counter shows the rule text's length over a limit of 50; the four characters of the
        // rule give "4/50".
        assertEquals("4/50", ((TextView) form.findViewById(R.id.tv_community_release_graphic_experience_size)).getText().toString());
        // Tapping custom sets the coupon's type: the first coupon, with it tapped, is stored as
        // type 1, and the second, without it, as type 2.
        StandIn.click(form.findViewById(R.id.custom));
        StandIn.click(form.findViewById(R.id.tv_sure));
        StandIn.waitFor(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        form = form(a);
        fill(form, "200", "30", "限堂食");
        StandIn.click(form.findViewById(R.id.tv_sure));
        StandIn.waitFor(form::isFinishing);

        // Server state is checked before the screen, in the order the coupons were sent.
        JsonArray coupons = stored("/store-service/discount/discountList", storeId);
        assertEquals(2, coupons.size());
        JsonObject first = coupons.get(0).getAsJsonObject();
        // Today's date in the same yyyy-MM-dd form as the stored start and end.
        String today = DateUtil.getcurrentTime("yyyy-MM-dd");
        assertEquals(today, first.get("startTime").getAsString());
        assertEquals(today, first.get("endTime").getAsString());
        assertEquals(1, first.get("type").getAsInt());
        assertEquals(2, coupons.get(1).getAsJsonObject().get("type").getAsInt());

        // The pause and resume cycle brings both coupons onto the list. Each row reads as
        // threshold and deduction, e.g. 满100减10 for 100 and 10.
        c.pause().resume();
        StandIn.waitFor(() -> list(a).getAdapter().getItemCount() == 2);
        assertEquals("满100减10", rowText(a, 0, R.id.tv_full_reduction).getText().toString());
        assertEquals("满200减30", rowText(a, 1, R.id.tv_full_reduction).getText().toString());
        // The rule text is hidden until the row's rule layout is tapped. The 400 ms of main-looper
        // time lets the expansion run, and the row is looked up again afterwards because the
        // holder at position 0 may have been rebound.
        View row = list(a).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.rule_content).getVisibility());
        StandIn.click(row.findViewById(R.id.rule_layout));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        row = list(a).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.rule_content).getVisibility());
        assertEquals("全场通用", ((TextView) row.findViewById(R.id.tv_rule_message)).getText().toString());

        // Tapping share adds SharetDialog as a fragment; the loop keeps the last such fragment in
        // the manager.
        StandIn.click(row.findViewById(R.id.icon_share));
        SharetDialog share = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof SharetDialog) {
                share = (SharetDialog) f;
            }
        }
        assertNotNull(share);
        // The share target list is laid out by hand at 1000 by 1000 so its first row has a view
        // holder to tap. Under Robolectric WeChat is not found, so the tap only shows a toast.
        RecyclerView targets = share.getView().findViewById(R.id.rv_goods_details_parameter);
        targets.measure(0, 0);
        targets.layout(0, 0, 1000, 1000);
        StandIn.click(targets.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("没有检测到微信", ShadowToast.getTextOfLatestToast());

        // Deleting row 0 removes the 100/10 coupon. The wait is on the delete toast rather than
        // the count, so the server's answer has been handled before the count is read.
        StandIn.click(list(a).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.del_layout));
        StandIn.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list(a).getAdapter().getItemCount());
        assertEquals("满200减30", rowText(a, 0, R.id.tv_full_reduction).getText().toString());
        coupons = stored("/store-service/discount/discountList", storeId);
        assertEquals(1, coupons.size());
        assertEquals("200", coupons.get(0).getAsJsonObject().get("fullAmount").getAsString());
    }

    @Test
    public void aMissingFieldOrADeductionAboveTheThresholdSendsNothing() {
        int storeId = StandIn.signIn(StandIn.newPhone());
        // Built without an intent, straight onto the form.
        AddDiscountAllActivity a = Robolectric.buildActivity(AddDiscountAllActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.money)).setText("100");
        ((EditText) a.findViewById(R.id.money1)).setText("10");
        ((EditText) a.findViewById(R.id.edit_guize)).setText("全场通用");
        // Only the start date is set, so submitting reports a required field as empty.
        pickToday(a, R.id.start_time);
        StandIn.click(a.findViewById(R.id.tv_sure));
        assertEquals("必填数据不能为空", ShadowToast.getTextOfLatestToast());

        pickToday(a, R.id.end_time);
        ((EditText) a.findViewById(R.id.money1)).setText("120");
        StandIn.click(a.findViewById(R.id.tv_sure));
        assertEquals("优惠金额大于满减金额，请重新设置", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        ((EditText) a.findViewById(R.id.money1)).setText("3000000000");
        StandIn.click(a.findViewById(R.id.tv_sure));
        assertEquals("优惠金额大于满减金额，请重新设置", ShadowToast.getTextOfLatestToast());
        // After every refused submit the form is still open and the server holds no coupon.
        assertFalse(a.isFinishing());
        assertTrue(stored("/store-service/discount/discountList", storeId).isEmpty());
    }
}
