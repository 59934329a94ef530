/*
 * Shows specification entries in two levels: type 0 rows bind a SkuFirstTypeBean and type 1 rows a
 * SkuSecondTypeBean, each with an EditText for its value. Edits are copied into the bean as they
 * happen, so the caller reads results from the data list rather than from views. Button taps reach
 * the adapter's child-click listener. The watcher for each field is kept in the field's tag so
 * rebinding can detach it first.
 */
package com.torvirex.bussiness.mine.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.mine.bean.SkuFirstTypeBean;
import com.torvirex.bussiness.mine.bean.SkuSecondTypeBean;
import com.torvirex.bussiness.utils.GlideUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SpecSettingAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Items must report view type 0 or 1 in agreement with their class, because convert casts on
     * the view type alone.
     */
    public SpecSettingAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_first_sku);
        addItemType(1, R.layout.item_second_sku);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0: {
                SkuFirstTypeBean mBean = (SkuFirstTypeBean) item;
                GlideUtils.load(helper.getView(R.id.item_edit_img), R.mipmap.edit);
                helper.addOnClickListener(R.id.item_edit_linear).addOnClickListener(R.id.item_add_linear);
                EditText item_sku_et = helper.getView(R.id.item_sku_et);
                // Drop the watcher of the previously bound item before rebinding
                if (item_sku_et.getTag() instanceof TextWatcher) {
                    item_sku_et.removeTextChangedListener((TextWatcher) item_sku_et.getTag());
                }
                // Setting text after the previous watcher is removed keeps the recycled field from
                // pushing this value into another row's bean.
                item_sku_et.setText(mBean.getFirstType());
                TextWatcher mTextWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (!TextUtils.isEmpty(editable)){
                            // Only non-empty text is stored, so an emptied field keeps the bean's
                            // previous value.
                            mBean.setFirstType(editable.toString());
                        }
                    }
                };
                // Added after setText so the initial fill triggers nothing. The tag lets the next
                // bind find and remove this watcher.
                item_sku_et.addTextChangedListener(mTextWatcher);
                item_sku_et.setTag(mTextWatcher);
                break;
            }

            case 1: {
                SkuSecondTypeBean mBean = (SkuSecondTypeBean) item;
                helper.addOnClickListener(R.id.item_add).addOnClickListener(R.id.item_del).addOnClickListener(R.id.item_clear);
                EditText item_sku_name = helper.getView(R.id.item_sku_name);
                if (item_sku_name.getTag() instanceof TextWatcher) {
                    item_sku_name.removeTextChangedListener((TextWatcher) item_sku_name.getTag());
                }
                // Follows the type 0 order of detach, fill, attach, so the watcher only sees edits
                // made while this bean is bound.
                item_sku_name.setText(mBean.getSecondType());
                TextWatcher mTextWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (!TextUtils.isEmpty(editable)){
                            mBean.setSecondType(editable.toString());
                        }
                    }
                };
                item_sku_name.addTextChangedListener(mTextWatcher);
                item_sku_name.setTag(mTextWatcher);
                break;
            }
        }
    }
}
