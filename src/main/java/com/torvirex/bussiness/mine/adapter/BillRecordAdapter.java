/*
 * Shows wallet bill records, each with a nickname, a creation time and a signed amount. convert
 * binds the text fields and then puts a sign in front of the amount, chosen from the record's
 * type.
 */
package com.torvirex.bussiness.mine.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.mine.bean.StoreWalletDetailsResponseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BillRecordAdapter extends BaseQuickAdapter<StoreWalletDetailsResponseBean, BaseViewHolder> {
    private String fromType;

    public BillRecordAdapter(@Nullable List<StoreWalletDetailsResponseBean> data) {
        super(R.layout.item_recommend_distribution, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreWalletDetailsResponseBean item) {

        helper
                .setText(R.id.tvTitle, item.getNickName())
                .setText(R.id.time, item.getCreateTime());
        CircleImageView mBillPhoto = helper.getView(R.id.chat_se_avatar);
        TextView tv_money = helper.getView(R.id.money);

        // Type 1 is shown as an outgoing amount with a minus sign and any other type with a plus.
        // For an amount of 20 and type 1 the text is -20. Calling equals on getType() means a null
        // type throws here.
        if (item.getType().equals(1)) {
            tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.color_ED1C24));
            tv_money.setText("-" + item.getAmount());
        } else {
            tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.color_ED1C24));
            tv_money.setText("+" + item.getAmount());
        }
    }
}
