/*
 * Holds one operate-panel cell as a fixed label and a drawable resource id; Constants builds the
 * list of these cells.
 */
package com.torvirex.bussiness.message.bean;

/**
 * One cell of the chat screen's operate panel: its label and icon.
 */
public class ChatOperateBean {
    private String title;
    /**
     * A resource id, which may come from mipmap or from drawable.
     */
    private int img;

    public ChatOperateBean(String title, int img) {
        this.title = title;
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public int getImg() {
        return img;
    }
}
