/*
 * A store message page that lists either refund orders or bad-review orders, chosen by the
 * MSG_INFO extra. The list is loaded while the toolbar is set up, and each successful load builds
 * a new OrderAdapter2 bound to this activity as its click handler. A row click can open the order
 * detail, either publish delivery or confirm it directly, or fetch the order detail and send it to
 * each connected printer socket. After delivery is confirmed, the same list is loaded again.
 */
package com.torvirex.bussiness.message.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.message.bean.StoreReturnOrderListReqBean;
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

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 消息页
 */
public class MessageInfoActivity extends BaseTooBarActivity implements ItemClick {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  /**
   * Read from the intent in initTooBar. sendGood also reads it to decide which list to reload. Any
   * value other than 2 reloads the refund list.
   */
  private int msg_info = 0;

  /**
   * A page of 1 shows refunds and 2 shows bad reviews. Any other value leaves the title unset,
   * sends no request and shows an empty list.
   */
  public static void intentMessageInfoActivity(Context context, int page) {
    Intent intent = new Intent();
    intent.setClass(context, MessageInfoActivity.class);
    intent.putExtra("MSG_INFO", page);
    context.startActivity(intent);
  }

  @Override
  public int setContentViewID() {
    return R.layout.activity_message_info;
  }

  @Override
  public void initTooBar() {
    // The list request starts here instead of in initView, so it runs whenever the base class sets
    // up the toolbar.
    msg_info = getIntent().getIntExtra("MSG_INFO", 0);
    if (msg_info == 1) {
      setTitle("退款信息");
      storeReturnOrderList();
    } else if (msg_info == 2) {
      setTitle("差评信息");
      storeBadCommentList();
    }
  }

  @Override
  public void initView() {
  }

