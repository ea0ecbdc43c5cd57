package backend;

import static backend.Server.fail;
import static backend.Server.obj;
import static backend.Server.ok;
import static backend.Server.page;
import static backend.Server.reply;
import static backend.TaskApi.num;
import static backend.TaskApi.now;
import static backend.TaskApi.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app server's endpoints of the Me pages of the driver: account deletion, pay password, focus
 * areas, leaving a company, the driver's own truck, bills (computed from the tasks of {@link TaskApi}),
 * notifications and complaints.
 *
 * The user's truck, companies and focus areas live in the profile that /v1/app/user/me returns (truck,
 * wl_company_list, company_count, focus_area, focus_area_count). Trucks are kept by {@link MeShipperApi} in TaskApi's
 * state (a driver without a company owns the trucks he drives); registered after it, this class hands the truck and
 * unbind paths on to it and keeps the driver's profile in step. Other areas add a notification with {@link #notify}.
 */
public class MeApi {

    /** Complaint type and object codes as the app sends them, with their names. */
    static final Map<String, String> COMPLAIN_TYPES = new HashMap<>();
    static final Map<String, String> COMPLAIN_OBJS = new HashMap<>();

    static {
        String[] types = {"服务态度", "运费结算", "货物问题", "其他", "问题反馈"};
        for (int i = 0; i < types.length; i++) {
            COMPLAIN_TYPES.put(String.valueOf(i + 1), types[i]);
        }
        String[] objs = {"平台", "货主", "承运商"};
        for (int i = 0; i < objs.length; i++) {
            COMPLAIN_OBJS.put(String.valueOf(i + 1), objs[i]);
        }
    }

    /** The driver part's state: notifications and complaints. */
    public static class State {
        public final List<JsonObject> notifications = new ArrayList<>();
        public final List<JsonObject> complaints = new ArrayList<>();
    }

