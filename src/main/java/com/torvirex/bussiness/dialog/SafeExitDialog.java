/*
 * A centred dialog with a title and cancel/confirm buttons, where confirm runs an optional
 * callback. The title passed to the constructor is held in a field until the layout exists, then
 * written to the title view in initView. Tapping cancel or either empty area only dismisses the
 * dialog. Tapping confirm first calls the listener, if one was set beforehand, and then dismisses.
 */
package com.torvirex.bussiness.dialog;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.selmeria.library.base.BaseCenterDialog;

@SuppressLint("ValidFragment")
public class SafeExitDialog extends BaseCenterDialog {


    @BindView(R.id.ll_center)
    LinearLayout mLlCenter;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.view_empty_2)
    View mViewEmpty2;
    @BindView(R.id.view_empty_1)
    View mViewEmpty1;
    @BindView(R.id.title)
    TextView title;
    private onItemClickListener onItemClickListener;
    /**
     * Null when the no-argument constructor is used, which is also the case after the system
     * recreates the dialog.
     */
    private String titles;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_safe_exit;
    }

    @Override
    public void initView(View view) {
       // The constructor runs before any view exists, so the stored title can only be applied
       // here, once the layout's views are bound.
       title.setText(titles);
    }

    /**
     * The system makes the dialog again through this after a rotation or a process restore; the
     * title and the listener are not kept then.
     */
    public SafeExitDialog() {

    }

    public SafeExitDialog(String title) {
        this.titles = title;
    }

    @OnClick({R.id.view_empty_1, R.id.tv_cancel, R.id.tv_confirm, R.id.view_empty_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_empty_1:
            case R.id.view_empty_2:
            // Every path out of this dialog except confirm dismisses without calling the listener.
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The listener is optional: without one, confirm behaves like cancel and just
                // dismisses.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick();
                }
                dismiss();
                break;
        }
    }

    public void setOnItemClickListener(onItemClickListener onClickListener) {
        onItemClickListener = onClickListener;
    }

    public interface onItemClickListener {
        void onItemClick();
    }
}
