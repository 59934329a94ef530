package com.lzy.okgo.model;

/**
 * Stand-in for OkGo (not served by any registry): the outcome of a call handed to a callback;
 * only the exception that ended it is read.
 */
public final class Response<T> {
    private Throwable exception;

    public Throwable getException() {
        return exception;
    }
}
