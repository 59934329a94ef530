package com.torvirex.bussiness;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvirex.bussiness.utils.SPUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import standin.Backend;
import standin.Printer;

/**
 * Test support: the backend stand-in (started once per sandbox, the app pointed at it), calls to
 * its paths as a customer or the platform would make them, and waiting for the app's answers.
 */
public final class StandIn {
    /**
     * The stand-in's base URL. One stand-in serves the whole JVM: a sandbox that finds the app
     * already pointed at one (by another sandbox) uses it.
     */
    public static final String API = url();

    private static String url() {
        String url = System.getProperty("torvirex.api");
        if (url == null) {
            url = Backend.shared().baseUrl();
            System.setProperty("torvirex.api", url);
            System.setProperty("torvirex.printer", "127.0.0.1:" + Printer.start());
        }
        return url;
    }

    private static int phones = (int) (System.nanoTime() % 100000);

    private StandIn() {
    }

    /** A phone number no test has used in this run. */
    public static synchronized String newPhone() {
        return "139" + String.format("%08d", 10000000 + (phones++ % 90000000));
    }

    /** POSTs a form to a path of the stand-in and returns the parsed envelope. */
    public static JsonObject post(String path, String... keyValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(keyValues[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(API + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The last SMS code the stand-in sent to a phone. */
    public static String smsCode(String phone) {
        return post("standin/sms", "phone", phone).get("data").getAsString();
    }

    /**
     * Signs a new store in through the sign-in paths, as LoginPresenter does, and saves the
     * session the way it does. Returns the store id.
     */
    public static int signIn(String phone) {
        post("consumer-service/userLogin/sendSms", "phone", phone);
        JsonObject login = post("consumer-service/storeLogin/storeRegisterAndLogin",
                "phone", phone, "checkcode", smsCode(phone)).getAsJsonObject("data");
        SPUtil.setShareString("token", login.getAsJsonObject("data").get("token").getAsString());
        SPUtil.setShareInt("storeid", login.get("storeId").getAsInt());
        SPUtil.setShareString("jmessage_name", login.get("jiGuangId").getAsString());
        SPUtil.setShareString("jmessage_pwd", login.get("jiGuangPassword").getAsString());
        return login.get("storeId").getAsInt();
    }

    /**
     * Clicks a view and runs the main looper, which also re-enables ButterKnife's debounced
     * clicks (a click left pending would swallow the next test's first click).
     */
    public static void click(android.view.View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
