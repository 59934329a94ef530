/*
 * Read-only carrier of an answer's message and err number; nothing in this class sets either
 * field.
 */
package com.torvirex.bussiness.bean;

import java.io.Serializable;

/**
 * The error part of an answer: a message and an error number (0 = none).
 */
public class BaseBean implements Serializable {
    private String message;
    private int err;

    public String getMessage() {
        return message;
    }

    public int getErr() {
        return err;
    }
}
