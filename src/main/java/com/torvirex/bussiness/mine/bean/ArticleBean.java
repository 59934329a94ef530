/*
 * Holds an article's text, title and time as strings; every getter returns an empty string in
 * place of null.
 */
package com.torvirex.bussiness.mine.bean;

import java.io.Serializable;

public class ArticleBean implements Serializable {

    private String context;
    private String title;
    private String time;

    /**
     * Leaves title and time null, which gettime and getTitle then report as empty strings.
     */
    public ArticleBean(String context) {
        this.context = context;
    }

    public ArticleBean(String context, String title, String time) {
        this.context = context;
        this.title = title;
        this.time = time;
    }

    /**
     * The accessors for time are spelled gettime and settime, in lower case.
     */
    public String gettime() {
        return time == null ? "" : time;
    }

    public void settime(String time) {
        this.time = time;
    }

    public String getContext() {
        return context == null ? "" : context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
