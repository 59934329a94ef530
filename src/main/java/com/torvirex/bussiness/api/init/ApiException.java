/*
 * Wraps a failed request as an IOException that carries a string code and a display message. The
 * code and message come from an OkGo or Retrofit HttpException when the cause is one of those, and
 * from the cause itself otherwise. Callers read the public code and message fields directly.
 */
package com.torvirex.bussiness.api.init;

import com.lzy.okgo.exception.HttpException;

import java.io.IOException;

/**
 * A failed request of the OkGo / Retrofit 2 stack: a code and a message to show. An IOException,
 * so an interceptor may throw it and OkHttp reports it like any other failure.
 */
public class ApiException extends IOException {
    /**
     * Holds the HTTP status as text for HTTP failures, "1" for any other wrapped throwable, or
     * whatever the two-argument constructor was given.
     */
    public String code;
    public String message;

    /**
     * An HTTP failure keeps its status code and reason; anything else gets code "1" and its own
     * message.
     */
    public ApiException(Throwable throwable) {
        // The cause is kept, so the stack trace still shows the original failure.
        super(throwable);
        if (throwable instanceof HttpException) {
            code = String.valueOf(((HttpException) throwable).code());
            message = ((HttpException) throwable).message();
        } else if (throwable instanceof retrofit2.HttpException) {
            code = String.valueOf(((retrofit2.HttpException) throwable).code());
            message = ((retrofit2.HttpException) throwable).message();
        } else {
            code = "1";
            message = throwable.getMessage();
        }
    }

    public ApiException(String code, String message) {
        // message is also the exception's detail message, so getMessage() returns the same text as
        // the field.
        super(message);
        this.code = code;
        this.message = message;
    }
}
