/*
 * Shows an order list in a RecyclerView inside a pull-to-refresh layout and reacts to the action
 * buttons on each row. newInstance stores a type string in the arguments, and initView reads it
 * back before wiring the refresh and load-more listeners, the adapter and the row-click handler.
 * onUserVisible relies on smartLayout already being bound when it starts an automatic refresh. Row
 * clicks dispatch on the button's visible text and write the selected row's status, id and related
 * values into the fragment's argument Bundle.
 */
package com.torvirex.bussiness.order.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.LazyFragment;
import com.torvirex.bussiness.dialog.ReceiveGoodsDialog;
import com.torvirex.bussiness.order.adapter.MyOrderShopAdapter;
import com.torvirex.bussiness.utils.SPUserUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends LazyFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mMRecyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;

    private List<String> mData;
    private MyOrderShopAdapter mAdapter;
    private String ordernum;
    private String type;
    private SPUserUtils config;

    /**
     * Stores the given string under the "type" key; initView reads it back with an empty-string
     * default.
     */
    public static MyOrderFragment newInstance(String type) {
        MyOrderFragment fragmentCommon = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragmentCommon.setArguments(bundle);
        return fragmentCommon;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_myorder;
    }

    @Override
    protected void initView(View view) {
        // When there are no arguments, type stays null rather than taking the empty default; this
        // same Bundle object is the one the click listener below writes into.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = getArguments().getString("type", "");
        }

        // With auto load-more on, the load-more listener fires when the list is scrolled to its
        // end, without the user pulling the footer.
        smartLayout.setEnableAutoLoadMore(true);
        smartLayout.setEnableNestedScroll(true);
        smartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        smartLayout.setRefreshFooter(new ClassicsFooter(mContext));

        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts paging from the first page, while load-more advances
                // the counter.
                nowPage = 1;
                // Ends the refresh after a fixed 2000 ms delay rather than on any data result;
                // posting through the layout's view runs the Runnable on the UI thread.
                smartLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The layout may have changed state during the delay, so this finishes
                        // whichever operation is active: the refresh if still Refreshing,
                        // otherwise load-more.
                        if (smartLayout.getState() == RefreshState.Refreshing) {
                            smartLayout.finishRefresh();
                        } else
                            smartLayout.finishLoadMore();

                    }
                }, 2000);

            }
        });
        /**
         * 加载更多监听器
         */
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Each load-more raises nowPage by one and finishes immediately, so three scrolls
                // to the end from page 1 leave it at 4.
                nowPage++;
                refreshLayout.finishLoadMore();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mMRecyclerView.setLayoutManager(manager);
        mAdapter = new MyOrderShopAdapter(new ArrayList<>());
        mMRecyclerView.setNestedScrollingEnabled(false);
        mMRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only TextView children are handled; clicks on any other child view are ignored.
                if (view instanceof TextView) {
                    TextView mtext = (TextView) view;
                    // order details go into the fragment's argument bundle
                    switch (mtext.getText().toString()) {


                        // Matching is on the displayed label, so each case string must equal
                        // exactly the text the adapter puts on that button; a changed or
                        // translated label makes the click do nothing.
                        case "确认收货":
                            // The confirm callback is empty, so nothing in this fragment reacts
                            // when the user confirms in the dialog.
                            ReceiveGoodsDialog mDialog = new ReceiveGoodsDialog();
                            mDialog.setOnItemClickListener(new ReceiveGoodsDialog.onItemClickListener() {
                                @Override
                                public void onItemClick() {
                                }
                            });
                            mDialog.show(getFragmentManager());

                            break;
                        case "申请退款":
                            // putInt replaces the String "type" argument from newInstance with the
                            // row's int status under the same key; the row is looked up by
                            // position in the adapter's current data.
                            bundle.putInt("type", mAdapter.getData().get(position).getStatus());
                            bundle.putString("ordernum", mAdapter.getData().get(position).getId());

                            break;
                        case "删除订单":
                            toast(((TextView) view).getText().toString());
                            break;
                        case "去评价":
                            bundle.putInt("type", mAdapter.getData().get(position).getStatus());
                            bundle.putString("ordernum", mAdapter.getData().get(position).getId());

                            break;
                        case "取消订单":
                            break;

                        case "开发票":

                            bundle.putInt("type", mAdapter.getData().get(position).getStatus());

                            bundle.putString("ordernum", mAdapter.getData().get(position).getId());

                            // The invoice case also stores the row's order money alongside the
                            // status and id.
                            bundle.putString("getOrderMoney", mAdapter.getData().get(position).getOrderMoney());


                            break;
                        case "查看物流":

                            bundle.putInt("type", mAdapter.getData().get(position).getStatus());


                            bundle.putString("ordernum", mAdapter.getData().get(position).getId());
                            // The logistics case adds the row's express code and express number to
                            // the status and id.
                            bundle.putString("expCode", mAdapter.getData().get(position).getExpCode());
                            bundle.putString("expNo", mAdapter.getData().get(position).getExpNo());


                            break;
                        case "去付款":
                            break;
                    }

                }
            }
        });
        mAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onUserVisible() {
        // The preferences singleton is fetched each time the fragment becomes visible, and
        // autoRefresh then runs the refresh listener, which resets nowPage to 1 and finishes after
        // the 2000 ms delay.
        config = SPUserUtils.sharedInstance();

        smartLayout.autoRefresh();
    }

}
