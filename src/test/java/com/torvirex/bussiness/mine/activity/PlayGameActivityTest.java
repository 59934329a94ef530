package com.torvirex.bussiness.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PlayGameActivityTest {

    @Test
    public void opensFromItsEntryWithItsLayout() throws Exception {
        StandIn.signIn(StandIn.newPhone());
        Activity a = Picks.fromStorePage("小游戏添加");
        assertTrue(a instanceof PlayGameActivity);
        assertEquals("小游戏添加", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        ArrayList<View> shown = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(shown, "暂无可添加的小游戏", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
    }
}
