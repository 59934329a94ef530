/*
 * Shows a store's goods library as a two-column grid that loads ten goods per page from the
 * server, with a "create" header tile always at index 0. getProductData fills or extends the
 * adapter, and onResume restarts it from page 1 each time the fragment resumes. Edit mode lets the
 * user tick goods and batch-delete them, while outside edit mode one item at a time can be
 * expanded to show close, delete and edit actions. Both delete paths ask for confirmation through
 * DialogViews, which calls back into dialogContent. After the server confirms, delete removes the
 * goods from the shown list.
 */
package com.torvirex.bussiness.mine.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.LazyFragment;
import com.torvirex.bussiness.dialog.DialogViews;
import com.torvirex.bussiness.mine.activity.CreateCommodityActivity;
import com.torvirex.bussiness.mine.activity.SellUploadActivity;
import com.torvirex.bussiness.mine.adapter.CommodityAdapter;
import com.torvirex.bussiness.mine.bean.AddNewGoodBean;
import com.torvirex.bussiness.mine.bean.AllStoreDataBean;
import com.torvirex.bussiness.mine.bean.CommonRequestParamBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.SPUtil;
import com.selmeria.library.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements DialogCallBack so the confirm dialogs report back through dialogContent: sign 0 for a
 * batch delete, sign 2 for a single delete.
 */
public class CommodityStoreFragment extends LazyFragment implements DialogViews.DialogCallBack {

    @BindView(R.id.commodity_recycler)
    RecyclerView commodity_recycler;
    @BindView(R.id.edit_tv)
    TextView edit_tv;
    @BindView(R.id.del_tv)
    TextView del_tv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * After each successful load this is reassigned from the adapter's data, so it covers every
     * page shown, with the header at index 0.
     */
    private List<AllStoreDataBean> commodityDatas = new ArrayList<>();
    /**
     * Holds the adapter index of the item whose action panel is open, or -1. Because the header
     * sits at index 0, goods start at 1.
     */
    private int morePosition = -1;//是否有点开更多，默认关闭
    private CommodityAdapter mAdapter;
    /**
     * Passed to every refrushData call so the adapter knows whether to show the tick boxes.
     */
    private boolean isAllShow = false;//是否是编辑状态
    private SellUploadActivity sellUploadActivity;
    /**
     * Holds the next page to request. It only advances when a full page arrives, and onResume
     * resets it to 1.
     */
    private int Page = 1;//页数

    private DialogViews.DialogCallBack dialogCallBack;
    /**
     * Set when an item's delete button is tapped and read later in dialogContent case 2 and in
     * delete. It still indexes the adapter list at that point.
     */
    private int delPosition;//删除位置

    @Override
    protected int setContentView() {
        return R.layout.fragment_commodity_store;
    }

    @Override
    protected void initView(View view) {

        // The cast assumes the fragment is hosted by SellUploadActivity. The loading overlay and
        // toasts both go through that activity.
        sellUploadActivity = (SellUploadActivity) getActivity();

        initRefresh();
        dialogCallBack = this;

        // Counts the goods whose isiShow flag is set. The header is built with that flag false, so
        // it is never counted. The confirm dialog only opens when at least one good is ticked.
        del_tv.setOnClickListener(v -> {
            List<AllStoreDataBean> mData = mAdapter.getData();
            int selectNum = 0;
            for (AllStoreDataBean bean : mData) {//比较下有没有选中的
                if (bean.isiShow()) {
                    selectNum++;
                }
            }
            if (0 == selectNum) {
                showToast("您没有选择要删除的商品~", 1);
                return;
            }
            DialogViews.showDelSuccessfulDialog(getActivity(), 0, "请注意！删除商品将永不存在！是否继续删除？", dialogCallBack);
        });

        edit_tv.setOnClickListener(v -> {
            // There is nothing to edit until the goods have loaded.
            if (mAdapter == null) return;
            // Entering edit mode collapses any open action panel back to a plain item type 1
            // before the grid is redrawn. Leaving edit mode just hides the delete button.
            isAllShow = !isAllShow;
            if (isAllShow) {
                edit_tv.setText("取消");
                del_tv.setVisibility(View.VISIBLE);
                // The bounds check guards against a morePosition left over from a longer list, for
                // example after deletions shrank it.
                if (morePosition != -1 && morePosition < mAdapter.getData().size()) {
                    List<AllStoreDataBean> mData = mAdapter.getData();
                    AllStoreDataBean bean = mData.get(morePosition);
                    bean.setItemType(1);
                    mData.set(morePosition, bean);
                    commodityDatas = mData;
                }
            } else {
                edit_tv.setText("编辑");
                del_tv.setVisibility(View.GONE);
            }
            mAdapter.refrushData(commodityDatas, isAllShow);
        });
    }

