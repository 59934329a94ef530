// Backend stand-in, area Profile: the store's profile and account: read the store, its QR code (a
// real QR image of the store's share page, base64 PNG), logo, name, intro, and changing the bound
// phone with codes sent to both numbers.
package standin;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

public class Profile {

    static class StorePersonal {
        String storeId;
        String storeName;
        String logo;
        String phone;
        int type;
        String intro; // not in the app's bean; the intro read back
    }

    static class UpdatePhone {
        String oldPhone;
        String oldCode;
        String newPhone;
        String newCode;
        int storeId;
    }

    static final String[] SHOP_PAGES = {"foodshop", "clothesshop", "othershop"};

    static void register(Backend b) {
        State state = b.state();
        b.route("/store-service/storePersonal/getStorePersonal", r -> {
            State.Store s = state.store(r.intParam("storeId", -1));
            if (s == null) return Backend.fail(404, "店铺不存在");
            StorePersonal p = new StorePersonal();
            p.storeId = String.valueOf(s.storeId);
            p.storeName = s.storeName;
            p.logo = s.logo;
            p.phone = s.phone;
            p.type = s.type;
            p.intro = s.intro;
            return Backend.ok(p);
        });
        b.route("/user-service/search/getQrCode", r -> {
            State.Store s = state.store(r.intParam("storeId", -1));
            if (s == null) return Backend.fail(404, "店铺不存在");
            return Backend.ok(qrPng(shareUrl(s)));
        });
        b.route("/store-service/storePersonal/updateStoreLogo", r -> {
            State.Store s = state.store(r.intParam("storeId", -1));
            if (s == null) return Backend.fail(404, "店铺不存在");
            Request.Part file = r.part("file");
            if (file == null || file.bytes.length == 0) return Backend.fail(400, "未收到文件");
            s.logo = b.saveFile(file.filename, file.bytes);
            return Backend.ok(s.logo);
        });
        b.route("/consumer-service/storeProfile/updateStoreName", r -> {
            State.Store s = state.store(r.intParam("storeId", -1));
            if (s == null) return Backend.fail(404, "店铺不存在");
            String name = r.param("storeName");
            if (name == null || name.trim().isEmpty()) return Backend.fail(400, "请输入店铺名称");
            s.storeName = name.trim();
            return Backend.ok("");
        });
        b.route("/store-service/storePersonal/addStoreMessage", r -> {
            State.Store s = state.store(r.intParam("id", -1));
            if (s == null) return Backend.fail(404, "店铺不存在");
            String message = r.param("message");
            if (message == null || message.trim().isEmpty()) return Backend.fail(400, "请输入店铺简介");
            s.intro = message.trim();
            return Backend.ok("");
        });
        b.route("/consumer-service/userProfile/updatePhoneSms", r -> Accounts.sendSms(state, r));
        b.route("/consumer-service/storeProfile/updateStorePhone", r -> updatePhone(state, r.json(UpdatePhone.class)));
    }

    static Object updatePhone(State state, UpdatePhone u) {
        State.Store s = u == null ? null : state.store(u.storeId);
        if (s == null) return Backend.fail(404, "店铺不存在");
        if (!s.phone.equals(u.oldPhone)) return Backend.fail(400, "原手机号不正确");
        if (u.oldCode == null || !u.oldCode.equals(state.lastSms(u.oldPhone))) return Backend.fail(400, "原手机号验证码错误");
        if (u.newCode == null || !u.newCode.equals(state.lastSms(u.newPhone))) return Backend.fail(400, "新手机号验证码错误");
        if (state.storeByPhone(u.newPhone) != null) return Backend.fail(400, "该手机号已被注册");
        state.takeSms(u.oldPhone, u.oldCode);
        state.takeSms(u.newPhone, u.newCode);
        s.phone = u.newPhone;
        return Backend.ok("");
    }

    /** The store page the app shares (PersonalActivity), by shop kind. */
    static String shareUrl(State.Store s) {
        String page = s.type >= 0 && s.type < SHOP_PAGES.length ? SHOP_PAGES[s.type] : SHOP_PAGES[2];
        return "http://m.shop.example/#/" + page + "?storeId=" + s.storeId;
    }

    static String qrPng(String text) throws WriterException, IOException {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
