/*
 * Shows one paged list of a store's orders for a single status, read from the "type" argument,
 * narrowed by a delivery filter picked with four buttons. requestData asks the server for ten rows
 * per page. A page-1 answer replaces the list and its adapter, a later page is appended through
 * mMoreDatas, and page moves on only after a usable answer. Reloads start when the fragment
 * becomes visible, on each resume once an adapter exists, on pull-to-refresh, on a filter tap and
 * after a delivery is confirmed. Row taps arrive through ItemClick and open the detail screen,
 * ship the order or fetch its details and print them on every connected printer socket.
 */
package com.torvirex.bussiness.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.LazyFragment;
import com.torvirex.bussiness.mine.bean.OrderDataRequestBean;
import com.torvirex.bussiness.mine.bean.OrderDataResponseBean;
import com.torvirex.bussiness.mine.bean.PublishGoodBean;
import com.torvirex.bussiness.order.activity.order.ItemClick;
import com.torvirex.bussiness.order.activity.order.OrderAdapter2;
import com.torvirex.bussiness.order.activity.order.OrderDetail2Activity;
import com.torvirex.bussiness.order.activity.order.PublishGoodActivity;
import com.torvirex.bussiness.order.bean.DeliveryData;
import com.torvirex.bussiness.order.bean.DeliveryDataItem;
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

//Fragment懒加载

public class OrderFragment extends LazyFragment implements View.OnClickListener, ItemClick {
    /**
     * Read from the arguments in onCreate and sent as the request's order type.
     */
    private int type;// 0 全部  1待付款  2待发货  3待收货  4待评价  5退款售后 6即取
    /**
     * Next page to request; reloads set it to 1, and a usable answer sets it to the page asked
     * plus one.
     */
    private int page = 1;
    @BindView(R.id.order_recycler)
    RecyclerView order_recycler;
    /**
     * Rows of the latest answer; a page-1 answer builds the adapter on this very list.
     */
    private List<OrderDataResponseBean> mDatas = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set in initView by casting the host activity, so this fragment must sit in an OrderActivity
     * or the cast throws ClassCastException; every callback uses it to dismiss the loading view.
     */
    private OrderActivity mOrderActivity;
    private Intent intent;
    private OrderAdapter2 mAdapter2;

    @BindView(R.id.quan_bu)
    TextView quan_bu; // 全部
    @BindView(R.id.zi_ti)
    TextView zi_ti; // 自提
    @BindView(R.id.pei_song)
    TextView pei_song; // 配送
    @BindView(R.id.kuai_di)
    TextView kuai_di; // 快递
    /**
     * Sent as orderSmallType; the buttons set 0 for all, 1 for self pickup, 2 for local delivery
     * and 3 for express.
     */
    private int orderSmallType = 0; // 1即取2配送，3快递
    /**
     * Set to this fragment in initView and handed to every new OrderAdapter2, so row taps come
     * back to onItemClick.
     */
    private ItemClick itemClick;
    /**
     * Rows accumulated across all loaded pages. Later pages hand the adapter a copy, so clearing
     * this list before a reload leaves the shown rows, which onItemClick indexes, as they are.
     */
    private List<OrderDataResponseBean> mMoreDatas = new ArrayList<>();

    public OrderFragment() {

    }

