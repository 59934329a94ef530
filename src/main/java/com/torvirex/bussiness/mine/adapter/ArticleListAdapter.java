/*
 * Lists a store's articles with name, cover image and time. Taps on each row's edit and delete
 * controls go to the adapter's child-click listener. The list is filled at construction and
 * replaced as a whole by setList, and convert binds each item.
 */
package com.torvirex.bussiness.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.mine.bean.StoreArticleBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 门店管理 帖子
 */
public class ArticleListAdapter extends BaseQuickAdapter<StoreArticleBean, BaseViewHolder> {
    private Context mContext;


    /**
     * Keeps the context for the Glide image loads in convert. The adapter starts from a list of its
     * own and copies data into it, as setList does.
     */
    public ArticleListAdapter(Context context, @Nullable List<StoreArticleBean> data) {
        super(R.layout.item_store_article, null);
        this.mContext = context;
        // data must be non-null here, since addAll is called on it directly.
        mData.addAll(data);
    }

    /**
     * Clears and refills the adapter's own list instead of adopting list, so later changes to list
     * do not reach the adapter.
     */
    public void setList(List<StoreArticleBean> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreArticleBean item) {

        helper.addOnClickListener(R.id.edit);
        helper.addOnClickListener(R.id.delete);
        // Each field is set only when its value is non-empty, so an empty value leaves whatever
        // the recycled view showed before.
        if (!TextUtils.isEmpty(item.getName().toString())){
            helper.setText(R.id.content, item.getName().toString());
        }
        if (!TextUtils.isEmpty(item.getCoverImg())){
            Glide.with(mContext).load(item.getCoverImg()).into((ImageView) helper.getView(R.id.store_photo));
        }
        if (!TextUtils.isEmpty(item.getTime())){
            helper.setText(R.id.time, item.getTime());
        }

    }
}
