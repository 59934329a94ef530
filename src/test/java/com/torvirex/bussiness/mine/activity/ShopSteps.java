/*
 * Helpers shared by the shop-opening tests. photo and qr draw a bitmap and pass it to save, which
 * writes a temporary PNG; the tests treat its path as a picture on the phone. pick hands such a
 * path back to the app through the album's static result callback. withText searches a view tree
 * depth first. application and applyElsewhere talk to the server directly, without going through
 * the app's screens.
 */
package com.torvirex.bussiness.mine.activity;

import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torvirex.bussiness.StandIn;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Steps the shop-opening tests share: pictures, the album, views by text, the stand-in's record. */
public final class ShopSteps {
    private ShopSteps() {
    }

    /** A PNG of one colour, as a photo on the phone. */
    public static String photo(int color) throws Exception {
        // A small, fixed size with every pixel set to the one colour, so two photos differ only by
        // colour.
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return save(b);
    }

    /** A PNG of a QR code holding text. */
    public static String qr(String text) throws Exception {
        // The matrix is 240 by 240. Each set bit is drawn as a black pixel and every other bit as
        // white, one pixel per bit.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap b = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++)
            for (int x = 0; x < 240; x++) b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        return save(b);
    }

    private static String save(Bitmap b) throws Exception {
        // createTempFile gives each call a unique name, so pictures never overwrite each other.
        // PNG is lossless, so the quality value of 100 is ignored.
        File f = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** The user picks a picture in the album screen the app opened. */
    public static void pick(String path) {
        // A null sResult fails here with the message, since no album callback is waiting.
        assertNotNull("the album is open", AlbumActivity.sResult);
        AlbumFile file = new AlbumFile();
        file.setPath(path);
        ArrayList<AlbumFile> picked = new ArrayList<>();
        picked.add(file);
        // The result list holds exactly one file, built from the path alone.
        AlbumActivity.sResult.onAction(picked);
        // Clearing the callback makes a second pick fail the assert above unless the app opens the
        // album again.
        AlbumActivity.sResult = null;
    }

    public static View withText(View root, String text) {
        // Only an exact match of the whole text counts. The root is checked before its children,
        // in child order, so the first match depth first is returned, and null when nothing
        // matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** The application as the platform sees it: {form, type, amount, paid}. */
    public static JsonObject application(int storeId) {
        // The store id is sent as a string value.
        return StandIn.post("standin/application", "storeId", "" + storeId).getAsJsonObject("data");
    }

    /** An application sent straight to the stand-in, as another phone of the store would. */
    public static void applyElsewhere(int storeId) throws Exception {
        JsonObject form = new JsonObject();
        // The form carries only the store id, a fixed name and category 2.
        form.addProperty("storeId", storeId);
        form.addProperty("sname", "别处的申请");
        form.addProperty("categoryId", 2);
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                StandIn.API + "consumer-service/storeLogin/settledInStore").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The body is written before getInputStream, which sends the request and waits for the
        // reply. The reply is read and discarded, and an error status surfaces as an IOException
        // from this method.
        c.getOutputStream().write(form.toString().getBytes("UTF-8"));
        c.getInputStream().readAllBytes();
    }
}
