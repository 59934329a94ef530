package com.torvirex.bussiness.mine.bean;

/**
 * Carries a background drawable id, a text, or both. Whichever is not passed stays 0 or null, and
 * getContext maps null to "". check starts at 0 under every constructor.
 */
public class ColorBean {

    private int bg;
    private String context;
    private int check;

    public ColorBean(int bg) {
        this.bg = bg;
    }

    public ColorBean(String context) {
        this.context = context;
    }

    public ColorBean(String context, int bg) {
        this.bg = bg;
        this.context = context;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public int getBg() {
        return bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public String getContext() {
        return context == null ? "" : context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
