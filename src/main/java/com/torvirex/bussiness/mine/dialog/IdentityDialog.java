/*
 * Shows a bottom dialog with a vertical list of GoodsShareBean items and reports the name of the
 * tapped item to an optional listener. The constructor supplies the list, and initView attaches a
 * layout manager and a GoodsShareAdapter to the bound RecyclerView. A tap on any row calls the
 * listener before closing the dialog. The close icon, the complete text and the empty top area
 * only dismiss, through onViewClicked, which the generated binding wires to those three views.
 */
package com.torvirex.bussiness.mine.dialog;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.mine.adapter.GoodsShareAdapter;
import com.torvirex.bussiness.mine.bean.GoodsShareBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmeria.library.base.BaseBottomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The ValidFragment lint check is silenced for this class, whose only constructor takes the item
 * list.
 */
@SuppressLint("ValidFragment")
public class IdentityDialog extends BaseBottomDialog {


    @BindView(R.id.v_top_empty)
    View mVTopEmpty;
    @BindView(R.id.tv_goods_details_parameter_title)
    TextView mTvGoodsDetailsParameterTitle;
    @BindView(R.id.iv_goods_details_dialog_close)
    ImageView mIvGoodsDetailsDialogClose;
    @BindView(R.id.rlTop)
    RelativeLayout mRlTop;
    @BindView(R.id.rv_goods_details_parameter)
    RecyclerView mMRecyclerView;
    @BindView(R.id.tv_goods_details_parameter_complete)
    TextView mTvGoodsDetailsParameterComplete;
    private GoodsShareAdapter mAdapter;
    private List<GoodsShareBean> list = new ArrayList<>();
    private IdentityDialog.onItemClickListener onItemClickListener;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes by the caller reach the
     * click lookup below.
     */
    public IdentityDialog(List<GoodsShareBean> list) {
        this.list = list;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_goods_share12;
    }

    @Override
    public void initView(View view) {

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mMRecyclerView.setLayoutManager(manager);
        mAdapter = new GoodsShareAdapter(list);
        mMRecyclerView.setNestedScrollingEnabled(false);
        mMRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onItemClickListener != null) {
                    // The name comes from the dialog's own list at the adapter position. The
                    // listener is optional, and dismiss runs whether or not one is set.
                    onItemClickListener.onItemClick(list.get(position).getName());
                }
                dismiss();
            }
        });
    }

    public void setOnItemClickListener(IdentityDialog.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Each of the three ids ends in dismiss; the default branch ignores any other view routed
     * here.
     */
    @OnClick({R.id.tv_goods_details_parameter_complete, R.id.iv_goods_details_dialog_close, R.id.v_top_empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_goods_details_parameter_complete:
            case R.id.iv_goods_details_dialog_close:
            case R.id.v_top_empty:
                dismiss();
                break;
            default:
                break;
        }
    }


    public interface onItemClickListener {
        void onItemClick(String name);
    }
}
