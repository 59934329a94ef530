/*
 * Carries three boxed Double amounts with plain getters and setters; each stays null until set, so
 * unboxing a getter result into a double before it is set throws NullPointerException.
 */
package com.torvirex.bussiness.mine.bean;

public class StoreWalletResponseBean {
    private Double account;
    private Double subAmount;
    private Double addAmount;

    public Double getAccount() {
        return account;
    }

    public void setAccount(Double account) {
        this.account = account;
    }

    public Double getSubAmount() {
        return subAmount;
    }

    public void setSubAmount(Double subAmount) {
        this.subAmount = subAmount;
    }

    public Double getAddAmount() {
        return addAmount;
    }

    public void setAddAmount(Double addAmount) {
        this.addAmount = addAmount;
    }
}
