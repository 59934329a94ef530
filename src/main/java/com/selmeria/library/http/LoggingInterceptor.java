/*
 * OkHttp interceptor that logs each call twice. Before sending, it logs the method, URL, headers
 * and URL-decoded request body at warn level. After the response arrives, it logs status, elapsed
 * milliseconds, request details and the response body, passed through LoggingJsonUtil.formatJson,
 * at debug level. The response body is fully buffered and read from a copy, so the caller still
 * gets it unread.
 */
package com.selmeria.library.http;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class LoggingInterceptor implements Interceptor {

    private final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestbody = request.body();
        String body = null;
        if (requestbody != null) {
            // The body is written into a local buffer only to read it as text; the request that is
            // passed on is the same object.
            Buffer requestbuffer = new Buffer();
            requestbody.writeTo(requestbuffer);
            Charset charset = UTF8;
            MediaType contentType = requestbody.contentType();
            if (contentType != null) {
                // The charset declared in the content type wins; with none declared, it stays
                // UTF-8.
                charset = contentType.charset(UTF8);
            }
            body = requestbuffer.readString(charset);
        }
        // URLDecoder.decode throws IllegalArgumentException on a malformed escape such as a lone
        // percent sign; the empty catch then skips this log line and the request still goes out.
        try {
            Logger.w("开始发送请求:请求方式：%s\n请求url：%s\n请求头信息：\nheaders: %s\n请求body：\n%s",
                    request.method(),
                    request.url(),
                    request.headers(),
                    URLDecoder.decode(TextUtils.isEmpty(body) ? "" : body, "UTF-8")
            );
        } catch (Exception e) {
        }
        // The timing covers only chain.proceed, meaning later interceptors and the network, not
        // the logging around it.
        long startNs = System.nanoTime();
        Response response = chain.proceed(request);
        long endNs = System.nanoTime();
        long tookMs = TimeUnit.NANOSECONDS.toMillis(endNs - startNs);
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Asking for Long.MAX_VALUE bytes buffers the whole response body in memory.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            // An unknown charset name is printed and UTF-8 is kept.
            try {
                charset = contentType.charset(UTF8);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }
        // Reading from a clone leaves the original buffer full, so the body returned to the caller
        // can still be read.
        String rBody = buffer.clone().readString(charset);
        try {
            Logger.d("响应结果:%s%s 用时:%sms 请求方式：%s\n" +
                    "请求url：%s\n" +
                    "请求头信息:\n" +
                    "headers: %s\n" +
                    "请求body：%s\n" +
                    "\n" +
                    "响应body:\n" +
                    "%s",
                    response.code(),
                    response.message(),
                    tookMs,
                    response.request().method(),
                    response.request().url(),
                    request.headers(),
                    URLDecoder.decode(TextUtils.isEmpty(body) ? "" : body, "UTF-8"),
                    LoggingJsonUtil.formatJson(rBody)
            );

        } catch (Exception e) {
            // This fallback runs when decoding fails and logs the request body as it is, without
            // URL decoding.
            Logger.d("响应结果:%s%s 用时:%sms 请求方式：%s\n" +
                    "请求url：%s\n" +
                    "请求头信息:\n" +
                    "headers: %s\n" +
                    "请求body：%s\n" +
                    "\n" +
                    "响应body:\n" +
                    "%s",
                    response.code(),
                    response.message(),
                    tookMs,
                    response.request().method(),
                    response.request().url(),
                    request.headers(),
                    body,
                    LoggingJsonUtil.formatJson(rBody)
            );
        }

        return response;
    }


    /**
     * Formats epoch milliseconds with a date pattern down to milliseconds; returns an empty string
     * if formatting throws.
     */
    private String DataFromat(Long date_str) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒SSS毫秒");
            return sdf.format(new Date(date_str));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private Long getCurTime() {
        Date curDate = new Date(System.currentTimeMillis());
        return curDate.getTime();

    }
}
