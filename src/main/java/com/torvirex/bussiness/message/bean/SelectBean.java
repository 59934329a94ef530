/*
 * A label with a checked flag that can be changed; keeping only one row checked is up to whoever
 * flips the flags.
 */
package com.torvirex.bussiness.message.bean;

/**
 * A row of a single-choice list: its label and whether it is chosen.
 */
public class SelectBean {
    private String title;
    private boolean ischeck;

    public SelectBean(String title, boolean ischeck) {
        this.title = title;
        this.ischeck = ischeck;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
