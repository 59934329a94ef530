/*
 * Holds one store review for display. The review fields have getters only, so nothing here assigns
 * them. Only fold and remark_state have setters, so they are the only values the screen can
 * change.
 */
package com.torvirex.bussiness.order.bean;

import java.util.List;

/**
 * A customer review of the store. fold and remark_state are screen state only: remark_state 0
 * shows the reply button, 1 the reply, 2 the reply editor.
 */
public class StoreEvaluateBean {

    private int id;
    private String level;
    private String userName;
    private String headImage;
    /**
     * The score is kept as a string; nothing here parses it.
     */
    private String fraction;
    private String time;
    private String content;
    /**
     * May be null; nothing here defaults it to an empty list.
     */
    private List<String> imageList;
    private String replyContent;
    /**
     * False until setFold is called, since no constructor sets it.
     */
    private boolean fold;
    /**
     * Starts at 0, which in the scheme above shows the reply button; nothing here checks that it
     * stays within 0..2.
     */
    private int remark_state;

    public int getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getFraction() {
        return fraction;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public boolean isFold() {
        return fold;
    }

    public void setFold(boolean fold) {
        this.fold = fold;
    }

    public int getRemark_state() {
        return remark_state;
    }

    public void setRemark_state(int remark_state) {
        this.remark_state = remark_state;
    }
}
