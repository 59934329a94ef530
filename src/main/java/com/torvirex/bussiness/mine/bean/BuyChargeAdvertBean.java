package com.torvirex.bussiness.mine.bean;

/**
 * Setter-only request body: payAmount and advertServiceId go as text, payType is boxed so an unset
 * one is left out, and the primitive storeId is always sent.
 */
public class BuyChargeAdvertBean {

    private String payAmount;
    private Integer payType;
    private String advertServiceId;
    private int storeId;

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public void setAdvertServiceId(String advertServiceId) {
        this.advertServiceId = advertServiceId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
