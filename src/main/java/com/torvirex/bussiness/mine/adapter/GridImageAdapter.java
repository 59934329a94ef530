/*
 * Shows the picture list by position and, while it is shorter than selectMax, one extra add cell
 * after the last picture; tapping that cell calls the listener given at construction, and the
 * caller then adds to its list and hands it back through setList.
 */
package com.torvirex.bussiness.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvirex.bussiness.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Picked pictures (URLs or paths) in a grid, followed by an add cell while fewer than selectMax
 * are shown; the add cell calls onAddPicClick().
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    private final Context context;
    private final onAddPicClickListener listener;
    private List<String> list = new ArrayList<>();
    private int selectMax = 9;

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Does not refresh the grid; call it before setList so the count uses the new maximum.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<String> list) {
        // Null becomes an empty list so getItemCount always works; the list is kept as given, so a
        // caller that changes it later must call setList again.
        this.list = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three pictures give 4 cells, the fourth being the add cell; nine
        // pictures give 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : selectMax;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position equal to the list size exists only while the list is below selectMax, so this
        // is the add cell.
        if (position == list.size()) {
            holder.image.setImageResource(R.mipmap.add5);
            holder.itemView.setOnClickListener(v -> listener.onAddPicClick());
        } else {
            Glide.with(context).load(list.get(position)).into(holder.image);
            // Holders are recycled, so one that last showed the add cell would keep opening the
            // picker without this reset.
            holder.itemView.setOnClickListener(null);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_grid_img);
        }
    }
}
