package com.torvirex.bussiness.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.mine.Screens;
import com.torvirex.bussiness.mine.dialog.SharetDialog;
import com.torvirex.bussiness.utils.SPUtil;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Map;

import javax.imageio.ImageIO;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The store profile (个人信息) and the screens it opens: name, intro, logo, QR code, share, address. */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {
    private String phone;
    private int storeId;

    /**
     * The IM login is needed because the tests read JMessageClient.getMyInfo. The one-element
     * array lets the callback record completion from inside an anonymous class, and the wait ends
     * whatever result code comes back.
     */
    @Before
    public void signIn() {
        phone = StandIn.newPhone();
        storeId = StandIn.signIn(phone);
        boolean[] done = {false};
        JMessageClient.login(SPUtil.getShareString("jmessage_name"), SPUtil.getShareString("jmessage_pwd"), new BasicCallback() {
            @Override
            public void gotResult(int code, String desc) {
                done[0] = true;
            }
        });
        StandIn.waitFor(() -> done[0]);
    }

    /**
     * Building the target from the started intent carries its extras, such as the qrcode string,
     * into the new screen.
     */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        StandIn.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The phone field shows the signed-in number only once the store data has loaded.
     */
    private PersonalActivity openProfile() {
        PersonalActivity a = Screens.openFromStorePage("个人信息", PersonalActivity.class);
        StandIn.waitFor(() -> text(a, R.id.phone).equals(phone));
        return a;
    }

    private JsonObject storeOnServer() {
        return StandIn.post("store-service/storePersonal/getStorePersonal", "storeId", "" + storeId).getAsJsonObject("data");
    }

    /**
     * Turns Base64 PNG bytes into ARGB pixels, then a luminance source, then a binarized bitmap
     * for the QR reader. PURE_BARCODE tells the reader the image holds only the code.
     */
    private static String decodeQr(String base64) throws Exception {
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(base64)));
        int[] px = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(img.getWidth(), img.getHeight(), px))), Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    @Test
    public void showsTheStoreAndOpensItsQrCodeAndAddressForm() throws Exception {
        PersonalActivity a = openProfile();
        // A new store shows its id as the system name and an empty store name.
        assertEquals("" + storeId, text(a, R.id.system_name1));
        assertEquals("", text(a, R.id.name));

        // Waits for the QR image first, since tapping store_code before it arrives starts nothing
        // (see the last test).
        StandIn.waitFor(() -> ((ImageView) a.findViewById(R.id.code)).getDrawable() != null);
        StandIn.click(a.findViewById(R.id.store_code));
        QrCodeActivity qr = follow(a, QrCodeActivity.class);
        String data = qr.getIntent().getStringExtra("qrcode");
        assertEquals("http://m.shop.example/#/foodshop?storeId=" + storeId, decodeQr(data));
        Bitmap shown = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_code)).getDrawable()).getBitmap();
        // The QR screen shows a bitmap 300 pixels wide.
        assertEquals(300, shown.getWidth());

        StandIn.click(a.findViewById(R.id.iv_tip));
        assertEquals("用户端可通过店铺号搜索到你商家", ShadowToast.getTextOfLatestToast());
        StandIn.click(a.findViewById(R.id.store_address));
        follow(a, AddressActivity.class);
    }

    @Test
    public void aLogoPickedFromTheAlbumIsUploadedAndBecomesTheImAvatar() throws Exception {
        PersonalActivity a = openProfile();
        ImageView logoView = a.findViewById(R.id.store_img_src);
        // Keeps the current drawable so that a change of picture can be detected.
        Object before = logoView.getDrawable();
        StandIn.click(a.findViewById(R.id.store_img));
        assertEquals(AlbumActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        File photo = File.createTempFile("logo", ".png");
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(img, "png", photo);
        AlbumFile picked = new AlbumFile();
        picked.setPath(photo.getPath());
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(picked);
        // Invokes Album's static result callback as if the user had picked the file.
        AlbumActivity.sResult.onAction(result);

        StandIn.waitFor(() -> storeOnServer().has("logo"));
        String logo = storeOnServer().get("logo").getAsString();
        assertTrue(logo.startsWith(StandIn.API + "files/"));
        StandIn.waitFor(() -> logoView.getDrawable() != null && logoView.getDrawable() != before);
        // The logo also becomes the IM avatar, stored as a .jpg file.
        StandIn.waitFor(() -> JMessageClient.getMyInfo().getAvatarFile() != null);
        assertTrue(JMessageClient.getMyInfo().getAvatarFile().getName().endsWith(".jpg"));
    }

    @Test
    public void renamesTheStoreAndSavesItsIntro() {
        PersonalActivity a = openProfile();
        StandIn.click(a.findViewById(R.id.store_name));
        StoreNameActivity name = follow(a, StoreNameActivity.class);
        ((EditText) name.findViewById(R.id.content)).setText(" 老王水果店 ");
        // The counter counts the raw input: five characters plus two spaces give 7/30. The saved
        // name is trimmed, as the nickname check below shows.
        assertEquals("7/30", text(name, R.id.tv_num));
        StandIn.click(name.findViewById(R.id.save));
        StandIn.waitFor(name::isFinishing);
        assertEquals("店铺名称更新成功", ShadowToast.getTextOfLatestToast());
        assertEquals("老王水果店", JMessageClient.getMyInfo().getNickname());

        StandIn.click(a.findViewById(R.id.store_profile));
        StoreProfileActivity intro = follow(a, StoreProfileActivity.class);
        ((EditText) intro.findViewById(R.id.content)).setText("新鲜水果，当天送达");
        StandIn.click(intro.findViewById(R.id.save));
        StandIn.waitFor(intro::isFinishing);
        assertEquals("店铺简介添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新鲜水果，当天送达", storeOnServer().get("intro").getAsString());

        PersonalActivity again = Screens.openFromStorePage("个人信息", PersonalActivity.class);
        // A reopened profile shows the new name.
        StandIn.waitFor(() -> text(again, R.id.name).equals("老王水果店"));
    }

    @Test
    public void emptyNameOrIntroIsRefusedAndTheIntroStopsAtThirtyCharacters() {
        // The screen is built directly, without going through the profile; input made only of
        // spaces is refused.
        StoreNameActivity name = Robolectric.buildActivity(StoreNameActivity.class).setup().get();
        ((EditText) name.findViewById(R.id.content)).setText("   ");
        StandIn.click(name.findViewById(R.id.save));
        assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());

        StoreProfileActivity intro = Robolectric.buildActivity(StoreProfileActivity.class).setup().get();
        EditText content = intro.findViewById(R.id.content);
        StandIn.click(intro.findViewById(R.id.save));
        assertEquals("请输入店铺简介", ShadowToast.getTextOfLatestToast());
        // The field cuts longer input to 30 characters, and the counter shows 30/30.
        content.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十多出来的");
        assertEquals(30, content.getText().length());
        assertEquals("30/30", text(intro, R.id.tv_1));
        StandIn.click(intro.findViewById(R.id.save));
        StandIn.waitFor(intro::isFinishing);
        assertEquals(30, storeOnServer().get("intro").getAsString().length());
    }

    /** Taps 分享 and answers the choices the share dialog lays out. */
    private static RecyclerView shareChoices(PersonalActivity a) {
        StandIn.click(a.findViewById(R.id.store_share));
        SharetDialog dialog = (SharetDialog) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("SharetDialog");
        assertNotNull(dialog);
        RecyclerView list = dialog.getDialog().findViewById(R.id.rv_goods_details_parameter);
        // Forces a measure and layout at 1080x600 so that the RecyclerView creates its item views;
        // measure(0,0) passes unspecified specs.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 600);
        return list;
    }

    @Test
    public void sharingOffersWechatAndMomentsAndReportsNoWechat() {
        PersonalActivity a = openProfile();
        RecyclerView list = shareChoices(a);
        SharetDialog dialog = (SharetDialog) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("SharetDialog");
        assertEquals(2, list.getChildCount());
        assertEquals("微信", ((TextView) list.getChildAt(0).findViewById(R.id.tv_goods_share_name)).getText().toString());
        assertEquals("朋友圈", ((TextView) list.getChildAt(1).findViewById(R.id.tv_goods_share_name)).getText().toString());
        // Clears earlier toasts so that the assertion sees only the one caused by the tap.
        ShadowToast.reset();
        StandIn.click(list.getChildAt(0));
        assertEquals("没有检测到微信", ShadowToast.getTextOfLatestToast());
        // The dialog is dismissed after the no-WeChat toast.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void sharingBeforeTheStoreHasArrivedSharesNothing() {
        // With the profile request failing, the store never arrives, and tapping a share choice
        // shows nothing at all.
        StandIn.post("standin/drop", "path", "store-service/storePersonal/getStorePersonal");
        try {
            PersonalActivity a = Screens.openFromStorePage("个人信息", PersonalActivity.class);
            StandIn.waitFor(() -> "未知错误".equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
            StandIn.click(shareChoices(a).getChildAt(0));
            assertNull(ShadowToast.getTextOfLatestToast());
        } finally {
            StandIn.post("standin/drop", "path", "store-service/storePersonal/getStorePersonal", "off", "1");
        }
    }

    @Test
    public void theQrCodeOpensOnlyOnceItHasArrived() {
        // With the QR request failing, tapping store_code starts no screen.
        StandIn.post("standin/drop", "path", "user-service/search/getQrCode");
        try {
            PersonalActivity a = openProfile();
            StandIn.waitFor(() -> "未知错误".equals(ShadowToast.getTextOfLatestToast()));
            StandIn.click(a.findViewById(R.id.store_code));
            assertNull(shadowOf(a).getNextStartedActivity());
        } finally {
            StandIn.post("standin/drop", "path", "user-service/search/getQrCode", "off", "1");
        }
    }
}
