/*
 * Tests, under Robolectric, the account and security screen and the form that changes the bound
 * phone, against the server that StandIn.post reaches. signIn runs before each test and stores the
 * new phone and its store id in fields that the helpers read. fillWithSentCodes drives the form in
 * the order the screen needs: old number, its code request, new number, its code request, then
 * both codes read back through StandIn.smsCode. phoneOnServer reads the store's bound phone, so
 * each test can check whether a submit changed the server and not only what the screen says.
 */
package com.torvirex.bussiness.mine.activity;

import static com.torvirex.bussiness.mine.activity.PersonalActivityTest.follow;
import static com.torvirex.bussiness.mine.activity.PersonalActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.mine.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 账户与安全 and changing the bound phone with codes sent to the old and the new number. */
@RunWith(RobolectricTestRunner.class)
public class AccountsSecurityActivityTest {
    /**
     * Set anew by signIn before every test; phone is the number bound when the test starts.
     */
    private String phone;
    private int storeId;

    @Before
    public void signIn() {
        // A fresh number for each test gives it its own store, so changing the phone in one test
        // cannot affect another.
        phone = StandIn.newPhone();
        storeId = StandIn.signIn(phone);
    }

    private static void type(ModifyPhoneActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Fills the form with codes really sent to both numbers; returns the new phone. */
    private String fillWithSentCodes(ModifyPhoneActivity a) {
        // A second fresh number becomes the target of the change.
        String newPhone = StandIn.newPhone();
        type(a, R.id.phone, phone);
        StandIn.click(a.findViewById(R.id.tv_code));
        // Once its request is accepted, the old-number button turns into a countdown label
        // starting with "还剩". Waiting for that means the code exists before smsCode asks for it.
        StandIn.waitFor(() -> text(a, R.id.tv_code).startsWith("还剩"));
        // The new-number button must still show its idle label, so each button keeps its own
        // countdown.
        assertEquals("获取验证码", text(a, R.id.tv_code1));
        type(a, R.id.new_phone, newPhone);
        StandIn.click(a.findViewById(R.id.tv_code1));
        StandIn.waitFor(() -> text(a, R.id.tv_code1).startsWith("还剩"));
        // Codes are read only after both requests have been made, so each field gets the code sent
        // to its own number.
        type(a, R.id.pa3, StandIn.smsCode(phone));
        type(a, R.id.pa4, StandIn.smsCode(newPhone));
        return newPhone;
    }

    private String phoneOnServer() {
        // Reads data.phone from the JSON answer for this store. A missing data or phone entry
        // makes the Gson chain throw rather than return null.
        return StandIn.post("store-service/storePersonal/getStorePersonal", "storeId", "" + storeId)
                .getAsJsonObject("data").get("phone").getAsString();
    }

    @Test
    public void changesThePhoneWithCodesSentToBothNumbers() {
        // The screen loads the number asynchronously, so the test waits until the phone view shows
        // the signed-in number. The account view shows the store id as text.
        AccountsSecurityActivity account = Screens.openFromStorePage("账户与安全", AccountsSecurityActivity.class);
        StandIn.waitFor(() -> text(account, R.id.phone).equals(phone));
        assertEquals("" + storeId, text(account, R.id.account));

        StandIn.click(account.findViewById(R.id.tv_ll2));
        ModifyPhoneActivity modify = follow(account, ModifyPhoneActivity.class);
        String newPhone = fillWithSentCodes(modify);
        StandIn.click(modify.findViewById(R.id.tv_sure));
        StandIn.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Besides the toast, the server's record must now hold the new number.
        assertEquals(newPhone, phoneOnServer());

        // A profile screen opened afterwards must also show the new number, so the change reaches
        // screens other than the form.
        PersonalActivity profile = Screens.openFromStorePage("个人信息", PersonalActivity.class);
        StandIn.waitFor(() -> text(profile, R.id.phone).equals(newPhone));
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndKeepsThePhone() {
        // Built directly, without the account screen, because only the form's submit is under
        // test.
        ModifyPhoneActivity a = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        fillWithSentCodes(a);
        String code = StandIn.smsCode(phone);
        // Picks a six-digit code that surely differs from the one sent. If the sent code is 000000
        // it types 111111, otherwise 000000.
        type(a, R.id.pa3, code.equals("000000") ? "111111" : "000000");
        StandIn.click(a.findViewById(R.id.tv_sure));
        StandIn.waitFor(() -> "原手机号验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After an error answer the loading dialog must be closed, or the form could not be used
        // for the second try below.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(phone, phoneOnServer());

        // the right codes still work after a wrong try
        type(a, R.id.pa3, code);
        // A second submit with the right code succeeds, so the wrong try did not use up either
        // code.
        StandIn.click(a.findViewById(R.id.tv_sure));
        StandIn.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only checks that the number moved away from the old one, since the new number was not
        // kept here.
        assertFalse(phone.equals(phoneOnServer()));
    }

    @Test
    public void aBadNumberSendsNoCodeAndAnIncompleteFormSendsNothing() {
        ModifyPhoneActivity a = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        // With an empty form, the old-number code button refuses at once; the toast is asserted
        // without waiting, so no request is involved.
        StandIn.click(a.findViewById(R.id.tv_code));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // "2345" is too short for a phone number. The button keeps its idle label, so no countdown
        // has started.
        type(a, R.id.new_phone, "2345");
        StandIn.click(a.findViewById(R.id.tv_code1));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", text(a, R.id.tv_code1));

        // Old phone, its code and a new phone are filled in, but the new number's code field pa4
        // stays empty; submit must then do nothing at all.
        type(a, R.id.phone, phone);
        type(a, R.id.pa3, "123456");
        type(a, R.id.new_phone, StandIn.newPhone());
        // Clears earlier toasts so that only one raised by this submit could make the null check
        // fail.
        ShadowToast.reset();
        StandIn.click(a.findViewById(R.id.tv_sure));
        assertNull(ShadowToast.getLatestToast());
        // A dialog may never have been created in this test, so either null or hidden passes.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(phone, phoneOnServer());
    }
}
