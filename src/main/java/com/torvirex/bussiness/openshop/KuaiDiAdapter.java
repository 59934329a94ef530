/*
 * Binds each step of the application step list into an item_my_kuaidi row. Each row is numbered
 * from one by its layout position and shows the step title. Every row except the last also shows
 * the step's content text, while the last row hides both time views.
 */
package com.torvirex.bussiness.openshop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvirex.bussiness.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class KuaiDiAdapter extends BaseQuickAdapter<KuaiDiModel, BaseViewHolder> {
    public KuaiDiAdapter(@Nullable List< KuaiDiModel > data) {
        super(R.layout.item_my_kuaidi, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, KuaiDiModel item) {
        TextView tv_name_left = holder.getView(R.id.tv_name_left);
        // The row number is the layout position plus one, so the first row shows "1" and the fifth
        // shows "5".
        tv_name_left.setText((holder.getLayoutPosition() + 1) + "");
        TextView tv_time_left = holder.getView(R.id.tv_time_left);

        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(item.getTitle());

        // This detects the last row. With five items, position 4 gives 4 + 1 == 5, so that row
        // hides its time views and sets no content text.
        if (getData().size() == (holder.getLayoutPosition() + 1)) {
            tv_name_left.setVisibility(View.VISIBLE);
            tv_time_left.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
        } else {
            tv_time_left.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            tv_time_left.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(item.getContent());

        }


    }
}
