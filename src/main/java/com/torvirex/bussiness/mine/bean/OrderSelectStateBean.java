/*
 * Pairs a state label with a selection flag, ckeck. The constructor sets both, and setters can
 * change them later.
 */
package com.torvirex.bussiness.mine.bean;

public class OrderSelectStateBean {
    private String state;
    private boolean ckeck;

    public OrderSelectStateBean(String state, boolean ckeck) {
        this.state = state;
        this.ckeck = ckeck;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * The accessors keep the field's spelling: isCkeck and setCkeck.
     */
    public boolean isCkeck() {
        return ckeck;
    }

    public void setCkeck(boolean ckeck) {
        this.ckeck = ckeck;
    }
}
