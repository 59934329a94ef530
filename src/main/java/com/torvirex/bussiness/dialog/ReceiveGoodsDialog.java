/*
 * Centered confirmation dialog built on BaseCenterDialog. An optional message is put into
 * tvContext when the views are initialized. The confirm button notifies the registered
 * onItemClickListener and closes the dialog, while cancel or either empty area closes it without
 * notifying.
 */
package com.torvirex.bussiness.dialog;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.selmeria.library.base.BaseCenterDialog;

/**
 * 收货提示弹框
 */
@SuppressLint("ValidFragment")
public class ReceiveGoodsDialog extends BaseCenterDialog {
    @BindView(R.id.view_empty_1)
    View mViewEmpty1;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.view_empty_2)
    View mViewEmpty2;
    @BindView(R.id.ll_center)
    LinearLayout mLlCenter;
    @BindView(R.id.context)
    TextView tvContext;
    private onItemClickListener onItemClickListener;
    private String context;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_receive_goods;
    }

    @Override
    public void initView(View view) {
        // A null or empty message keeps the text the layout already has.
        if (!TextUtils.isEmpty(context)){
            tvContext.setText(context);
        }
    }

    /**
     * This form leaves context null, so initView keeps the layout's own text.
     */
    public ReceiveGoodsDialog() {
    }

    public ReceiveGoodsDialog(String context) {
        this.context = context;
    }

    @OnClick({R.id.view_empty_1, R.id.tv_cancel, R.id.tv_confirm, R.id.view_empty_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_empty_1:
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The listener is optional; without one, confirm only closes the dialog, and with
                // one it runs before dismiss.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick();
                }
                dismiss();
                break;
            case R.id.view_empty_2:
                dismiss();
                break;
        }
    }

    /**
     * A later call replaces the earlier listener; it must be set before the user taps confirm to
     * be notified.
     */
    public void setOnItemClickListener(onItemClickListener onClickListener) {
        onItemClickListener = onClickListener;
    }

    /**
     * 触发接口调用
     */
    public interface onItemClickListener {
        void onItemClick();
    }
}
