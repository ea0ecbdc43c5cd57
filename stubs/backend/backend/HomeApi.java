package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Server.obj;
import static backend.Server.ok;
import static backend.Server.reply;

/**
 * Stands in for the app server's endpoints of the home screen's start-up work: cargo types and the truck freight
 * dictionary (stubs/backend/data/home.json), the app version ({@link Version}, a setting of this replacement) and
 * the freight-platform SDK reports ({@link Reports}). The location trace is TaskApi's (report_trace, task_trace).
 * It also answers the user refresh (/v1/app/user/me, registered after AccountApi so this route is the one kept) with
 * the session notices of {@link Notices} before the user.
 */
public class HomeApi {

    /** The newest app version the server offers; the app prompts when it is newer than its own. */
    public static class Version {
        public String version = "v2.9.0";
        public String url = "https://api.example/download/driver.apk";
        /** 1 = the update is forced (no "later" button). */
        public int focus;
    }

    /** The SDK reports received: each the body sent, plus user_id (0 without a session). */
    public static class Reports {
        public final List<JsonObject> items = new ArrayList<>();
    }

    /** Notices the server gives a user on his next refresh instead of his data. */
    public static class Notices {
        /** User id -> the password that must be renewed (code 620 while it is still his password). */
        public final Map<Integer, String> renewPassword = new HashMap<>();
        /** User id -> a page he must see (code 621 with data.jumpUrl, given once). */
        public final Map<Integer, String> pages = new HashMap<>();
    }

    static void register(Server s) {
        s.route("/v1/app/user/me", req -> {
            Store.User u = req.user();
            Notices n = req.store.of(Notices.class);
            if (u.password != null && u.password.equals(n.renewPassword.get(u.id))) {
                return reply(620, "密码已过期，请修改密码", null);
            }
            String page = n.pages.remove(u.id);
            if (page != null) {
                return reply(621, "请查看通知", obj("jumpUrl", page));
            }
            return ok(AccountApi.userInfo(u, req.token));
        });
        s.route("/v1/admin_api/utils/cargo_type", req -> ok(obj("items", home().get("cargo_types"))));
        s.route("/app/task/truck_freight_dict", req -> ok(obj("items", home().get("truck_freight"))));
        s.route("/v1/app/system/app_version", req -> {
            Version v = req.store.of(Version.class);
            return ok(obj("version", v.version, "url", v.url, "focus", v.focus));
        });
        s.route("/app/dict/report/task", req -> {
            Store.User u = req.userOrNull();
            JsonObject report = req.body.deepCopy();
            report.addProperty("user_id", u == null ? 0 : u.id);
            req.store.of(Reports.class).items.add(report);
            return reply(0, "已上报", null);
        });
    }

    private static JsonObject home() {
        return Server.readData("home.json").getAsJsonObject();
    }
}
