package com.torvirex.widget.password;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input for a 6-digit SMS code; getPassString is what has been typed.
 */
public class PassWordLayout extends AppCompatEditText {
    private static final int CODE_LENGTH = 6;

    public PassWordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
    }

    public String getPassString() {
        return getText() == null ? "" : getText().toString();
    }
}
