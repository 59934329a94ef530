/*
 * Tests the advert settings screen, ADSetActivity, and the plan purchase screen,
 * AdvertisingActivity, against StandIn. A free advert (type2 of findAdvert) is created and then
 * updated under the same id. A paid advert (type1) is refused until a plan is bought and StandIn
 * marks the purchase paid. purchase reads the backend's recorded purchases directly under its
 * state's lock. The paid advert's picture is a generated PNG fed through AlbumActivity.sResult
 * instead of through the album screen. The last test drives WXPayEntryActivity with cancelled and
 * successful pay responses.
 */
package com.torvirex.bussiness.mine.activity;

import static com.torvirex.bussiness.mine.activity.StoreDiscountActivityTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.mine.Screens;
import com.torvirex.bussiness.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ADSetActivityTest {

    private static String text(ADSetActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the answer's data object; the tests read the free advert under "type2" and the paid
     * one under "type1".
     */
    private static JsonObject adverts(int storeId) {
        return StandIn.post("/store-service/advert/findAdvert", "storeId", String.valueOf(storeId)).getAsJsonObject("data");
    }

    @Test
    public void theFreeTextAdvertIsCreatedThenUpdatedAndShownOnReopening() {
        int storeId = StandIn.signIn(StandIn.newPhone());
        ADSetActivity a = Screens.openFromStorePage("广告设置", ADSetActivity.class);
        // Tapping save while the free text is empty only shows the required-fields toast.
        StandIn.click(a.findViewById(R.id.tv_sure1));
        assertEquals("必填信息不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.edit_guize)).setText("新店开业，全场八折");
        // The counter shows the typed length over 30; the nine characters of "新店开业，全场八折" give
        // 9/30.
        assertEquals("9/30", text(a, R.id.tv_community_release_graphic_experience_size));
        StandIn.click(a.findViewById(R.id.tv_sure1));
        StandIn.waitFor(() -> "添加免费广告成功".equals(ShadowToast.getTextOfLatestToast()));
        // freeAd is set on the screen after the create answers, and the next save is expected to
        // update that advert rather than add one.
        StandIn.waitFor(() -> ReflectionHelpers.getField(a, "freeAd") != null);
        assertEquals("新店开业，全场八折", text(a, R.id.edit_guize));
        int id = adverts(storeId).getAsJsonObject("type2").get("id").getAsInt();

        ((EditText) a.findViewById(R.id.edit_guize)).setText("周末到店满百减十");
        // Clearing toasts keeps the first save's identical toast from ending the next wait at
        // once.
        ShadowToast.reset();
        StandIn.click(a.findViewById(R.id.tv_sure1));
        StandIn.waitFor(() -> "添加免费广告成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject free = adverts(storeId).getAsJsonObject("type2");
        // The id is the same as before, so the second save updated the advert instead of creating
        // another.
        assertEquals(id, free.get("id").getAsInt());
        assertEquals("周末到店满百减十", free.get("content").getAsString());

        // Built without an intent, the screen still loads the saved text for the signed-in store.
        ADSetActivity again = Robolectric.buildActivity(ADSetActivity.class).setup().get();
        StandIn.waitFor(() -> "周末到店满百减十".equals(text(again, R.id.edit_guize)));
    }

    @Test
    public void aPlanIsAskedForButNotPaidUntilTheStandInMarksItThenThePaidAdvertIsPublished() throws Exception {
        int storeId = StandIn.signIn(StandIn.newPhone());
        ADSetActivity set = Screens.openFromStorePage("广告设置", ADSetActivity.class);
        ((EditText) set.findViewById(R.id.et_charge_title)).setText("招牌烤鱼");
        StandIn.click(set.findViewById(R.id.tv_sure));
        assertEquals("您还未购买服务，请先购买服务", ShadowToast.getTextOfLatestToast());

        StandIn.click(set.findViewById(R.id.buy));
        Intent intent = shadowOf(set).getNextStartedActivity();
        assertEquals(AdvertisingActivity.class.getName(), intent.getComponent().getClassName());
        AdvertisingActivity buy = Robolectric.buildActivity(AdvertisingActivity.class, intent).setup().get();
        assertEquals(4, list(buy).getAdapter().getItemCount());
        StandIn.click(buy.findViewById(R.id.tv_sure));
        assertEquals("请选择要购买的服务", ShadowToast.getTextOfLatestToast());
        // With row 1 picked but no payment method chosen, the purchase is still refused.
        StandIn.click(list(buy).findViewHolderForAdapterPosition(1).itemView);
        StandIn.click(buy.findViewById(R.id.tv_sure));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // custom_freight picks the payment method, recorded as payType 2. The row-1 plan is then
        // recorded with payAmount 45 and advertServiceId "2".
        buy.findViewById(R.id.custom_freight).performClick();
        StandIn.click(buy.findViewById(R.id.tv_sure));
        StandIn.waitFor(() -> purchase(storeId) != null);
        assertEquals("45", purchase(storeId).get("payAmount").getAsString());
        assertEquals(2, purchase(storeId).get("payType").getAsInt());
        assertEquals("2", purchase(storeId).get("advertServiceId").getAsString());
        // The plans screen stays open because no payment has been reported as done.
        assertFalse(buy.isFinishing());
        assertEquals("1", StandIn.post("/store-service/advert/queryChargeAdvertByStoreId", "storeId", String.valueOf(storeId)).get("data").getAsString());

        assertEquals(200, StandIn.post("standin/advert/markPaid", "storeId", String.valueOf(storeId)).get("code").getAsInt());
        ADSetActivity paid = Screens.openFromStorePage("广告设置", ADSetActivity.class);
        // After markPaid the reopened screen hides buy, and saving the paid advert needs content
        // and a picture as well as a title.
        StandIn.waitFor(() -> paid.findViewById(R.id.buy).getVisibility() == View.GONE);
        ((EditText) paid.findViewById(R.id.et_charge_title)).setText("招牌烤鱼");
        StandIn.click(paid.findViewById(R.id.tv_sure));   // no content and no picture yet
        assertEquals("必填信息不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) paid.findViewById(R.id.et_charge_content)).setText("现烤现卖");
        // Picking a photo starts AlbumActivity. The test answers through its static sResult
        // callback with a 64 by 48 PNG written to a temp file, then waits until the screen has set
        // imageUrl.
        StandIn.click(paid.findViewById(R.id.store_photo));
        assertEquals(AlbumActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
        File photo = File.createTempFile("advert", ".png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
        AlbumFile picked = new AlbumFile();
        picked.setPath(photo.getPath());
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(picked);
        AlbumActivity.sResult.onAction(result);
        StandIn.waitFor(() -> ReflectionHelpers.getField(paid, "imageUrl") != null);

        StandIn.click(paid.findViewById(R.id.tv_sure));
        StandIn.waitFor(() -> "添加收费广告成功".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.waitFor(() -> "招牌烤鱼".equals(text(paid, R.id.et_charge_title)));
        assertEquals("现烤现卖", text(paid, R.id.et_charge_content));
        assertEquals(View.VISIBLE, paid.findViewById(R.id.tv_ad_time).getVisibility());
        JsonObject ad = adverts(storeId).getAsJsonObject("type1");
        assertEquals("招牌烤鱼", ad.get("title").getAsString());
        assertEquals(ReflectionHelpers.getField(paid, "imageUrl"), ad.get("imgUrl").getAsString());
        // The advert's imgUrl is the URL the screen kept, and it lies under StandIn.API.
        assertTrue(ad.get("imgUrl").getAsString().startsWith(StandIn.API));

        ADSetActivity again = Screens.openFromStorePage("广告设置", ADSetActivity.class);
        StandIn.waitFor(() -> again.findViewById(R.id.buy).getVisibility() == View.GONE && "招牌烤鱼".equals(text(again, R.id.et_charge_title)));
        ((EditText) again.findViewById(R.id.et_charge_title)).setText("招牌烤鱼套餐");
        StandIn.click(again.findViewById(R.id.tv_sure));   // the loaded picture is sent again
        StandIn.waitFor(() -> "招牌烤鱼套餐".equals(adverts(storeId).getAsJsonObject("type1").get("title").getAsString()));
        assertEquals(ad.get("imgUrl"), adverts(storeId).getAsJsonObject("type1").get("imgUrl"));
    }

    @Test
    public void thePlanPickedLastDecidesThePriceAndTheDayField() {
        // Each new plan pick replaces the previous one. After rows 0 and 3, the day plan in row 3
        // with no days typed is refused. Row 2 then hides the day field ll_tian and is bought for
        // 15 with advertServiceId "3", so row n maps to service n+1, as row 1 did above.
        int storeId = StandIn.signIn(StandIn.newPhone());
        ADSetActivity set = Screens.openFromStorePage("广告设置", ADSetActivity.class);
        StandIn.click(set.findViewById(R.id.buy));
        AdvertisingActivity buy = Robolectric.buildActivity(AdvertisingActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
        buy.findViewById(R.id.custom_freight).performClick();
        StandIn.click(list(buy).findViewHolderForAdapterPosition(0).itemView);
        StandIn.click(list(buy).findViewHolderForAdapterPosition(3).itemView);
        StandIn.click(buy.findViewById(R.id.tv_sure));   // the day plan with no days typed
        assertEquals("请选择要购买的服务", ShadowToast.getTextOfLatestToast());
        StandIn.click(list(buy).findViewHolderForAdapterPosition(2).itemView);
        assertEquals(View.GONE, buy.findViewById(R.id.ll_tian).getVisibility());
        StandIn.click(buy.findViewById(R.id.tv_sure));
        StandIn.waitFor(() -> purchase(storeId) != null);
        assertEquals("15", purchase(storeId).get("payAmount").getAsString());
        assertEquals("3", purchase(storeId).get("advertServiceId").getAsString());
    }

    /**
     * Holds the shared state's monitor while scanning advertPurchases, so the scan does not
     * interleave with code that locks the same object. Returns the first purchase for the store,
     * or null, which the tests poll on.
     */
    private static JsonObject purchase(int storeId) {
        synchronized (standin.Backend.shared().state()) {
            for (JsonObject p : standin.Backend.shared().state().advertPurchases) {
                if (p.get("storeId").getAsInt() == storeId) {
                    return p;
                }
            }
        }
        return null;
    }

    @Test
    public void onlyAPaymentWeChatReportsDoneClosesThePlansScreen() {
        StandIn.signIn(StandIn.newPhone());
        // The plans screen is built directly. A cancelled pay response finishes only the entry
        // screen.
        AdvertisingActivity buy = Robolectric.buildActivity(AdvertisingActivity.class).setup().get();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(cancelled);
        StandIn.waitFor(entry::isFinishing);
        assertFalse(buy.isFinishing());

        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        // A fresh entry screen receiving ERR_OK finishes the still-open plans screen and shows the
        // success toast.
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(paid);
        StandIn.waitFor(buy::isFinishing);
        assertEquals("广告服务已购买成功", ShadowToast.getTextOfLatestToast());
    }
}
