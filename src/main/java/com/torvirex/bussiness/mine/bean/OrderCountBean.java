/*
 * Groups twelve order-related counters, all kept as strings, each with a plain getter and setter.
 * Nothing here converts, validates or defaults them.
 */
package com.torvirex.bussiness.mine.bean;

public class OrderCountBean {

    private String alreadyDeliver;
    private String someDayBrowseSum;
    private String returnNum;
    private String someDayOrderOkSum;
    private String complete;
    private String noDeliver;
    private String someDayClsSum;
    private String orderNumber;
    private String noPay;
    private String someDayOrderAllSum;
    private String someDayOrderRetreatSum;
    private String someDayRmb;

    /**
     * Returns null when unset, so parse it only after a null check, since Integer.parseInt(null)
     * throws NumberFormatException.
     */
    public String getSomeDayOrderAllSum() {
        return someDayOrderAllSum;
    }

    public void setSomeDayOrderAllSum(String someDayOrderAllSum) {
        this.someDayOrderAllSum = someDayOrderAllSum;
    }

    public String getSomeDayOrderOkSum() {
        return someDayOrderOkSum;
    }

    public void setSomeDayOrderOkSum(String someDayOrderOkSum) {
        this.someDayOrderOkSum = someDayOrderOkSum;
    }

    /**
     * If someDayRmb holds a decimal such as "12.50", Integer.parseInt rejects it with
     * NumberFormatException, so callers need a decimal parse such as new BigDecimal(value).
     */
    public String getSomeDayRmb() {
        return someDayRmb;
    }

    public void setSomeDayRmb(String someDayRmb) {
        this.someDayRmb = someDayRmb;
    }

    public String getSomeDayOrderRetreatSum() {
        return someDayOrderRetreatSum;
    }

    public void setSomeDayOrderRetreatSum(String someDayOrderRetreatSum) {
        this.someDayOrderRetreatSum = someDayOrderRetreatSum;
    }

    /**
     * There is no constructor with arguments, so a new bean starts with all twelve fields null
     * until each setter runs.
     */
    public String getSomeDayBrowseSum() {
        return someDayBrowseSum;
    }

    public void setSomeDayBrowseSum(String someDayBrowseSum) {
        this.someDayBrowseSum = someDayBrowseSum;
    }

    public String getSomeDayClsSum() {
        return someDayClsSum;
    }

    public void setSomeDayClsSum(String someDayClsSum) {
        this.someDayClsSum = someDayClsSum;
    }

    /**
     * orderNumber, like the other fields, is returned unchanged, including null or an empty
     * string.
     */
    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * noPay, noDeliver, alreadyDeliver, complete and returnNum are independent strings; no method
     * here sums or cross-checks them.
     */
    public String getNoPay() {
        return noPay;
    }

    public void setNoPay(String noPay) {
        this.noPay = noPay;
    }

    public String getNoDeliver() {
        return noDeliver;
    }

    public void setNoDeliver(String noDeliver) {
        this.noDeliver = noDeliver;
    }

    public String getAlreadyDeliver() {
        return alreadyDeliver;
    }

    public void setAlreadyDeliver(String alreadyDeliver) {
        this.alreadyDeliver = alreadyDeliver;
    }

    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    /**
     * Calling a setter with null makes the matching getter return null again.
     */
    public String getReturnNum() {
        return returnNum;
    }

    public void setReturnNum(String returnNum) {
        this.returnNum = returnNum;
    }
}
