/*
 * Lists the store's orders. When the intent carries a non-empty "search" list, it shows only those
 * orders. Otherwise it pages through the store's orders from the server ten at a time, with
 * pull-to-refresh and load-more. Tapping a row either opens the order detail, handles delivery, or
 * fetches the order detail and prints it to each printer socket held by OrderIntentService. The
 * fields page and mMoreDatas together track the paging: they are reset as a pair before every
 * restart from page 1, which happens on refresh, on resume and after a successful delivery.
 */
package com.torvirex.bussiness.order.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.bean.OrderDataRequestBean;
import com.torvirex.bussiness.mine.bean.OrderDataResponseBean;
import com.torvirex.bussiness.mine.bean.PublishGoodBean;
import com.torvirex.bussiness.order.activity.order.ItemClick;
import com.torvirex.bussiness.order.activity.order.OrderAdapter2;
import com.torvirex.bussiness.order.activity.order.OrderDetail2Activity;
import com.torvirex.bussiness.order.activity.order.PublishGoodActivity;
import com.torvirex.bussiness.order.bean.OrderDetailResultBean;
import com.torvirex.bussiness.order.bean.PrintBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.services.OrderIntentService;
import com.torvirex.bussiness.utils.PrintUtil;
import com.torvirex.bussiness.utils.SPUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部订单
 */
public class AllOrderAcivity extends BaseTooBarActivity implements View.OnClickListener, ItemClick {
    /**
     * The last launched intent is kept in a field so that onDestroy can drop it.
     */
    private Intent intent;
    @BindView (R.id.order_recycler)
    RecyclerView order_recycler;
    @BindView (R.id.smartLayout)
    SmartRefreshLayout smartLayout;

    /**
     * These are the search results from the intent. When the list is non-empty, paging is never
     * set up and onResume never reloads.
     */
    private ArrayList< OrderDataResponseBean > searchDatas;
    private OrderAdapter2 mAdapter2;
    /**
     * mDatas holds only the most recent page, while mMoreDatas accumulates every page loaded since
     * the last reset.
     */
    private List< OrderDataResponseBean > mDatas = new ArrayList<>();
    private List< OrderDataResponseBean > mMoreDatas = new ArrayList<>();
    /**
     * This is the 1-based page to request next. It advances only after a reply with code 200 and
     * non-null data.
     */
    private int page = 1;
    private ItemClick itemClick;

    @Override
    public int setContentViewID() {
        return R.layout.activity_all_order_acivity;
    }

    @Override
    public void initTooBar() {
        setTitleAndRight("全部订单", R.mipmap.icon_search);
        righTv.setTextColor(ContextCompat.getColor(this, R.color.color_F58F22));
    }

    @Override
    public void initView() {
        itemClick = this;
        // The extra must be an ArrayList or absent. Any other serializable type makes this cast
        // throw ClassCastException.
        searchDatas = (ArrayList< OrderDataResponseBean >) getIntent().getSerializableExtra("search");

        if (null != searchDatas && searchDatas.size() > 0) {
            mAdapter2 = new OrderAdapter2(mContext, searchDatas, itemClick);
            order_recycler.setLayoutManager(new LinearLayoutManager(mContext));
            order_recycler.setAdapter(mAdapter2);
        } else {
            // This is the first page load. onResume skips its own reload while mAdapter2 is still
            // null, which stays true until this first reply arrives.
            requestData();

            smartLayout.setRefreshFooter(new ClassicsFooter(mContext));
            smartLayout.setOnRefreshListener(refreshLayout -> {
                // Resetting page and the accumulator before requesting keeps page 1 from being
                // appended after pages that are already shown.
                page = 1;
                mMoreDatas.clear();
                requestData();
            });
            // Load-more requests whatever page the last successful reply left in page.
            smartLayout.setOnLoadMoreListener(refreshlayout ->
                    requestData());
        }
    }

