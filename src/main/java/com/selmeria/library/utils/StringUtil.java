/*
 * String checks and a three-colour span builder.
 */
package com.selmeria.library.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class StringUtil {

    public static boolean isEmpty(String s) {
        // Trimming makes whitespace-only strings count as empty, as does null.
        return s == null || s.trim().length() == 0;
    }

    /**
     * Colours text in three runs: [0, start) in color1, [start, end) in color2, the rest in color3.
     */
    public static CharSequence textColorPrase(String text, int color1, int color2, int color3, int start, int end) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        // Requires 0 <= start <= end <= text.length(), otherwise setSpan throws; "abcdef" with
        // start 2 and end 4 splits into "ab", "cd" and "ef".
        sb.setSpan(new ForegroundColorSpan(color1), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(color2), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(color3), end, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }
}
