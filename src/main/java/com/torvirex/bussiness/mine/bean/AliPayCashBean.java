package com.torvirex.bussiness.mine.bean;

/**
 * Setter-only request body of store id, a double amount, account text and type; primitive fields
 * are always sent, as 0 when unset.
 */
public class AliPayCashBean {

    private int storeId;
    private double amount;
    private String account;
    private int type;

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setType(int type) {
        this.type = type;
    }
}
