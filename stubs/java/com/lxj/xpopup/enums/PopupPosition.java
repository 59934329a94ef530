/*
 * Stand-in for XPopup (not served by any registry): where an attached popup sits.
 */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Bottom
}
