/*
 * Robolectric tests for the store wallet. Income comes from customer orders placed, shipped and
 * received through OrderTests and StandIn. WalletActivity shows balance, spending and income, and
 * reloads them each time it is shown again. Withdrawing goes through a chooser sheet to
 * WithdrawALiPayActivity or WithdrawWxActivity, and works only once the shop status has said the
 * shop is open. The Alipay form checks account and amount, takes off the typed amount and leads to
 * WithdrawDetailsActivity, while WalletDetailsActivity lists records in BillRecordFragment tabs by
 * type. Server state is read back from findStoreWallet and findStoreDetail.
 */
package com.torvirex.bussiness.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.dialog.SafeExitDialog;
import com.torvirex.bussiness.mine.Screens;
import com.torvirex.bussiness.openshop.OPenShopActivity;
import com.torvirex.bussiness.order.OrderTests;
import com.torvirex.bussiness.mine.fragment.BillRecordFragment;
import com.torvirex.bussiness.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    private int storeId;
    /**
     * Kept by openWallet so walletShownAgain can drive the same wallet through its lifecycle; it
     * is only valid after openWallet.
     */
    private ActivityController<WalletActivity> walletController;

    @Before
    public void signIn() {
        storeId = StandIn.signIn(StandIn.newPhone());
    }

    /** A customer's order, shipped and then received, pays its price into the wallet. */
    private void income(String nickName, String amount) {
        // The amount goes into the order's item string, and receiving the order adds that amount
        // to the wallet: 88.5 and 11.5 make the 100.0 checked below.
        int order = OrderTests.place(storeId, "饭:" + amount + ":1", "nickName", nickName);
        OrderTests.ship(order);
        StandIn.post("standin/order/receive", "orderId", "" + order);
    }

    /** The platform accepts the store's application: the shop is open. */
    private void shopOpened() {
        // Passes the application review, posts the pay account settlement and records the deposit,
        // in that order.
        StandIn.post("standin/reviewSettle", "storeId", "" + storeId, "pass", "1");
        StandIn.post("order-service/user/WXAppPayAccountSettle", "storeId", "" + storeId);
        StandIn.post("standin/payDeposit", "storeId", "" + storeId);
    }

    private JsonObject storedWallet() {
        return StandIn.post("order-service/storeAccount/findStoreWallet", "storeId", "" + storeId).getAsJsonObject("data");
    }

    private JsonArray storedBills(String type) {
        return StandIn.post("order-service/storeAccount/findStoreDetail", "storeId", "" + storeId, "type", type).getAsJsonArray("data");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the activity has started something, consumes that intent, checks its target
     * class and builds the target from it, so extras reach the new screen.
     */
    private static <T extends Activity> ActivityController<T> started(Activity from, Class<T> expected) {
        StandIn.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /**
     * Same as started, but keeps only the activity and drops its controller.
     */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        return started(from, expected).get();
    }

    /**
     * Opens the wallet from the store page's entry, as a user would, and waits for the balance and
     * for MainActivity's reading of the shop's state.
     */
    private WalletActivity openWallet() {
        // The first wait needs the balance text with its currency prefix, the wallet not finishing
        // itself, and store_type set in shared preferences. The second waits past "¥ 0", so
        // openWallet only suits tests that added income.
        walletController = Robolectric.buildActivity(WalletActivity.class, Screens.storePageEntry("钱包", WalletActivity.class)).setup();
        WalletActivity wallet = walletController.get();
        StandIn.waitFor(() -> text(wallet, R.id.my_money).startsWith("¥ ") && !wallet.isFinishing()
                && !SPUtil.getShareString("store_type").isEmpty());
        StandIn.waitFor(() -> !text(wallet, R.id.my_money).equals("¥ 0"));
        return wallet;
    }

    private void walletShownAgain() {
        // Stopping, restarting and resuming is what makes the wallet load its figures again.
        walletController.pause().stop().restart().start().resume();
    }

    /** Taps 提现 and then the chooser's row with the given name. */
    private static void choose(WalletActivity wallet, String name) {
        // Among all dialogs shown so far, the last one still showing that has the close view is
        // taken as the chooser.
        StandIn.click(wallet.findViewById(R.id.withdraw));
        Dialog sheet = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.iv_goods_details_dialog_close) != null) sheet = d;
        }
        assertNotNull("the withdrawal chooser is shown", sheet);
        RecyclerView rows = sheet.findViewById(R.id.mRecyclerView);
        // Only rows attached as children are searched, and tapping the matching row must close the
        // sheet.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_name)).getText())) {
                StandIn.click(row);
                assertTrue(!sheet.isShowing());
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The view of the tip dialog the form shows once the stand-in accepts a withdrawal. */
    private static View tipDialog(WithdrawALiPayActivity ali) {
        // The one-element array lets the lambda store the view it finds; the wait ends once a
        // SafeExitDialog fragment has a view.
        View[] tip = new View[1];
        StandIn.waitFor(() -> {
            for (Fragment f : ali.getSupportFragmentManager().getFragments()) {
                if (f instanceof SafeExitDialog && f.getView() != null) tip[0] = f.getView();
            }
            return tip[0] != null;
        });
        return tip[0];
    }

    /**
     * Each row reads as title, a space, then amount, e.g. "李四 +11.5"; only rows attached as
     * children are read.
     */
    private static List<String> rows(BillRecordFragment f) {
        RecyclerView list = f.getView().findViewById(R.id.mRecyclerView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tvTitle)).getText() + " "
                    + ((TextView) row.findViewById(R.id.money)).getText());
        }
        return rows;
    }

    /**
     * Finds the tab's fragment by its "type" argument. It returns null until the fragment exists,
     * which is why callers wait on it.
     */
    private static BillRecordFragment tab(WalletDetailsActivity details, String type) {
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (f instanceof BillRecordFragment && type.equals(f.getArguments().getString("type"))) {
                return (BillRecordFragment) f;
            }
        }
        return null;
    }

    @Test
    public void showsBalanceSpendingAndIncomeEachTimeItShows() {
        // 88.5 plus 11.5 gives 100.0 in both balance and income, with nothing spent.
        income("张三", "88.5");
        income("李四", "11.5");
        WalletActivity wallet = openWallet();
        assertEquals("¥ 100.0", text(wallet, R.id.my_money));
        assertEquals("-￥0.0", text(wallet, R.id.tv_pay));
        assertEquals("+￥100.0", text(wallet, R.id.tv_income));

        // A customer confirming receipt of an order pays its price into the wallet.
        int order = OrderTests.place(storeId, "粥:15:1", "nickName", "王五", "deliveryFee", "5");
        OrderTests.ship(order);
        StandIn.post("standin/order/receive", "orderId", "" + order);
        walletShownAgain();
        // Only showing the wallet again brings the new balance onto it.
        StandIn.waitFor(() -> text(wallet, R.id.my_money).equals("¥ 120.0"));
        assertEquals("+￥120.0", text(wallet, R.id.tv_income));
    }

    @Test
    public void withdrawsToAlipayAndTheRecordsListItAsSpending() throws Exception {
        income("张三", "88.5");
        income("李四", "11.5");
        ShopSteps.applyElsewhere(storeId);
        shopOpened();
        WalletActivity wallet = openWallet();
        choose(wallet, "支付宝");
        ActivityController<WithdrawALiPayActivity> form = started(wallet, WithdrawALiPayActivity.class);
        WithdrawALiPayActivity ali = form.get();
        // The form shows the balance passed on from the wallet, 100.0.
        assertEquals("100.0", text(ali, R.id.money));

        ((EditText) ali.findViewById(R.id.ed_username)).setText("pay@example.com");
        ((EditText) ali.findViewById(R.id.ed_money)).setText("30.75");
        StandIn.click(ali.findViewById(R.id.btn_bind));
        View tip = tipDialog(ali);
        assertEquals("提交成功", ((TextView) tip.findViewById(R.id.title)).getText().toString());
        // Left while the tip shows, and its process restored: the system makes the tip again.
        Bundle saved = new Bundle();
        // The rebuilt form gets the same intent and the saved bundle, and tipDialog waits until it
        // has a tip. The first form is then resumed and its own tip confirmed.
        form.pause().saveInstanceState(saved).stop();
        tipDialog(Robolectric.buildActivity(WithdrawALiPayActivity.class, ali.getIntent()).setup(saved).get());
        form.restart().resume();
        StandIn.click(tip.findViewById(R.id.tv_confirm));
        assertTrue(ali.isFinishing());

        // The amount is taken off as typed, cents included.
        assertEquals(69.25, storedWallet().get("account").getAsDouble(), 0);
        // Confirming the tip starts WithdrawDetailsActivity, which shows the balance left.
        WithdrawDetailsActivity done = next(ali, WithdrawDetailsActivity.class);
        StandIn.waitFor(() -> text(done, R.id.money).equals("￥69.25"));

        walletShownAgain();
        StandIn.waitFor(() -> text(wallet, R.id.my_money).equals("¥ 69.25"));
        assertEquals("-￥30.75", text(wallet, R.id.tv_pay));

        StandIn.click(wallet.findViewById(R.id.profit));
        WalletDetailsActivity details = next(wallet, WalletDetailsActivity.class);
        // Tab "0" holds all three records and tab "1" only the withdrawal. Both are waited for
        // because fragments and rows arrive asynchronously.
        StandIn.waitFor(() -> tab(details, "0") != null && rows(tab(details, "0")).size() == 3
                && tab(details, "1") != null && rows(tab(details, "1")).size() == 1);
        // Records are newest first: the withdrawal with the typed account, then 李四's and 张三's
        // income.
        assertEquals(List.of("支付宝提现 pay@example.com -30.75", "李四 +11.5", "张三 +88.5"), rows(tab(details, "0")));
        assertEquals(List.of("支付宝提现 pay@example.com -30.75"), rows(tab(details, "1")));

        // The third tab is income, type "2". Selecting it creates its fragment, which lists only
        // the two incomes.
        TabLayout tabs = details.findViewById(R.id.tabs);
        assertEquals("收入", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        StandIn.waitFor(() -> tab(details, "2") != null && rows(tab(details, "2")).size() == 2);
        assertEquals(List.of("李四 +11.5", "张三 +88.5"), rows(tab(details, "2")));
        // The server holds one spending record, matching tab "1".
        assertEquals(1, storedBills("1").size());
    }

    @Test
    public void theAlipayFormChecksAccountAndAmount() throws Exception {
        income("张三", "50");
        ShopSteps.applyElsewhere(storeId);
        shopOpened();
        WalletActivity wallet = openWallet();
        choose(wallet, "支付宝");
        WithdrawALiPayActivity ali = next(wallet, WithdrawALiPayActivity.class);
        EditText account = ali.findViewById(R.id.ed_username);
        EditText amount = ali.findViewById(R.id.ed_money);

        // Each tap checks one rule in turn: account missing, amount missing, 50.01 over the
        // balance of 50, and 0.99 under the minimum of 1.
        amount.setText("10");
        StandIn.click(ali.findViewById(R.id.btn_bind));
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        account.setText("pay@example.com");
        amount.setText("");
        StandIn.click(ali.findViewById(R.id.btn_bind));
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        amount.setText("50.01");
        StandIn.click(ali.findViewById(R.id.btn_bind));
        assertEquals("提现金额不能大于账户总金额", ShadowToast.getTextOfLatestToast());
        amount.setText("0.99");
        StandIn.click(ali.findViewById(R.id.btn_bind));
        assertEquals("提现金额不能小于1", ShadowToast.getTextOfLatestToast());
        // The amount keeps two decimals at most.
        amount.setText("");
        // Appending one character at a time, as typing would, means whatever limits the field acts
        // on each keystroke, so the third decimal of 1.234 is refused.
        for (char c : "1.234".toCharArray()) amount.append(String.valueOf(c));
        assertEquals("1.23", amount.getText().toString());

        // None of the refused taps moved money, wrote a spending record or opened a screen.
        assertEquals(50.0, storedWallet().get("account").getAsDouble(), 0);
        assertEquals(0, storedBills("1").size());
        assertNull(shadowOf(ali).peekNextStartedActivity());
    }

    /** The shop-status screen shows the settlement state, as a user opening it would see it. */
    private static void seeShopStatus(String toast) {
        // Building OPenShopActivity makes it read the settlement state, and the test waits for the
        // toast that reports it.
        Robolectric.buildActivity(OPenShopActivity.class).setup();
        StandIn.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withdrawingOpensOnlyOnceTheShopStatusSaysTheShopIsOpen() throws Exception {
        income("张三", "50");
        WalletActivity wallet = openWallet();
        StandIn.click(wallet.findViewById(R.id.withdraw));
        // Before any application, withdraw is refused with a toast.
        assertEquals("请先入驻", ShadowToast.getTextOfLatestToast());

        ShopSteps.applyElsewhere(storeId);
        // While the application is under review the status screen says so, and withdrawal is still
        // refused with nothing started.
        seeShopStatus("审核中，请稍后重试");
        StandIn.click(wallet.findViewById(R.id.withdraw));
        assertEquals("请先入驻", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wallet).peekNextStartedActivity());

        shopOpened();
        // Only after the server steps and a fresh look at the status screen does the chooser open;
        // the form then shows the balance of 50.0.
        seeShopStatus("入驻成功");
        choose(wallet, "支付宝");
        assertEquals("50.0", text(next(wallet, WithdrawALiPayActivity.class), R.id.money));
    }

    @Test
    public void withdrawingBeforeTheBalanceHasArrivedOffersNone() throws Exception {
        ShopSteps.applyElsewhere(storeId);
        shopOpened();
        // With findStoreWallet dropped the balance never arrives. The test therefore waits on
        // store_type being "2" instead, and the form shows 0. The finally block turns dropping
        // off.
        StandIn.post("standin/drop", "path", "order-service/storeAccount/findStoreWallet");
        try {
            WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, Screens.storePageEntry("钱包", WalletActivity.class)).setup().get();
            StandIn.waitFor(() -> "2".equals(SPUtil.getShareString("store_type")));
            choose(wallet, "支付宝");
            assertEquals("0", text(next(wallet, WithdrawALiPayActivity.class), R.id.money));
        } finally {
            StandIn.post("standin/drop", "path", "order-service/storeAccount/findStoreWallet", "off", "1");
        }
    }

    @Test
    public void weChatWithdrawingIsNotOpen() throws Exception {
        income("张三", "50");
        ShopSteps.applyElsewhere(storeId);
        shopOpened();
        WalletActivity wallet = openWallet();
        // The WeChat row opens its own form showing the balance. Submitting only toasts that the
        // feature is not open, and the stored balance stays 50.0.
        choose(wallet, "微信");
        WithdrawWxActivity wx = next(wallet, WithdrawWxActivity.class);
        assertEquals("50.0", text(wx, R.id.money));
        ((EditText) wx.findViewById(R.id.ed_money)).setText("10");
        StandIn.click(wx.findViewById(R.id.btn_bind));
        assertEquals("功能暂不开放", ShadowToast.getTextOfLatestToast());
        assertEquals(50.0, storedWallet().get("account").getAsDouble(), 0);
    }
}
