/*
 * Read-only order row; Serializable so a tapped row can travel in an intent as "data" to the
 * detail screen.
 */
package com.torvirex.bussiness.mine.bean;

import java.io.Serializable;

/**
 * One order row of the order lists. state and deliveryState are code strings ("4", "3" ...).
 */
public class OrderDataResponseBean implements Serializable {

    /**
     * orderId is the numeric key the detail request and the delivery and refund screens use;
     * orderNum is the number shown and copied.
     */
    private int orderId;
    private String orderNum;
    private String goodName;
    private String nickName;
    /**
     * price and num stay text, shown as received.
     */
    private String price;
    private String num;
    private String payTime;
    private String goodImage;
    private String state;
    private String deliveryState;

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getGoodImage() {
        return goodImage;
    }

    public String getState() {
        return state;
    }

    public String getDeliveryState() {
        return deliveryState;
    }
}
