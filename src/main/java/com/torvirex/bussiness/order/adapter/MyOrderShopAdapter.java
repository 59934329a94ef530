/*
 * Renders one card per order: the store name, total money, item count, a status label and a set of
 * action buttons chosen by the order status, plus a nested list of the order's goods. Each bind
 * first hides all eight action buttons and then shows only those that status needs, which keeps
 * recycled rows from showing another order's buttons. The flag and send-type strings turn
 * individual buttons off within a status. Button clicks reach the adapter's child-click callback
 * by view id.
 */
package com.torvirex.bussiness.order.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.bean.GetOrderListModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyOrderShopAdapter extends BaseQuickAdapter<GetOrderListModel.DataListBean, BaseViewHolder> {
    public MyOrderShopAdapter(@Nullable List<GetOrderListModel.DataListBean> data) {
        super(R.layout.item_order_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetOrderListModel.DataListBean item) {

        // Registering these ids sends taps on the buttons to the adapter's item-child click
        // listener, where the view id tells them apart.
        helper.addOnClickListener(R.id.tvAction1)
                .addOnClickListener(R.id.tvAction2)
                .addOnClickListener(R.id.tvAction3)
                .addOnClickListener(R.id.tvAction4)
                .addOnClickListener(R.id.tvAction5)
                .addOnClickListener(R.id.tvAction6)
                .addOnClickListener(R.id.tvAction7)
                .addOnClickListener(R.id.tvAction8);

        TextView tvAction1 = helper.getView(R.id.tvAction1);
        TextView tvAction2 = helper.getView(R.id.tvAction2);
        TextView tvAction3 = helper.getView(R.id.tvAction3);
        TextView tvAction4 = helper.getView(R.id.tvAction4);
        TextView tvAction5 = helper.getView(R.id.tvAction5);
        TextView tvAction6 = helper.getView(R.id.tvAction6);
        TextView tvAction7 = helper.getView(R.id.tvAction7);
        TextView tvAction8 = helper.getView(R.id.tvAction8);

        // Every action starts hidden; each status case below only turns buttons on, so a status
        // with no case shows none.
        tvAction1.setVisibility(View.GONE);
        tvAction2.setVisibility(View.GONE);
        tvAction3.setVisibility(View.GONE);
        tvAction4.setVisibility(View.GONE);
        tvAction5.setVisibility(View.GONE);
        tvAction6.setVisibility(View.GONE);
        tvAction7.setVisibility(View.GONE);
        tvAction8.setVisibility(View.GONE);


        TextView tv_rest = helper.getView(R.id.tv_rest);

        //设置状态和按钮显示问题
        switch (item.getStatus()) {
            // Status 1 shows the first two actions. Statuses 2, 3, 4, 5 and 9 share a rule:
            // tvAction7 is shown unless the flag is exactly "1".
            case 1:
                tv_rest.setText("待付款");
                tvAction1.setVisibility(View.VISIBLE);
                tvAction2.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_rest.setText("待发货");
                tvAction5.setVisibility(View.VISIBLE);
                if (item.getFlag().equals("1")) {
                    tvAction7.setVisibility(View.GONE);
                } else {
                    tvAction7.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                tv_rest.setText("待收货");
                tvAction5.setVisibility(View.VISIBLE);
                // Statuses 3 and 9 show tvAction5 in gray with the gray background, while status 2
                // shows it with its layout styling.
                tvAction5.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                tvAction5.setBackgroundResource(R.drawable.order_gray15);

                tvAction3.setVisibility(View.VISIBLE);
                if (item.getFlag().equals("1")) {
                    tvAction7.setVisibility(View.GONE);
                } else {
                    tvAction7.setVisibility(View.VISIBLE);
                }

                // tvAction6 is hidden only when the send type is "3"; for example send type "1"
                // shows it.
                if (item.getSendType().equals("3")) {
                    tvAction6.setVisibility(View.GONE);
                } else {
                    tvAction6.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                tv_rest.setText("待评价");
                if (item.getFlag().equals("1")) {
                    tvAction7.setVisibility(View.GONE);
                } else {
                    tvAction7.setVisibility(View.VISIBLE);
                }
                tvAction8.setVisibility(View.VISIBLE);
                break;
            case 5:
                //订单状态：已完成
                tv_rest.setText("已完成");
                // For a completed order tvAction7 also gets the tab_select color and the deep
                // orange background when it is shown.
                if (item.getFlag().equals("1")) {
                    tvAction7.setVisibility(View.GONE);
                } else {
                    tvAction7.setVisibility(View.VISIBLE);
                    tvAction7.setTextColor(ContextCompat.getColor(mContext, R.color.tab_select));
                    tvAction7.setBackgroundResource(R.drawable.order_orange_deep);
                }
                break;
            // Statuses 6 and 7 only set the label, and 8 sets the label and hides tvAction4, so
            // these cards show no action buttons.
            case 6:
                tv_rest.setText("退款中");
                break;
            case 7:
                tv_rest.setText("已退款");

                break;
            case 8:
                tv_rest.setText("已取消");
                tvAction4.setVisibility(View.GONE);
                break;
            case 9:
                tv_rest.setText("待取货");
                tvAction5.setVisibility(View.VISIBLE);
                tvAction5.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                tvAction5.setBackgroundResource(R.drawable.order_gray15);

                tvAction3.setVisibility(View.VISIBLE);
                if (item.getFlag().equals("1")) {
                    tvAction7.setVisibility(View.GONE);
                } else {
                    tvAction7.setVisibility(View.VISIBLE);
                }

                break;
        }

        // For example an order with money 25.5 and number 3 shows "合计：25.5元" and "共3件商品".
        helper.setText(R.id.tvStoreName, item.getStoreName())
                .setText(R.id.orderMoney, "合计：" + item.getOrderMoney() + "元")
                .setText(R.id.total, "共" + item.getNumber() + "件商品");


        // A new layout manager and goods adapter are made on every bind, so the nested list always
        // shows this order's details.
        RecyclerView mRecyclerView = helper.getView(R.id.rcv_goods);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        MyOrderShopGoodsAdapter mAdapter = new MyOrderShopGoodsAdapter(item.getOrderDetailsList());
        // Nested scrolling is turned off so the inner list does not scroll by itself and the outer
        // list handles the drag.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                item.getStatus();
            }
        });
    }

}
