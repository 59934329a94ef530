package com.torvirex.bussiness.mine.bean;

public class PublishGoodBean {

    private int orderId;
    private String exprssId;
    private String expressNum;
    private String message;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getExprssId() {
        return exprssId;
    }

    public void setExprssId(String exprssId) {
        this.exprssId = exprssId;
    }

    public String getExpressNum() {
        return expressNum;
    }

    public void setExpressNum(String expressNum) {
        this.expressNum = expressNum;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
