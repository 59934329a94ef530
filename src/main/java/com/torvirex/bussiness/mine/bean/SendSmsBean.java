/*
 * Has no accessors, so nothing reads the parsed code or message.
 */
package com.torvirex.bussiness.mine.bean;

/**
 * Answer of ApiClick.sendSms: the code and message of the envelope.
 */
public class SendSmsBean {
    private int code;
    private String message;
}