    private void requestData() {
        OrderDataRequestBean dataRequestBean = new OrderDataRequestBean();
        dataRequestBean.setStoreId(SPUtil.getShareInt("storeid"));
        // These filter values are fixed, so only the store id and page differ between calls.
        dataRequestBean.setType(2);
        dataRequestBean.setOrderType(0);
        dataRequestBean.setOrderSmallType(0);
        dataRequestBean.setTime("");
        dataRequestBean.setBuyUserId("");
        dataRequestBean.setOrderNum("");
        dataRequestBean.setUserNickName("");
        dataRequestBean.setGoodName("");
        dataRequestBean.setUserPhone("");
        // The limit of 10 must match the `< 10` check in onNext, which decides when there is no
        // more data.
        dataRequestBean.setLimit(10);
        dataRequestBean.setPage(page);
        CommonSubscriber< HttpResponseData< ArrayList< OrderDataResponseBean > > > subscriber = new CommonSubscriber<>(new SubscriberListener< HttpResponseData< ArrayList< OrderDataResponseBean > > >() {
            @Override
            public void onError(String msg, int code) {
                smartLayout.finishRefresh();
                smartLayout.finishLoadMore(true);
                dismissNotClickLoading();
                toast(msg);
            }

            @Override
            public void onNext(HttpResponseData< ArrayList< OrderDataResponseBean > > arrayListHttpResponseData) {
                dismissNotClickLoading();
                smartLayout.finishRefresh();
                if (arrayListHttpResponseData.getCode() == 200) {
                    mDatas = arrayListHttpResponseData.getData();
                    if (mDatas != null) {
                        mMoreDatas.addAll(mDatas);
                        // Page 1 builds a fresh adapter holding only that page. Later pages pass a
                        // copy of the whole accumulated list instead. For example, after two full
                        // pages, refreshData receives 20 orders.
                        if (page == 1) {
                            mAdapter2 = new OrderAdapter2(mContext, mDatas, itemClick);
                            order_recycler.setLayoutManager(new LinearLayoutManager(mContext));
                            order_recycler.setAdapter(mAdapter2);
                        } else {
                            if (null != mAdapter2) {
                                mAdapter2.refreshData(new ArrayList<>(mMoreDatas));
                            }
                        }
                        //完成加载并标记没有更多数据
                        if (mDatas.size() < 10) {
                            smartLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            //完成加载
                            smartLayout.finishLoadMore(true);
                        }
                        // page is advanced only here, so a failed or empty-data reply leaves the
                        // next load-more asking for the same page again.
                        page++;
                    } else {
                        smartLayout.finishLoadMore(false);
                    }

                } else {
                    smartLayout.finishLoadMore(false);
                    toast(arrayListHttpResponseData.getMessage());
                }
            }
        });
        RetrofitMethod.getInstance().listStoreOrder(subscriber, dataRequestBean);
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onRightClick() {
        super.onRightClick();
        startBaseActivity(SearchActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != intent) {
            intent = null;
        }
    }


    @Override
    public void onItemClick(View view, int position) {

        // position indexes the adapter's current list, which is either the search list or the
        // accumulated pages.
        OrderDataResponseBean orderBean = mAdapter2.getDatas().get(position);
        switch (view.getId()) {
            case R.id.item_layout: //订单详情
                intent = new Intent(mContext, OrderDetail2Activity.class);
                intent.putExtra("data", orderBean);
                startActivity(intent);
                break;

            case R.id.publish_good: //配送
                // A delivery state of "3" opens PublishGoodActivity with the order. Any other
                // state confirms delivery immediately through sendGood.
                if ("3".equals(orderBean.getDeliveryState())) {
                    intent = new Intent(AllOrderAcivity.this, PublishGoodActivity.class);
                    intent.putExtra("data", orderBean);
                    startActivity(intent);

                } else {
                    sendGood(orderBean.getOrderId(), orderBean.getOrderNum());
                }
                break;
            case R.id.tv_print:
                // Printing needs at least one connected socket. If both are null, a toast is shown
                // and nothing is requested.
                if (null == OrderIntentService.mSocket && null == OrderIntentService.mSocket2) {
                    showToast("请先连接打印机");
                    return;
                }
                printOrder(orderBean); //执行打印
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload runs only in paging mode and only after the first reply has created the
        // adapter. It restarts the list from page 1.
        if (null != mAdapter2 && (null == searchDatas || searchDatas.size() == 0)) {
            page = 1;
            mMoreDatas.clear();
            requestData();
        }

    }

    private void printOrder(OrderDataResponseBean orderDataResponseBean) {
        CommonSubscriber< HttpResponseData< OrderDetailResultBean > > subscriber = new CommonSubscriber<>(new SubscriberListener< HttpResponseData< OrderDetailResultBean > >() {
            @Override
            public void onError(String msg, int code) {
                dismissNotClickLoading();
                toast(msg);
            }

            @Override
            public void onNext(HttpResponseData< OrderDetailResultBean > orderDetailResultBeanHttpResponseData) {
                dismissNotClickLoading();
                // When data is null, the server message is shown and the code check is skipped.
                if (null == orderDetailResultBeanHttpResponseData.getData()) {
                    toast(orderDetailResultBeanHttpResponseData.getMessage());
                    return;
                }

                if (orderDetailResultBeanHttpResponseData.getCode() == 200) {

                    OrderDetailResultBean bean = orderDetailResultBeanHttpResponseData.getData();

                    // One PrintBean is built from the fetched detail. The list is sent to each
                    // non-null socket, so with both printers connected the order prints once on
                    // each.
                    List< PrintBean > printBeanList = new ArrayList<>();
                    PrintBean printBean = new PrintBean();
                    printBean.setOrderMarks(bean.getOrderDetailBean().getOrderRemarks());
                    printBean.setOrderNum(bean.getOrderDetailBean().getOrderNum());
                    printBean.setTime(bean.getOrderDetailBean().getPayTime());
                    printBean.setStoreName(bean.getStoreName());
                    printBean.setNumber(bean.getOrderDetailBean().getOrderId());
                    printBean.setShoppDetail(bean.getShoppDetail());
                    printBean.setAdressBean(bean.getAdressBean());
                    printBean.setGoods(bean.getGoods());
                    printBeanList.add(printBean);
                    if (null != OrderIntentService.mSocket) {
                        PrintUtil.printOrder(OrderIntentService.mSocket, printBeanList);
                    }
                    if (null != OrderIntentService.mSocket2) {
                        PrintUtil.printOrder(OrderIntentService.mSocket2, printBeanList);
                    }

                } else {
                    toast(orderDetailResultBeanHttpResponseData.getMessage());

                }
            }
        });
        // The full order detail is fetched by order id before printing, because the list row's
        // bean is not what gets printed.
        RetrofitMethod.getInstance().findOrderKey(subscriber, orderDataResponseBean.getOrderId());
    }

    private void sendGood(int orderId, String order_number) {
        PublishGoodBean publishGoodBean = new PublishGoodBean();
        // Direct delivery sends the order id with an express id of "0".
        publishGoodBean.setExprssId("0");
        publishGoodBean.setOrderId(orderId);
        CommonSubscriber< HttpResponseData< String > > subscriber = new CommonSubscriber<>(new SubscriberListener< HttpResponseData< String > >() {
            @Override
            public void onError(String msg, int code) {
                dismissNotClickLoading();
                toast(msg);
            }

            @Override
            public void onNext(HttpResponseData< String > stringHttpResponseData) {
                dismissNotClickLoading();
                if (stringHttpResponseData.getCode() == 200) {
                    Log.d(TAG, "确认发货");
                    showToast("发货成功", Toast.LENGTH_SHORT);
                    // After a successful delivery, the list reloads from page 1 so the order's new
                    // state shows.
                    page = 1;
                    mMoreDatas.clear();
                    requestData();
                } else {
                    toast(stringHttpResponseData.getMessage());
                }
            }
        });
        RetrofitMethod.getInstance().confirmDeliverOrder(subscriber, publishGoodBean);
    }
}
