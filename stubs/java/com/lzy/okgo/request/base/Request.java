package com.lzy.okgo.request.base;

/**
 * Stand-in for OkGo (not served by any registry): the type of a request, as a callback's onStart
 * receives it. R is the concrete request type.
 */
public abstract class Request<T, R extends Request> {
}
