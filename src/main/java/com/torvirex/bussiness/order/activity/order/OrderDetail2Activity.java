/*
 * Shows one order: initView reads the row passed as "data", shows its number and pay time at once,
 * then requestDetail fetches the full detail by orderId behind a blocking loader. On a 200 reply
 * with data, showDetail fills the state, pickup code, address, rider, store, goods, amounts and
 * times and keeps the detail in mDetail; any other reply or an error only shows a toast.
 * onCickView routes taps to going back, copying the order number, dialling, or the delivery and
 * refund screens, and the dial buttons do nothing until mDetail is set.
 */
package com.torvirex.bussiness.order.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.bean.OrderDataResponseBean;
import com.torvirex.bussiness.order.activity.refund.RefundOrderActivity;
import com.torvirex.bussiness.order.bean.AddressBean;
import com.torvirex.bussiness.order.bean.OrderDetailResultBean;
import com.torvirex.bussiness.order.bean.ShoppDetail;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.EmptyUtil;

/**
 * 订单详情: the order handed in as "data", filled in from its detail (findOrderKey): state, buyer
 * and address, rider, goods, amounts, order number, times and remarks. The fields are bound by the
 * committed OrderDetail2Activity_ViewBinding; the customer app's parts of the layout stay hidden.
 */
public class OrderDetail2Activity extends BaseTooBarActivity {

    /**
     * Non-private and never assigned here, so the binding can write them; renaming one means
     * changing the binding too.
     */
    RecyclerView commodity_recycler, delivery_recycler;
    LinearLayout ll_back, relation_layout, merchant_am, merchant_phone, delivery_am, delivery_phone, serviceLinear,
            complainLinear, topLayout, locationViewAxle, relationStoreLayout, orderOperate, orderOperate2;
    ConstraintLayout addressee_detail_layout, map_layout, delivery_progress_layout, delivery_layout, local_layout, defLayout,
            commodityLayout, buyCommodityLayout, buyDetailLayout, orderDetailLayout, layoutFather;
    RelativeLayout pack_up_layout, defLayout2;
    ProgressBar progressbar;
    ImageView joinStore, defImg2, defImg, defAddressIcon, am_msg_ride;
    View state, defV6, view11, view, view2, defV5, defV7, view4, view3;
    TextView tv_title, order_cancel, order_pay, again_buy, addressee_hint, delivery_layout_title, after_sale,
            orderStateDescribe, orderState, deliveryProgressTime, deliveryProgressDistance, addresseeAddress, addresseeName,
            addresseePhone, storeName, storePublicity, defTv, defTv2, commodityTotalPrice, defTv3, packPrice, defTv4,
            deliveryPrice, defTv5, freight, defTv6, storeDiscount, defTv7, defTv8, defTv9, textView29, totalPrice, defTv10,
            defTv13, startAddStateTv, startOddStateDate, startOddStateTime, startOddStateDescribe, endAddStateTv,
            endOddStateDate, endOddStateTime, endStateDescribe, tv_total_distance, defTv15, defTv14, defTv12, orderNo, copy,
            orderCreateTime, orderPayTime, tv_take_good_code, tv_buy_again, tv_pj, tv_pj_again, tv_again_buy2, price_mjyh;

    /**
     * The row passed in; its orderId keys the detail request and the delivery and refund screens.
     */
    private OrderDataResponseBean mOrder;
    /**
     * Null until the detail arrives; the phone cases check it.
     */
    private OrderDetailResultBean mDetail;

    @Override
    public int setContentViewID() {
        return R.layout.activity_order_detail2;
    }

    @Override
    public void initTooBar() {
        hitToolBar();
    }

    @Override
    public void initView() {
        tv_title.setText("订单详情");
        mOrder = (OrderDataResponseBean) getIntent().getSerializableExtra("data");
        // Without an order there is no id to request, so no request is made and the fields keep
        // their layout text.
        if (mOrder == null) {
            showToast("订单id为空");
            return;
        }
        // Filled from the list row so these lines show while the detail loads; showDetail
        // overwrites them with the detail's values.
        orderNo.setText("订单编号：" + mOrder.getOrderNum());
        orderPayTime.setText("付款时间：" + mOrder.getPayTime());
        // The adapter is set later in showDetail, once the goods are known.
        commodity_recycler.setLayoutManager(new LinearLayoutManager(this));
        requestDetail();
    }

