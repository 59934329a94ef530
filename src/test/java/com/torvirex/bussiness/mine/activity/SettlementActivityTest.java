/*
 * Tests the shop application form (SettlementActivity) and the two screens it starts, the identity
 * papers screen and the plate scanner. Each test signs in a new store, opens the form through
 * OPenShopActivity, and hands results from child screens back to the form by hand with
 * receiveResult. The helpers fill text fields, pick list dialog items, upload album photos and
 * wait until each upload shows. submit then reports the toast, if any, that the button produced.
 * The final checks read what the server saved: the application form, the saved identity cards and
 * the settled-in type.
 */
package com.torvirex.bussiness.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.openshop.OPenShopActivity;
import com.torvirex.bussiness.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode gives the picked photos and QR images real pixels instead of Robolectric's
 * stubbed bitmaps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettlementActivityTest {
    /**
     * Each test gets a new store from signIn, used in the server queries.
     */
    private int storeId;

    @Before
    public void signIn() {
        storeId = StandIn.signIn(StandIn.newPhone());
        // The camera and fine location permissions are granted up front, so the picture and
        // location steps never stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The form, opened from the application screen as a new shop. */
    private SettlementActivity openForm() {
        OPenShopActivity shop = Robolectric.buildActivity(OPenShopActivity.class).setup().get();
        // OPenShopActivity shows a loading dialog first; the agreement is ticked only after that
        // dialog is closed.
        StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((CheckBox) shop.findViewById(R.id.check_box)).setChecked(true);
        StandIn.click(shop.findViewById(R.id.tv_sure));
        // The form is built from the intent that OPenShopActivity started, so it receives whatever
        // extras that screen passes.
        return Robolectric.buildActivity(SettlementActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Takes the next started intent off the queue, checks that it targets the expected screen,
        // and builds that screen from it.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void answered() {
        // Waits for the latest dialog to close; this assumes a dialog was already shown.
        StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String choose(Activity a, int row, int which) {
        // The reset makes the wait below see only the dialog that this click opens.
        ShadowAlertDialog.reset();
        StandIn.click(a.findViewById(row));
        StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        // The item text is read before the click, so the caller can check which label was chosen,
        // for example row 0 of lyZhuyao being 餐饮美食.
        String item = shadowOf(list).getItems()[which].toString();
        shadowOf(list).clickOnItem(which);
        return item;
    }

    /** Taps a picture slot, picks a photo in the album and waits until the upload shows in it. */
    private static void picture(Activity a, int slot, int shownIn, int color) throws Exception {
        ImageView view = a.findViewById(shownIn);
        Object before = view.getDrawable();
        StandIn.click(a.findViewById(slot));
        ShopSteps.pick(ShopSteps.photo(color));
        // Waits until the image differs from before and the upload dialog is gone, so the next tap
        // does not overlap this upload.
        StandIn.waitFor(() -> view.getDrawable() != null && view.getDrawable() != before
                && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** As picture, but the next slot is tapped before the upload answers: the photo keeps to its slot. */
    private static void pictureThenNextTapped(Activity a, int slot, int shownIn, int next, int nextShownIn) throws Exception {
        ImageView view = a.findViewById(shownIn), nextView = a.findViewById(nextShownIn);
        Object before = view.getDrawable(), nextBefore = nextView.getDrawable();
        StandIn.click(a.findViewById(slot));
        ShopSteps.pick(ShopSteps.photo(Color.RED));
        StandIn.click(a.findViewById(next));
        // Because && binds tighter than ||, the wait ends when either the first slot shows a new
        // image or the second slot changes at all. The assertSame that follows then fails if the
        // photo landed in the tapped next slot.
        StandIn.waitFor(() -> view.getDrawable() != null && view.getDrawable() != before || nextView.getDrawable() != nextBefore);
        assertSame(nextBefore, nextView.getDrawable());
        // The upload still in progress is allowed to finish before the caller goes on.
        answered();
    }

    private void fillTheFields(SettlementActivity a) {
        type(a, R.id.store_name, "老王面馆");
        type(a, R.id.mendian_name, "幸福路88号");
        type(a, R.id.store_phone, "02188886666");
        type(a, R.id.store_height, "60");
        type(a, R.id.person_name, "王小明");
        type(a, R.id.person_phone, "13800138000");
        // lyCiyao's list depends on the main choice, so lyZhuyao is picked first. The picks become
        // categoryId 1, specCategoryId 102 and isIndoor 1 in the saved form.
        assertEquals("餐饮美食", choose(a, R.id.lyZhuyao, 0));
        assertEquals("快餐小吃", choose(a, R.id.lyCiyao, 1));
        assertEquals("面向室外", choose(a, R.id.lyPosition, 1));
        assertEquals("快餐小吃", ((TextView) a.findViewById(R.id.ciyao)).getText().toString());
    }

    private static void sixRequiredPictures(SettlementActivity a) throws Exception {
        int[] slots = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5, R.id.image6};
        // Each slot gets a different photo colour, with red going 0, 40, 80 up to 200 for i = 0 to
        // 5, so every upload is a new image.
        for (int i = 0; i < slots.length; i++) picture(a, slots[i], slots[i], Color.rgb(40 * i, 90, 160));
    }

    private static void setLocation(double lat, double lng) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The form reads its location from the last GPS fix; without one, submit reports
        // "门店详细地址错误".
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Identity papers as the identity screen hands them back. */
    private static void papers(SettlementActivity a) {
        // The map has the shape IdentityActivity returns under "result", with fixed file names, so
        // tests can skip the identity screen.
        HashMap<String, String> papers = new HashMap<>();
        papers.put("positive", "front.jpg");
        papers.put("negative", "back.jpg");
        papers.put("zjstate", "1");
        StandIn.click(a.findViewById(R.id.identity));
        // The result is delivered with code 1 for the intent the identity tap started, as the real
        // screen's result is.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 1, new Intent().putExtra("result", papers));
    }

    private static String submit(SettlementActivity a) {
        ShadowToast.reset();
        while (shadowOf(a).getNextStartedActivity() != null) ;
        StandIn.click(a.findViewById(R.id.tv_sure));
        // Returns the toast text, or null when submit only started the next screen.
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null || shadowOf(a).peekNextStartedActivity() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void fillsTheFormWithPicturesIdentityAndPlateAndApplies() throws Exception {
        SettlementActivity a = openForm();
        fillTheFields(a);
        type(a, R.id.et_tgm, "TG2024");
        sixRequiredPictures(a);
        // image7 is optional; the saved form checks it as "hold" among the eight picture fields.
        picture(a, R.id.image7, R.id.image7, Color.YELLOW);

        StandIn.click(a.findViewById(R.id.identity));
        // The intent is peeked before next consumes it, because receiveResult below needs that
        // same intent.
        Intent toIdentity = shadowOf(a).peekNextStartedActivity();
        IdentityActivity id = next(a, IdentityActivity.class);
        // With no papers saved yet, the identity screen shows "暂未提交身份信息".
        StandIn.waitFor(() -> "暂未提交身份信息".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.click(id.findViewById(R.id.identity));
        StandIn.click(ShopSteps.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "护照"));
        assertEquals("护照", ((TextView) id.findViewById(R.id.tvIdentity)).getText().toString());
        picture(id, R.id.positive, R.id.img1, Color.RED);
        picture(id, R.id.otherside, R.id.img2, Color.GREEN);
        picture(id, R.id.hold_picture, R.id.img3, Color.BLUE);
        StandIn.click(id.findViewById(R.id.tv_sure));
        StandIn.waitFor(id::isFinishing);
        // Result code 1, and the file names in the result are the ones the server saved as front
        // and back.
        assertEquals(1, shadowOf(id).getResultCode());
        Map<?, ?> papers = (Map<?, ?>) shadowOf(id).getResultIntent().getSerializableExtra("result");
        JsonObject saved = StandIn.post("consumer-service/storeLogin/findIdcard", "storeId", "" + storeId).getAsJsonObject("data");
        assertEquals(papers.get("positive"), saved.get("front").getAsString());
        assertEquals(papers.get("negative"), saved.get("back").getAsString());
        shadowOf(a).receiveResult(toIdentity, 1, shadowOf(id).getResultIntent());

        StandIn.click(a.findViewById(R.id.ll_qr_code));
        Intent toScanner = shadowOf(a).peekNextStartedActivity();
        StoreScanningActivity scanner = next(a, StoreScanningActivity.class);
        StandIn.click(scanner.findViewById(R.id.iv_photo));
        // The scanner takes the plate id from the code parameter of the link, P20240001, which
        // then shows in tv_code after "绑定成功".
        ShopSteps.pick(ShopSteps.qr("https://plate.example/bind?code=P20240001"));
        StandIn.waitFor(scanner::isFinishing);
        assertEquals(2, shadowOf(scanner).getResultCode());
        shadowOf(a).receiveResult(toScanner, 2, shadowOf(scanner).getResultIntent());
        StandIn.waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("P20240001", ((TextView) a.findViewById(R.id.tv_code)).getText().toString());

        ((CheckBox) a.findViewById(R.id.check_box)).setChecked(true);
        // A submit without a location fix fails on the address before anything is sent.
        assertEquals("门店详细地址错误", submit(a));
        setLocation(31.2304, 121.4737);
        submit(a);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(StoreSettleAmountActivity.class.getName(), pay.getComponent().getClassName());
        // A successful submit opens the amount screen with "1000" as its data and finishes the
        // form.
        assertEquals("1000", pay.getStringExtra("data"));
        assertTrue(a.isFinishing());

        JsonObject app = ShopSteps.application(storeId);
        assertEquals(1, app.get("type").getAsInt());
        JsonObject form = app.getAsJsonObject("form");
        assertEquals("老王面馆", form.get("sname").getAsString());
        assertEquals("幸福路88号", form.get("address").getAsString());
        assertEquals("王小明", form.get("name").getAsString());
        assertEquals("02188886666", form.get("shopPhone").getAsString());
        assertEquals(60, form.get("storeHeight").getAsInt());
        assertEquals(1, form.get("categoryId").getAsInt());
        assertEquals(102, form.get("specCategoryId").getAsInt());
        assertEquals(1, form.get("isIndoor").getAsInt());
        assertEquals("TG2024", form.get("recommedCode").getAsString());
        // Choosing 护照 on the identity screen is saved as zjstate "4".
        assertEquals("4", form.get("zjstate").getAsString());
        assertEquals(papers.get("positive"), form.get("positive").getAsString());
        assertEquals(31.2304, form.get("lat").getAsDouble(), 1e-6);
        for (String picture : new String[]{"storePlaque", "indoor1", "indoor2", "indoor3", "logo", "bl", "fabl", "hold"})
            assertTrue(picture, form.get(picture).getAsString().startsWith(StandIn.API + "files/"));
        assertEquals(1, StandIn.post("consumer-service/storeLogin/findSettledInStore", "storeId", "" + storeId)
                .getAsJsonObject("data").get("type").getAsInt());
    }

    @Test
    public void checksTheAgreementThenTheFieldsThenThePictures() throws Exception {
        SettlementActivity a = openForm();
        StandIn.click(a.findViewById(R.id.lyCiyao));
        // The secondary category list refuses to open until a main category is chosen.
        assertEquals("请先选择主要经营品类", ShadowToast.getTextOfLatestToast());
        StandIn.click(a.findViewById(R.id.tv_sure));
        // Without the agreement ticked, submit shows the XieYiTipDialog instead of checking
        // fields.
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("XieYiTipDialog"));
        ((CheckBox) a.findViewById(R.id.check_box)).setChecked(true);
        assertEquals("请填写完整信息后在提交", submit(a));
        fillTheFields(a);
        type(a, R.id.store_phone, "");
        // A single cleared field is enough to fail the field check.
        assertEquals("请填写完整信息后在提交", submit(a));
        type(a, R.id.store_phone, "02188886666");
        assertEquals("请上传所有图片后再提交", submit(a));
        pictureThenNextTapped(a, R.id.image1, R.id.image1, R.id.image2, R.id.image2);
        sixRequiredPictures(a);
        // The six pictures are there but no identity papers, and the picture message still shows,
        // so the papers count among the required pictures; nothing reaches the server yet (type
        // 0).
        assertEquals("请上传所有图片后再提交", submit(a));
        assertEquals(0, StandIn.post("consumer-service/storeLogin/findSettledInStore", "storeId", "" + storeId)
                .getAsJsonObject("data").get("type").getAsInt());

        assertEquals("超市便利", choose(a, R.id.lyZhuyao, 1));   // the secondary picked for 餐饮美食 goes with it
        papers(a);
        setLocation(30.0, 120.0);
        submit(a);
        JsonObject form = ShopSteps.application(storeId).getAsJsonObject("form");
        // Main category row 1 is saved as 2, and the cleared secondary as -1.
        assertEquals(2, form.get("categoryId").getAsInt());
        assertEquals(-1, form.get("specCategoryId").getAsInt());
    }

    @Test
    public void aSecondApplicationGetsTheServersRefusal() throws Exception {
        SettlementActivity a = openForm();
        // Another application is filed for the store before this form is sent.
        ShopSteps.applyElsewhere(storeId);
        fillTheFields(a);
        sixRequiredPictures(a);
        papers(a);
        ((CheckBox) a.findViewById(R.id.check_box)).setChecked(true);
        setLocation(30.0, 120.0);
        assertEquals("您已提交过入驻申请，请勿重复提交", submit(a));
        assertTrue(a.isFinishing());
        // The refusal toast is shown, the form closes, no payment screen starts, and the other
        // application's name stays on the server.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("别处的申请", ShopSteps.application(storeId).getAsJsonObject("form").get("sname").getAsString());
    }

    @Test
    public void identityNeedsBothSidesAndComesBackAsSaved() throws Exception {
        SettlementActivity a = openForm();
        StandIn.click(a.findViewById(R.id.identity));
        IdentityActivity id = next(a, IdentityActivity.class);
        answered();
        StandIn.click(id.findViewById(R.id.tv_sure));
        // With no pictures at all, sure only shows a toast.
        assertEquals("请上传所有身份信息", ShadowToast.getTextOfLatestToast());
        pictureThenNextTapped(id, R.id.positive, R.id.img1, R.id.otherside, R.id.img2);
        ShadowToast.reset();
        StandIn.click(id.findViewById(R.id.tv_sure));
        // Only the front was uploaded, because the back slot was tapped while it was still
        // uploading, so sure still refuses.
        assertEquals("请上传所有身份信息", ShadowToast.getTextOfLatestToast());
        picture(id, R.id.otherside, R.id.img2, Color.GREEN);
        StandIn.click(id.findViewById(R.id.tv_sure));
        StandIn.waitFor(id::isFinishing);
        Map<?, ?> first = (Map<?, ?>) shadowOf(id).getResultIntent().getSerializableExtra("result");
        // Without a paper type chosen, zjstate comes back as "1".
        assertEquals("1", first.get("zjstate"));

        StandIn.click(a.findViewById(R.id.identity));
        IdentityActivity again = next(a, IdentityActivity.class);
        answered();
        // A second opening loads the saved sides, and sure then finishes at once, returning the
        // saved file names unchanged.
        StandIn.waitFor(() -> again.<ImageView>findViewById(R.id.img2).getDrawable() != null);
        StandIn.click(again.findViewById(R.id.tv_sure));
        assertTrue(again.isFinishing());
        Map<?, ?> loaded = (Map<?, ?>) shadowOf(again).getResultIntent().getSerializableExtra("result");
        assertEquals(first.get("positive"), loaded.get("positive"));
        assertEquals(first.get("negative"), loaded.get("negative"));

        StandIn.click(a.findViewById(R.id.identity));
        IdentityActivity third = next(a, IdentityActivity.class);
        StandIn.waitFor(() -> third.<ImageView>findViewById(R.id.img1).getDrawable() != null
                && third.<ImageView>findViewById(R.id.img2).getDrawable() != null);
        picture(third, R.id.positive, R.id.img1, Color.BLUE);   // a new front only: it is saved with the saved back
        StandIn.click(third.findViewById(R.id.tv_sure));
        StandIn.waitFor(third::isFinishing);
        Map<?, ?> changed = (Map<?, ?>) shadowOf(third).getResultIntent().getSerializableExtra("result");
        JsonObject saved = StandIn.post("consumer-service/storeLogin/findIdcard", "storeId", "" + storeId).getAsJsonObject("data");
        assertFalse(first.get("positive").equals(changed.get("positive")));
        assertEquals(changed.get("positive"), saved.get("front").getAsString());
        // After only a new front is uploaded, the server holds the new front together with the
        // first back.
        assertEquals(first.get("negative"), saved.get("back").getAsString());
    }

    @Test
    public void theScannerTakesOnlyAPlateCodeAndAPlateBindsToOneShop() throws Exception {
        SettlementActivity a = openForm();
        StandIn.click(a.findViewById(R.id.ll_qr_code));
        Intent toScanner = shadowOf(a).peekNextStartedActivity();
        StoreScanningActivity scanner = next(a, StoreScanningActivity.class);
        StandIn.click(scanner.findViewById(R.id.iv_open));
        StandIn.click(scanner.findViewById(R.id.iv_light));
        StandIn.click(scanner.findViewById(R.id.iv_photo));
        // A plain grey photo holds no QR code: the scanner shows "非法二维码" and stays open for
        // another try.
        ShopSteps.pick(ShopSteps.photo(Color.GRAY));
        StandIn.waitFor(() -> "非法二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(scanner.isFinishing());
        StandIn.click(scanner.findViewById(R.id.iv_photo));
        ShopSteps.pick(ShopSteps.qr("欢迎光临"));
        StandIn.waitFor(scanner::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
        // A new scanner is built from the same intent, since the first one finished.
        StoreScanningActivity noId = Robolectric.buildActivity(StoreScanningActivity.class, toScanner).setup().get();
        StandIn.click(noId.findViewById(R.id.iv_photo));
        ShopSteps.pick(ShopSteps.qr("invite code"));   // the word code with no id after it
        StandIn.waitFor(noId::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(noId).getResultCode());

        int other = StandIn.signIn(StandIn.newPhone());
        // Plate P777 is bound to another store first, and the shared storeid is then set back to
        // this test's store before scanning.
        StandIn.post("consumer-service/storeProfile/bindQRcode", "storeId", "" + other, "type", "2", "onlyID", "P777");
        SPUtil.setShareInt("storeid", storeId);
        StoreScanningActivity second = Robolectric.buildActivity(StoreScanningActivity.class, toScanner).setup().get();
        StandIn.click(second.findViewById(R.id.iv_photo));
        ShopSteps.pick(ShopSteps.qr("https://plate.example/bind?code=P777"));
        StandIn.waitFor(second::isFinishing);
        shadowOf(a).receiveResult(toScanner, 2, shadowOf(second).getResultIntent());
        // The form's bind request is refused with "该二维码牌已被其他店铺绑定", and tv_code stays empty.
        StandIn.waitFor(() -> "该二维码牌已被其他店铺绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) a.findViewById(R.id.tv_code)).getText().toString());

        StoreScanningActivity third = Robolectric.buildActivity(StoreScanningActivity.class, toScanner).setup().get();
        // The close button finishes the scanner with no scan at all.
        StandIn.click(third.findViewById(R.id.close));
        assertTrue(third.isFinishing());
    }
}