    private void initRefresh() {
        // Loading is only triggered by pulling up the footer. Pull-to-refresh is replaced by the
        // reload that onResume runs.
        refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        refreshLayout.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        commodityDatas.clear();
        // finishLoadMore(100) closes the footer after a short delay, while getProductData runs
        // asynchronously. The refrushData call right after it redraws the current list, not the
        // page being fetched. That page appears later, when onNext runs.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            refreshLayout.finishLoadMore(100);
            getProductData();
            if (mAdapter != null) mAdapter.refrushData(commodityDatas, isAllShow);
        });
    }
    //商品库模块
    private void getProductData() {
        // The request asks for page Page of the store saved under "storeid", ten goods at a time,
        // with no keyword filter.
        CommonRequestParamBean commonRequestParamBean = new CommonRequestParamBean();
        commonRequestParamBean.setId(SPUtil.getShareInt("storeid"));
        commonRequestParamBean.setKeyword("");
        commonRequestParamBean.setLimit(10);

        commonRequestParamBean.setPage(Page);

        // Every outcome has to dismiss this blocking overlay. onNext does so first. onError does
        // so before showing the server's message. A non-200 code dismisses it too, but changes
        // nothing else and shows no message.
        sellUploadActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<ArrayList<AllStoreDataBean>>> subscriber = new CommonSubscriber<HttpResponseData<ArrayList<AllStoreDataBean>>>(new SubscriberListener<HttpResponseData<ArrayList<AllStoreDataBean>>>() {
            @Override
            public void onNext(HttpResponseData<ArrayList<AllStoreDataBean>> stringHttpResponseData) {
              sellUploadActivity.dismissNotClickLoading();
                Log.d(TAG, GsonUtil.toJson(stringHttpResponseData));
                if (stringHttpResponseData.getCode() == 200) {
                    // A null data field is treated as an empty page, so the code below never sees
                    // null.
                    commodityDatas = stringHttpResponseData.getData() != null ? stringHttpResponseData.getData() : new ArrayList<>();

                    if (commodityDatas != null && commodityDatas.size() > 0) {
                        // Each good is reset to a plain, unticked, collapsed grid item, so ticks
                        // or open panels never carry over from an earlier load.
                        for (int i = 0; i < commodityDatas.size(); i++) {//商品库列表设置一个专属类型
                            commodityDatas.get(i).setItemType(1);
                            commodityDatas.get(i).setChecked(false);
                            commodityDatas.get(i).setiShow(false);
                            commodityDatas.get(i).setMore(false);
                        }
                        //加点击头部
                        commodityDatas.add(0, new AllStoreDataBean("", false, false, false, 2));
                        // Page 1 builds a fresh adapter and grid and reopens loading more. Later
                        // pages are appended after the goods already shown, without a second header.
                        if (Page == 1) {
                            refreshLayout.setNoMoreData(false);
                            mAdapter = new CommodityAdapter(commodityDatas, isAllShow, 0);
                            GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
                            manager.setOrientation(GridLayoutManager.VERTICAL);
                            commodity_recycler.setLayoutManager(manager);
                            commodity_recycler.setAdapter(mAdapter);
                        } else {
                            if (mAdapter != null) {
                                // The adapter already holds a header, so the one just inserted is
                                // dropped and only the goods are appended. On these later pages
                                // the size check below counts goods alone: 10 keeps loading open,
                                // fewer ends it.
                                commodityDatas.remove(0);
                                mAdapter.addData(commodityDatas);
                            }

                        }
                        // On page 1 the count includes the header. For example, 9 goods plus the
                        // header give 10, so the footer stays open and Page advances; 8 goods give
                        // 9 and end loading.
                        if (commodityDatas.size() < 10) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore(true);
                            Page++;
                        }
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // This only runs when the first load came back empty. It still builds the grid
                    // with just the header, so the user can reach the create tile in an empty
                    // store.
                    if (mAdapter == null) {
                        commodityDatas.add(0, new AllStoreDataBean("", false, false, false, 2));
                        mAdapter = new CommodityAdapter(commodityDatas, isAllShow, 0);
                        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
                        manager.setOrientation(GridLayoutManager.VERTICAL);
                        commodity_recycler.setLayoutManager(manager);
                        commodity_recycler.setAdapter(mAdapter);
                    }
                    // The field holds every good shown, not only the page that came last.
                    commodityDatas = mAdapter.getData();

                    // The listener is attached again after every successful load. The position it
                    // receives indexes the adapter list, header included.
                    mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                        List<AllStoreDataBean> mData = mAdapter.getData();
                        AllStoreDataBean bean = mData.get(position);
                        Log.d("123", bean.toString());
                        switch (view.getId()) {
                            // The header's create tile opens CreateCommodityActivity with no
                            // extras. Compare item_edit, which passes the good to edit.
                            case R.id.item_csc_create_layout:
                                Intent intent = new Intent(getContext(), CreateCommodityActivity.class);
                                startActivity(intent);
                                break;
                            case R.id.item_csc_select_layout:
                                // Ticking only flips the good's isiShow flag. Both the batch
                                // delete and the delete button's count read this flag.
                                bean.setiShow(!bean.isiShow());
                                mData.set(position, bean);
                                commodityDatas = mData;
                                mAdapter.refrushData(commodityDatas, isAllShow);
                                break;
                            case R.id.item_csc_more:
                                // Action panels are ignored in edit mode. Otherwise the open panel
                                // is collapsed before the tapped one opens, so at most one is
                                // expanded. For example, opening item 4 while item 2 is open turns
                                // item 2 back into type 1 and item 4 into type 3.
                                if (isAllShow) return;
                                if (morePosition != -1 && morePosition < mData.size()) {
                                    AllStoreDataBean lastBean = mData.get(morePosition);
                                    lastBean.setMore(false);
                                    lastBean.setItemType(1);
                                    mData.set(morePosition, lastBean);
                                }
                                bean.setMore(true);
                                bean.setItemType(3);
                                mData.set(position, bean);
                                commodityDatas = mData;
                                mAdapter.refrushData(commodityDatas, isAllShow);
                                morePosition = position;
                                break;
                            case R.id.item_close:
                                bean.setMore(false);
                                bean.setItemType(1);
                                mData.set(position, bean);
                                commodityDatas = mData;
                                mAdapter.refrushData(commodityDatas, isAllShow);
                                // Resetting to -1 tells the edit toggle and the next panel opening
                                // that nothing is expanded.
                                morePosition = -1;
                                break;
                            case R.id.item_del:

                                delPosition = position;
                                // Nothing is deleted here. The position is kept and the dialog
                                // returns sign 2 to dialogContent if the user confirms.
                                DialogViews.showDelSuccessfulDialog(getActivity(), 2, "请注意！删除商品将永不存在！\n是否继续删除？", dialogCallBack);

                                break;
                            case R.id.item_edit:
                                Intent intent1 = new Intent(mContext, CreateCommodityActivity.class);

                                AddNewGoodBean addNewGoodBean = new AddNewGoodBean();
                                // Price, packing and num are turned into strings only when
                                // present. When they are null, those fields stay unset on the new
                                // bean.
                                if (bean.getPrice() != null) {
                                    addNewGoodBean.setPrice(String.valueOf(bean.getPrice()));
                                }
                                if (bean.getPacking() != null) {
                                    addNewGoodBean.setPacking(String.valueOf(bean.getPacking()));
                                }
                                if (bean.getNum() != null) {
                                    addNewGoodBean.setNum(String.valueOf(bean.getNum()));
                                }

                                addNewGoodBean.setGoodId(bean.getGoodId());
                                addNewGoodBean.setCategoryId(bean.getCategoryId());
                                addNewGoodBean.setGoodName(bean.getGname());
                                addNewGoodBean.setMainImage(bean.getMainImage());
                                addNewGoodBean.setImage2(bean.getImage2());
                                addNewGoodBean.setImage3(bean.getImage3());



                                addNewGoodBean.setVideo(bean.getVideo());
                                // The casts require getImageDesc to hold an ArrayList and
                                // getTiming to hold a String or null. Anything else throws
                                // ClassCastException when edit is tapped.
                                addNewGoodBean.setImageDescs((ArrayList) bean.getImageDesc());
                                addNewGoodBean.setDetails(bean.getDetails());
                                addNewGoodBean.setBuyPlace(1);
                                if (bean.getSpecsType() != null) {
                                    addNewGoodBean.setSpecsType(bean.getSpecsType());
                                }
                                addNewGoodBean.setList(bean.getList());
                                if (bean.getReleaseType() != null) {
                                    addNewGoodBean.setReleaseType(bean.getReleaseType());
                                }
                                addNewGoodBean.setTiming((String) bean.getTiming());
                                addNewGoodBean.setSpecsA(bean.getSpecsA());
                                addNewGoodBean.setSpecsB(bean.getSpecsB());
                                // putExtra with an object needs AddNewGoodBean to be Serializable
                                // or Parcelable. The good is passed under the key
                                // "addNewGoodBean".
                                intent1.putExtra("addNewGoodBean",addNewGoodBean);
                                startActivity(intent1);

                                break;
                        }
                    });
                }
            }

            @Override
            public void onError(String e, int code) {
                sellUploadActivity.dismissNotClickLoading();
                sellUploadActivity.toast(e);
            }
        });
        RetrofitMethod.getInstance().findGoodsLibrary(subscriber, commonRequestParamBean);
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onResume() {
        // Running on every resume means goods created or edited in CreateCommodityActivity appear
        // once the user returns. The list is reloaded from page 1, and page 1 builds a new
        // adapter.
        super.onResume();
        //每次进入都重新刷新一下商品
        commodityDatas.clear();
        Page = 1;
        getProductData();
    }

    @Override
    public void dialogContent(int sign, String content) {
        switch (sign) {
            case 0://批量删除
                CommonRequestParamBean commonRequestParamBe = new CommonRequestParamBean();
                List<Integer> deleteData = new ArrayList<>();

                // The ids come from goods ticked through isiShow. The header is never ticked, so
                // it never sends an id. If nothing is ticked, the list of ids is empty.
                for (int i = 0; i < commodityDatas.size(); i++) {
                    if (commodityDatas.get(i).isiShow()) {
                        deleteData.add(commodityDatas.get(i).getGoodId());
                    }
                }
                commonRequestParamBe.setIds(deleteData);
                commonRequestParamBe.setStoreId(SPUtil.getShareInt("storeid"));
                delete(commodityDatas, commonRequestParamBe, 1);

                break;
            case 2://单个删除
                // This reads delPosition from the adapter's current list. The id sent is that of
                // the good whose delete button opened the dialog.
                List<AllStoreDataBean> mData = mAdapter.getData();
                CommonRequestParamBean commonRequestParamBean = new CommonRequestParamBean();
                List<Integer> ids = new ArrayList<>();
                ids.add(mData.get(delPosition).getGoodId());
                commonRequestParamBean.setIds(ids);
                commonRequestParamBean.setStoreId(SPUtil.getShareInt("storeid"));

                delete(mData, commonRequestParamBean, 2);
                break;
        }
    }

    /**
     * The list is only changed after the server answers with code 200. On any other code or on
     * error it stays as it was. mode 1 removes every ticked good, and any other mode removes the
     * good at delPosition.
     */
    private void delete(List<AllStoreDataBean> mData, CommonRequestParamBean commonRequestParamBean, int mode) {
        sellUploadActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<String>> subscriber = new CommonSubscriber<HttpResponseData<String>>(new SubscriberListener<HttpResponseData<String>>() {
            @Override
            public void onNext(HttpResponseData<String> stringHttpResponseData) {
                sellUploadActivity.dismissNotClickLoading();
                if (stringHttpResponseData.getCode() == 200) {
                    if (1 == mode) {
                        //完成删除后，编辑状态为不可批量删除状态
                        edit_tv.setText("编辑");
                        del_tv.setVisibility(View.GONE);

                        // Walking from the end keeps the indexes still to visit valid while items
                        // are removed. For example, with ticks at 3 and 5, index 5 is removed
                        // first, so 3 still points at the same good.
                        for (int i = mData.size() - 1; i >= 0; i--) {
                            //所有已打勾的
                            if (mData.get(i).isiShow()) {
                                mData.remove(i);
                            }
                        }

                        commodityDatas = mData;
                        mAdapter.refrushData(commodityDatas, isAllShow);
                    } else {
                        //删除选中的单个商品
                        mData.remove(delPosition);
                        commodityDatas = mData;

                        mAdapter.refrushData(commodityDatas, isAllShow);
                    }
                }
            }

            @Override
            public void onError(String e, int code) {
                sellUploadActivity.dismissNotClickLoading();
                sellUploadActivity.toast(e);
            }
        });
        RetrofitMethod.getInstance().deleteGoods(subscriber, commonRequestParamBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference keeps it from being handed to any dialog after the fragment is
        // destroyed.
        if(dialogCallBack!=null){
            dialogCallBack = null;
        }
    }
}