    private void requestDetail() {
        // The loader blocks taps until a callback dismisses it, so both onError and onNext must
        // dismiss it.
        showNotClickLoading();
        CommonSubscriber<HttpResponseData<OrderDetailResultBean>> subscriber = new CommonSubscriber<>(
                new SubscriberListener<HttpResponseData<OrderDetailResultBean>>() {
                    @Override
                    public void onError(String msg, int code) {
                        dismissNotClickLoading();
                        toast(msg);
                    }

                    @Override
                    public void onNext(HttpResponseData<OrderDetailResultBean> response) {
                        dismissNotClickLoading();
                        // A reply can arrive without a transport error yet carry another code or
                        // no data, for example code 500 with a message; that message is then shown
                        // as a toast and no field changes.
                        if (response.getCode() == 200 && response.getData() != null) {
                            showDetail(response.getData());
                        } else {
                            toast(response.getMessage());
                        }
                    }
                });
        // Keyed by the numeric orderId, not the orderNum shown to the user.
        RetrofitMethod.getInstance().findOrderKey(subscriber, mOrder.getOrderId());
    }

    private void showDetail(OrderDetailResultBean detail) {
        mDetail = detail;
        orderState.setText(detail.getOrderTitle());
        orderStateDescribe.setText(detail.getOrderDesc());
        // Written only when there is a pickup code; otherwise the view keeps its layout text.
        if (EmptyUtil.isNotEmpty(detail.getPickCode())) {
            tv_take_good_code.setText("取货码：" + detail.getPickCode());
        }
        AddressBean address = detail.getAdressBean();
        // No address leaves the addressee rows as laid out.
        if (address != null) {
            addresseeName.setText(address.getName() + " " + address.getSex());
            addresseePhone.setText(address.getPhone());
            addresseeAddress.setText(address.getAddress());
        }
        // The rider block is only ever shown here, once a rider name is present; it is never
        // hidden again.
        if (EmptyUtil.isNotEmpty(detail.getRiderJiGuangName())) {
            delivery_layout.setVisibility(View.VISIBLE);
            delivery_layout_title.setText("骑手：" + detail.getRiderJiGuangName());
        }
        storeName.setText(detail.getStoreName());
        // A null description shows as empty rather than the text "null".
        storePublicity.setText(detail.getStoreDesc() == null ? "" : detail.getStoreDesc() + "");
        // Goods rows come from the detail, not from the list row.
        commodity_recycler.setAdapter(new OrderDetailAdapter2(this, detail.getGoods(), null));
        ShoppDetail money = detail.getShoppDetail();
        commodityTotalPrice.setText("￥" + money.getTotalPrice());
        packPrice.setText("￥" + money.getPacking());
        deliveryPrice.setText("￥" + money.getDelivery());
        // freight, storeDiscount and price_mjyh show the system coupon, store coupon and full-fee
        // amounts with a leading minus, so 5 shows as -￥5; the other amount rows have no minus.
        freight.setText("-￥" + money.getSystemCuppon());
        storeDiscount.setText("-￥" + money.getStoreCuppon());
        price_mjyh.setText("-￥" + money.getFullFee());
        totalPrice.setText("￥" + money.getRealPrice());
        // The detail's order number and times replace those taken from the list row.
        orderNo.setText("订单编号：" + detail.getOrderDetailBean().getOrderNum());
        orderCreateTime.setText("下单时间：" + detail.getOrderDetailBean().getCreateTime());
        orderPayTime.setText("付款时间：" + detail.getOrderDetailBean().getPayTime());
        defTv15.setText(detail.getOrderDetailBean().getOrderRemarks());
        // after_sale shows only when the detail has a refundType; its tap opens the refund screen.
        after_sale.setVisibility(EmptyUtil.isNotEmpty(detail.getRefundType()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Each case matches a view id; ids without a case are ignored.
     */
    void onCickView(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.copy:
                // Copies the list row's orderNum, so it works before the detail arrives.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("orderNum", mOrder.getOrderNum()));
                showToast("订单编号已复制");
                break;
            case R.id.merchant_phone:
                // mDetail is null until the detail loads, so an early tap does nothing.
                if (mDetail != null) {
                    call(mDetail.getUserPhone());
                }
                break;
            case R.id.delivery_phone:
                if (mDetail != null) {
                    call(mDetail.getRiderPhone());
                }
                break;
            case R.id.delivery_am:
            // Both the rider block and its message icon open the delivery screen; it gets the id
            // as a String under "ORDER_ID", while the refund screen gets an int under "order_id",
            // so each screen must read the type it is sent.
            case R.id.am_msg_ride:
                Intent rider = new Intent(this, DeliveryDetailActivity.class);
                rider.putExtra("ORDER_ID", String.valueOf(mOrder.getOrderId()));
                startActivity(rider);
                break;
            case R.id.after_sale:
                Intent refund = new Intent(this, RefundOrderActivity.class);
                refund.putExtra("order_id", mOrder.getOrderId());
                startActivity(refund);
                break;
        }
    }

    /**
     * ACTION_DIAL only fills the dialer with the number and needs no call permission; an empty or
     * null number shows a toast instead.
     */
    private void call(String phone) {
        if (EmptyUtil.isEmpty(phone)) {
            showToast("暂无联系电话");
            return;
        }
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
