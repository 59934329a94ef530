/*
 * Carries the fields of one coupon request: city code, a full amount and a subtract amount, a
 * start and end time, an int type, a rule message, an id and a store id. It is Serializable, so it
 * can be passed whole through Java serialization. Every field has a plain getter and setter with
 * no null handling.
 */
package com.torvirex.bussiness.mine.bean;

import java.io.Serializable;

public class AddNewCouponRequestBean  implements Serializable {

    private String cityCode;
    private String fullAmount;
    private String subtractAmount;
    private String startTime;
    private String endTime;
    private int type;
    private String ruleMessage;
    private String id;

    /**
     * Fills every field at once, including storeId, which is declared below the constructor; where
     * a field sits in the source does not affect this assignment.
     */
    public AddNewCouponRequestBean(String cityCode, String fullAmount, String subtractAmount, String startTime, String endTime, int type, String ruleMessage, String id, int storeId) {
        this.cityCode = cityCode;
        this.fullAmount = fullAmount;
        this.subtractAmount = subtractAmount;
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
        this.ruleMessage = ruleMessage;
        this.id = id;
        this.storeId = storeId;
    }

    private int storeId;

    /**
     * Leaves all strings null and type and storeId at 0 until the setters run.
     */
    public AddNewCouponRequestBean() {
    }


    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Amounts and times are kept as strings exactly as given. Nothing here parses or checks them,
     * so a null comes back unchanged.
     */
    public String getFullAmount() {
        return fullAmount;
    }

    public void setFullAmount(String fullAmount) {
        this.fullAmount = fullAmount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRuleMessage() {
        return ruleMessage;
    }

    public void setRuleMessage(String ruleMessage) {
        this.ruleMessage = ruleMessage;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getSubtractAmount() {
        return subtractAmount;
    }

    public void setSubtractAmount(String subtractAmount) {
        this.subtractAmount = subtractAmount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
