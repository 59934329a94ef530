/*
 * Shows a list of Good as RecyclerView rows and reports row taps. onCreateViewHolder inflates
 * item_order_commodity, and the ViewHolder binds its views through ButterKnife and registers
 * itself as the row's click listener. onBindViewHolder fills the image, name, cid, price and count
 * for the item at that position. Taps go to the ItemClick given to the constructor, together with
 * the row's adapter position.
 */
package com.torvirex.bussiness.order.activity.refund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.order.activity.order.Good;
import com.torvirex.bussiness.order.activity.order.ItemClick;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.ViewHolder>{
    private List<Good> datas;
    private Context mContext;
    private ItemClick itemClick;

    public OrderDetailAdapter(Context mContext, List<Good> datas, ItemClick itemClick) {
        this.mContext = mContext;
        // The list is kept by reference, not copied, so the adapter reads whatever the caller
        // later puts in it.
        this.datas = datas;
        this.itemClick = itemClick;
    }

    @Override
    public OrderDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false applies the parent's layout params but leaves
        // attaching the row to RecyclerView.
        return new OrderDetailAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_commodity, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderDetailAdapter.ViewHolder holder, int position) {
        Good good = datas.get(position);
        Glide.with(mContext).load(good.getGoodImage())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(holder.itemOcImg);
        holder.itemOcName.setText(good.getGoodName());
        holder.itemOcDescribe.setText(good.getCid());
        holder.itemOcPrice.setText("￥" + good.getPrice());
        // Count and price get prefixes, e.g. a count of 2 becomes "×2" and a price of 9.9 becomes
        // "￥9.9".
        holder.itemOcNum.setText("×" + good.getNumber());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created or bound.
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.item_oc_img)
        ImageView itemOcImg;
        @BindView(R.id.item_oc_name)
        TextView itemOcName;
        @BindView(R.id.item_oc_describe)
        TextView itemOcDescribe;
        @BindView(R.id.item_oc_num)
        TextView itemOcNum;
        @BindView(R.id.item_oc_price)
        TextView itemOcPrice;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
            // removed or before layout catches up, so the listener may receive -1.
            itemClick.onItemClick(view, getAdapterPosition());
        }
    }
}
