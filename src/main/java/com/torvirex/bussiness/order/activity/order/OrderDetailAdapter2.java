/*
 * Lists the goods of one order in item_order_commodity rows from a list of Good beans. Each bind
 * loads the good's image with rounded corners and writes the name, the getCid value, the price
 * with a yuan sign and the quantity with a multiplication sign. The list, the context and the
 * ItemClick come in through the constructor and are kept as given; there is no method to replace
 * the list afterwards.
 */
package com.torvirex.bussiness.order.activity.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.order.bean.Good;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class OrderDetailAdapter2 extends RecyclerView.Adapter<OrderDetailAdapter2.ViewHolder> {

    private List<Good> datas;
    private Context mContext;
    private ItemClick itemClick;

    public OrderDetailAdapter2(Context mContext, List<Good> datas, ItemClick itemClick) {
        this.mContext = mContext;
        this.datas = datas;
        this.itemClick = itemClick;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_commodity, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Good data = datas.get(position);
        Glide.with(mContext).load(data.getGoodImage()).
                apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(holder.itemOcImg);
        holder.itemOcName.setText(data.getGoodName());
        holder.itemOcDescribe.setText(data.getCid());
        holder.itemOcPrice.setText("￥" + data.getPrice());
        // String concatenation: a number of 3 shows "×3", and a price of 9.9 above shows "￥9.9".
        holder.itemOcNum.setText("×" + data.getNumber());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with it.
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

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the five @BindView fields from the inflated row; a missing id throws at this
            // point.
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void onClick(View view) {
            itemClick.onItemClick(view, getAdapterPosition());
        }
    }
}
