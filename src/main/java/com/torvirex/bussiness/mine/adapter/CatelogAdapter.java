/*
 * Shows product categories as a multi-type list. Type 1 rows show a category name with edit and
 * select controls, and type 2 rows hold an edit field for a category name with confirm and cancel.
 * convert binds each row by its view type, and a type-2 row keeps the typed text in the bean's
 * record content.
 */
package com.torvirex.bussiness.mine.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.mine.bean.AllCateGoryResponseBean;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CatelogAdapter extends BaseMultiItemQuickAdapter<AllCateGoryResponseBean, BaseViewHolder> {
    List<AllCateGoryResponseBean> data;

    public CatelogAdapter(@Nullable ArrayList<AllCateGoryResponseBean> data) {
        super(data);
        // These numbers must match the item type each bean reports, since the base adapter picks
        // the layout by that value.
        addItemType(1, R.layout.item_catelog);
        addItemType(2, R.layout.item_catelog_add);
        this.data = data;
    }

    /**
     * Replaces the rows shown and redraws every row.
     */
    public void refrushData(List<AllCateGoryResponseBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCateGoryResponseBean mBean) {
        int type = helper.getItemViewType();
        switch (type) {
            case 1:
                helper.setText(R.id.item_catelog_tv, mBean.getCateName());
                // The checked flag switches both the edit icon and the row background, so one bean
                // state drives both.
                helper.setBackgroundRes(R.id.item_catelog_img, mBean.isChecked() ? R.mipmap.edit_click : R.mipmap.edit);
                helper.setBackgroundRes(R.id.item_catelog_layout, mBean.isChecked() ? R.drawable.white_shade_line_5 : R.drawable.white_shade_5);
                helper.addOnClickListener(R.id.item_catelog_edit_layout).addOnClickListener(R.id.item_catelog_layout);
                break;
            case 2:
                helper.addOnClickListener(R.id.item_confirm_layout).addOnClickListener(R.id.item_cancel_layout);

                EditText catelog_et = helper.getView(R.id.item_catelog_et);
                // Rows are recycled, so the watcher from the previous bind is kept in the view's
                // tag and removed first. Without this, old watchers would keep writing into the
                // beans of other rows.
                if (catelog_et.getTag() instanceof TextWatcher) {
                    catelog_et.removeTextChangedListener((TextWatcher) catelog_et.getTag());
                }
                // The text is set before the new watcher is added, so filling the field with the
                // stored name does not write into the record content.
                catelog_et.setText(mBean.getCateName());
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The untrimmed text is stored as typed, so typing " Tea" stores " Tea".
                        // An empty field stores its trimmed text, which is empty as well.
                        if (TextUtils.isEmpty(editable)) {
                            mBean.setRecordContent(catelog_et.getText().toString().trim());
                        } else {
                            mBean.setRecordContent(editable.toString());
                        }
                    }
                };
                catelog_et.addTextChangedListener(watcher);
                catelog_et.setTag(watcher);
                // Each bind of a type-2 row opens the soft keyboard on its field and moves the
                // cursor to the end of the text.
                KeyboardUtils.showSoftInput(catelog_et);
                catelog_et.setSelection(catelog_et.getText().toString().length());

                break;
        }
    }
}
