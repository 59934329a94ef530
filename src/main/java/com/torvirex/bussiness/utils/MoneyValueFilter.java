/*
 * Limits text input to a non-negative decimal number with at most two digits after the point.
 */
package com.torvirex.bussiness.utils;

import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * Input filter for an amount of money: digits with at most one decimal point and two decimals.
 */
public class MoneyValueFilter extends DigitsKeyListener {

    private static final int DECIMALS = 2;

    public MoneyValueFilter() {
        // No sign and decimals allowed, so the parent listener already drops minus signs and a
        // second point.
        super(false, true);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A null result means the parent accepts the insertion unchanged; otherwise its trimmed
        // text is what would be inserted, so the check below uses that.
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }
        // The text as it would read after the edit: with dest "12.3" and "45" typed at the end,
        // this is "12.345".
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        // For "12.345" this is 6 − 2 − 1 = 3 decimals, more than 2, so the whole insertion is
        // rejected by returning empty text.
        if (dot >= 0 && result.length() - dot - 1 > DECIMALS) {
            return "";
        }
        // Otherwise the parent's result stands, and null keeps the edit exactly as typed.
        return out;
    }
}
