/*
 * Shows one text button per string in the given list, each inflated from item_order_sub. The order
 * id, store id and type passed to the constructor are stored on the adapter. A click is handled
 * inside the holder: it reads the clicked button's trimmed label, logs it and switches on that
 * text.
 */
package com.torvirex.bussiness.order.activity.order;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvirex.bussiness.R;

import java.util.List;

public class OrderSubAdapter extends RecyclerView.Adapter<OrderSubAdapter.ViewHolder> {

    private List<String> mButtons;
    private Context mContext;
    private ItemClick itemClick;
    private int orderId;
    private int storeId;
    private int type;

    public OrderSubAdapter(Context mContext, List<String> mButtons, ItemClick itemClick, int orderId, int storeId, int type) {
        this.mContext = mContext;
        this.mButtons = mButtons;
        this.itemClick = itemClick;
        this.orderId = orderId;
        this.storeId = storeId;
        this.type = type;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_sub, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The displayed string is also what onClick later reads back, so the label text acts as
        // the action key.
        holder.itemButton.setText(mButtons.get(position));
    }

    @Override
    public int getItemCount() {
        // A null button list gives zero rows.
        return mButtons == null ? 0 : mButtons.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.item_button)
        TextView itemButton;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The holder itself is the listener, so every click on a row's button goes to onClick
            // below.
            itemButton.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // view is the clicked itemButton; View.findViewById checks the view's own id first, so
            // this returns that same view.
            TextView button = view.findViewById(R.id.item_button);
            // Trimming means a list entry such as " 发货 " still matches its case label.
            String label = button.getText().toString().trim();
            Log.i("TAGGGG", label);
            Intent intent = new Intent();
            // A String switch compares with equals; a label that matches no case does nothing.
            switch (label) {

                case "发货":

                    break;

            }
        }
    }
}
