// Backend stand-in: everything the stand-in remembers, in memory. The Backend runs every handler
// while holding this object's lock. Areas add their fields here.
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class State {

    public static class Store {
        public int storeId;
        public String phone;
        public String storeName;
        public String token;
        public String refreshToken;
        public String jiGuangId;
        public String jiGuangPassword;
        /** Logo URL, intro (店铺简介) and shop kind (0 food, 1 clothes, 2 other) of the profile. */
        public String logo;
        public String intro;
        public int type;
    }

    public final Map<Integer, Store> stores = new LinkedHashMap<>();

    /** A store's wallet: balance, totals out and in, and its bills, oldest first. */
    public static class Wallet {
        public double account;
        public double subAmount;
        public double addAmount;
        public final transient List<Bill> bills = new ArrayList<>();
    }

    /** One wallet bill as findStoreDetail answers it: type 1 is money out, 2 money in. */
    public static class Bill {
        public String nickName;
        public String createTime;
        public int type;
        public String amount;
    }

    /** Customers' reviews of stores, oldest first (area Reviews). */
    public final List<Reviews.Review> reviews = new ArrayList<>();
    public int nextReviewId = 1;
    /** Wallets by store id (see Wallets). */
    public final Map<Integer, Wallet> wallets = new HashMap<>();

    /** Area OpenShop: applications and identity documents by store id, QR plates (code to store
     *  id), deposit payments by prepay id. */
    public final Map<Integer, OpenShop.Application> applications = new HashMap<>();
    public final Map<Integer, OpenShop.Identity> identities = new HashMap<>();
    public final Map<String, Integer> plates = new HashMap<>();
    public final Map<String, OpenShop.Payment> payments = new HashMap<>();
    /** Area Showcase, by store id (sign images by "storeId/type", articles by id). */
    public final Map<Integer, List<Showcase.EnvImage>> envImages = new HashMap<>();
    public final Map<Integer, List<Showcase.Video>> videos = new HashMap<>();
    public final Map<String, String> signImages = new HashMap<>();
    public final Map<Integer, List<Showcase.Banner>> banners = new HashMap<>();
    public final Map<Integer, Showcase.Article> articles = new LinkedHashMap<>();
    public int nextShowcaseId = 1;
    /** Uploaded file bytes by file id (see Backend.saveFile). */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The last token the OAuth sign-in gave each account. */
    public final Map<String, String> oauthTokens = new HashMap<>();
    /** Marketing: full-reduction rules and coupons by id, as the app sent them (with storeId). */
    public final Map<Integer, JsonObject> fullReductions = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> coupons = new LinkedHashMap<>();
    public int nextMarketingId = 1;
    /** Adverts by store id: "type1" the paid one, "type2" the free one (AdDetailBean). */
    public final Map<Integer, JsonObject> adverts = new HashMap<>();
    /** Advert purchases as bought (BuyChargeAdvertBean), each with "paid" (only a test sets it). */
    public final List<JsonObject> advertPurchases = new ArrayList<>();
    /** Orders by id and customers' visits {storeId, time} (area Orders). */
    public final Map<Integer, Orders.Order> orders = new LinkedHashMap<>();
    public final List<String[]> visits = new ArrayList<>();
    public int nextOrderId = 1;
    /** Hours, delivery and express pricing and labels by store id (area StoreSettings). */
    public final Map<Integer, StoreSettings.Settings> settings = new HashMap<>();
    /** Ids of time slots, delivery settings and labels. */
    public int nextSettingsId = 1;
    /** Goods area (Goods.java): custom categories with their shelves, goods, and the next ids. */
    public final Map<Integer, Goods.Category> categories = new LinkedHashMap<>();
    public final Map<Integer, Goods.Good> goods = new LinkedHashMap<>();
    public int nextCategoryId = 1, nextGoodId = 1, nextSpecId = 1;
    /** Quick phrases by store id, oldest first (area ChatSettings). */
    public final Map<Integer, List<ChatSettings.Phrase>> phrases = new HashMap<>();
    public int nextPhraseId = 1;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    private int nextStoreId = 1000;

    public synchronized String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    public synchronized String lastSms(String phone) {
        return phone == null ? null : smsCodes.get(phone);
    }

    /** True if code is the last one sent to phone; that code is then used up. */
    public synchronized boolean takeSms(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    public synchronized Store store(int storeId) {
        return stores.get(storeId);
    }

    public synchronized Store storeByPhone(String phone) {
        for (Store s : stores.values()) {
            if (s.phone.equals(phone)) {
                return s;
            }
        }
        return null;
    }

    public synchronized Store storeForPhone(String phone) {
        Store s = storeByPhone(phone);
        if (s == null) {
            s = new Store();
            s.storeId = nextStoreId++;
            s.phone = phone;
            s.jiGuangId = "store" + s.storeId;
            s.jiGuangPassword = randomHex(8);
            stores.put(s.storeId, s);
        }
        return s;
    }

    public synchronized String randomHex(int length) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length) {
            sb.append(Integer.toHexString(random.nextInt(16)));
        }
        return sb.toString();
    }
}
