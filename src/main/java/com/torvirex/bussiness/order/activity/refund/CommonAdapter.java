/*
 * Renders each Good as one row of a BaseQuickAdapter list. BaseQuickAdapter inflates the layout id
 * passed to the constructor and calls convert for every item, which loads the image and fills the
 * name, cid, count and price views by id, so that layout must contain all five ids.
 */
package com.torvirex.bussiness.order.activity.refund;

import android.widget.ImageView;

import com.torvirex.bussiness.MyApplication;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.order.activity.order.Good;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CommonAdapter extends BaseQuickAdapter<Good, BaseViewHolder> {
    public CommonAdapter(int layoutResId, List<Good> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(@NotNull BaseViewHolder helper, Good good) {
        Glide.with(MyApplication.getContext()).load(good.getGoodImage())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into((ImageView) helper.getView(R.id.item_oc_img));
        helper.setText(R.id.item_oc_name,good.getGoodName());
        helper.setText(R.id.item_oc_describe,good.getCid());
        // Concatenating with "" makes the count a String, so it is shown as text rather than taken
        // as a string resource id; a count of 3 shows as "3".
        helper.setText(R.id.item_oc_num,""+good.getNumber());
        helper.setText(R.id.item_oc_price,"￥"+good.getPrice());
    }
}