    /**
     * The type travels in the arguments Bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static OrderFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt without a default yields 0, the "all" list, when the key is missing.
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.frag_order;
    }

    @Override
    protected void initView(View mRootView) {
        mOrderActivity = (OrderActivity) getActivity();
        itemClick = this;
    }

    /**
     * Called on every onUserVisible; the set methods replace earlier listeners, so repeated calls
     * do not stack them.
     */
    private void initRefresh() {
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            // Only the accumulated rows are cleared; the adapter keeps its own list, so the screen
            // stays filled until the answer arrives.
            mMoreDatas.clear();
            requestData();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Load-more asks for the current page, which the last usable answer already advanced.
            requestData();
        });
    }

    @OnClick({R.id.quan_bu, R.id.zi_ti, R.id.pei_song, R.id.kuai_di})
    public void onViewClicked(View view) {
        // Each case marks its button red and the other three gray, stores the filter and reloads
        // from page 1; the page-1 answer clears mMoreDatas itself.
        switch (view.getId()) {
            case R.id.quan_bu: //全部
                quan_bu.setTextColor(getResources().getColor(R.color.red));
                zi_ti.setTextColor(getResources().getColor(R.color.gray4));
                pei_song.setTextColor(getResources().getColor(R.color.gray4));
                kuai_di.setTextColor(getResources().getColor(R.color.gray4));
                orderSmallType = 0;
                page = 1;
                requestData();
                break;
            case R.id.zi_ti: //选中自提
                orderSmallType = 1;
                page = 1;
                quan_bu.setTextColor(getResources().getColor(R.color.gray4));
                zi_ti.setTextColor(getResources().getColor(R.color.red));
                pei_song.setTextColor(getResources().getColor(R.color.gray4));
                kuai_di.setTextColor(getResources().getColor(R.color.gray4));
                requestData();
                break;
            case R.id.pei_song:
                quan_bu.setTextColor(getResources().getColor(R.color.gray4));
                zi_ti.setTextColor(getResources().getColor(R.color.gray4));
                pei_song.setTextColor(getResources().getColor(R.color.red));
                kuai_di.setTextColor(getResources().getColor(R.color.gray4));
                orderSmallType = 2;
                page = 1;
                requestData();
                break;
            case R.id.kuai_di:
                orderSmallType = 3;
                page = 1;
                quan_bu.setTextColor(getResources().getColor(R.color.gray4));
                zi_ti.setTextColor(getResources().getColor(R.color.gray4));
                pei_song.setTextColor(getResources().getColor(R.color.gray4));
                kuai_di.setTextColor(getResources().getColor(R.color.red));
                requestData();
                break;
        }
    }

    //回调中处理具体操作
    @Override
    public void onItemClick(View v, int position) {
        // The position indexes the adapter's own list, which can differ from mMoreDatas.
        final OrderDataResponseBean orderBean = mAdapter2.getDatas().get(position);
        switch (v.getId()) {
            case R.id.item_layout: // 查看订单详情
                intent = new Intent(getContext(), OrderDetail2Activity.class);
                intent.putExtra("data", orderBean);
                startActivity(intent);
                break;
            case R.id.publish_good: //确认发货
                // A delivery state of "3" opens PublishGoodActivity with the order; any other
                // state confirms delivery at once through sendGood.
                if ("3".equals(orderBean.getDeliveryState())) { // 快递
                    intent = new Intent(getContext(), PublishGoodActivity.class);
                    intent.putExtra("data", orderBean);
                    startActivity(intent);
                } else {
                    sendGood(orderBean.getOrderId(), orderBean.getOrderNum());
                }
                break;
            case R.id.tv_print: //打印
                // One connected socket is enough; printOrder prints to each socket that is not
                // null.
                if (OrderIntentService.mSocket != null || OrderIntentService.mSocket2 != null) {
                    printOrder(orderBean);
                } else {
                    showToast("请先连接打印机");
                }
                break;
        }
    }

    /**
     * Fetches the order's details by id with findOrderKey, builds a single PrintBean from them and
     * sends that one-item list to the printers.
     */
    private void printOrder(OrderDataResponseBean orderBean) {
        CommonSubscriber<HttpResponseData<OrderDetailResultBean>> subscriber = new CommonSubscriber<>
                (new SubscriberListener<HttpResponseData<OrderDetailResultBean>>() {
                    @Override
                    public void onError(String msg, int code) {
                        mOrderActivity.dismissNotClickLoading();
                        toast(msg);
                    }

                    @Override
                    public void onNext(HttpResponseData<OrderDetailResultBean> response) {
                        mOrderActivity.dismissNotClickLoading();
                        // A null payload only shows the message, even when the code is 200.
                        if (response.getData() == null) {
                            toast(response.getMessage());
                        } else {
                            if (response.getCode() == 200) {
                                OrderDetailResultBean bean = response.getData();
                                List<PrintBean> list = new ArrayList<>();
                                PrintBean item = new PrintBean();
                                item.setOrderMarks(bean.getOrderDetailBean().getOrderRemarks());
                                item.setOrderNum(bean.getOrderDetailBean().getOrderNum());
                                item.setTime(bean.getOrderDetailBean().getPayTime());
                                item.setStoreName(bean.getStoreName());
                                item.setNumber(bean.getOrderDetailBean().getOrderId());
                                item.setShoppDetail(bean.getShoppDetail());
                                item.setAdressBean(bean.getAdressBean());
                                item.setGoods(bean.getGoods());
                                DeliveryData deliveryData = bean.getDeliveryData();
                                if (deliveryData != null) {
                                    List<DeliveryDataItem> datas = deliveryData.getData();
                                    // The store address comes from the first delivery item's
                                    // content and is left unset when the delivery data or its list
                                    // is missing or empty.
                                    if (datas != null && datas.size() > 0) {
                                        item.setStoreAddress(datas.get(0).getContent());
                                    }
                                }
                                list.add(item);
                                // With both sockets connected, each printer gets the same list.
                                if (OrderIntentService.mSocket != null) {
                                    PrintUtil.printOrder(OrderIntentService.mSocket, list);
                                }
                                if (OrderIntentService.mSocket2 != null) {
                                    PrintUtil.printOrder(OrderIntentService.mSocket2, list);
                                }
                            } else {
                                toast(response.getMessage());
                            }
                        }
                    }
                });
        RetrofitMethod.getInstance().findOrderKey(subscriber, orderBean.getOrderId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (intent != null) {
            intent = null;
        }
    }

    /**
     * Each time the fragment becomes visible it reloads page 1 and then reattaches the refresh
     * listeners.
     */
    @Override
    protected void onUserVisible() {
        Log.i("TAGGG", "onUserVisible");
        page = 1;
        requestData();
        initRefresh();
    }

    //刷新
    @Override
    public void onResume() {
        super.onResume();
        Log.i("TAGGG", "RESUME-RESUME");
        // mAdapter2 stays null until the first page-1 answer, so the first resume leaves loading
        // to onUserVisible; after that each resume, such as a return from the detail or shipping
        // screen, reloads page 1.
        if (mAdapter2 != null) { // fragement未执行onCreateView，fragment即使联网请求到了数据则不进行数据刷新
            page = 1;
            mMoreDatas.clear();
            requestData();
        }
    }

    private void requestData() {
        // Fixed fields: type 1 and empty strings for the time, buyer, order number, nickname,
        // goods and phone filters; only store, status, delivery filter and page vary.
        OrderDataRequestBean requestBody = new OrderDataRequestBean();
        requestBody.setStoreId(SPUtil.getShareInt("storeid"));
        requestBody.setType(1);
        requestBody.setOrderType(this.type);
        requestBody.setOrderSmallType(orderSmallType);
        requestBody.setTime("");
        requestBody.setBuyUserId("");
        requestBody.setOrderNum("");
        requestBody.setUserNickName("");
        requestBody.setGoodName("");
        requestBody.setUserPhone("");
        // The page size of 10 is what the size check in onNext compares against.
        requestBody.setLimit(10);
        requestBody.setPage(page);
        Log.d("查询当前页码：", String.valueOf(page));
        // The answer is taken as the page asked for, so page-1 requests under way together (the
        // board recreated, two filters tapped quickly) each replace the rows.
        final int asked = page;

        CommonSubscriber<HttpResponseData<ArrayList<OrderDataResponseBean>>> subscriber
                = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<ArrayList<OrderDataResponseBean>>>() {
            @Override
            public void onError(String msg, int code) {
                // A failed request ends both the refresh and the load-more animations and leaves
                // page unchanged, so the next load-more asks for the same page again.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(true);
                mOrderActivity.dismissNotClickLoading();
                toast(msg);
            }

            @Override
            public void onNext(HttpResponseData<ArrayList<OrderDataResponseBean>> response) {
                mOrderActivity.dismissNotClickLoading();
                refreshLayout.finishRefresh();
                if (response.getCode() == 200) {
                    // Replaced by this answer's rows, which may be null.
                    mDatas = response.getData();
                    Log.d("fsdfhsdf", "" + (null == mDatas ? 0 : mDatas.size()));
                    if (null != mDatas) {
                        // Page 1 replaces the rows, installs a new adapter and reopens loading
                        // more. Later pages append to mMoreDatas and refresh the existing adapter.
                        if (asked == 1) {
                            refreshLayout.setNoMoreData(false);
                            mMoreDatas.clear();
                            mMoreDatas.addAll(mDatas);
                            // The adapter holds mDatas while mMoreDatas is a separate list, and
                            // the layout manager is set again on every page-1 answer.
                            mAdapter2 = new OrderAdapter2(getContext(), mDatas, itemClick);
                            order_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                            order_recycler.setAdapter(mAdapter2);
                        } else {
                            mMoreDatas.addAll(mDatas);
                            if (mAdapter2 != null) {
                                // A fresh copy is passed, so the adapter's list and mMoreDatas
                                // never become the same object.
                                mAdapter2.refreshData(new ArrayList<>(mMoreDatas));
                            }
                        }
                        // Fewer rows than the page size marks the end: 10 rows keep load-more
                        // open, 4 rows show "no more" until the next page-1 answer calls
                        // setNoMoreData(false).
                        if (mDatas.size() < 10) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore(true);
                        }
                        // For example, an answer to page 2 sets page to 3, and two page-1 answers
                        // both leave page at 2.
                        page = asked + 1;
                    } else {
                        // A null row list marks load-more as failed and keeps page, so the same
                        // page is asked for again.
                        refreshLayout.finishLoadMore(false);
                    }
                } else {
                    // A code other than 200 marks load-more as failed, shows the server message
                    // and keeps page unchanged.
                    refreshLayout.finishLoadMore(false);
                    toast(response.getMessage());
                }
            }
        });
        RetrofitMethod.getInstance().listStoreOrder(subscriber, requestBody);
    }

    @Override
    public void onClick(View v) {

    }

    //确认发货
    private void sendGood(int orderId, String order_number) {
        // Confirms delivery by order id through confirmDeliverOrder with express id "0".
        PublishGoodBean requestBody = new PublishGoodBean();
        requestBody.setExprssId("0"); //无单号
        requestBody.setOrderId(orderId);
        CommonSubscriber<HttpResponseData<String>> subscriber
                = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<String>>() {
            @Override
            public void onError(String msg, int code) {
                mOrderActivity.dismissNotClickLoading();
                toast(msg);
            }

            @Override
            public void onNext(HttpResponseData<String> response) {
                mOrderActivity.dismissNotClickLoading();
                if (response.getCode() == 200) {
                    Log.d(TAG, "确认发货");
                    showToast("发货成功", Toast.LENGTH_SHORT);
                    // After a confirmed delivery the list is reloaded from page 1 so it shows the
                    // server's current state.
                    page = 1;
                    mMoreDatas.clear();
                    requestData();
                } else {
                    toast(response.getMessage());
                }
            }
        });
        RetrofitMethod.getInstance().confirmDeliverOrder(subscriber, requestBody);
    }
}
