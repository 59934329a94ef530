package cn.zensaro.network.nativehttp.a;

/**
 * Thrown while a response body is read when the request was stopped; c then reports it as
 * finished instead of failed.
 */
public class a extends Exception {
}
