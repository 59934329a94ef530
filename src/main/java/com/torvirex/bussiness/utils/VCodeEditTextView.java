package com.torvirex.bussiness.utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input for a 6-digit verification code; reports the code once all digits are entered.
 */
public class VCodeEditTextView extends AppCompatEditText {
    private static final int CODE_LENGTH = 6;
    private OnTextFinishListener onTextFinishListener;

    public interface OnTextFinishListener {
        void onTextFinish(CharSequence text, int length);
    }

    public VCodeEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == CODE_LENGTH && onTextFinishListener != null) {
                    onTextFinishListener.onTextFinish(s.toString(), CODE_LENGTH);
                }
            }
        });
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        onTextFinishListener = listener;
    }
}
