/*
 * Lists each specification combination as a row with its two type names and editable price and
 * quantity fields. Consecutive rows sharing the same aName are grouped under one visible header.
 * Price and quantity edits go straight into the row's SpecsBean through TextWatchers kept in each
 * field's tag, so the data list holds the edited values.
 */
package com.torvirex.bussiness.mine.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.mine.bean.SpecsBean;
import com.torvirex.bussiness.utils.EmptyUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SpecsAdapter extends BaseQuickAdapter<SpecsBean, BaseViewHolder> {

    public SpecsAdapter(@Nullable List<SpecsBean> data) {
        super(R.layout.item_sku_value, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SpecsBean mBean) {
        // Show the type header only for the first row of each type
        if (helper.getAdapterPosition() - 1 >= 0) {
            // Example: aName values Color, Color, Size give the header visible, hidden, visible.
            // Rows must be ordered by aName for this grouping to hold.
            helper.setVisible(R.id.item_sku_type, !mBean.getaName().equals(getData().get(helper.getAdapterPosition() - 1).getaName()));
        } else {
            // The first row has no predecessor, so it always shows its header.
            helper.setVisible(R.id.item_sku_type, true);
        }
        helper.setText(R.id.item_sku_type, mBean.getaName());
        helper.setText(R.id.item_sku_type2, mBean.getbName());

        TextView sku_price = helper.getView(R.id.item_sku_price);
        // Detaching the previous row's watcher before setting text keeps the recycled field from
        // copying this row's value into another bean.
        if (sku_price.getTag() instanceof TextWatcher) {
            sku_price.removeTextChangedListener((TextWatcher) sku_price.getTag());
        }

        if (EmptyUtil.isNotEmpty(mBean.getPrice())) {
            sku_price.setText(mBean.getPrice());
        } else {
            // A missing price still clears the field, so text left by a recycled row does not
            // show.
            sku_price.setText("");
        }
        TextView item_sku_num = helper.getView(R.id.item_sku_num);
        if (item_sku_num.getTag() instanceof TextWatcher) {
            item_sku_num.removeTextChangedListener((TextWatcher) item_sku_num.getTag());
        }

        if (EmptyUtil.isNotEmpty(mBean.getNum())) {
            item_sku_num.setText(mBean.getNum());
        } else {
            item_sku_num.setText("");
        }
        TextWatcher priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty input is ignored, so deleting all digits keeps the last non-empty price in
                // the bean.
                if (!TextUtils.isEmpty(editable)) {
                    mBean.setPrice(editable.toString());
                }
            }
        };
        // Both watchers are attached after both texts are set, so filling the fields does not
        // write back into the bean.
        sku_price.addTextChangedListener(priceWatcher);
        sku_price.setTag(priceWatcher);
        TextWatcher numWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    mBean.setNum(editable.toString());
                }
            }
        };
        item_sku_num.addTextChangedListener(numWatcher);
        item_sku_num.setTag(numWatcher);
    }
}
