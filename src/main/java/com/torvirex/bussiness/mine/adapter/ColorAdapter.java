/*
 * Shows colour swatches and marks one of them as selected. setClickPosition sets the check value
 * to 1 on the clicked item and to 0 on all the others. convert shows the selection mark only where
 * the value is 1.
 */
package com.torvirex.bussiness.mine.adapter;

import androidx.annotation.Nullable;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.mine.bean.ColorBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ColorAdapter extends BaseQuickAdapter<ColorBean, BaseViewHolder> {
    public void setClickPosition(int clickPosition) {
        for (int i = 0; i < getData().size(); i++) {
            if (i == clickPosition) {
                getData().get(i).setCheck(1);
            } else {
                getData().get(i).setCheck(0);
            }
        }
        notifyDataSetChanged();
    }

    public ColorAdapter(@Nullable List<ColorBean> data) {
        super(R.layout.item_color_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColorBean item) {
        // getBg() must be a resource id, since it is passed as a background resource.
        helper.setBackgroundRes(R.id.tv_color, item.getBg());
        if (item.getCheck() == 1) {
            helper.setVisible(R.id.bg, true);
        } else {
            helper.setVisible(R.id.bg, false);
        }

    }
}
