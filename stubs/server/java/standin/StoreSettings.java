// Backend stand-in, area StoreSettings: opening and delivery hours with the manual-offline and
// pause-delivery switches, delivery pricing, express pricing per carrier (the carriers: Orders'
// expressList, standin/express.json), and the store's labels.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StoreSettings {

    /** Everything one store has set here. */
    public static class Settings {
        final Hours hours = new Hours();
        JsonObject delivery;
        final Map<Integer, Express> express = new LinkedHashMap<>();
        final List<Label> labels = new ArrayList<>();
    }

    /** The selectTime answer: offLine 1 = online, 2 = taken offline; stopDist 1 = delivering, 2 = paused. */
    static class Hours {
        int offLine = 1;
        int stopDist = 1;
        List<Timetable> storeTimetables = new ArrayList<>();
    }

    /** A time slot; type 1 opening hours, 2 delivery hours. */
    static class Timetable {
        int id;
        String startTime;
        String endTime;
        int storeId;
        int type;
    }

    static class AddTime {
        int storeId;
        List<Timetable> timeTableBeans;
    }

    static class Express {
        String account;
        int expressId;
        String expressName;
        int isFree;
        int storeId;
    }

    static class Label {
        int id;
        String backcolor;
        String content;
        String fontcolor;
        int sort;
        int storeId;
        int delSign;
        String createTxStamp;
        String lastupTxStamp;
    }

    static class AddLabel {
        int storeId;
        List<Label> labelBeanlist;
    }

    static void register(Backend b) {
        State s = b.state();
        List<Orders.Company> companies = Backend.GSON.fromJson(new InputStreamReader(
                StoreSettings.class.getResourceAsStream("/standin/express.json"), StandardCharsets.UTF_8),
                new TypeToken<List<Orders.Company>>() {}.getType());
        String t = "/store-service/store/timeTable/";
        b.route(t + "selectTime", r -> {
            Settings st = settings(s, r.intParam("storeId", 0));
            return st == null ? noStore() : Backend.ok(st.hours);
        });
        b.route(t + "addTime", r -> {
            AddTime a = r.json(AddTime.class);
            Settings st = settings(s, a.storeId);
            if (st == null) {
                return noStore();
            }
            // The app sends each kind's whole list (new rows with id 0): it replaces that kind's slots.
            Set<Integer> types = new HashSet<>();
            a.timeTableBeans.forEach(row -> types.add(row.type));
            st.hours.storeTimetables.removeIf(row -> types.contains(row.type));
            for (Timetable row : a.timeTableBeans) {
                row.id = row.id == 0 ? s.nextSettingsId++ : row.id;
                row.storeId = a.storeId;
                st.hours.storeTimetables.add(row);
            }
            return Backend.ok("");
        });
        b.route(t + "deleteTime", r -> {
            int id = r.intParam("id", 0);
            for (Settings st : s.settings.values()) {
                if (st.hours.storeTimetables.removeIf(row -> row.id == id)) {
                    return Backend.ok("");
                }
            }
            return Backend.fail(400, "时间段不存在");
        });
        // Both switches are toggles: the app sends only the store.
        b.route(t + "offLine", r -> {
            Settings st = settings(s, r.intParam("storeId", 0));
            if (st == null) {
                return noStore();
            }
            st.hours.offLine = st.hours.offLine == 1 ? 2 : 1;
            return Backend.ok("");
        });
        b.route(t + "stopDist", r -> {
            Settings st = settings(s, r.intParam("storeId", 0));
            if (st == null) {
                return noStore();
            }
            st.hours.stopDist = st.hours.stopDist == 1 ? 2 : 1;
            return Backend.ok("");
        });

        b.route("/store-service/store/findStoreDis", r -> {
            Settings st = settings(s, r.intParam("storeId", 0));
            if (st == null) {
                return noStore();
            }
            return st.delivery == null ? Backend.fail(404, "尚未设置配送") : Backend.ok(st.delivery);
        });
        b.route("/store-service/store/addDB", r -> {
            JsonObject d = r.json().getAsJsonObject();
            Settings st = settings(s, d.get("storeId").getAsInt());
            if (st == null) {
                return noStore();
            }
            d.addProperty("id", st.delivery != null ? st.delivery.get("id").getAsInt() : s.nextSettingsId++);
            st.delivery = d;
            return Backend.ok("");
        });

        b.route("/store-service/store/findStoreExpress", r -> {
            Settings st = settings(s, r.intParam("storeId", 0));
            if (st == null) {
                return noStore();
            }
            Express e = st.express.get(r.intParam("expressId", 0));
            return e == null ? Backend.fail(404, "尚未设置该快递") : Backend.ok(e);
        });
        b.route("/store-service/store/addStoreExpress", r -> {
            Express e = r.json(Express.class);
            Settings st = settings(s, e.storeId);
            if (st == null) {
                return noStore();
            }
            Orders.Company c = companies.stream().filter(x -> x.id == e.expressId).findFirst().orElse(null);
            if (c == null) {
                return Backend.fail(400, "请选择快递公司");
            }
            e.expressName = c.ename;
            st.express.put(e.expressId, e);
            return Backend.ok("");
        });

        String l = "/store-service/store/label/";
        b.route(l + "labelList", r -> {
            Settings st = settings(s, r.intParam("storeId", 0));
            if (st == null) {
                return noStore();
            }
            List<Label> list = new ArrayList<>(st.labels);
            list.sort(Comparator.comparingInt(x -> x.sort));
            return Backend.ok(list);
        });
        // The app sends the whole list without ids: it replaces the store's labels.
        b.route(l + "addLabel", r -> {
            AddLabel a = r.json(AddLabel.class);
            Settings st = settings(s, a.storeId);
            if (st == null) {
                return noStore();
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            st.labels.clear();
            for (Label x : a.labelBeanlist) {
                x.id = s.nextSettingsId++;
                x.storeId = a.storeId;
                x.createTxStamp = now;
                x.lastupTxStamp = now;
                st.labels.add(x);
            }
            return Backend.ok("");
        });
        b.route(l + "deleteLabel", r -> {
            int lid = r.intParam("lid", 0);
            for (Settings st : s.settings.values()) {
                if (st.labels.removeIf(x -> x.id == lid)) {
                    return Backend.ok("");
                }
            }
            return Backend.fail(400, "标签不存在");
        });
    }

    /** The store's settings, or null for a store that never signed in. */
    private static Settings settings(State s, int storeId) {
        return s.store(storeId) == null ? null : s.settings.computeIfAbsent(storeId, k -> new Settings());
    }

    private static Object noStore() {
        return Backend.fail(400, "门店不存在");
    }
}
