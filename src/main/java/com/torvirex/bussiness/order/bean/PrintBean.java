/*
 * Holds one order's data for one printed receipt. PrintUtil reads these fields to build the
 * receipt, and it prints every null field as empty text and skips a null block.
 */
package com.torvirex.bussiness.order.bean;

import java.util.List;

/**
 * One order as the receipt printer gets it.
 */
public class PrintBean {

    /**
     * Printed on the last line after the remark label, even when null, as empty text.
     */
    private String orderMarks;
    private String orderNum;
    /**
     * Printed as given; no date formatting happens anywhere on this path.
     */
    private String time;
    private String storeName;
    private String storeAddress;
    /**
     * Printed before the store name as "#" plus this value, e.g. 12 gives "#12"; it is 0 when
     * never set.
     */
    private int number;
    /**
     * Each entry prints a name line and a quantity-and-price line; a null list prints no item
     * lines.
     */
    private List<Good> goods;
    /**
     * When null, the whole fee and discount block and its closing rule line are left out.
     */
    private ShoppDetail shoppDetail;
    /**
     * When null, the buyer and address lines are left out.
     */
    private AddressBean adressBean;

    public String getOrderMarks() {
        return orderMarks;
    }

    public void setOrderMarks(String orderMarks) {
        this.orderMarks = orderMarks;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public List<Good> getGoods() {
        return goods;
    }

    public void setGoods(List<Good> goods) {
        this.goods = goods;
    }

    public ShoppDetail getShoppDetail() {
        return shoppDetail;
    }

    public void setShoppDetail(ShoppDetail shoppDetail) {
        this.shoppDetail = shoppDetail;
    }

    public AddressBean getAdressBean() {
        return adressBean;
    }

    public void setAdressBean(AddressBean adressBean) {
        this.adressBean = adressBean;
    }
}
