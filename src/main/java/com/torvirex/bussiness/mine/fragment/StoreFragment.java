/*
 * Shows one store category's goods as a two-column grid that loads ten per page, inside a
 * SellUploadActivity that supplies the blocking loading view and the toasts. Setup fetches the
 * store's categories first. The first category fills categoryId and starts getProductData, and
 * later taps on the category bar open a picker instead. Each goods response builds the adapter on
 * page 1 or appends to it on later pages, with a header row kept at index 0. Row taps keep the
 * shared indexes selectComPosition, morePosition and delPosition, which the arrow icons, the move
 * logic and unpublishing read. Dialogs are given this fragment as callback, so their results come
 * back through dialogContent, told apart by sign.
 */
package com.torvirex.bussiness.mine.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.LazyFragment;
import com.torvirex.bussiness.dialog.DialogViews;
import com.torvirex.bussiness.mine.activity.CreateCommodityActivity;
import com.torvirex.bussiness.mine.activity.SellUploadActivity;
import com.torvirex.bussiness.mine.adapter.CommodityAdapter;
import com.torvirex.bussiness.mine.bean.AddNewGoodBean;
import com.torvirex.bussiness.mine.bean.AllCateGoryResponseBean;
import com.torvirex.bussiness.mine.bean.AllStoreDataBean;
import com.torvirex.bussiness.mine.bean.CommonRequestParamBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.EmptyUtil;
import com.torvirex.bussiness.utils.GlideUtils;
import com.torvirex.bussiness.utils.SPUtil;
import com.selmeria.library.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺模块
 */
public class StoreFragment extends LazyFragment implements DialogViews.DialogCallBack {

    /**
     * ButterKnife fills these fields from fragment_store, the layout that setContentView returns.
     */
    @BindView(R.id.commodity_recycler)
    RecyclerView commodity_recycler;
    /**
     * Four arrow icons for moving the selected product; showOperableMoveSign switches each between
     * a plain image and an operable one.
     */
    @BindView(R.id.move_down_img)
    ImageView move_down_img;
    @BindView(R.id.move_end_img)
    ImageView move_end_img;
    @BindView(R.id.move_up_img)
    ImageView move_up_img;
    @BindView(R.id.move_start_img)
    ImageView move_start_img;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Category bar: a tap calls getStoreType, type_tv shows the current category name, and
     * type_img points down while the picker is open and up otherwise.
     */
    @BindView(R.id.type_layout)
    LinearLayout type_layout;
    @BindView(R.id.type_tv)
    TextView type_tv;
    @BindView(R.id.type_img)
    ImageView type_img;
    /**
     * Built only when a page-1 response arrives, so it is null before the first successful load.
     */
    CommodityAdapter mAdapter;
    /**
     * Cast from the host in initView, which throws ClassCastException under any other activity;
     * requests use it to show and hide the loading view and to toast errors.
     */
    SellUploadActivity sellUploadActivity;
    /**
     * After each successful load this is set to whatever mAdapter.getData() returns, so index 0
     * holds the header row and products start at 1; row handlers reassign it after editing that
     * list.
     */
    List<AllStoreDataBean> commodityDatas = new ArrayList<>();
    /**
     * Set to this fragment in initView and passed to each dialog opened here.
     */
    DialogViews.DialogCallBack dialogCallBack;
    /**
     * Row index picked by the delete icon; it is read only when the confirmation answers with sign
     * 4, both for the good id and for the row to remove.
     */
    int delPosition;
    int morePosition = -1;//记录右侧带有图标子项
    //记录选中的商品position
    int selectComPosition = -1;
    private GridLayoutManager gridLayoutManager;
    /**
     * Page number sent with the next goods request: 0 at first, set to 1 by onResume, by a
     * category change and by a successful add, and raised by one after each full page.
     */
    int Page = 0;
    /**
     * Current category id as text; it stays empty until getStoreType picks one, and while it is
     * empty no goods are requested and adding goods is refused.
     */
    private String categoryId = "";

    @Override
    protected int setContentView() {
        return R.layout.fragment_store;
    }

    @Override
    protected void initView(View view) {
        sellUploadActivity = (SellUploadActivity) getActivity();
        // The cast must come first, since initRefresh starts getStoreType, whose callbacks use
        // sellUploadActivity.
        initRefresh();
        dialogCallBack = this;
        // Starts pointing up, which marks the category picker as closed.
        GlideUtils.load(type_img, R.mipmap.ic_up);
    }

