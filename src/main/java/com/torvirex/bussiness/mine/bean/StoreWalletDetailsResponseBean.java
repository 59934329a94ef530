/*
 * Read-only record; type is boxed, so a record without it gives null from getType, and unboxing
 * that null throws.
 */
package com.torvirex.bussiness.mine.bean;

/**
 * One bill record. type 1 is an expense, anything else income.
 */
public class StoreWalletDetailsResponseBean {

    private String nickName;
    private String createTime;
    private Integer type;
    private String amount;

    public String getNickName() {
        return nickName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }
}
