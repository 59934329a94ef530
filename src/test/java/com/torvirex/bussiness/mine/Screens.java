/*
 * Helpers that drive the store settings screens the way a user reaches them. openFromStorePage
 * takes its intent from storePageEntry, so each screen is opened with the extras its entry really
 * sends. page, waitForAnswers and inPopup poll or search the window state, and pickTime walks the
 * picker dialog's view tree through collect. All members are static, and the private constructor
 * keeps the class from being built.
 */
package com.torvirex.bussiness.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvirex.bussiness.MainActivity;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Test support for the store settings screens: their entries, the time picker and popups. */
public final class Screens {
    private Screens() {
    }

    /** Opens a screen as a user does: the store page of MainActivity, then the entry titled so. */
    public static <A extends Activity> A openFromStorePage(String title, Class<A> type) {
        // visible() attaches the window, so the screen's views are laid out and can report isShown
        // as true.
        return Robolectric.buildActivity(type, storePageEntry(title, type)).setup().visible().get();
    }

    /** What the store page's entry titled so starts when a user taps it: that screen. */
    public static Intent storePageEntry(String title, Class<? extends Activity> type) {
        // A fresh MainActivity is built on each call, so an earlier call's activity cannot answer.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_store).performClick();   // a tab has no click listener of its own
        LinearLayout entries = main.findViewById(R.id.store_entries);
        // Children are cast to TextView, so every entry must be one. Each child with the title is
        // clicked, but only the first intent started is taken.
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (((TextView) entries.getChildAt(i)).getText().toString().equals(title)) {
                StandIn.click(entries.getChildAt(i));
            }
        }
        // getNextStartedActivity removes the intent it returns, so later calls see the next one.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("no entry " + title, next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The view of the activity's fragment of that type (a page of its pager). */
    public static View page(FragmentActivity a, Class<? extends Fragment> type) {
        // A one-element array lets the lambda store the view. When several fragments match, the
        // last one in the manager's list wins, and the wait lasts until that fragment has a view.
        View[] page = new View[1];
        StandIn.waitFor(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f)) page[0] = f.getView();
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** Waits until no dialog shows (the loading dialog hides when the stand-in has answered). */
    public static void waitForAnswers() {
        // Only dialogs still showing count, so dismissed ones left in the shown list do not block;
        // with no dialogs at all the wait ends at once.
        StandIn.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /** Turns the open time picker's hour and minute wheels and taps 确定. */
    public static void pickTime(int hour, int minute) {
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        // Views are collected in tree order, so the first NumberPicker found is taken as the hour
        // wheel and the second as the minute wheel. A dialog with fewer than two wheels throws,
        // and with no "确定" text the click receives null.
        collect(picker.getWindow().getDecorView(), views);
        List<NumberPicker> wheels = new ArrayList<>();
        View submit = null;
        for (View v : views) {
            if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
            if (v instanceof TextView && ((TextView) v).getText().toString().equals("确定")) submit = v;
        }
        wheels.get(0).setValue(hour);
        wheels.get(1).setValue(minute);
        StandIn.click(submit);
    }

    /** A view shown in a window of its own (a popup), the newest first. */
    public static View inPopup(int id) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        // Windows are searched from the last one added back to the first, so the newest popup
        // showing the id wins over older ones. Matching views that are not shown are skipped.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        throw new AssertionError("no popup shows " + id);
    }

    /**
     * A preorder walk: each parent is added before its children.
     */
    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
