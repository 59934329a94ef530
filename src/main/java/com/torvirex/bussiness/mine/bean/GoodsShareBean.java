/*
 * Immutable pair made by the picker's caller; icon is a drawable resource id, not an image.
 */
package com.torvirex.bussiness.mine.bean;

/**
 * A picker entry: an icon drawable and its label. Dialogs report the label when it is picked.
 */
public class GoodsShareBean {

    private int icon;
    private String name;

    public GoodsShareBean(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
