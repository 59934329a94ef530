/*
 * Holds one boolean rule flag, set at construction and changeable through setRule.
 */
package com.torvirex.bussiness.mine.bean;

public class StoreDiscountBean {

    private boolean rule;

    public StoreDiscountBean(boolean rule) {
        this.rule = rule;
    }

    public boolean isRule() {
        return rule;
    }

    public void setRule(boolean rule) {
        this.rule = rule;
    }
}
