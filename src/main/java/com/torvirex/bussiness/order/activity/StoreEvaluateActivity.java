/*
 * Shows a store's reviews ten at a time, using a footer-driven load-more that asks
 * StoreEvaluatePresenter for page pageNo. Success adds each returned page to mMoreDatas; it builds
 * the adapter on page 1 and replaces its data on later pages, then moves pageNo forward. Row
 * clicks can open an image preview, fold or unfold a row, or change remark_state to open, cancel
 * or send a reply through the presenter. queryFirstPage resets the paging state so that the next
 * Success starts a fresh adapter.
 */
package com.torvirex.bussiness.order.activity;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.bean.CommonRequestParamBean;
import com.torvirex.bussiness.mine.bean.ReplyEnvironmentBean;
import com.torvirex.bussiness.mine.presenter.StoreEvaluatePresenter;
import com.torvirex.bussiness.order.adapter.StoreEvaluateAdapter;
import com.torvirex.bussiness.order.bean.StoreEvaluateBean;
import com.torvirex.bussiness.utils.EmptyUtil;
import com.torvirex.bussiness.utils.GlideEngine;
import com.torvirex.bussiness.utils.SPUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

public class StoreEvaluateActivity extends BaseTooBarActivity {

    @BindView(R.id.evaluate_recycler)
    RecyclerView evaluate_recycler;
    @BindView(R.id.load_more)
    TextView load_more;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<StoreEvaluateBean> evaluateDatas = new ArrayList<>();
    private StoreEvaluateAdapter mAdapter;
    /**
     * Holds every row received since the last reset; later pages replace the adapter's data with
     * this whole list.
     */
    private ArrayList<StoreEvaluateBean> mMoreDatas = new ArrayList<>();
    private StoreEvaluatePresenter storeEvaluatePresenter;
    public Handler mHandler;


    @Override
    public int setContentViewID() {
        return R.layout.activity_store_evaluate;
    }


