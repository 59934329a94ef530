/*
 * A centred notice dialog with a body text, a policy tip and a single confirm button. In initView
 * the strings given to the constructor replace the layout's texts. The tip text is then passed
 * through StringUtil's colouring, and a span set is built over it. Tapping confirm runs the
 * optional listener and dismisses the dialog. Tapping an empty area only dismisses it.
 */
package com.torvirex.bussiness.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.selmeria.library.base.BaseCenterDialog;
import com.selmeria.library.utils.StringUtil;

@SuppressLint("ValidFragment")
public class XieYiTipDialog extends BaseCenterDialog {


    @BindView(R.id.ll_center)
    LinearLayout mLlCenter;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.view_empty_2)
    View mViewEmpty2;
    @BindView(R.id.view_empty_1)
    View mViewEmpty1;
    @BindView(R.id.context)
    TextView tvContext;
    @BindView(R.id.policy_tip)
    TextView tv_policy_tip;
    private onItemClickListener onItemClickListener;
    /**
     * Both this and policy_tip are null when the no-argument constructor is used, so the layout's
     * own texts are shown.
     */
    private String context;
    private String policy_tip;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_xieyi_tip;
    }

    @Override
    public void initView(View view) {
       // Both texts are set only when context is non-empty. For example, ("", "tip") leaves both
       // views with the layout's text, and the given tip is ignored.
       if (!TextUtils.isEmpty(context)){
           tvContext.setText(context);
           tv_policy_tip.setText(policy_tip);
       }

        // Any exception from the colouring call is swallowed, and the tip keeps the text it
        // already had.
        try {
      String text = tv_policy_tip.getText().toString();
      tv_policy_tip.setText(StringUtil.textColorPrase(text,ContextCompat.getColor(getActivity(),R.color.color_333333),
              ContextCompat.getColor(getActivity(),R.color.color_006FE6),ContextCompat.getColor(getActivity(),R.color.color_333333),5,15));
        }catch (Exception e){

        }

        // The span set is built from the tip's current text read back as a string. The result then
        // replaces the tip's text.
        SpannableString spannableString = new SpannableString(tv_policy_tip.getText().toString());
        UnderlineSpan underlineSpan = new UnderlineSpan();


        // Characters 6 to 15 are underlined and coloured (end 16 is exclusive). A tip shorter than
        // 16 characters is shown plain.
        if (spannableString.length() >= 16) {
            spannableString.setSpan(underlineSpan,6,16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#006FE6")),6,16,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_policy_tip.setText(spannableString);
    }

    public XieYiTipDialog (){

    }

    /**
     * policy_tip stays null here. With a non-empty context, initView sets the tip to empty, so its
     * length is under 16 and it is shown plain.
     */
    public XieYiTipDialog(String context) {
        this.context = context;
    }


    public XieYiTipDialog (String context,String policy_tip){
        this.context = context;
        this.policy_tip = policy_tip;
    }

    /**
     * There is no cancel button in this layout, so the empty areas are the only way to close
     * without confirming.
     */
    @OnClick({R.id.view_empty_1, R.id.tv_confirm, R.id.view_empty_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_empty_1:
            case R.id.view_empty_2:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The listener is optional. Without one, confirm only dismisses.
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
