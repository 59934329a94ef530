/*
 * Renders one goods line of an order: its cover image through GlideUtils, its price, name, SKU
 * name and quantity.
 */
package com.torvirex.bussiness.order.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.bean.GetOrderListModel;
import com.torvirex.bussiness.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyOrderShopGoodsAdapter
        extends BaseQuickAdapter<GetOrderListModel.DataListBean.OrderDetailsListBean, BaseViewHolder> {
    public MyOrderShopGoodsAdapter(@Nullable List<GetOrderListModel.DataListBean.OrderDetailsListBean> data) {
        super(R.layout.item_order_shop_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetOrderListModel.DataListBean.OrderDetailsListBean item) {
        ImageView imageView = helper.getView(R.id.ivPhoto);
        GlideUtils.load(imageView, item.getCover());
        // The price is passed to setText as it is, while the quantity goes through String.valueOf,
        // so a count like 2 shows as "2" and is not read as a resource id.
        helper.setText(R.id.tvPrice, item.getPrice())
                .setText(R.id.tvName, item.getName())
                .setText(R.id.rcvService, item.getSkuName().toString())
                .setText(R.id.tvNum, String.valueOf(item.getNumber()));
    }
}
