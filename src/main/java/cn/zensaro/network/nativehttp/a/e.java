/*
 * Callback contract for an HTTP request: a takes status, headers, body and a Throwable; b gets the
 * open connection and may throw IOException.
 */
package cn.zensaro.network.nativehttp.a;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * The HTTP callback that c implements: told the outcome of a request, or handed the connection to
 * read it.
 */
public interface e {

    void a(int statusCode, Map<String, List<String>> headers, byte[] body, Throwable th);

    void b(HttpURLConnection conn) throws IOException;
}
