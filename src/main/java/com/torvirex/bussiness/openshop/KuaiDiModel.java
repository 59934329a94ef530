/*
 * Holds the title and content text for one application step row. Both getters turn null into the
 * empty string, so the adapter can pass them straight to setText without null checks.
 */
package com.torvirex.bussiness.openshop;

import com.torvirex.bussiness.bean.BaseBean;

public class KuaiDiModel extends BaseBean {
    private String title;
    private String content;

    public KuaiDiModel(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
