package com.torvirex.bussiness.mine.bean;

/**
 * Setter-only request body: order id, exprssId and expressNum as text, and a message; field names
 * are the JSON keys, so exprssId keeps its spelling.
 */
public class PublishGoodBean {

    private int orderId;
    private String exprssId;
    private String expressNum;
    private String message;

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setExprssId(String exprssId) {
        this.exprssId = exprssId;
    }

    public void setExpressNum(String expressNum) {
        this.expressNum = expressNum;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
