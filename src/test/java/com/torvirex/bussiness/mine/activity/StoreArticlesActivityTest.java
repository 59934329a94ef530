/*
 * Tests the store's article list and the article editor end to end against the server. Helpers
 * open the editor from the list's tv_sure button, fill in its fields, pick a cover through the
 * consent dialog and the picker, and submit, waiting for the editor to finish. The first test
 * publishes one article and saves another as a draft. It then checks each tab, edits the published
 * article in place and deletes it, comparing the screens with the server's lists by state. The
 * second test checks that a missing title or cover is refused with a toast and the editor stays
 * open.
 */
package com.torvirex.bussiness.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.dialog.XieYiTipDialog;
import com.torvirex.bussiness.mine.Screens;
import com.torvirex.bussiness.mine.adapter.ArticleListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** StoreArticlesActivity with NewArticleActivity, which writes and edits the articles. */
@RunWith(RobolectricTestRunner.class)
public class StoreArticlesActivityTest {

    /**
     * Returns the server's article list for one store and one state. As the first test shows,
     * state 2 holds what was published and state 1 the draft.
     */
    private static JsonArray saved(int storeId, int state) {
        return StandIn.post("store-service/store/storeCenter/articleList",
                "storeId", String.valueOf(storeId), "state", String.valueOf(state)).getAsJsonArray("data");
    }

    private static RecyclerView list(StoreArticlesActivity a) {
        return a.findViewById(R.id.recyclerView);
    }

    private static int rows(StoreArticlesActivity a) {
        // Counts the adapter's data, not laid-out rows, so it gives an answer before layout.
        return ((ArticleListAdapter) list(a).getAdapter()).getData().size();
    }

    /** The title the list's first row shows. */
    private static String first(StoreArticlesActivity a) {
        // Shop.row lays the list out when needed, so row 0 has a holder to read.
        return ((TextView) Shop.row(list(a), 0, R.id.content)).getText().toString();
    }

    private static void type(NewArticleActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static NewArticleActivity newArticle(StoreArticlesActivity list) throws Exception {
        StandIn.click(list.findViewById(R.id.tv_sure));
        // The intent the button started is read from the list's shadow and given to Picks.start,
        // and the result is cast to the editor.
        return (NewArticleActivity) Picks.start(shadowOf(list).getNextStartedActivity());
    }

    private static void cover(NewArticleActivity a, String name) throws Exception {
        StandIn.click(a.findViewById(R.id.store_photo));
        // Clicking the photo may bring up XieYiTipDialog first. Any instance found is confirmed
        // before picking, and when none is shown the loop does nothing.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof XieYiTipDialog) {
                StandIn.click(f.getView().findViewById(R.id.tv_confirm));
            }
        }
        Picks.pick(a, Picks.picture(name));
        // Waits on Picks.loaded for the cover view before returning, so a following submit comes
        // after the pick.
        StandIn.waitFor(() -> Picks.loaded(a.findViewById(R.id.store_photo)));
    }

    private static void submit(NewArticleActivity a, int button) {
        StandIn.click(a.findViewById(button));
        // The editor finishing is the sign of success. Both the publish button and the save button
        // expect the same toast.
        StandIn.waitFor(a::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void writesPublishesDraftsEditsAndDeletes() throws Exception {
        int storeId = StandIn.signIn(StandIn.newPhone());
        // The screen is opened by its menu label from the store page. This first list instance
        // starts both editors.
        StoreArticlesActivity list = Screens.openFromStorePage("文章管理", StoreArticlesActivity.class);
        NewArticleActivity a = newArticle(list);
        type(a, R.id.ArticleTitle, "开业大吉");
        type(a, R.id.ArticleContent, "全场八折");
        type(a, R.id.article_url, "https://example.com/open");
        cover(a, "open");
        submit(a, R.id.published);
        NewArticleActivity draft = newArticle(list);
        type(draft, R.id.ArticleTitle, "新品预告");
        type(draft, R.id.ArticleContent, "下周上新");
        cover(draft, "soon");
        submit(draft, R.id.save);

        // A second list screen is opened so the checks below read data loaded after both saves.
        StoreArticlesActivity shown = Screens.openFromStorePage("文章管理", StoreArticlesActivity.class);
        // The default tab shows only the published article, as one row.
        StandIn.waitFor(() -> rows(shown) == 1);
        assertEquals("开业大吉", first(shown));
        shown.findViewById(R.id.tab_draft).performClick();
        StandIn.waitFor(() -> "新品预告".equals(first(shown)));
        assertEquals(1, rows(shown));

        shown.findViewById(R.id.tab_published).performClick();
        StandIn.waitFor(() -> "开业大吉".equals(first(shown)));
        StandIn.click(Shop.row(list(shown), 0, R.id.edit));
        NewArticleActivity edit = (NewArticleActivity) Picks.start(shadowOf(shown).getNextStartedActivity());
        assertEquals("开业大吉", text(edit, R.id.ArticleTitle));
        assertEquals("全场八折", text(edit, R.id.ArticleContent));
        assertEquals("https://example.com/open", text(edit, R.id.article_url));
        // The id is read before editing so the checks below can show the edit updated that record
        // rather than adding a second one.
        int id = saved(storeId, 2).get(0).getAsJsonObject().get("id").getAsInt();
        type(edit, R.id.ArticleTitle, "开业大吉（延期）");
        submit(edit, R.id.published);
        JsonObject changed = saved(storeId, 2).get(0).getAsJsonObject();
        assertEquals(1, saved(storeId, 2).size());
        assertEquals(id, changed.get("id").getAsInt());
        assertEquals("开业大吉（延期）", changed.get("name").getAsString());
        // No new cover was picked, so this checks that the edited record still carries a cover
        // ending in .jpg.
        assertTrue(changed.get("coverImg").getAsString().endsWith(".jpg"));

        // The first row of the published tab is deleted. Afterwards that tab is empty on screen
        // and on the server, while the draft remains under state 1.
        StandIn.click(Shop.row(list(shown), 0, R.id.delete));
        StandIn.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(shown));
        assertEquals(0, saved(storeId, 2).size());
        assertEquals(1, saved(storeId, 1).size());
    }

    @Test
    public void aMissingTitleOrCoverIsRefused() throws Exception {
        StandIn.signIn(StandIn.newPhone());
        NewArticleActivity a = newArticle(Screens.openFromStorePage("文章管理", StoreArticlesActivity.class));
        type(a, R.id.ArticleContent, "全场八折");
        cover(a, "open");
        StandIn.click(a.findViewById(R.id.published));
        // This editor has content and a cover but no title.
        assertEquals("请补充完信息后提交", ShadowToast.getTextOfLatestToast());

        // A new list screen is opened for the second editor; this one has a title and content but
        // no cover.
        NewArticleActivity noCover = newArticle(Screens.openFromStorePage("文章管理", StoreArticlesActivity.class));
        type(noCover, R.id.ArticleTitle, "开业大吉");
        type(noCover, R.id.ArticleContent, "全场八折");
        StandIn.click(noCover.findViewById(R.id.save));
        assertEquals("请补充完信息后提交", ShadowToast.getTextOfLatestToast());
        // Neither refused editor finishes, unlike after a successful submit.
        assertFalse(a.isFinishing() || noCover.isFinishing());
    }
}
