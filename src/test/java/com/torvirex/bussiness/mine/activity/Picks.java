package com.torvirex.bussiness.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.torvirex.bussiness.StandIn;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * Test support for the showcase screens: starting the screen an intent names, pictures and
 * videos on the device, and picking them the way Album hands its result back.
 */
public final class Picks {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private Picks() {
    }

    static Activity start(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A real PNG picture in the app's files. */
    static String picture(String name) throws Exception {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        // One pixel differs from the otherwise black image.
        image.setRGB(3, 3, 0xff6b34);
        // The same name overwrites the previous file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    static String video(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".mp4");
        // Writes the text "video " plus the name, not encoded video, so each name gives different
        // bytes.
        Files.write(file.toPath(), ("video " + name).getBytes());
        return file.getPath();
    }

    /** Checks that the screen opened Album's picker, then hands it these files as picked. */
    static void pick(Activity screen, String... paths) {
        // getNextStartedActivity consumes the intent, so a second pick needs another start.
        assertEquals(AlbumActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        ArrayList<AlbumFile> files = new ArrayList<>();
        for (String path : paths) {
            AlbumFile file = new AlbumFile();
            file.setPath(path);
            files.add(file);
        }
        AlbumActivity.sResult.onAction(files);
    }

    /** True once the view shows a picture Glide loaded rather than the layout's own. */
    public static boolean loaded(ImageView view) {
        Drawable d = view.getDrawable();
        // A drawable inflated from a resource records its resource id, while a decoded bitmap
        // reports -1.
        return d instanceof BitmapDrawable && shadowOf(d).getCreatedFromResId() == -1;
    }

    /** The stand-in's answer for a store's showcase list (storeCenter path). */
    static JsonArray list(String path, int storeId) {
        // Appends the path to the storeCenter base and returns the answer's data array.
        return StandIn.post("store-service/store/storeCenter/" + path, "storeId", String.valueOf(storeId)).getAsJsonArray("data");
    }
}
