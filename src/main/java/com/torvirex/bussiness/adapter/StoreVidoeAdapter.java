/*
 * RecyclerView adapter that shows an add tile at position 0, followed by one tile per VideoBean,
 * so adapter position p maps to list index p - 1. It supports drag reordering and swipe removal
 * through ItemTouchHelperListener, and it reports clicks with the list index, using -1 for the add
 * tile. After each drag, a full refresh is debounced through mHandler, which rebinds every tile
 * with its current index.
 */
package com.torvirex.bussiness.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.mine.Interface.ItemTouchHelperListener;
import com.torvirex.bussiness.mine.bean.VideoBean;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StoreVidoeAdapter extends RecyclerView.Adapter<StoreVidoeAdapter.ViewHolder>
        implements ItemTouchHelperListener {

    private Context context;
    private List<VideoBean> list;
    private LayoutInflater inflater;
    private MyItemClickListener listener;
    /**
     * Drawable shown on the add tile at position 0.
     */
    private int addImageId;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 更新ui
            if (msg.what == 1) {
                notifyDataSetChanged();
            }
        }
    };

    public void setOnMyItemClickListener(MyItemClickListener listener) {
        this.listener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(View v, int position);
    }

    public StoreVidoeAdapter(Context context, List<VideoBean> list) {
        this.context = context;
        this.addImageId = R.mipmap.ic_upload_video;
        // The caller's list is kept by reference, not copied, so changes on either side show in
        // both; null becomes a new empty list.
        this.list = list != null ? list : new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public List<VideoBean> getList() {
        if (this.list == null) this.list = new ArrayList<>();
        return list;
    }

    /**
     * num is a list index, not an adapter position; a value at or past the end is ignored.
     */
    public void delList(int num) {
        if (this.list == null) this.list = new ArrayList<>();
        if (this.list.size() > num) {
            this.list.remove(num);
            notifyDataSetChanged();
        }
    }

    public void setList(List<VideoBean> list) {
        this.list = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addList(List<VideoBean> addList) {
        addList = addList != null ? addList : new ArrayList<>();
        // list is never null here, because the constructor and setList replace null with an empty
        // list.
        list.addAll(addList);
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = inflater.inflate(R.layout.item_store_video, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // position 0 is the add button, so items are shifted by one
        int index = position - 1;
        // Index -1 is the add tile: it shows addImageId and hides the delete icon.
        if (index == -1) {
            viewHolder.item_sv_bg.setImageResource(addImageId);
            viewHolder.item_sv_del.setVisibility(View.GONE);
        } else if (index < list.size()) {
            String path = list.get(index).getVideoUrl().toString();
            Glide.with(context).load(path).into(viewHolder.item_sv_bg);
            viewHolder.item_sv_del.setVisibility(View.VISIBLE);
        }

        if (listener != null) {
            // The lambdas capture index at bind time, so clicks report the list index, or -1 for
            // the add tile. A listener set after binding takes effect only at the next bind.
            viewHolder.item_sv_del.setOnClickListener(v -> listener.onItemClick(v, index));
            viewHolder.item_sv_bg.setOnClickListener(v -> listener.onItemClick(v, index));
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the add tile, so an empty list still shows that tile.
        return list.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView item_sv_bg, item_sv_del;

        ViewHolder(View itemView) {
            super(itemView);
            item_sv_bg = itemView.findViewById(R.id.item_sv_bg);
            item_sv_del = itemView.findViewById(R.id.item_sv_del);
        }
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder target) {
        int srcPosition = srcHolder.getAdapterPosition();
        int targetPosition = target.getAdapterPosition();

        //更换数据源中的数据Item的位置
        if (srcPosition > 0 && targetPosition > 0 && srcPosition <= list.size() && targetPosition <= list.size()) {
            Collections.swap(list, srcPosition - 1, targetPosition - 1);
            notifyItemMoved(srcPosition, targetPosition);
        }
        // Runs even when the move is refused, so the dragged view always returns to normal size
        // and a refresh is queued.
        onItemClear(srcHolder);
    }

    @Override
    public void onItemDissmiss(RecyclerView.ViewHolder srcHolder) {
        int position = srcHolder.getAdapterPosition();
        // Skips the add tile and RecyclerView.NO_POSITION (-1).
        if (position > 0) {
            list.remove(position - 1);
            notifyItemRemoved(position);
        }
    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder srcHolder) {
        // Enlarges the dragged view by 20% until onItemClear restores it.
        srcHolder.itemView.setScaleX(1.2f);
        srcHolder.itemView.setScaleY(1.2f);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder srcHolder) {
        srcHolder.itemView.setScaleX(1.0f);
        srcHolder.itemView.setScaleY(1.0f);
        // 申请更新ui
        mHandler.removeMessages(1);
        // Debounce: each call drops any pending refresh and schedules a new one 1000 ms later, so
        // a burst of moves ends in one notifyDataSetChanged. That refresh rebinds the click
        // lambdas, whose captured indices went stale after notifyItemMoved.
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }
}
