/*
 * Stand-in for XPopup (not served by any registry): the options XPopup.Builder hands to a popup.
 */
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {

    public boolean hasShadowBg = true;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public PopupAnimation popupAnimation;
}