    /**
     * Calls hitToolBar and makes the status bar transparent with dark icons. The visible title bar
     * is the custom view that initToolBar sets up.
     */
    @Override
    public void initTooBar() {
        hitToolBar();
        ImmersionBar.with(this)
                .reset()
                .transparentStatusBar()
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true, 0.5f)
                .init();
    }


    /**
     * The presenter must exist before getEvaluateData runs, because that method passes the request
     * straight to it.
     */
    @Override
    public void initView() {
        storeEvaluatePresenter = new StoreEvaluatePresenter(this);
        initToolBar();
        evaluate_recycler.setLayoutManager(new LinearLayoutManager(this));
        evaluate_recycler.setNestedScrollingEnabled(false);
        initRefresh();
        getEvaluateData();
    }


    private void initToolBar() {
        View toolbarView = findViewById(R.id.default_custom_toolbar);
        LinearLayout ll_back = toolbarView.findViewById(R.id.ll_back);
        TextView tv_title = toolbarView.findViewById(R.id.tv_title);
        toolbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        tv_title.setText("评论中心");
        ll_back.setOnClickListener(v -> finish());
    }

    /**
     * Pull-down refresh and automatic load-more are switched off, so a new page is requested only
     * when the user drags up the footer, which then calls getEvaluateData for the current pageNo.
     */
    private void initRefresh() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnLoadMoreListener(refreshlayout -> getEvaluateData());
    }


    @OnClick({R.id.load_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.load_more:
                // Passes the adapter's own list back to replaceData, which redraws the rows with
                // the same data.
                evaluateDatas = mAdapter.getData();
                mAdapter.replaceData(evaluateDatas);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler = null;
        }
    }

    public void getEvaluateData() {

        CommonRequestParamBean commonRequestParamBean = new CommonRequestParamBean();
        // The limit of 10 must match the size check in Success, which treats a shorter page as the
        // last one.
        commonRequestParamBean.setLimit(10);
        commonRequestParamBean.setPage(pageNo);
        commonRequestParamBean.setKeyword("全部");
        commonRequestParamBean.setId(SPUtil.getShareInt("storeid"));
        storeEvaluatePresenter.storeListStoreEvaluate(commonRequestParamBean);
    }

    /**
     * 第一页
     */
    public void queryFirstPage() {
        // Clearing mMoreDatas and setting pageNo to 1 makes the next Success build a new adapter,
        // not append to the old rows.
        pageNo = 1;
        mMoreDatas.clear();
        getEvaluateData();
    }

    /**
     * 查询成功
     */
    public void Success(ArrayList<StoreEvaluateBean> mDatas) {
        // A null page returns early and leaves the list, the footer and pageNo unchanged.
        if (mDatas == null) {
            return;
        }
        // For example, a first page of 10 rows creates the adapter from those rows and sets pageNo
        // to 2. A second page of 4 rows brings mMoreDatas to 14 and shows all 14. Because 4 is
        // less than 10, the footer then reports no more data, and pageNo becomes 3.
        mMoreDatas.addAll(mDatas);
        if (pageNo == 1) {
            mAdapter = new StoreEvaluateAdapter(mDatas);
            evaluate_recycler.setAdapter(mAdapter);
            mAdapter.bindToRecyclerView(evaluate_recycler);
        } else {
            if (mAdapter != null)
                mAdapter.replaceData(mMoreDatas);
        }
        // A full page keeps load-more open, so if the total is an exact multiple of 10, an empty
        // page is what ends loading.
        if (mDatas.size() < 10) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore(true);
        }
        pageNo++;

        // The listener is set again after every page on the current adapter, and it reads the
        // clicked row from the adapter's data so that the positions match what is on screen.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<StoreEvaluateBean> datas = mAdapter.getData();
            StoreEvaluateBean mBean = datas.get(position);
            List<String> imageList = mBean.getImageList();

            // Each image URL becomes a LocalMedia that has only its path set, in the same order as
            // imageList.
            List<LocalMedia> list = new ArrayList<>();
            if (imageList != null) {
                for (int i = 0; i < imageList.size(); i++) {
                    LocalMedia media = new LocalMedia();
                    String url = imageList.get(i);
                    media.setPath(url);
                    list.add(media);
                }
            }

            switch (view.getId()) {
                // iv1, iv2 and iv3 open the preview at index 0, 1 and 2 of the row's images.
                case R.id.iv1:
                    PictureSelector.create(StoreEvaluateActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(0, list);

                    break;
                case R.id.iv2:
                    PictureSelector.create(StoreEvaluateActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(1, list);

                    break;
                case R.id.iv3:
                    PictureSelector.create(StoreEvaluateActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(2, list);

                    break;
                case R.id.item_se_layout:
                    // Folding toggles only for rows that have at least one image.
                    if (imageList != null && imageList.size() > 0) {
                        mBean.setFold(!mBean.isFold());
                    }
                    break;

                case R.id.remark_tv:
                    // Reply sets remark_state to 2, cancel sets it to 0 and a sent reply sets it
                    // to 1. StoreEvaluateAdapter decides how each value is drawn.
                    mBean.setRemark_state(2);
                    break;
                case R.id.item_remark_cancel:
                    mBean.setRemark_state(0);
                    break;

                case R.id.item_remark_confirm:

                    ReplyEnvironmentBean bean = new ReplyEnvironmentBean();
                    // This reads the text from the row's live view. It is sent only when
                    // non-empty, otherwise a prompt is shown and the editor stays open.
                    EditText et_content = (EditText) adapter.getViewByPosition(position, R.id.et_content);
                    if (EmptyUtil.isNotEmpty(et_content.getText().toString())) {
                        mBean.setRemark_state(1);
                        bean.setId(mBean.getId());
                        bean.setContent(et_content.getText().toString());
                        storeEvaluatePresenter.replyEnvironment(bean);
                    } else {
                        toast("请输入内容");
                    }

                    break;
            }
            // Writes the changed row back and redraws the list, so the fold and reply-state
            // changes above appear on screen.
            datas.set(position, mBean);
            mAdapter.replaceData(datas);
        });
    }
}
