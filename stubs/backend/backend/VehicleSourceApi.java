/*
 * Publishing (POST) checks that the user's truck is certified (status 0), that the required fields
 * are present and that both times parse strictly with the end after the start, then appends the
 * trip to the store's shared State list. Listing walks that list backwards to give newest first.
 * Both paths return deep copies with driver_mobile added, which the stored entries do not hold.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static backend.Server.fail;
import static backend.Server.ok;
import static backend.Server.page;

/**
 * Stands in for the app server's vehicle source endpoints (/app/task/truck_trips): a driver publishes where and when
 * his truck is free and at what price (POST), and lists his own vehicle sources, newest first (GET, paged by curPage).
 * The truck is the one of the driver's user data ("truck" of data.user, as the app reads it); only a certified truck
 * (status 0) may publish.
 */
public class VehicleSourceApi {

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** Every vehicle source published, oldest first. */
    static class State {
        final List<JsonObject> sources = new ArrayList<>();
    }

    static void register(Server s) {
        s.route("/app/task/truck_trips", req -> "POST".equals(req.method) ? release(req) : list(req));
    }

    private static Object list(Server.Request req) {
        Store.User u = req.user();
        List<JsonObject> all = req.store.of(State.class).sources;
        List<JsonObject> mine = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject source = all.get(i);
            if (source.get("driver_id").getAsInt() == u.id) {
                JsonObject item = source.deepCopy();
                item.addProperty("driver_mobile", u.mobile);
                mine.add(item);
            }
        }
        return ok(page(mine, req));
    }

    private static Object release(Server.Request req) {
        Store.User u = req.user();
        JsonElement truck = u.profile.get("truck");
        if (truck == null || !truck.isJsonObject()) {
            return fail(1, "您的名下没有车辆,无法发布车源信息");
        }
        JsonObject t = truck.getAsJsonObject();
        if (t.get("status") == null || t.get("status").getAsInt() != 0) {
            return fail(1, "您的名下车辆尚未认证通过,无法发布车源信息");
        }
        String[][] required = {{"province_name", "请选择起始地"}, {"province_name_end", "请选择目的地"},
                {"start_time", "请选择开始时间"}, {"end_time", "请选择结束时间"}, {"price", "请输入意向价格"}};
        for (String[] r : required) {
            String v = req.str(r[0]);
            if (v == null || v.isEmpty()) {
                return fail(1, r[1]);
            }
        }
        Date start = parse(req.str("start_time"));
        Date end = parse(req.str("end_time"));
        if (start == null || end == null) {
            return fail(1, "时间格式错误");
        }
        if (!end.after(start)) {
            return fail(1, "结束时间必须大于开始时间");
        }
        JsonObject source = new JsonObject();
        source.addProperty("id", req.store.nextId());
        source.addProperty("driver_id", u.id);
        for (String key : new String[]{"province_name", "city_name", "county_name", "province_name_end",
                "city_name_end", "county_name_end", "start_time", "end_time"}) {
            source.addProperty(key, req.str(key));
        }
        source.add("price", req.body.get("price"));
        source.addProperty("truck_id", t.has("id") ? t.get("id").getAsInt() : 0);
        JsonElement type = t.get("truck_type");
        if (type != null && type.isJsonObject()) {
            source.add("truck_type_name", type.getAsJsonObject().get("type"));
            source.add("truck_type_length", type.getAsJsonObject().get("length"));
        }
        source.addProperty("create_time", new SimpleDateFormat(TIME_FORMAT).format(new Date()));
        req.store.of(State.class).sources.add(source);
        JsonObject reply = source.deepCopy();
        reply.addProperty("driver_mobile", u.mobile);
        return ok(reply);
    }

    private static Date parse(String time) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(TIME_FORMAT);
            f.setLenient(false);
            return f.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
