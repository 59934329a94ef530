/*
 * Pairs a home-page label with its count, both as text. Only the count can change after
 * construction, so a cell can be updated in place.
 */
package com.torvirex.bussiness.bean;

/**
 * One count on the home page: its label and the count.
 */
public class IndexOrderBean {

    private String orderNum;
    private String orderText;

    public IndexOrderBean(String orderNum, String orderText) {
        this.orderNum = orderNum;
        this.orderText = orderText;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderText() {
        return orderText;
    }
}
