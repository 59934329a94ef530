/*
 * Carries one spec row of a good: two spec values, an original and a present price, stock, and a
 * version number. Only some fields have getters; presentprice, goodId and version can be set but
 * not read here. Being Serializable lets a row be put in a Bundle or Intent extra.
 */
package com.torvirex.bussiness.mine;

import java.io.Serializable;

/**
 * One spec row of a good (spec A value, spec B value, price, stock). id and goodId stay null
 * for a row not yet saved, so Gson leaves them out of the request.
 */
public class MulListBean implements Serializable {

    private Integer id;
    private Integer goodId;
    private String specificationsa;
    private String specificationsb;
    /**
     * Prices are text, so their format is whatever the caller set; parse them before comparing or
     * adding.
     */
    private String price;
    private String presentprice;
    /**
     * Stock is a primitive, so a row that was never given a stock carries 0 instead of leaving the
     * field out like id.
     */
    private int stock;
    /**
     * The version is a primitive and stays 0 until setVersion is called.
     */
    private int version;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setGoodId(Integer goodId) {
        this.goodId = goodId;
    }

    public String getSpecificationsa() {
        return specificationsa;
    }

    public void setSpecificationsa(String specificationsa) {
        this.specificationsa = specificationsa;
    }

    public String getSpecificationsb() {
        return specificationsb;
    }

    public void setSpecificationsb(String specificationsb) {
        this.specificationsb = specificationsb;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPresentprice(String presentprice) {
        this.presentprice = presentprice;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
