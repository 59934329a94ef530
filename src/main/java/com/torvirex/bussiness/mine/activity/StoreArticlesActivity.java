/*
 * A list screen with two tabs, backed by StoreArticlePresenter. Checking a tab sets the state and
 * asks the presenter for that list; the presenter answers through getArticleList and delArticle.
 * Clicks on a row's children open the editor or request deletion by id and row position, and the
 * add button opens an empty editor.
 */
package com.torvirex.bussiness.mine.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.adapter.ArticleListAdapter;
import com.torvirex.bussiness.mine.bean.StoreArticleBean;
import com.torvirex.bussiness.mine.presenter.StoreArticlePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章管理: the store's published articles and drafts (isPush 2 and 1), each with edit, which
 * opens NewArticleActivity with the article, and delete. The list reloads on coming back.
 */
public class StoreArticlesActivity extends BaseTooBarActivity {
    @BindView(R.id.article_tabs)
    RadioGroup mArticleTabs;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private StoreArticlePresenter mPresenter;
    private ArticleListAdapter adapter;
    /**
     * The tab last chosen, 2 or 1, kept so that onRestart reloads the same list.
     */
    private int state = 2;

    @Override
    public int setContentViewID() {
        return R.layout.activity_store_articles;
    }

    @Override
    public void initTooBar() {
        setTitle("文章管理");
    }

    @Override
    public void initView() {
        mPresenter = new StoreArticlePresenter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ArticleListAdapter(mContext, new ArrayList<>());
        // Any child click other than the edit view counts as delete, so a new clickable child in
        // the row layout would also delete.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            StoreArticleBean article = adapter.getData().get(position);
            if (view.getId() == R.id.edit) {
                Bundle bundle = new Bundle();
                // The article is passed as a Serializable under "articleBean" for the editor to
                // read back.
                bundle.putSerializable("articleBean", article);
                startBaseActivity(NewArticleActivity.class, bundle);
            } else {
                // The row position goes along with the request, so that row can be removed once
                // the presenter reports success.
                mPresenter.delArticle(article.getId(), position);
            }
        });
        mRecyclerView.setAdapter(adapter);
        mArticleTabs.setOnCheckedChangeListener((group, checkedId) -> {
            state = checkedId == R.id.tab_draft ? 1 : 2;
            mPresenter.articleList(state);
        });
        // Checking the tab fires the listener above, so this line also loads the first list; the
        // listener must be set before it.
        mArticleTabs.check(R.id.tab_published);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs after the editor closes, so edits and new articles appear on return.
        mPresenter.articleList(state);
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        startBaseActivity(NewArticleActivity.class);
    }

    public void getArticleList(List<StoreArticleBean> list) {
        // Replaces the whole list with the presenter's answer.
        adapter.setList(list);
    }

    public void delArticle(int pos) {
        // Only the one row is removed, with no reload.
        adapter.remove(pos);
        toast("删除成功");
    }
}
