/*
 * Robolectric tests for the store's sign images. Each image is picked through Picks into an
 * ImageView, saved with the confirm button and read back from findStoreSignImage by type. The path
 * each activity holds after upload (imgPath, imgPath1, imgPath2) is compared with the saved path,
 * and reopening the screen must load the saved images back into their views.
 */
package com.torvirex.bussiness.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.ImageView;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.mine.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The sign images: 店铺形象 (StoreVividActivity, type 2) and 推荐图 (StoreYYdActivity, types 1 and 3). */
@RunWith(RobolectricTestRunner.class)
public class StoreSignImagesTest {

    /**
     * Returns the saved image path for the store and type, read as the string in data.
     */
    private static String saved(int storeId, int type) {
        return StandIn.post("store-service/store/storeCenter/findStoreSignImage",
                "storeId", String.valueOf(storeId), "type", String.valueOf(type)).get("data").getAsString();
    }

    /**
     * Taps the slot to open the album, hands back one picture and waits until Picks reports the
     * view loaded, so the upload is done before confirm is tapped.
     */
    private static void upload(Activity a, int slot, String name) throws Exception {
        ImageView view = a.findViewById(slot);
        StandIn.click(view);
        Picks.pick(a, Picks.picture(name));
        StandIn.waitFor(() -> Picks.loaded(view));
    }

    @Test
    public void storeImageIsUploadedSavedAndShownAgain() throws Exception {
        int storeId = StandIn.signIn(StandIn.newPhone());
        StoreVividActivity a = Screens.openFromStorePage("店铺形象", StoreVividActivity.class);
        upload(a, R.id.store_photo, "sign");
        StandIn.click(a.findViewById(R.id.tv_sure));
        StandIn.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The store image is saved as type 2. On a new screen only store_photo loads, and
        // store_photo1 stays empty.
        assertEquals(a.imgPath, saved(storeId, 2));

        StoreVividActivity again = Screens.openFromStorePage("店铺形象", StoreVividActivity.class);
        StandIn.waitFor(() -> Picks.loaded(again.findViewById(R.id.store_photo)));
        assertFalse(Picks.loaded(again.findViewById(R.id.store_photo1)));
    }

    @Test
    public void recommendedImagesAreSavedAsTypesOneAndThree() throws Exception {
        int storeId = StandIn.signIn(StandIn.newPhone());
        StoreYYdActivity a = Screens.openFromStorePage("推荐图", StoreYYdActivity.class);
        // Confirm with no image picked is refused with a toast.
        StandIn.click(a.findViewById(R.id.tv_sure));
        assertEquals("请先上传图片", ShadowToast.getTextOfLatestToast());

        upload(a, R.id.store_photo, "first");
        upload(a, R.id.store_photo1, "second");
        StandIn.click(a.findViewById(R.id.tv_sure));
        // One confirm saves both types, and the wait lasts until both are present.
        StandIn.waitFor(() -> !saved(storeId, 1).isEmpty() && !saved(storeId, 3).isEmpty());
        assertEquals(a.imgPath1, saved(storeId, 1));
        assertEquals(a.imgPath2, saved(storeId, 3));
        // Two uploads give two different paths, so each slot keeps its own.
        assertFalse(a.imgPath1.equals(a.imgPath2));

        StoreYYdActivity again = Screens.openFromStorePage("推荐图", StoreYYdActivity.class);
        StandIn.waitFor(() -> Picks.loaded(again.findViewById(R.id.store_photo))
                && Picks.loaded(again.findViewById(R.id.store_photo1)));

        // Replacing only the first slot and confirming updates type 1; type 3 keeps the path from
        // the first screen.
        StandIn.click(again.findViewById(R.id.store_photo));
        Picks.pick(again, Picks.picture("third"));
        StandIn.waitFor(() -> !again.imgPath1.isEmpty());
        // The toast count taken before confirm lets the wait tell a new toast from earlier ones.
        int toasts = ShadowToast.shownToastCount();
        StandIn.click(again.findViewById(R.id.tv_sure));
        StandIn.waitFor(() -> ShadowToast.shownToastCount() > toasts && again.imgPath1.equals(saved(storeId, 1)));
        assertEquals(a.imgPath2, saved(storeId, 3));
    }
}
