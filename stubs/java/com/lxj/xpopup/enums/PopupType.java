/*
 * Stand-in for XPopup (not served by any registry): the popup kinds the app names.
 */
package com.lxj.xpopup.enums;

public enum PopupType {
    Bottom,
    AttachView
}
