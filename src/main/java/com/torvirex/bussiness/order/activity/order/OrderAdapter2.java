/*
 * RecyclerView adapter that lists orders from OrderDataResponseBean items in item_order2 rows.
 * onBindViewHolder fills the text fields and loads the product image. It then maps the order state
 * and delivery state codes to a status label and decides whether the ship button shows. Clicks on
 * the row, the ship button and the print button all go to one ItemClick with the clicked view and
 * adapter position, so the listener tells them apart by view id. refreshData swaps in a new list
 * and redraws every row, and getDatas returns the list the adapter currently holds.
 */
package com.torvirex.bussiness.order.activity.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.mine.bean.OrderDataResponseBean;
import com.torvirex.bussiness.utils.EmptyUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class OrderAdapter2 extends RecyclerView.Adapter<OrderAdapter2.ViewHolder> {

    /**
     * May be null; getItemCount then reports 0 rows, so no bind runs.
     */
    private List<OrderDataResponseBean> datas;
    private Context mContext;
    private ItemClick itemClick;

    public OrderAdapter2(Context mContext, List<OrderDataResponseBean> datas, ItemClick itemClick) {
        this.mContext = mContext;
        this.datas = datas;
        this.itemClick = itemClick;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout params from the XML apply.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order2, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderDataResponseBean dataBean = datas.get(position);
        holder.adapter_tv_name.setText("名称: " + dataBean.getGoodName());
        holder.small_name.setText("昵称: " + dataBean.getNickName());
        holder.adapter_tv_price.setText("￥" + dataBean.getPrice());
        // When the quantity is empty according to EmptyUtil, the row shows "×0"; otherwise a
        // quantity of 2 shows "×2".
        if (EmptyUtil.isNotEmpty(dataBean.getNum()))
            holder.adapter_tv_number.setText("×" + dataBean.getNum());
        else {
            holder.adapter_tv_number.setText("×" + 0);//购买商品数量
        }

        holder.adapter_tv_order_time.setText("付款时间: " + dataBean.getPayTime());
        holder.order_id.setText("ID: " + dataBean.getOrderId());
        holder.order_number.setText("订单编号:" + dataBean.getOrderNum());

        // CenterCrop runs before RoundedCorners(20), so the image is first cropped to fill the
        // view and then gets a 20-pixel corner radius.
        Glide.with(mContext).load(dataBean.getGoodImage()).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20)))).into(holder.item_com_img);
        String state = dataBean.getState();
        // Reset to visible on every bind, because a recycled holder may have been hidden by the
        // last branch below.
        holder.item_order_state.setVisibility(View.VISIBLE);

        // Comparing against the literal first means a null state never throws; null falls through
        // to the final else. States "4" and "16" show the awaiting-shipment label and the ship
        // button when the delivery state is "0" to "3".
        if ("4".equals(state) || "16".equals(state)) {
            String deliveryState = dataBean.getDeliveryState();
            if ("3".equals(deliveryState)) {
                holder.item_order_state.setText("待发货");
                holder.publish_good.setVisibility(View.VISIBLE);
            } else if ("2".equals(deliveryState)) {
                holder.item_order_state.setText("待发货");
                holder.publish_good.setVisibility(View.VISIBLE);
            } else if ("1".equals(deliveryState)) {
                holder.item_order_state.setText("待发货");
                holder.publish_good.setVisibility(View.VISIBLE);
            } else if ("0".equals(deliveryState)) {
                holder.item_order_state.setText("待发货");
                holder.publish_good.setVisibility(View.VISIBLE);
            }

        } else if ("15".equals(state)) {
            holder.item_order_state.setText("订单已取消");
            holder.publish_good.setVisibility(View.GONE);
        } else if ("1".equals(state) || "2".equals(state) || "14".equals(state)) {
            holder.item_order_state.setText("已发货");
            holder.publish_good.setVisibility(View.GONE);

        } else if ("3".equals(state) || "6".equals(state) || "12".equals(state)) {
            holder.item_order_state.setText("订单已完成");
            holder.publish_good.setVisibility(View.GONE);
        } else {
            holder.item_order_state.setVisibility(View.GONE);
            holder.publish_good.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }


    public List<OrderDataResponseBean> getDatas() {
        return datas;
    }

    /**
     * Holds the given list itself, not a copy; notifyDataSetChanged rebinds every visible row,
     * without item animations.
     */
    public void refreshData(List<OrderDataResponseBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Non-static inner class so its click handler can reach the adapter's itemClick field.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.item_layout)
        RelativeLayout item_layout;
        @BindView(R.id.item_com_img)
        ImageView item_com_img;
        @BindView(R.id.item_order_state)
        TextView item_order_state;
        @BindView(R.id.adapter_tv_name)
        TextView adapter_tv_name;
        @BindView(R.id.small_name)
        TextView small_name;//昵
        @BindView(R.id.adapter_tv_price)
        TextView adapter_tv_price;
        @BindView(R.id.adapter_tv_number)
        TextView adapter_tv_number;
        @BindView(R.id.adapter_tv_order_time)
        TextView adapter_tv_order_time;
        @BindView(R.id.order_id)
        TextView order_id;
        @BindView(R.id.order_number)
        TextView order_number;
        @BindView(R.id.publish_good)//发货
                TextView publish_good;

        @BindView(R.id.tv_print)
        TextView tv_print;


        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must run before the listeners are set, because the @BindView fields stay null until
            // ButterKnife fills them.
            ButterKnife.bind(this, itemView);

            item_layout.setOnClickListener(this);
            publish_good.setOnClickListener(this);
            tv_print.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a removal is
            // pending, and that value is passed on as is.
            if (itemClick != null) {
                itemClick.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
