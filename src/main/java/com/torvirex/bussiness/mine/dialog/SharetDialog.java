/*
 * Shows a bottom dialog that lays out GoodsShareBean items in a three-column grid and hands the
 * tapped item's name to an optional listener. initView first resets and applies ImmersionBar
 * settings for the dialog, then attaches a GridLayoutManager and a GoodsShareAdapter to the bound
 * RecyclerView. Tapping a cell calls the listener, if one is set, and then dismisses the dialog.
 * The close icon, the complete text and the empty top area only dismiss, through onViewClicked.
 */
package com.torvirex.bussiness.mine.dialog;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.mine.adapter.GoodsShareAdapter;
import com.torvirex.bussiness.mine.bean.GoodsShareBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.selmeria.library.base.BaseBottomDialog;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class SharetDialog extends BaseBottomDialog {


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
    private SharetDialog.onItemClickListener onItemClickListener;

    /**
     * Stores the caller's list itself; the click handler reads names from it by adapter position.
     */
    public SharetDialog(List<GoodsShareBean> list) {
        this.list = list;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_goods_share12;
    }

    @Override
    public void initView(View view) {
        // Runs before the list is set up: it resets this dialog's ImmersionBar state to defaults
        // and applies it.
        ImmersionBar.with(this).reset().init();
        // Span count 3: seven items fill rows of 3, 3 and 1, and position 4 lands in the second
        // row, middle column.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        mMRecyclerView.setLayoutManager(manager);
        mAdapter = new GoodsShareAdapter(list);
        mMRecyclerView.setNestedScrollingEnabled(false);
        mMRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onItemClickListener != null) {
                    // The listener is read at click time, so setting it after initView still takes
                    // effect; dismiss follows either way.
                    onItemClickListener.onItemClick(list.get(position).getName());
                }
                dismiss();
            }
        });
    }

    public void setOnItemClickListener(SharetDialog.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The complete text, close icon and top area all share this handler, and each of them only
     * dismisses.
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
