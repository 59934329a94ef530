/*
 * Tests for StoreEvaluateActivity, the store's review list, paged ten at a time. Reviews are
 * posted through review(), and the screen is opened from the store page. adapter and contents read
 * the loaded data, row lays the whole list out to reach a row, and loadMore asks for the next page
 * and waits for the data size to change. The test covers stars shown as a grade and a score,
 * picture thumbnails that open a preview, and a reply that is checked, saved and shown under its
 * review, after which page 1 reloads.
 */
package com.torvirex.bussiness.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.mine.Screens;
import com.torvirex.bussiness.order.adapter.StoreEvaluateAdapter;
import com.torvirex.bussiness.order.bean.StoreEvaluateBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreEvaluateActivityTest {

    private static void review(int store, int stars, String content, String images) {
        // Each review's user name is 顾客 followed by its content. The server's whole answer is the
        // failure message unless its code is 200.
        JsonObject answer = StandIn.post("standin/review", "storeId", String.valueOf(store),
                "stars", String.valueOf(stars), "content", content, "userName", "顾客" + content, "images", images);
        assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
    }

    private static List<String> contents(StoreEvaluateActivity a) {
        List<String> out = new ArrayList<>();
        for (StoreEvaluateBean b : adapter(a).getData()) {
            out.add(b.getContent());
        }
        return out;
    }

    private static StoreEvaluateAdapter adapter(StoreEvaluateActivity a) {
        return (StoreEvaluateAdapter) ((RecyclerView) a.findViewById(R.id.evaluate_recycler)).getAdapter();
    }

    /** The shown row of the review at position (the list is laid out in full). */
    private static void settle() {
        // Idles the main looper for 2 s so refresh animations and posted work finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The text of the view with this id in the row. */
    private static String shown(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * size must be the current row count, since the wait ends only when the count differs from it.
     * The second settle lets the footer's finish animation end.
     */
    private static void loadMore(StoreEvaluateActivity a, int size) {
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoLoadMore();
        settle();
        StandIn.waitFor(() -> adapter(a).getData().size() != size);
        settle();
    }

    private static View row(StoreEvaluateActivity a, int position) {
        RecyclerView list = a.findViewById(R.id.evaluate_recycler);
        // An exact 1080 by 20000 layout binds all loaded rows, so findViewByPosition finds any of
        // them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void reviewsArePagedWithStarsTextAndPicturesAndTheReplyShowsUnderTheReview() throws Exception {
        int store = StandIn.signIn(StandIn.newPhone());
        String pic = StandIn.API + "files/none.png";
        for (int i = 1; i <= 20; i++) {
            review(store, 4, "好吃" + i, "");
        }
        // Two picture URLs joined by ";". This five-star review is posted last, after twenty
        // four-star reviews without pictures.
        review(store, 5, "有图评价", pic + ";" + pic);

        StoreEvaluateActivity a = Screens.openFromStorePage("评论中心", StoreEvaluateActivity.class);
        StandIn.waitFor(() -> adapter(a) != null);
        // The newest review comes first, and the first page holds 10 rows.
        assertEquals(10, adapter(a).getData().size());
        View first = row(a, 0);
        assertEquals("有图评价", shown(first, R.id.textView25));
        // Five stars show as 优 with score "5". The four-star row below shows 良.
        assertEquals(Arrays.asList("优", "5"), Arrays.asList(shown(first, R.id.item_se_level),
                shown(first, R.id.item_se_score)));
        // With two pictures, the second thumbnail is visible and the third is INVISIBLE rather
        // than GONE.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv2).getVisibility());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.iv3).getVisibility());
        assertEquals("良", shown(row(a, 1), R.id.item_se_level));

        loadMore(a, 10);
        assertEquals(20, adapter(a).getData().size());
        // Newest first, the 20 rows are 有图评价 followed by 好吃20 down to 好吃2, so 好吃2 is at index 19.
        assertEquals("好吃2", contents(a).get(19));

        StandIn.click(row(a, 0).findViewById(R.id.iv1));
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(PictureExternalPreviewActivity.class.getName(), preview.getComponent().getClassName());
        Robolectric.buildActivity(PictureExternalPreviewActivity.class, preview).setup().destroy(); // seen, and back
        Thread.sleep(850);   // the picture library drops a second open within 800 ms of the first
        StandIn.click(row(a, 0).findViewById(R.id.iv2));
        assertEquals(PictureExternalPreviewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(PictureSelectionConfig.imageEngine); // what the preview loads its pictures with

        // remark_tv opens the reply box. Confirming it empty shows 请输入内容 and leaves the box open.
        StandIn.click(row(a, 1).findViewById(R.id.remark_tv));
        View editing = row(a, 1);
        assertEquals(View.VISIBLE, editing.findViewById(R.id.item_remark_layout).getVisibility());
        StandIn.click(editing.findViewById(R.id.item_remark_confirm));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, row(a, 1).findViewById(R.id.item_remark_layout).getVisibility());

        ((EditText) row(a, 1).findViewById(R.id.et_content)).setText("谢谢光临");
        // The saved reply shows in item_se_reply under the review, and remark_tv is hidden.
        StandIn.click(row(a, 1).findViewById(R.id.item_remark_confirm));
        StandIn.waitFor(() -> "谢谢光临".equals(adapter(a).getData().get(1).getReplyContent()));
        View replied = row(a, 1);
        assertEquals("谢谢光临", shown(replied, R.id.item_se_reply));
        assertEquals(View.VISIBLE, replied.findViewById(R.id.item_se_reply_layout).getVisibility());
        assertEquals(View.GONE, replied.findViewById(R.id.remark_tv).getVisibility());

        // The reply reloads page 1; the pages loaded after it list each review once.
        assertEquals(10, adapter(a).getData().size());
        loadMore(a, 10);
        // 20 distinct contents in 20 rows show that no review was listed twice.
        assertEquals(20, new java.util.HashSet<>(contents(a)).size());
        loadMore(a, 20);
        // The third page adds the last review, 好吃1, the oldest, making 21.
        assertEquals(21, adapter(a).getData().size());
        assertEquals("好吃1", contents(a).get(20));
    }
}