    static void register(Server s) {
        s.route("/api/user/off", MeApi::deleteAccount);
        s.route("/app/system/admin_act/set_pay_password", req -> {
            Store.User u = req.user();
            String password = req.str("pay_password");
            if (password == null || password.isEmpty()) {
                return fail(1, "请输入支付密码");
            }
            u.profile.addProperty("pay_password", password);
            return reply(0, "支付密码已设置", null);
        });
        s.route("/v1/app/resource/focus_area", MeApi::focusArea);
        s.route("/app/resource/driver_act/unbind",
                req -> req.str("wl_company_id") != null ? unbindCompany(req) : MeShipperApi.unbindDriver(req));
        s.route("/app/resource/truck", MeApi::truck);
        s.route("/app/resource/truck_act", MeApi::truckAct);
        s.route("/api/bill/search", MeApi::bills);
        s.route("/app/resource/notification", MeApi::notifications);
        s.route("/app/resource/notification/notification_read", req -> {
            Store.User u = req.user();
            for (JsonObject n : state(req).notifications) {
                if (num(n, "id") == req.num("id", 0) && num(n, "user_id") == u.id) {
                    n.addProperty("read", true);
                    return reply(0, "已读", null);
                }
            }
            return fail(1, "消息不存在");
        });
        s.route("/app/system/complain/getList", req -> {
            Store.User u = req.user();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : state(req).complaints) {
                if (num(c, "user_id") == u.id) {
                    mine.add(c);
                }
            }
            Collections.reverse(mine);
            return ok(page(mine, req));
        });
        s.route("/app/system/complain/add", MeApi::addComplaint);
        s.route("/app/system/complain/getById", req -> {
            Store.User u = req.user();
            for (JsonObject c : state(req).complaints) {
                if (num(c, "id") == req.num("id", 0) && num(c, "user_id") == u.id) {
                    return ok(c);
                }
            }
            return fail(1, "投诉不存在");
        });
    }

    static State state(Server.Request req) {
        return req.store.of(State.class);
    }

    /** Adds an unread notification for the user. */
    public static void notify(Store store, int userId, String title, String content) {
        JsonObject n = obj("id", store.nextId(), "user_id", userId, "title", title, "content", content,
                "created_at", now(), "read", false);
        store.of(State.class).notifications.add(n);
    }

    /** The user and his sessions go; the mobile can register again. */
    private static Object deleteAccount(Server.Request req) {
        Store.User u = req.user();
        req.store.users.remove(u);
        req.store.tokens.values().removeIf(x -> x == u);
        return reply(0, "账号已注销", null);
    }

    /** type add or del of {province, city}; the count follows the list. */
    private static Object focusArea(Server.Request req) {
        Store.User u = req.user();
        String province = req.str("province");
        String city = req.str("city");
        if (province == null || province.isEmpty() || city == null || city.isEmpty()) {
            return fail(1, "请选择省市");
        }
        JsonArray areas = u.profile.has("focus_area") ? u.profile.getAsJsonArray("focus_area") : new JsonArray();
        JsonObject found = null;
        for (JsonElement e : areas) {
            JsonObject a = e.getAsJsonObject();
            if (province.equals(str(a, "province_name")) && city.equals(str(a, "city_name"))) {
                found = a;
            }
        }
        String message;
        if ("add".equals(req.str("type"))) {
            if (found != null) {
                return fail(1, "该区域已添加");
            }
            areas.add(obj("province_name", province, "city_name", city));
            message = "已添加";
        } else if ("del".equals(req.str("type"))) {
            if (found == null) {
                return fail(1, "该区域不存在");
            }
            areas.remove(found);
            message = "已删除";
        } else {
            return fail(1, "未知操作");
        }
        u.profile.add("focus_area", areas);
        u.profile.addProperty("focus_area_count", areas.size());
        return reply(0, message, null);
    }

    /** The driver leaves the company wl_company_id, and the company's drivers. */
    private static Object unbindCompany(Server.Request req) {
        Store.User u = req.user();
        int companyId = req.num("wl_company_id", 0);
        JsonArray list = u.profile.has("wl_company_list") ? u.profile.getAsJsonArray("wl_company_list") : new JsonArray();
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject();
            if (num(c, "id") == companyId) {
                list.remove(c);
                u.profile.addProperty("company_count", list.size());
                for (Iterator<JsonElement> it = req.store.of(TaskApi.State.class).drivers.iterator(); it.hasNext(); ) {
                    JsonObject d = it.next().getAsJsonObject();
                    if (num(d, "id") == u.id && num(d, "wl_company_id") == companyId) {
                        it.remove();
                    }
                }
                notify(req.store, u.id, "解除挂靠", "您已解除与" + str(c, "name") + "的挂靠关系");
                return reply(0, "已解除挂靠", null);
            }
        }
        return fail(1, "未挂靠该公司");
    }

    /**
     * MeShipperApi's truck list and truck form; a driver without a company whose truck was saved gets it as his own
     * truck (profile "truck", waiting for verification).
     */
    private static Object truck(Server.Request req) throws Exception {
        Object reply = MeShipperApi.truck(req);
        Store.User u = req.user();
        if ("POST".equals(req.method) && succeeded(reply) && MeShipperApi.companyId(u) == 0) {
            for (JsonElement e : req.store.of(TaskApi.State.class).trucks) {
                JsonObject t = e.getAsJsonObject();
                if (MeShipperApi.owns(u, t) && req.str("number").trim().equals(str(t, "number"))) {
                    u.profile.add("truck", obj("id", num(t, "id"), "number", str(t, "number"), "status", num(t, "status"),
                            "truck_type", t.get("truck_type")));
                    notify(req.store, u.id, "车辆审核", "车辆 " + str(t, "number") + " 的资料已提交，等待审核");
                }
            }
        }
        return reply;
    }

    /** MeShipperApi's truck actions (unbind, deactive); the driver's own truck leaves his profile either way. */
    private static Object truckAct(Server.Request req) throws Exception {
        Object reply = MeShipperApi.truckAct(req);
        Store.User u = req.user();
        JsonElement own = u.profile.get("truck");
        if (succeeded(reply) && own != null && own.isJsonObject() && num(own.getAsJsonObject(), "id") == req.num("id", 0)) {
            u.profile.remove("truck");
            notify(req.store, u.id, "车辆变更", "车辆 " + str(own.getAsJsonObject(), "number")
                    + ("unbind".equals(req.str("action")) ? " 已解除绑定" : " 已停用"));
        }
        return reply;
    }

    private static boolean succeeded(Object reply) {
        return reply instanceof JsonObject && num((JsonObject) reply, "code") == 0;
    }

    /** Task states whose freight is due to the driver (ended, price changes, paid) and the paid one. */
    private static final int[] BILLED = {7, 11, 12, 13, 15, 16, 17};
    private static final int PAID = 16;

    /** The driver's bills: one per task of his that has ended, newest first. */
    private static Object bills(Server.Request req) {
        Store.User u = req.user();
        List<JsonObject> bills = new ArrayList<>();
        for (JsonObject t : req.store.of(TaskApi.State.class).tasks) {
            int status = num(t, "status");
            boolean billed = false;
            for (int b : BILLED) {
                billed |= b == status;
            }
            if (num(t, "driver_admin_id") != u.id || !billed) {
                continue;
            }
            double money = TaskApi.dbl(t, "driver_money") > 0 ? TaskApi.dbl(t, "driver_money") : TaskApi.dbl(t, "price");
            JsonArray nodes = t.has("task_nodes") ? t.getAsJsonArray("task_nodes") : new JsonArray();
            JsonObject line = obj("count", Math.max(0, nodes.size() - 2));
            if (nodes.size() > 0) {
                line.add("from", end(nodes.get(0).getAsJsonObject()));
                line.add("to", end(nodes.get(nodes.size() - 1).getAsJsonObject()));
            }
            JsonObject owner = t.has("owner_admin") ? t.getAsJsonObject("owner_admin") : new JsonObject();
            JsonObject truck = t.has("truck") && t.get("truck").isJsonObject() ? t.getAsJsonObject("truck") : new JsonObject();
            String ctime = str(t, "mtime") != null ? str(t, "mtime") : str(t, "ctime");
            bills.add(obj("task_no", str(t, "task_id"), "bill_status_txt", status == PAID ? "已结算" : "待结算",
                    "ctime", ctime, "money", String.valueOf(money), "money_type_txt", "运费",
                    "hz_company_name", str(owner, "company_name"), "carnum", str(truck, "number"), "line_info", line));
        }
        bills.sort((a, b) -> String.valueOf(str(b, "ctime")).compareTo(String.valueOf(str(a, "ctime"))));
        return ok(page(bills, req));
    }

    private static JsonObject end(JsonObject node) {
        return obj("s1", str(node, "city_name"), "s2", str(node, "county_name"));
    }

    /** The user's notifications of type read or unread, newest first. */
    private static Object notifications(Server.Request req) {
        Store.User u = req.user();
        boolean read = "read".equals(req.str("type"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : state(req).notifications) {
            if (num(n, "user_id") == u.id && n.get("read").getAsBoolean() == read) {
                list.add(n);
            }
        }
        Collections.reverse(list);
        return ok(page(list, req));
    }

    /** type and obj codes, contact, the text (setting) and the waybill (task_no, may be empty); waits for handling. */
    private static Object addComplaint(Server.Request req) {
        Store.User u = req.user();
        String type = COMPLAIN_TYPES.get(req.str("type"));
        String objName = COMPLAIN_OBJS.get(req.str("obj"));
        String setting = req.str("setting");
        String phone = req.str("contract_phone");
        if (type == null || objName == null) {
            return fail(1, "请选择投诉类型和对象");
        }
        if (setting == null || setting.trim().isEmpty() || phone == null || phone.trim().isEmpty()) {
            return fail(1, "请填写投诉内容和联系电话");
        }
        JsonObject c = obj("id", req.store.nextId(), "user_id", u.id, "type", req.str("type"), "type_cn", type,
                "obj", req.str("obj"), "obj_cn", objName, "contract_name", req.str("contract_name"),
                "contract_phone", phone, "setting", setting, "task_no", req.str("task_no"), "created_at", now(),
                "handle_status", "0", "handle_status_cn", "待处理");
        state(req).complaints.add(c);
        notify(req.store, u.id, "投诉已受理", "您的" + type + "已提交，我们会尽快处理");
        return reply(0, "提交成功", null);
    }
}
