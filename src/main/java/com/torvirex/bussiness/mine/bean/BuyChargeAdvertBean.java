package com.torvirex.bussiness.mine.bean;

public class BuyChargeAdvertBean {

    private String payAmount;
    private Integer payType;
    private String advertServiceId;
    private int storeId;

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public String getAdvertServiceId() {
        return advertServiceId;
    }

    public void setAdvertServiceId(String advertServiceId) {
        this.advertServiceId = advertServiceId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
