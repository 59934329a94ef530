/*
 * Response row with getters for what a coupon row shows and one setter, for the rule toggle, the
 * only state the list changes.
 */
package com.torvirex.bussiness.mine.bean;

/**
 * A coupon of the store as the coupon list returns it. rule is screen state only: whether the
 * row shows its rule text.
 */
public class CouPonDataListBean {

    private int id;
    /**
     * cityCode, type and storeId are parsed but have no getters.
     */
    private String cityCode;
    /**
     * Amounts stay text and are shown as the server formats them.
     */
    private String fullAmount;
    private String subtractAmount;
    private String startTime;
    private String endTime;
    private int type;
    private String ruleMessage;
    private int storeId;
    /**
     * Not in the response, so it starts false and every row first shows without its rule text.
     */
    private boolean rule;

    public int getId() {
        return id;
    }

    public String getFullAmount() {
        return fullAmount;
    }

    public String getSubtractAmount() {
        return subtractAmount;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRuleMessage() {
        return ruleMessage;
    }

    public boolean isRule() {
        return rule;
    }

    public void setRule(boolean rule) {
        this.rule = rule;
    }
}
