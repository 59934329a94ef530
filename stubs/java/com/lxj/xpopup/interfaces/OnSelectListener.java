/*
 * Stand-in for XPopup (not served by any registry): the pick callback of a list popup.
 */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {

    void onSelect(int position, String text);
}
