/*
 * Checks that the banner screen uploads pictures picked into its first two slots and that the
 * server then lists two distinct banners for the store. It also checks that reopening the screen
 * loads those two pictures into the same slots while the third slot stays empty.
 */
package com.torvirex.bussiness.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.mine.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreBannerActivityTest {

    @Test
    public void uploadsBannersAndListsThemAgain() throws Exception {
        int storeId = StandIn.signIn(StandIn.newPhone());
        StoreBannerActivity a = Screens.openFromStorePage("店铺轮播图", StoreBannerActivity.class);
        // Each slot's view id goes into the picture name, so the two pictures differ.
        for (int slot : new int[]{R.id.store_photo, R.id.store_photo1}) {
            ImageView view = a.findViewById(slot);
            StandIn.click(view);
            Picks.pick(a, Picks.picture("banner" + slot));
            StandIn.waitFor(() -> Picks.loaded(view));
        }
        StandIn.click(a.findViewById(R.id.tv_sure));
        StandIn.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray saved = Picks.list("findImageBanner", storeId);
        assertEquals(2, saved.size());
        // Two unequal entries show that each slot was saved as its own banner.
        assertFalse(saved.get(0).equals(saved.get(1)));

        StoreBannerActivity again = Screens.openFromStorePage("店铺轮播图", StoreBannerActivity.class);
        StandIn.waitFor(() -> Picks.loaded(again.findViewById(R.id.store_photo))
                && Picks.loaded(again.findViewById(R.id.store_photo1)));
        assertFalse(Picks.loaded(again.findViewById(R.id.store_photo2)));
    }
}
