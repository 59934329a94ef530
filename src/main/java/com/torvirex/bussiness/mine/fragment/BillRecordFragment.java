/*
 * Shows a store's wallet records for one type inside a WalletDetailsActivity. initView reads the
 * type argument and fetches the records once through RetrofitMethod, using the stored store id.
 * When the server answers 200, it fills the RecyclerView with a BillRecordAdapter. The
 * SmartRefreshLayout is set up for pull-to-refresh and load-more, and becoming visible starts an
 * automatic refresh. The refresh and load-more callbacks only adjust nowPage and close their
 * indicators; they issue no requests.
 */
package com.torvirex.bussiness.mine.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.LazyFragment;
import com.torvirex.bussiness.mine.activity.WalletDetailsActivity;
import com.torvirex.bussiness.mine.adapter.BillRecordAdapter;
import com.torvirex.bussiness.mine.bean.StoreWalletDetailsResponseBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.SPUserUtils;
import com.torvirex.bussiness.utils.SPUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;

public class BillRecordFragment extends LazyFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;
    private BillRecordAdapter mAdapter;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    private WalletDetailsActivity mDetailsActivity;
    private String type;
    private SPUserUtils config;

    @Override
    protected int setContentView() {
        return R.layout.fragment_my_partnerall;
    }

    /**
     * Both factories store the type under the key that initView reads. The three-argument form
     * also stores fromType and searchKey, but initView does not read them.
     */
    public static BillRecordFragment newInstance(String type){
        BillRecordFragment fl = new BillRecordFragment();
        Bundle arguments = new Bundle();
        arguments.putString("type",type);
        fl.setArguments(arguments);
        return fl;
    }

    public static BillRecordFragment newInstance(String fromType,String searchKey,String type) {
        BillRecordFragment fl = new BillRecordFragment();
        Bundle arguments = new Bundle();
        arguments.putString("fromType", fromType);
        arguments.putString("searchKey", searchKey);
        arguments.putString("type",type);
        fl.setArguments(arguments);

        return fl;
    }

    @Override
    protected void initView(View view) {
        // The cast requires the host to be a WalletDetailsActivity, whose loader and toast methods
        // getDetailData calls; any other host throws ClassCastException here.
        mDetailsActivity = (WalletDetailsActivity) getActivity();

        // getArguments is non-null only when the fragment was built by one of the newInstance
        // factories.
        type= getArguments().getString("type");
        config = SPUserUtils.sharedInstance();
        getDetailData(type);

        // Auto load-more is off, and load-more is disabled while the list is shorter than the
        // screen. So onLoadMore fires only on an explicit pull-up over a full list.
        smartLayout.setEnableAutoLoadMore(false);
        smartLayout.setEnableNestedScroll(true);
        smartLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        smartLayout.setRefreshFooter(new ClassicsFooter(mContext));
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Paging restarts at page one. The delayed task ends whichever indicator is active
                // 2000 ms later: a refresh if the layout is still refreshing, otherwise a
                // load-more.
                nowPage = 1;
                smartLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (smartLayout.getState() == RefreshState.Refreshing){
                            smartLayout.finishRefresh();
                        }else {
                            smartLayout.finishLoadMore();
                        }
                    }
                }, 2000);
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Ends load-more only once the last page is reached, for example when nowPage is 3
                // and totalPage is 3.
                if (nowPage>= totalPage){
                    smartLayout.finishLoadMore();
                }
            }
        });
    }

    private void getDetailData(String type) {
        // This blocking loader is dismissed on both the error path and the success path.
        mDetailsActivity.showNotClickLoading();
        CommonSubscriber<HttpResponseData<ArrayList<StoreWalletDetailsResponseBean>>> subscriber =
                new CommonSubscriber<>(new SubscriberListener<HttpResponseData<ArrayList<StoreWalletDetailsResponseBean>>>() {
                    @Override
                    public void onError(String e, int code) {
                        mDetailsActivity.dismissNotClickLoading();
                        mDetailsActivity.toast(e);
                    }

                    @Override
                    public void onNext(HttpResponseData<ArrayList<StoreWalletDetailsResponseBean>> ResponseData) {
                        mDetailsActivity.dismissNotClickLoading();
                        // On 200, a new layout manager and adapter replace any earlier ones.
                        // Nested scrolling is off so the list scrolls with the refresh layout,
                        // which enables nested scroll above. Any other code only hides the loader
                        // and shows no message.
                        if (ResponseData.getCode() == 200) {
                            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                            mMRecyclerView.setLayoutManager(manager);
                            mAdapter = new BillRecordAdapter(ResponseData.getData());
                            mMRecyclerView.setNestedScrollingEnabled(false);
                            mMRecyclerView.setAdapter(mAdapter);
                        }else {
                            mDetailsActivity.dismissNotClickLoading();
                        }
                    }
                });
        // The store id is read from shared preferences, and the fragment's type argument is passed
        // on unchanged.
        RetrofitMethod.getInstance().getStoreAccountDetail(subscriber, SPUtil.getShareInt("storeid"),type);
    }

    @Override
    protected void onUserVisible() {
        // Starts the refresh animation, which invokes the onRefresh listener from initView; it
        // does not call getDetailData.
        smartLayout.autoRefresh();
    }

    @Override
    protected void onUserInvisible() {

    }
}
