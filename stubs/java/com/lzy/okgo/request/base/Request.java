package com.lzy.okgo.request.base;

/**
 * Stand-in for OkGo (not served by any registry): a request to url, marked with a tag for
 * OkGo.cancelTag. R is the concrete request type, returned by the chained setters.
 */
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }
}
