/*
 * Abstract HTTP response handler: b(HttpURLConnection) reads the status code, buffers the whole
 * body in memory while reporting progress, and turns the outcome into a success, failure or hook
 * call. Each outcome is packed into an android.os.Message with an Object[] payload. The message
 * goes straight to dispatchMessage on the calling thread, with no Handler or queue in between.
 * dispatchMessage checks the payload length and then calls the subclass hooks a(), a(int), a(long,
 * long) or b(). A six-entry string table, built once at class load, supplies the header name, the
 * error text and the tag and messages that dispatchMessage passes on when a payload is short.
 */
package cn.zensaro.network.nativehttp.a;

import android.os.Message;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public abstract class c implements e {

    /**
     * Runs the hook for a message synchronously on the caller's thread, since the Message has no
     * target. Each case checks the payload before casting. On a null or short array it passes
     * STRINGS[2] and a case-specific entry to cn.zensaro.a.c.c.i, then returns without calling the
     * hook.
     */
    private void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Object[] arrays0 = (Object[]) msg.obj;
                if (arrays0 == null || arrays0.length < 3) {
                    String tag = STRINGS[2];
                    String message = STRINGS[5];

                    cn.zensaro.a.c.c.i(tag, message);
                    return;
                }
                ((Integer) arrays0[0]).intValue();
                a();
                return;
            case 1:
                Object[] arrays1 = (Object[]) msg.obj;
                if (arrays1 == null || arrays1.length < 4) {
                    String tag = STRINGS[2];
                    String message = STRINGS[3];

                    cn.zensaro.a.c.c.i(tag, message);
                    return;
                }
                // Only the status code reaches the subclass; the headers, body and Throwable in
                // elements 1 to 3 are dropped.
                int err = (Integer) arrays1[0];

                a(err);
                return;
            case 2:
                Object[] arrays;
                long total;
                long cur;
                arrays = (Object[]) msg.obj;
                if (arrays == null || arrays.length < 2) {
                    String tag = STRINGS[2];
                    String message = STRINGS[4];

                    cn.zensaro.a.c.c.i(tag, message);
                    return;
                }
                // Both elements must be boxed Longs, as b(long, long) produces; an Integer here
                // would throw ClassCastException.
                cur = (Long) arrays[0];
                total = (Long) arrays[1];

                a(cur, total);
                return;
            case 3:
                b();
                break;
        }
    }

    /**
     * Returns the header named by STRINGS[0] as a long. It returns -1 when that header is absent
     * or not a number, because Long.parseLong throws NumberFormatException for null as well as for
     * bad text.
     */
    protected static long c(HttpURLConnection conn) {
        try {
            return Long.parseLong(conn.getHeaderField(STRINGS[0]));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public abstract void a();

    public abstract void a(int statusCode);

    @Override
    public final void a(int statusCode, Map<String, List<String>> headers, byte[] body,
                           Throwable th) {
        dispatchMessage(Message.obtain(null, 1, new Object[]{statusCode, headers, body, th}));
    }

    /**
     * Progress hook, empty by default; it is called after every chunk, on the reading thread.
     */
    public void a(long progress, long total) {
    }

    /**
     * Reads the full body into memory in 4096-byte chunks and reports the running byte count after
     * each chunk. A null connection yields null, and both streams are closed on every exit path.
     */
    byte[] readResponseBody(HttpURLConnection conn) throws IOException, a {
        if (null != conn) {
            InputStream ins = new BufferedInputStream(conn.getInputStream());
            long total = c(conn);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            int transferred = 0;
            try {
                byte[] buff = new byte[4096];
                int len;
                while ((len = ins.read(buff)) != -1) {
                    transferred += len;
                    os.write(buff, 0, len);
                    // When the length is unknown or zero, 1 is passed as total. For example, with
                    // no length header, c returns -1 and two full chunks produce b(8192, 1).
                    b(transferred, total <= 0 ? 1 : total);
                }
                return os.toByteArray();
            } catch (OutOfMemoryError e) {
                // Running out of memory while buffering becomes an IOException carrying
                // STRINGS[1], so b(HttpURLConnection) reports it through the failure path.
                System.gc();
                throw new IOException(STRINGS[1]);
            } finally {
                os.close();
                ins.close();
            }
        }
        return null;
    }

    /**
     * Hook called when readResponseBody throws the a exception; empty by default.
     */
    public void b() {
    }

    /**
     * Boxes the counts as Longs for case 2 of dispatchMessage.
     */
    public final void b(long transferred, long total) {
        dispatchMessage(Message.obtain(null, 2, new Object[]{transferred, total}));
    }

    @Override
    public final void b(HttpURLConnection conn) throws IOException {

        int statusCode;
        try {
            // A first IOException from getResponseCode gets one retry; a second one propagates to
            // the caller, and no callback runs.
            statusCode = conn.getResponseCode();
        } catch (IOException e) {
            statusCode = conn.getResponseCode();
        }

        byte[] body = null;
        try {
            body = readResponseBody(conn);
            Map<String, List<String>> headers = conn.getHeaderFields();
            dispatchMessage(Message.obtain(null, 0, new Object[]{statusCode, headers, body
            }));
        } catch (a e) {
            b();
        } catch (IOException ioEx) {
            // body is still null here if readResponseBody threw, since the assignment never
            // completed. HttpURLConnection.getInputStream throws for error statuses such as 404,
            // so those responses end up here with their status code.
            a(statusCode, conn.getHeaderFields(), body, ioEx);
        }
    }

    /**
     * Filled by the static initializer. Entry 0 is the header read by c, 1 is the out-of-memory
     * message, 2 is the tag, and 3 to 5 are the per-case messages in dispatchMessage.
     */
    private static final String[] STRINGS;

    // Decodes the string table used by this class.
    static {
        // Each character of an entry is XORed with one of five fixed keys, picked by its position
        // modulo 5, and the result is interned and stored. The switch on index acts as a state
        // machine: the default case fills slot 0, each later case fills the next slot, and case 4
        // fills slot 5 and publishes the array to STRINGS.
        String[] strs = new String[6];
        String str = "";
        int index = -1;
        int offset = 0;
        L:
        while (true) {
            char[] chars = str.toCharArray();
            int length = chars.length;
            int smallIndex;
            boolean endFlag;
            if (length <= 1) {
                smallIndex = 0;
                endFlag = true;
            } else {
                smallIndex = 0;
                endFlag = false;
            }
            while (true) {
                if (endFlag) {
                    int keyIndex = smallIndex;
                    while (true) {
                        char ch = chars[smallIndex];
                        int fix = keyIndex % 5;
                        char xorKey;
                        if (fix == 0) {
                            xorKey = 60;
                        } else if (fix == 1) {
                            xorKey = 32;
                        } else if (fix == 2) {
                            xorKey = 42;
                        } else if (fix == 3) {
                            xorKey = 5;
                        } else {
                            xorKey = 36;
                        }
                        chars[smallIndex] = (char) (ch ^ xorKey);
                        keyIndex++;
                        if (length != 0) {
                            break;
                        }
                        smallIndex = length;
                    }
                    smallIndex = keyIndex;
                    endFlag = false;
                    continue;
                }
                if (length <= smallIndex) {
                    String str2 = new String(chars).intern();
                    switch (index) {
                        case 0:
                            strs[offset] = str2;
                            str = "";
                            offset = 2;
                            index = 1;
                            continue L;
                        case 1:
                            strs[offset] = str2;
                            str = "";
                            offset = 3;
                            index = 2;
                            continue L;
                        case 2:
                            strs[offset] = str2;
                            str = "";
                            offset = 4;
                            index = 3;
                            continue L;
                        case 3:
                            strs[offset] = str2;
                            str = "";
                            offset = 5;
                            index = 4;
                            continue L;
                        case 4:
                            strs[offset] = str2;
                            STRINGS = strs;
                            break L;
                        default:
                            strs[offset] = str2;
                            str = "";
                            offset = 1;
                            index = 0;
                            continue L;
                    }
                }
                endFlag = true;
            }
        }
    }
}
