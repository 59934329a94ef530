/*
 * Immutable event: status is fixed at construction, so every subscriber sees the same outcome.
 */
package com.torvirex.bussiness.mine.bean;

/**
 * EventBus event with the end of a WeChat payment: status is true only when WeChat reports it paid.
 */
public class ReturnPayResult {

    private boolean status;

    public ReturnPayResult(boolean status) {
        this.status = status;
    }

    public boolean getStatus() {
        return status;
    }
}
