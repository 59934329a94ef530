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
    private String fraction;
    private String time;
    private String content;
    private List<String> imageList;
    private String replyContent;
    private boolean fold;
    private int remark_state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getFraction() {
        return fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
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
