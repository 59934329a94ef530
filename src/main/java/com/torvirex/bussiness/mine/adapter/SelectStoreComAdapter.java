/*
 * Lists a store's goods with images that have rounded corners and a check icon. The check icon
 * follows each bean's checked flag, and taps on the check area go to the child-click listener.
 * refrushData redraws every row so that changed flags show up.
 */
package com.torvirex.bussiness.mine.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.mine.bean.AllStoreDataBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectStoreComAdapter extends BaseQuickAdapter<AllStoreDataBean, BaseViewHolder> {
    List<AllStoreDataBean> data;

    public SelectStoreComAdapter(@Nullable ArrayList<AllStoreDataBean> data) {
        super(R.layout.item_add_store_com, data);
        this.data = data;
    }

    /**
     * Stores the given list in the data field and redraws every row, so changed checked flags show
     * up.
     */
    public void refrushData(List<AllStoreDataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AllStoreDataBean mBean) {

        // The check icon is loaded through Glide like the goods image, choosing between the
        // gouxuan and ic_white_circle resources by the checked flag.
        Glide.with(mContext).load(mBean.isChecked() ? R.mipmap.gouxuan : R.mipmap.ic_white_circle).into((ImageView) helper.getView(R.id.item_asc_select_img));
        Glide.with(mContext).load(mBean.getMainImage()).apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).into((ImageView) helper.getView(R.id.item_asc_img));

        helper.addOnClickListener(R.id.item_asc_checked_layout);

    }
}
