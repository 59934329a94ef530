/*
 * Binds each store label to item_label with its content as text, its fontcolor parsed as the text
 * colour and one of five gradient drawables as background; the base drag adapter handles the
 * reordering of the bound list.
 */
package com.torvirex.bussiness.mine.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.mine.bean.LabelListBean;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The store's labels, dragged into a new order with a long press. A label is drawn on the
 * gradient of its backcolor ("1".."5", the colour swatches in BusinessLabelActivity's order).
 */
public class AnnexAdapter2 extends BaseItemDraggableAdapter<LabelListBean, BaseViewHolder> {

    private static final int[] BACKGROUNDS = {R.drawable.jianbian_red, R.drawable.jianbian_zise,
            R.drawable.jianbian_green, R.drawable.jianbian_blue, R.drawable.jianbian_orange};

    public AnnexAdapter2(@Nullable List<LabelListBean> data) {
        super(R.layout.item_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelListBean item) {
        helper.setText(R.id.tv_label, item.getContent())
                .setTextColor(R.id.tv_label, Color.parseColor(item.getFontcolor()))
                .setBackgroundRes(R.id.tv_label, BACKGROUNDS[background(item.getBackcolor())]);
    }

    /**
     * Maps backcolor "1".."5" to index 0..4, so "3" gives 2, the green gradient; "0", "6",
     * non-numeric text and null (parseInt throws on it) all fall back to index 0, red.
     */
    private static int background(String backcolor) {
        try {
            int i = Integer.parseInt(backcolor) - 1;
            return i >= 0 && i < BACKGROUNDS.length ? i : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