    private void initRefresh() {
        // Pull-to-refresh is off; page 1 is reloaded instead in onResume, after a category change
        // and after goods are added.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Categories are fetched first because their answer sets categoryId, and getProductData
        // does nothing until that id exists.
        getStoreType();
        // At the bottom, the footer is closed after 100 ms and the request for the current Page
        // goes out; the refrushData call runs before that answer arrives, so it redraws the rows
        // already held, and the new rows come later through addData.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            refreshLayout.finishLoadMore(100);
            getProductData();
            if (mAdapter != null) mAdapter.refrushData(commodityDatas, false);
        });
    }

    private void getProductData() {
        CommonRequestParamBean commonRequestParamBean = new CommonRequestParamBean();
        // Returns before any request when no category is chosen.
        if(EmptyUtil.isEmpty(categoryId)){
            return;
        }
        // parseInt throws NumberFormatException unless categoryId holds a plain integer.
        commonRequestParamBean.setId(Integer.parseInt(categoryId));
        commonRequestParamBean.setKeyword("");
        // Ten rows per page; the size check in the response compares against the same 10, so the
        // two must change together.
        commonRequestParamBean.setLimit(10);
        commonRequestParamBean.setPage(Page);
        Log.d("查询店铺页：", GsonUtil.toJson(commonRequestParamBean));
        sellUploadActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<ArrayList<AllStoreDataBean>>> subscriber =
                new CommonSubscriber<>(new SubscriberListener<HttpResponseData<ArrayList<AllStoreDataBean>>>() {
                    @Override
                    public void onNext(HttpResponseData<ArrayList<AllStoreDataBean>> stringHttpResponseData) {
                        sellUploadActivity.dismissNotClickLoading();
                        // A code other than 200 changes nothing: no redraw, and Page is not
                        // advanced.
                        if (stringHttpResponseData.getCode() == 200) {
                            // Null data is treated as an empty page, which still gets the header
                            // row below.
                            commodityDatas = stringHttpResponseData.getData() != null ? stringHttpResponseData.getData() : new ArrayList<>();
                            if (commodityDatas != null || commodityDatas.size()>0) {
                                //重新设置itemType
                                for (int i = 0; i < commodityDatas.size(); i++) {
                                    commodityDatas.get(i).setItemType(1);
                                    commodityDatas.get(i).setChecked(false);
                                    commodityDatas.get(i).setiShow(false);
                                    commodityDatas.get(i).setMore(false);
                                }
                                // Header cell of type 2 at index 0; this is why product indexes
                                // start at 1 in showOperableMoveSign and moveCommodity.
                                commodityDatas.add(0, new AllStoreDataBean("", false, false, false, 2));
                                // Page 1 builds a new adapter and a two-column vertical grid,
                                // with no row picked or open, and reopens loading more. Later
                                // pages keep the existing adapter.
                                if (Page == 1) {
                                    morePosition = -1;
                                    selectComPosition = -1;
                                    refreshLayout.setNoMoreData(false);
                                    mAdapter = new CommodityAdapter(commodityDatas, false, 1);
                                    GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
                                    manager.setOrientation(RecyclerView.VERTICAL);
                                    commodity_recycler.setLayoutManager(manager);
                                    commodity_recycler.setAdapter(mAdapter);
                                }else {
                                    if (mAdapter != null) {
                                        // The adapter already holds the header from page 1, so it
                                        // is taken off before appending; for example, 10 products
                                        // plus the header become 10 appended rows.
                                        commodityDatas.remove(0);
                                        mAdapter.addData(commodityDatas);
                                    }
                                }
                                // On page 1 the size includes the header row. So 9 products
                                // plus the header count as a full page of 10 and keep loading
                                // enabled.
                                if (commodityDatas.size() < 10) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    refreshLayout.finishLoadMore(true);
                                    // Page advances only after a full page; a short page leaves it
                                    // unchanged while the footer reports no more data.
                                    Page++;
                                }
                                // The field holds every product shown, not only the last page.
                                commodityDatas = mAdapter.getData();
                            }

                            //右侧滑选择子项
                            mAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
                                List<AllStoreDataBean> mData = mAdapter.getData();
                                AllStoreDataBean mBean = mData.get(position);
                                switch (view.getId()) {
                                    // Closing the side panel turns the row back into a plain cell
                                    // and clears both indexes, so all four arrows show plain icons
                                    // again.
                                    case R.id.item_close:
                                        mBean.setMore(false);
                                        mBean.setItemType(1);
                                        mData.set(position, mBean);
                                        commodityDatas = mData;
                                        mAdapter.refrushData(commodityDatas, false);
                                        morePosition = -1;
                                        selectComPosition = -1;
                                        showOperableMoveSign(-1);
                                        break;
                                    case R.id.item_edit:
                                        // Opens the editor with this row's fields copied in; buy
                                        // place, spec type and release type are set to the fixed
                                        // values 1, "1" and "2", not read from the row. When the
                                        // editor closes, onResume reloads page 1.
                                        Intent intent = new Intent(mContext, CreateCommodityActivity.class);
                                        AddNewGoodBean addNewGoodBean = new AddNewGoodBean();
                                        addNewGoodBean.setCategoryId(mBean.getCategoryId());
                                        addNewGoodBean.setGoodName(mBean.getGname());
                                        addNewGoodBean.setMainImage(mBean.getMainImage());
                                        addNewGoodBean.setImage2(mBean.getImage2());
                                        addNewGoodBean.setImage3(mBean.getImage3());
                                        addNewGoodBean.setVideo(mBean.getVideo());
                                        // Unchecked casts: the image description list must be an
                                        // ArrayList and the timing value a String at run time, or
                                        // a ClassCastException follows.
                                        addNewGoodBean.setImageDescs((ArrayList) mBean.getImageDesc());
                                        addNewGoodBean.setDetails(mBean.getDetails());
                                        addNewGoodBean.setBuyPlace(1);
                                        addNewGoodBean.setSpecsType("1");
                                        addNewGoodBean.setReleaseType("2");
                                        addNewGoodBean.setSpecsA(mBean.getSpecsA());
                                        addNewGoodBean.setSpecsB(mBean.getSpecsB());
                                        addNewGoodBean.setTiming((String) mBean.getTiming());
                                        intent.putExtra("addNewGoodBean", addNewGoodBean);
                                        startActivity(intent);
                                        break;
                                    case R.id.item_csc_layout:
                                        //取消显示上一个选中，右侧删除
                                        if (selectComPosition != -1) {
                                            AllStoreDataBean lastBean = mData.get(selectComPosition);
                                            lastBean.setChecked(false);
                                            mData.set(selectComPosition, lastBean);
                                        }
                                        if (morePosition != -1) {
                                            AllStoreDataBean lastBean = mData.get(morePosition);
                                            lastBean.setMore(false);
                                            lastBean.setItemType(1);
                                            mData.set(morePosition, lastBean);
                                        }
                                        //选中当前
                                        if (selectComPosition == position) {
                                            mBean.setChecked(false);
                                            selectComPosition = -1;
                                        } else {
                                            mBean.setChecked(true);
                                            selectComPosition = position;
                                        }
                                        //刷新数据
                                        mData.set(position, mBean);
                                        commodityDatas = mData;
                                        mAdapter.refrushData(commodityDatas, false);
                                        showOperableMoveSign(selectComPosition);
                                        break;
                                    case R.id.item_csc_more:
                                        // selectComPosition is set to the tapped row before the
                                        // cleanup below, so the uncheck step clears the tapped
                                        // row's own checked flag; that row then becomes type 3
                                        // with its panel, and both indexes point to it.
                                        selectComPosition = position;
                                        //取消显示上一个选中，右侧删除
                                        if (selectComPosition != -1) {
                                            AllStoreDataBean lastBean = mData.get(selectComPosition);
                                            lastBean.setChecked(false);
                                            mData.set(selectComPosition, lastBean);
                                        }
                                        if (morePosition != -1) {
                                            AllStoreDataBean lastBean = mData.get(morePosition);
                                            lastBean.setMore(false);
                                            lastBean.setItemType(1);
                                            mData.set(morePosition, lastBean);
                                        }
                                        mBean.setMore(true);
                                        mBean.setItemType(3);
                                        mData.set(position, mBean);
                                        commodityDatas = mData;
                                        mAdapter.refrushData(commodityDatas, false);
                                        morePosition = position;
                                        selectComPosition = position;
                                        showOperableMoveSign(position);
                                        break;
                                    case R.id.item_csc_create_layout:
                                        //选择其他本店商品
                                        CommonRequestParamBean commonRequestParamBean = new CommonRequestParamBean();
                                        commonRequestParamBean.setId(SPUtil.getShareInt("storeid"));
                                        commonRequestParamBean.setKeyword("");
                                        commonRequestParamBean.setLimit(10000);
                                        commonRequestParamBean.setPage(1);
                                        sellUploadActivity.showNotClickLoading();
                                        CommonSubscriber<HttpResponseData<ArrayList<AllStoreDataBean>>> subscriber =
                                                new CommonSubscriber<>(new SubscriberListener<HttpResponseData<ArrayList<AllStoreDataBean>>>() {
                                                    @Override
                                                    public void onNext(HttpResponseData<ArrayList<AllStoreDataBean>> stringHttpResponseData) {
                                                        sellUploadActivity.dismissNotClickLoading();
                                                        if (stringHttpResponseData.getCode() == 200) {
                                                            ArrayList<AllStoreDataBean> commodityList = stringHttpResponseData.getData();
                                                            DialogViews.selectStoreCommodityDialog(getActivity(), commodityList, dialogCallBack);
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(String e, int code) {
                                                        sellUploadActivity.dismissNotClickLoading();
                                                        sellUploadActivity.toast(e);
                                                    }
                                                });
                                        RetrofitMethod.getInstance().findGoodsLibrary(subscriber, commonRequestParamBean);
                                        break;
                                    case R.id.item_csc_select_layout:
                                        // Flips only the row's iShow flag; the selection and panel
                                        // indexes stay as they are.
                                        mBean.setiShow(!mBean.isiShow());
                                        mData.set(position, mBean);
                                        commodityDatas = mData;
                                        mAdapter.refrushData(commodityDatas, false);
                                        break;
                                    case R.id.item_del://取消发布
                                        // The row stays for now; it is removed only after the
                                        // dialog opened with 4 is confirmed and unPublish
                                        // succeeds.
                                        delPosition = position;
                                        DialogViews.showDelSuccessfulDialog(getActivity(), 4, "取消发布，商品仅不显示在店铺中，\n并不代表从商品库中删除商品", dialogCallBack);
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
        // The request goes out at once and the list, Page and footer change only in onNext, so two
        // quick calls can both send the same Page.
        RetrofitMethod.getInstance().findShopGoodsLibrary(subscriber, commonRequestParamBean);
    }

    //设置是否能移动
    final void showOperableMoveSign(int currentPosition) {
        //未选择商品
        if (currentPosition == -1) {
            // -1 means no row is selected, so all four arrows show plain icons and the method
            // stops.
            GlideUtils.load(move_down_img, R.mipmap.ic_move_down);
            GlideUtils.load(move_end_img, R.mipmap.ic_move_end);
            GlideUtils.load(move_up_img, R.mipmap.ic_move_up);
            GlideUtils.load(move_start_img, R.mipmap.ic_move_start);
            return;
        }
        //头id为1，选中下一个
        if (currentPosition == 1) {
            // Index 1 is the first product, right after the header, so only down and to-end are
            // shown as usable.
            GlideUtils.load(move_down_img, R.mipmap.ic_move_down_operable);
            GlideUtils.load(move_end_img, R.mipmap.icon_move_to_end);
            GlideUtils.load(move_up_img, R.mipmap.ic_move_up);
            GlideUtils.load(move_start_img, R.mipmap.ic_move_start);
        }
        //选中最后一个
        else if (currentPosition == commodityDatas.size() - 1) {
            // The last index is the last product; with a header and four products (size 5), index
            // 4 makes only up and to-start usable. The index 1 check runs first, so with a single
            // product (size 2) index 1 takes that branch instead.
            GlideUtils.load(move_down_img, R.mipmap.ic_move_down);
            GlideUtils.load(move_end_img, R.mipmap.ic_move_end);
            GlideUtils.load(move_up_img, R.mipmap.ic_move_up_operable);
            GlideUtils.load(move_start_img, R.mipmap.icon_move_to_start);
        } else {
            //可以上下移动
            GlideUtils.load(move_down_img, R.mipmap.ic_move_down_operable);
            // A middle row, such as index 2 of 5, shows all four arrows as usable.
            GlideUtils.load(move_end_img, R.mipmap.icon_move_to_end);
            GlideUtils.load(move_up_img, R.mipmap.ic_move_up_operable);
            GlideUtils.load(move_start_img, R.mipmap.icon_move_to_start);
        }
    }

    //移动商品：0 下移一位，1 上移一位，2 移至最后，3 移至最前
    private void moveCommodity(int moveSign) {
        // Edits the adapter's list in place, moving the row at selectComPosition; that index must
        // not be -1, or get throws.
        List<AllStoreDataBean> mData = mAdapter.getData();
        AllStoreDataBean mBean = mData.get(selectComPosition);
        // Target index; it stays -1 only when moveSign is outside 0 to 3.
        int moveNum = -1;
        switch (moveSign) {
            case 3:
                // To the front means index 1, because index 0 is the header.
                moveNum = 1;
                break;
            case 1:
                //判断是否移到范围外
                int tempPosition = selectComPosition - 1;
                // Up stops at index 1: from 1 the target 0 would be the header, so the method
                // returns without a change.
                if (tempPosition < 1) {
                    return;
                }
                moveNum = selectComPosition - 1;
                break;
            case 2:
                // The target is the current last index. The list is one shorter after the removal
                // below, so adding at that index appends: size 6, row 2 to the end gives size 5
                // after removal, and the add at 5 puts the row last.
                moveNum = commodityDatas.size() - 1;
                break;
            case 0:
                tempPosition = selectComPosition + 1;
                // Down is refused on the last row, where the target would equal size.
                if (tempPosition >= commodityDatas.size()) {
                    return;
                }
                moveNum = selectComPosition + 1;
                break;
        }
        //删除原来的
        mData.remove(selectComPosition);
        //赋值新的位置
        selectComPosition = moveNum;
        //如果是带有更多符号的，需要重新赋值
        if (mBean.isMore()) {
            // A row showing its side panel keeps it after the move, so morePosition follows it to
            // the new index.
            morePosition = moveNum;
        }
        //插入新的位置
        mData.add(selectComPosition, mBean);
        //移动位置
        commodityDatas = mData;
        mAdapter.refrushData(commodityDatas, false);
        // Scrolls so the row at its new index is visible.
        gridLayoutManager.scrollToPosition(moveNum);
        //设置是否可移动状态
        showOperableMoveSign(selectComPosition);
    }

    /**
     * The four move buttons only show a toast and do not call moveCommodity; the category bar
     * calls getStoreType, which opens the picker once a category is set.
     */
    @OnClick({R.id.move_down_layout, R.id.move_end_layout, R.id.move_start_layout, R.id.move_up_layout, R.id.type_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.move_down_layout:
                showToast("暂无权限修改");
                break;
            case R.id.move_end_layout:
                showToast("暂无权限修改");
                break;
            case R.id.move_start_layout:
                showToast("暂无权限修改");
                break;
            case R.id.move_up_layout:
                showToast("暂无权限修改");
                break;
            case R.id.type_layout:
                getStoreType();
                break;
        }
    }

    private void getStoreType() {
        sellUploadActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<ArrayList<AllCateGoryResponseBean>>> subscriber =
                new CommonSubscriber<>(new SubscriberListener<HttpResponseData<ArrayList<AllCateGoryResponseBean>>>() {
                    @Override
                    public void onError(String e, int code) {
                        sellUploadActivity.dismissNotClickLoading();
                        sellUploadActivity.toast(e);
                    }

                    @Override
                    public void onNext(HttpResponseData<ArrayList<AllCateGoryResponseBean>> o) {
                        sellUploadActivity.dismissNotClickLoading();
                        if (o.getCode() == 200) {
                            // First answer after setup: with no category yet, the first returned
                            // one becomes current, its name goes on the bar and goods are loaded.
                            // A null or empty list leaves categoryId empty, so nothing loads.
                            if(EmptyUtil.isEmpty(categoryId)){
                                if(o.getData()!=null && o.getData().size()>0){
                                    AllCateGoryResponseBean bean = o.getData().get(0);
                                    categoryId = String.valueOf(bean.getId());
                                    type_tv.setText(bean.getCateName());
                                    getProductData();
                                }

                            }else {
                                // Later answers open the picker with the fresh list; the arrow
                                // points down until sign 3 resets it.
                                GlideUtils.load(type_img, R.mipmap.ic_down);
                                //弹出类别
                                DialogViews.selectCommodityTypeDialog(getActivity(), o.getData(), type_layout, dialogCallBack);
                            }

                        }
                    }
                });
        // Categories are looked up by the store id kept in SPUtil under "storeid".
        RetrofitMethod.getInstance().listCustomCategory(subscriber, SPUtil.getShareInt("storeid"));
    }

    /**
     * Visibility changes trigger no reload; reloading is tied to onResume.
     */
    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        commodityDatas.clear();
        // Each time the fragment resumes, the goods list is cleared and paging restarts from 1, for
        // example after returning from CreateCommodityActivity. A Page value of 1 is what makes
        // the response rebuild the adapter.
        Page = 1;
        // While categoryId is still empty, for example on first show before getStoreType answers,
        // this call sends no request, and the first page comes from getStoreType's callback.
        getProductData();
    }

    @Override
    public void dialogContent(int sign, String content) {
        // Sign 0 means goods were picked, 2 a category name, 3 the picker closed, 4 unpublish
        // confirmed, and 5 a category id picked.
        switch (sign) {
            case 0://选择商品完成
                // Picked goods are filed under the current category, so one must exist.
                if(EmptyUtil.isEmpty(categoryId)){
                    showToast("请先选择推荐商品",0);
                    return;
                }
                // content is read as comma-separated integer ids, so "12,15" becomes [12, 15]; a
                // part that is not a number makes Integer.valueOf throw NumberFormatException.
                String[] split = content.split(",");
                CommonRequestParamBean commonRequestParamBeanCategory= new CommonRequestParamBean();
                List<Integer> ids = new ArrayList<>();
                for(int i=0;i<split.length;i++){
                    ids.add(Integer.valueOf(split[i]));
                }
                commonRequestParamBeanCategory.setIds(ids);
                commonRequestParamBeanCategory.setCategoryId(Integer.valueOf(categoryId));
                commonRequestParamBeanCategory.setStoreId(SPUtil.getShareInt("storeid"));
                CommonSubscriber<HttpResponseData<String>> subscriber2 =
                        new CommonSubscriber<>(new SubscriberListener<HttpResponseData<String>>() {
                            @Override
                            public void onNext(HttpResponseData<String> stringHttpResponseData) {
                                sellUploadActivity.dismissNotClickLoading();
                                if (stringHttpResponseData.getCode() == 200) {
                                    // After adding, the shelf is loaded again from its page 1,
                                    // so the new products appear.
                                    Page = 1;
                                    getProductData();
                                }else {
                                    // Other codes show the server's message and leave the list
                                    // untouched.
                                    showToast(stringHttpResponseData.getMessage(),1);
                                }
                            }

                            @Override
                            public void onError(String e, int code) {
                                sellUploadActivity.dismissNotClickLoading();
                                sellUploadActivity.toast(e);
                            }
                        });
                RetrofitMethod.getInstance().addShopGoodsLibrary(subscriber2, commonRequestParamBeanCategory);
                break;
            case 2://完成
                // Only changes the label; categoryId and the list change on sign 5.
                type_tv.setText(content);
                break;
            case 3://关闭
                // Picker closed, so the arrow points up again.
                GlideUtils.load(type_img, R.mipmap.ic_up);
                break;
            case 4://删除
                // Taken now; it supplies the good id for unPublish and, on success, is the list
                // the row at delPosition is removed from.
                List<AllStoreDataBean> mData = mAdapter.getData();
                CommonSubscriber<HttpResponseData<String>> subscriber =
                        new CommonSubscriber<>(new SubscriberListener<HttpResponseData<String>>() {
                            @Override
                            public void onNext(HttpResponseData<String> stringHttpResponseData) {
                                sellUploadActivity.dismissNotClickLoading();
                                if (stringHttpResponseData.getCode() == 200) {
                                    //从服务端删除
                                    mData.remove(delPosition);
                                    commodityDatas = mData;
                                    morePosition = -1;//移除右侧删除图标
                                    selectComPosition = -1;
                                    //刷新数据
                                    mAdapter.refrushData(commodityDatas, false);
                                }
                            }

                            @Override
                            public void onError(String e, int code) {
                                sellUploadActivity.dismissNotClickLoading();
                                sellUploadActivity.toast(e);
                            }
                        });
                // unPublish gets the category id as text together with the row's good id.
                RetrofitMethod.getInstance().unPublish(subscriber, categoryId,mData.get(delPosition).getGoodId());
                break;
            case 5://选择分类类别
                // The picker's cancel text is ignored. Any other content becomes the new category
                // id, which getProductData parses as an integer, and the list restarts at page 1.
                if(!"取消".equals(content)){
                    categoryId = content;
                    Page = 1;
                    getProductData();
                }
                break;
        }
    }

}
