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

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
