package com.lzy.okgo.exception;

/**
 * Stand-in for OkGo (not served by any registry): an HTTP response that was not a success.
 */
public class HttpException extends RuntimeException {
    private final int code;
    private final String message;

    public HttpException(okhttp3.Response response) {
        super("HTTP " + response.code() + " " + response.message());
        this.code = response.code();
        this.message = response.message();
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }
}
