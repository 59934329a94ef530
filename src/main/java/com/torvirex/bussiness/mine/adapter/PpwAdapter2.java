/*
 * Lists selectable titles, of which at most one is checked at a time. Each title's click listener
 * rewrites the check flag on every item and redraws. convert then gives the checked title the
 * rounded_gray_2 background and the others a transparent one.
 */
package com.torvirex.bussiness.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.message.bean.SelectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PpwAdapter2 extends BaseQuickAdapter<SelectBean, BaseViewHolder> {
    public PpwAdapter2(@Nullable List<SelectBean> data){
       super(R.layout.item_ppw2,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectBean item) {
        helper.setText(R.id.tv_name,item.getTitle());
        TextView tv_name = helper.getView(R.id.tv_name);
        // The listener is made again on every bind, so it uses the current item and holder.
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i=0;i<getData().size();i++){
                    if (i==helper.getLayoutPosition()){
                        // Tapping the checked title unchecks it, so all titles can end up
                        // unchecked. For example, tapping row 2 twice leaves every flag false.
                        getData().get(i).setIscheck(!item.isIscheck());
                    }else {
                        getData().get(i).setIscheck(false);
                    }
                }
                notifyDataSetChanged();
            }
        });
        if (item.isIscheck()){
            tv_name.setBackgroundResource(R.drawable.rounded_gray_2);
        }else {
            tv_name.setBackgroundResource(R.color.transparent);
        }
        View line = helper.getView(R.id.lines);
        if (helper.getLayoutPosition()+1==getData().size()){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.GONE);
        }
    }
}
