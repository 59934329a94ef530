/*
 * Stand-in for XPopup (not served by any registry): popup animations the app picks.
 */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation
}