  /**
   * @Description 商家端门店退款订单列表
   */
  public void storeReturnOrderList() {
    StoreReturnOrderListReqBean listReqBean = new StoreReturnOrderListReqBean(SPUtil.getShareInt("storeid"), 1);
    // The non-clickable loading overlay blocks input until one of the two callbacks dismisses it.
    showNotClickLoading();
    CommonSubscriber<HttpResponseData<ArrayList<OrderDataResponseBean>>> mSubscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<ArrayList<OrderDataResponseBean>>>() {
      @Override
      public void onError(String e, int code) {
        dismissNotClickLoading();
        toast(e);
      }

      @Override
      public void onNext(HttpResponseData<ArrayList<OrderDataResponseBean>> o) {
        dismissNotClickLoading();
        // A non-200 code dismisses the loading overlay and leaves the current list as it is, with
        // no message.
        if (o.getCode() == 200) {
          ArrayList<OrderDataResponseBean> data = o.getData();
          // Each successful load replaces orderAdapter, so onItemClick always indexes the most
          // recently loaded data.
          orderAdapter = new OrderAdapter2(MessageInfoActivity.this, data, MessageInfoActivity.this);
          recyclerView.setLayoutManager(new LinearLayoutManager(MessageInfoActivity.this));
          recyclerView.setAdapter(orderAdapter);
        }
      }
    });
    RetrofitMethod.getInstance().storeReturnOrderList(mSubscriber, SPUtil.getShareInt("storeid"));
  }

  /**
   * Null until the first successful load. Before then, no rows exist to be clicked.
   */
  private OrderAdapter2 orderAdapter;

  @Override
  public void onItemClick(View view, int position) {
    // Clicks come only from rows of orderAdapter, so it is set by this point. position indexes that
    // adapter's current data.
    OrderDataResponseBean orderBean = orderAdapter.getDatas().get(position);
    switch (view.getId()) {
      case R.id.publish_good: {
        // A delivery state of "3" opens PublishGoodActivity with the order. Any other state
        // confirms delivery at once through sendGood.
        if ("3".equals(orderBean.getDeliveryState())) {
          Intent intent = new Intent(this, PublishGoodActivity.class);
          intent.putExtra("data", orderBean);
          startActivity(intent);
        } else {
          sendGood(orderBean.getOrderId(), orderBean.getOrderNum());
        }
        break;
      }
      case R.id.tv_print: {
        // Printing needs at least one printer socket. If both are null, a prompt is shown and
        // nothing is requested.
        if (OrderIntentService.mSocket == null && OrderIntentService.mSocket2 == null) {
          showToast("请先连接打印机");
          return;
        }
        requestData(orderBean);
        break;
      }
      case R.id.item_layout: {
        Intent intent = new Intent(this, OrderDetail2Activity.class);
        intent.putExtra("data", orderBean);
        startActivity(intent);
        break;
      }
      default:
        break;
    }
  }

  /**
   * Fetches the full order by id, copies the fields needed for a receipt into a single PrintBean,
   * and prints that one-item list.
   */
  private void requestData(OrderDataResponseBean orderBean) {
    CommonSubscriber<HttpResponseData<OrderDetailResultBean>> mSubscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<OrderDetailResultBean>>() {
      @Override
      public void onError(String e, int code) {
        dismissNotClickLoading();
        toast(e);
      }

      @Override
      public void onNext(HttpResponseData<OrderDetailResultBean> o) {
        dismissNotClickLoading();
        // The null-data check comes before the code check, so even a 200 response without data
        // only shows its message.
        if (o.getData() == null) {
          toast(o.getMessage());
          return;
        }
        if (o.getCode() == 200) {
          OrderDetailResultBean bean = o.getData();
          List<PrintBean> list = new ArrayList<>();
          PrintBean printBean = new PrintBean();

          printBean.setOrderMarks(bean.getOrderDetailBean().getOrderRemarks());
          printBean.setOrderNum(bean.getOrderDetailBean().getOrderNum());
          printBean.setTime(bean.getOrderDetailBean().getPayTime());
          printBean.setStoreName(bean.getStoreName());
          // The number field is filled with the order id, not the order number.
          printBean.setNumber(bean.getOrderDetailBean().getOrderId());

          printBean.setShoppDetail(bean.getShoppDetail());
          printBean.setAdressBean(bean.getAdressBean());
          printBean.setGoods(bean.getGoods());
          DeliveryData deliveryData = bean.getDeliveryData();
          // The store address is taken from the first delivery item's content. A missing or empty
          // delivery list leaves it unset.
          if (deliveryData != null) {
            List<DeliveryDataItem> data = deliveryData.getData();
            if (data != null && data.size() > 0) {
              printBean.setStoreAddress(data.get(0).getContent());
            }
          }
          list.add(printBean);
          // The sockets are read again when the response arrives. If both are connected, the same
          // receipt is printed on each.
          if (OrderIntentService.mSocket != null) {
            PrintUtil.printOrder(OrderIntentService.mSocket, list);
          }
          if (OrderIntentService.mSocket2 != null) {
            PrintUtil.printOrder(OrderIntentService.mSocket2, list);
          }
        } else {
          toast(o.getMessage());
        }
      }
    });
    RetrofitMethod.getInstance().findOrderKey(mSubscriber, orderBean.getOrderId());
  }

  /**
   * Confirms delivery with an express id of "0" and the order id. Only the order id is sent.
   */
  private void sendGood(int orderId, String order_number) {
    PublishGoodBean data = new PublishGoodBean();
    data.setExprssId("0");//快递Id
    data.setOrderId(orderId);
    CommonSubscriber<HttpResponseData<String>> mSubscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<String>>() {
      @Override
      public void onError(String e, int code) {
        dismissNotClickLoading();
        toast(e);
      }

      @Override
      public void onNext(HttpResponseData<String> o) {
        dismissNotClickLoading();
        if (o.getCode() == 200) {
          Log.d(TAG, "确认发货");
          showToast("发货成功", 0);
          // After delivery is confirmed, this page's list is fetched again and its adapter
          // replaced, so the row shows the new state.
          if (msg_info == 2) {
            storeBadCommentList();
          } else {
            storeReturnOrderList();
          }
        } else {
          toast(o.getMessage());
        }
      }
    });
    RetrofitMethod.getInstance().confirmDeliverOrder(mSubscriber, data);
  }

  /**
   * @Description 查询门店评价被差评订单列表
   */
  public void storeBadCommentList() {
    // Works like storeReturnOrderList but uses the bad-review endpoint. Both requests send only
    // the store id stored in shared preferences.
    showNotClickLoading();
    CommonSubscriber<HttpResponseData<ArrayList<OrderDataResponseBean>>> mSubscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<ArrayList<OrderDataResponseBean>>>() {
      @Override
      public void onError(String e, int code) {
        dismissNotClickLoading();
        toast(e);
      }

      @Override
      public void onNext(HttpResponseData<ArrayList<OrderDataResponseBean>> o) {
        dismissNotClickLoading();
        if (o.getCode() == 200) {
          Log.e("data", "meg" + o.getData());
          ArrayList<OrderDataResponseBean> data = o.getData();
          orderAdapter = new OrderAdapter2(MessageInfoActivity.this, data, MessageInfoActivity.this);
          recyclerView.setLayoutManager(new LinearLayoutManager(MessageInfoActivity.this));
          recyclerView.setAdapter(orderAdapter);
        }
      }
    });
    RetrofitMethod.getInstance().storeBadCommentList(mSubscriber, SPUtil.getShareInt("storeid"));
  }
}
