package com.torvirex.bussiness.mine.bean;

/**
 * A coupon of the store as the coupon list returns it. rule is screen state only: whether the
 * row shows its rule text.
 */
public class CouPonDataListBean {

    private int id;
    private String cityCode;
    private String fullAmount;
    private String subtractAmount;
    private String startTime;
    private String endTime;
    private int type;
    private String ruleMessage;
    private int storeId;
    private boolean rule;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getFullAmount() {
        return fullAmount;
    }

    public void setFullAmount(String fullAmount) {
        this.fullAmount = fullAmount;
    }

    public String getSubtractAmount() {
        return subtractAmount;
    }

    public void setSubtractAmount(String subtractAmount) {
        this.subtractAmount = subtractAmount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRuleMessage() {
        return ruleMessage;
    }

    public void setRuleMessage(String ruleMessage) {
        this.ruleMessage = ruleMessage;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public boolean isRule() {
        return rule;
    }

    public void setRule(boolean rule) {
        this.rule = rule;
    }
}
