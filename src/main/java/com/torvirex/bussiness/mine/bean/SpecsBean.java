/*
 * Plain mutable row; all fields are text, so price and stock keep exactly what was entered or
 * received, and an empty field stays apart from 0.
 */
package com.torvirex.bussiness.mine.bean;

/**
 * One SKU row: a value of the first spec group, a value of the second, its price and stock, and
 * the server's id of the row (text, empty for a row not yet saved).
 */
public class SpecsBean {

    private String aName;
    private String bName;
    /**
     * Text rather than a number so a row not yet saved can carry an empty id.
     */
    private String id;
    private String num;
    private String price;

    public String getaName() {
        return aName;
    }

    public void setaName(String aName) {
        this.aName = aName;
    }

    public String getbName() {
        return bName;
    }

    public void setbName(String bName) {
        this.bName = bName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
