/*
 * Shows a store's goods as a multi-type list. Type 1 rows are goods with an image, a name and
 * selection marks, type 2 is the create or choose entry, and type 3 is an action bar with look,
 * edit, delete and close. The mode in type switches labels and the edit control, and isAllShow
 * shows or hides the per-item selectors. Taps on the controls are passed on as child clicks.
 */
package com.torvirex.bussiness.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.mine.bean.AllStoreDataBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommodityAdapter extends BaseMultiItemQuickAdapter<AllStoreDataBean, BaseViewHolder> {
    List<AllStoreDataBean> data;
    /**
     * When true, type-1 rows show their selection control.
     */
    boolean isAllShow;
    int type = 0;// 0 商家管理 发布   1 分享 选择

    public CommodityAdapter(List<AllStoreDataBean> data, boolean isAllShow, int type) {
        super(data);
        addItemType(1, R.layout.item_com_store_com);
        addItemType(2, R.layout.item_com_store_create);
        addItemType(3, R.layout.item_com_store_catelog);
        this.data = data;
        this.isAllShow = isAllShow;
        this.type = type;
    }

    /**
     * Stores the list in the data field and the new isAllShow flag, then redraws every row so the
     * selectors' visibility follows the flag.
     */
    public void refrushData(List<AllStoreDataBean> data, boolean isAllShow) {
        this.data = data;
        this.isAllShow = isAllShow;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AllStoreDataBean mBean) {
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 1:
                // isChecked and isiShow are separate flags: the first shows the checked view and
                // the second picks the selection icon.
                helper.setVisible(R.id.item_csc_checked_v, mBean.isChecked());
                helper.setText(R.id.item_csc_name, mBean.getGname());
                helper.addOnClickListener(R.id.item_csc_layout);
                // RoundedCorners(30) rounds the image's corners with a radius of 30 pixels.
                Glide.with(mContext).load(mBean.getMainImage()).apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).into((ImageView) helper.getView(R.id.item_csc_img));
                helper.setVisible(R.id.item_csc_select_layout, isAllShow);
                Glide.with(mContext).load(mBean.isiShow() ? R.mipmap.gouxuan : R.mipmap.ic_white_circle).into((ImageView) helper.getView(R.id.item_csc_select_img));
                helper.addOnClickListener(R.id.item_csc_more)
                        .addOnClickListener(R.id.item_csc_select_layout)
                        .addOnClickListener(R.id.item_csc_layout);
                break;
            case 2:
                helper.addOnClickListener(R.id.item_csc_create_layout);
                helper.setText(R.id.item_csc_tv, type == 0 ? "新增出售物" : "选择商品");
                break;
            case 3:
                helper.setText(R.id.item_del, type == 0 ? "删除" : "取消发布");
                helper.addOnClickListener(R.id.item_look);
                // In mode 1 the edit control is hidden, but it still gets a click listener below.
                helper.getView(R.id.item_edit).setVisibility(type == 1 ? View.GONE : View.VISIBLE);
                helper.addOnClickListener(R.id.item_edit);
                helper.addOnClickListener(R.id.item_del);
                helper.addOnClickListener(R.id.item_close);
                break;
        }
    }
}
