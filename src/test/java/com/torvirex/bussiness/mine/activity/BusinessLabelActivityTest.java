/*
 * Tests, under Robolectric, the screen where a store edits its labels. Each label is typed, given
 * a colour by tapping a cell of a second list, and added with release. Labels can then be
 * reordered by dragging, removed by dragging them onto the bin, and published with tv_sure. open
 * reaches the screen through the store page and lets answers and a frame settle. add, shown and
 * drag act on the views. stored reads what the server holds, so the published order and colours
 * can be compared with what the list showed. drag pauses the Choreographer and steps the clock, so
 * the drag's motion and any edge scrolling happen frame by frame.
 */
package com.torvirex.bussiness.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.mine.Screens;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * A fixed screen size keeps item positions, and the bin's place below the list, the same on every
 * run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class BusinessLabelActivityTest {

    private static BusinessLabelActivity open() {
        BusinessLabelActivity a = Screens.openFromStorePage("商家标签", BusinessLabelActivity.class);
        // Answers, and then a frame, must be processed before any view holder is looked up, or
        // findViewHolderForAdapterPosition would find none.
        Screens.waitForAnswers();
        frame();
        return a;
    }

    private static void frame() {
        // Runs main-looper work due within the next 50 ms; with frames 16 ms apart during a drag,
        // that is about three frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void add(BusinessLabelActivity a, String text, int colour) {
        ((EditText) a.findViewById(R.id.content)).setText(text);
        // colour is an adapter position in the colour list. The stored backcolor turns out to be
        // position + 1: 新鲜直达 added with 0 is saved as 1, 满减 with 2 as 3, and 老字号 with 4 as 5.
        RecyclerView colours = a.findViewById(R.id.recyclerView2);
        StandIn.click(colours.findViewHolderForAdapterPosition(colour).itemView);
        StandIn.click(a.findViewById(R.id.release));
        frame();
    }

    /** What the labels list shows, in order. */
    private static String shown(BusinessLabelActivity a) {
        // A frame first, so that changes from add or drag are laid out; an item that is not laid
        // out has no view holder, and reading it would throw.
        frame();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            sb.append(((TextView) rv.findViewHolderForAdapterPosition(i).itemView).getText()).append(' ');
        }
        return sb.toString().trim();
    }

    /** A long press on a label, then the finger moves by (dx, dy) in steps and lifts. */
    private static void drag(BusinessLabelActivity a, int position, float dx, float dy) {
        // a drag held past the list's edge scrolls it on every frame: during the drag frames come
        // 16 ms apart as the clock moves, instead of one after another at once
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        // The item's centre in the list's own coordinates, because the events are dispatched to
        // the RecyclerView itself.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(rv, down, MotionEvent.ACTION_DOWN, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // long press starts the drag
        for (int i = 1; i <= 10; i++) {
            // The finger moves in ten equal steps, with a drawn frame after each. For example, dx
            // = -300 moves it by -30 per step.
            touch(rv, down, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10);
            drawnFrame(a);
        }
        touch(rv, down, MotionEvent.ACTION_UP, x + dx, y + dy);
        // About twenty frames, roughly 320 ms of clock, let the dropped item settle and the list
        // apply the move before frames are unpaused.
        for (int i = 0; i < 20; i++) drawnFrame(a);
        ShadowChoreographer.setPaused(false);
    }

    /** A frame, drawn as the screen would draw it (the drag follows the finger as it is drawn). */
    private static void drawnFrame(BusinessLabelActivity a) {
        frame();
        View decor = a.getWindow().getDecorView();
        // The bitmap, sized to the window, is drawn into only to run a full draw pass, and is then
        // dropped.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static void touch(RecyclerView rv, long down, int action, float x, float y) {
        // Every event of one gesture shares the same down time and uses the current clock as its
        // event time. Each event is recycled after dispatch because MotionEvent objects are
        // pooled.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        rv.dispatchTouchEvent(e);
        e.recycle();
    }

    private static String stored(int storeId) {
        StringBuilder sb = new StringBuilder();
        // One "content/backcolor" pair per saved label, in the order the server returns them, so
        // order and colour are checked in one string.
        for (JsonElement l : StandIn.post("store-service/store/label/labelList", "storeId", "" + storeId).getAsJsonArray("data")) {
            sb.append(l.getAsJsonObject().get("content").getAsString()).append('/')
                    .append(l.getAsJsonObject().get("backcolor").getAsString()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void addsColouredLabelsReordersDeletesOnTheBinAndPublishesThem() {
        int storeId = StandIn.signIn(StandIn.newPhone());
        BusinessLabelActivity a = open();
        // Tapping release with no text and no labels adds nothing and asks for a label first.
        StandIn.click(a.findViewById(R.id.release));
        assertEquals("请先添加标签", ShadowToast.getTextOfLatestToast());
        add(a, "新鲜直达", 0);
        add(a, "满减", 2);
        add(a, "老字号", 4);
        add(a, "试吃", 1);
        assertEquals("新鲜直达 满减 老字号 试吃", shown(a));

        RecyclerView rv = a.findViewById(R.id.recyclerView);
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        View third = rv.findViewHolderForAdapterPosition(2).itemView;
        // Moves the third label by the offset from the third item to the first, plus 3 px further
        // left. It lands at position 0 and pushes the others down.
        drag(a, 2, first.getLeft() - third.getLeft() - 3, first.getTop() - third.getTop());
        assertEquals("老字号 新鲜直达 满减 试吃", shown(a));
        drag(a, 3, 0, a.getWindow().getDecorView().getHeight());   // onto the bin: an unsaved label goes at once
        assertEquals("老字号 新鲜直达 满减", shown(a));

        // Publishing sends the list in its current order.
        StandIn.click(a.findViewById(R.id.tv_sure));
        StandIn.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("老字号/5 新鲜直达/1 满减/3", stored(storeId));

        // A freshly opened screen shows the labels in the order the server saved them.
        BusinessLabelActivity again = open();
        assertEquals("老字号 新鲜直达 满减", shown(again));
        drag(again, 1, 0, again.getWindow().getDecorView().getHeight());   // a saved one goes through the stand-in
        StandIn.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The deleted label is gone both from the list and from the server.
        assertEquals("老字号 满减", shown(again));
        assertEquals("老字号/5 满减/3", stored(storeId));
    }
}
