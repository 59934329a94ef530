package com.torvirex.bussiness.mine.bean;

/**
 * Setter-only request body pairing an id with reply text; both are always sent.
 */
public class ReplyEnvironmentBean {

    private int id;
    private String content;

    public void setId(int id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
