package com.torvirex.bussiness;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.torvirex.bussiness.mine.activity.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): Robolectric is the host. It starts the backend stand-in, boots the
 * app from its manifest (MyApplication, then the launcher) and follows the screens it opens,
 * signing in by SMS code on the way, with a screenshot of each in target/screenshots/.
 * -Dactivity=.SomeActivity (or a full class name) signs a store in and starts that screen instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchAppTest {
    private static int shots;

    /** Points the app at the backend stand-in before it boots. */
    @BeforeClass
    public static void pointAtTheStandIn() {
        assertNotNull(StandIn.API);
    }

    @Test
    public void startTheApp() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        assertNotNull("the manifest names a launcher", launch);
        String name = System.getProperty("activity", "");
        if (!name.isEmpty()) {
            if (name.startsWith(".")) name = ctx.getPackageName() + name;
            StandIn.signIn(StandIn.newPhone());
            screenshot(start(new Intent().setClassName(ctx, name)));
            return;
        }
        Activity guide = start(launch);
        screenshot(guide);
        Activity login = follow(guide);
        screenshot(login);
        assertTrue(login instanceof LoginActivity);

        String phone = StandIn.newPhone();
        ((EditText) login.findViewById(R.id.et_phone_login)).setText(phone);
        StandIn.click(login.findViewById(R.id.login_verification_code));
        StandIn.waitFor(() -> StandIn.post("standin/sms", "phone", phone).get("code").getAsInt() == 200);
        ((EditText) login.findViewById(R.id.vcet_verification)).setText(StandIn.smsCode(phone));
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        screenshot(login);
        StandIn.click(login.findViewById(R.id.tv_login_register));
        Activity main = follow(login);
        screenshot(main);
        assertTrue(main instanceof MainActivity);
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Activity follow(Activity from) throws ClassNotFoundException {
        StandIn.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return start(shadowOf(from).getNextStartedActivity());
    }

    private static void screenshot(Activity activity) throws Exception {
        shadowOf(activity.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File dir = new File("target/screenshots");
        if (shots++ == 0 && dir.isDirectory()) {
            for (File old : dir.listFiles()) old.delete();
        }
        dir.mkdirs();
        File out = new File(dir, shots + "-" + activity.getClass().getSimpleName() + ".png");
        try (OutputStream os = new FileOutputStream(out)) {
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("SCREENSHOT " + out.getAbsolutePath());
    }
}
