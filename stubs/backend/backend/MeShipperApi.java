package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.Server.fail;
import static backend.Server.obj;
import static backend.Server.ok;
import static backend.Server.reply;

/**
 * Stands in for the app server's endpoints of the shipper and agent Me pages: company entry and its verification
 * history (a test gives the back office's verdict with {@link #review}), the company's certificate and authorisation
 * pages, the company address book, the company's drivers (query, bind, early
 * bind, unbind) and trucks (list, add with pictures, deactivate).
 *
 * A company entered by a user becomes the user's wl_company (and its id the hz_company_id the address book needs),
 * in review (status 1) until someone else changes it. Drivers and trucks live in TaskApi's state, so the waybill
 * screens that pick a driver or a truck see the same ones; a driver or truck of a company carries its
 * wl_company_id, and a driver's own truck that came with his binding is also marked "bound".
 */
public class MeShipperApi {

    /** Codes of a driver query the app tells apart. */
    static final int NOT_REGISTERED = 316;
    static final int NAME_MISMATCH = 365;

    static class State {
        /** Company id -> company, as data.user.wl_company shows it. */
        final Map<Integer, JsonObject> companies = new HashMap<>();
        /** User id -> verification history, oldest first. */
        final Map<Integer, List<JsonObject>> history = new HashMap<>();
        /** Company id -> address book. */
        final Map<Integer, List<JsonObject>> addresses = new HashMap<>();
        /** Code of an authorisation page -> the company (the user's wl_company). */
        final Map<String, JsonObject> authPages = new LinkedHashMap<>();
    }

    static void register(Server s) {
        s.route("/app/resource/bind_wl_company", MeShipperApi::enterCompany);
        s.route("/app/resource/user/admin_verify_his", req -> {
            List<JsonObject> items = new ArrayList<>(state(req).history.getOrDefault(req.user().id, new ArrayList<>()));
            java.util.Collections.reverse(items);
            return ok(obj("data", obj("items", items)));
        });
        s.route("/v1/app/resource/company/auth_collection", MeShipperApi::authCollection);
        s.prefix("/auth_collection/", MeShipperApi::authPage);
        s.prefix("/company_cert/", MeShipperApi::certificatePage);
        s.route("/app/resource/owner_company_address", MeShipperApi::addressBook);
        s.route("/app/resource/driver_act/driver", MeShipperApi::queryDriver);
        s.route("/app/resource/driver_act/bind", MeShipperApi::bindDriver);
        s.route("/app/resource/driver_act/add_driver", MeShipperApi::earlyBindDriver);
        s.route("/app/resource/driver_act/unbind", MeShipperApi::unbindDriver);
        s.route("/app/resource/truck", MeShipperApi::truck);
        s.route("/app/resource/truck_act", MeShipperApi::truckAct);
    }

    static State state(Server.Request req) {
        return req.store.of(State.class);
    }

    static TaskApi.State tasks(Server.Request req) {
        return TaskApi.state(req);
    }

    /** The user's company id, 0 when the user entered none. */
    static int companyId(Store.User u) {
        JsonElement c = u.profile.get("wl_company");
        return c == null || !c.isJsonObject() ? 0 : c.getAsJsonObject().get("id").getAsInt();
    }

    static String text(Server.Request req, String key) {
        String v = req.str(key);
        return v == null ? "" : v.trim();
    }

    // ---- company ----

    /** Enters the user's company, or enters it again with corrected data; either way it goes back in review. */
    static Object enterCompany(Server.Request req) {
        Store.User u = req.user();
        String name = text(req, "name");
        String taxNumber = text(req, "tax_number");
        if (name.isEmpty()) {
            return fail(1, "请填写企业名称");
        }
        if (taxNumber.length() != 18) {
            return fail(1, "统一社会信用代码应为18位");
        }
        State st = state(req);
        int id = companyId(u);
        int pic = req.num("pic_license_id", 0);
        Store.Upload up = req.store.uploads.get(pic);
        boolean newPicture = up != null && up.userId == u.id;
        if (id == 0 && !newPicture) {
            return fail(1, "请上传营业执照");
        }
        JsonObject company = id == 0 ? new JsonObject() : st.companies.get(id);
        if (id == 0) {
            id = req.store.nextId();
            company.addProperty("id", id);
            company.addProperty("auth_status", 0);
            st.companies.put(id, company);
        }
        for (String key : new String[]{"tax_number", "legal_person", "legal_person_id_number", "contactor",
                "contact_phone", "province_name", "city_name", "county_name", "address"}) {
            company.addProperty(key, text(req, key));
        }
        company.addProperty("name", name);
        company.addProperty("status", 1);
        if (newPicture) {
            company.addProperty("pic_license_id", pic);
            company.addProperty("pic_license", up.url);
        }
        u.profile.add("wl_company", company);
        u.profile.addProperty("wl_company_id", String.valueOf(id));
        u.profile.addProperty("hz_company_id", id);
        u.profile.addProperty("bind_company_name", name);
        st.history.computeIfAbsent(u.id, k -> new ArrayList<>()).add(obj("id", req.store.nextId(), "name", name,
                "verify_name", "企业认证", "status", 1, "verify_text", "企业资料已提交，请等待审核"));
        return reply(0, "提交成功，请等待审核", null);
    }

    /** data.url: a page of this server that authorises the user's own company when it is opened. */
    static Object authCollection(Server.Request req) {
        Store.User u = req.user();
        int id = req.num("id", 0);
        if (id == 0 || id != companyId(u)) {
            return fail(1, "企业不存在");
        }
        if (!"wl".equals(req.str("role"))) {
            return fail(1, "不支持的授权类型");
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        state(req).authPages.put(code, u.profile.getAsJsonObject("wl_company"));
        return ok(obj("url", "https://api.example/auth_collection/" + code + ".html"));
    }

    static Object authPage(Server.Request req) {
        String code = req.path.substring("/auth_collection/".length()).replace(".html", "");
        JsonObject company = state(req).authPages.remove(code);
        if (company == null) {
            return null;
        }
        company.addProperty("auth_status", 1);
        String html = "<html><body><h3>" + company.get("name").getAsString() + "</h3><p>授权已完成</p></body></html>";
        return new Server.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The back office's verdict on the user's company: passed (status 2) or rejected (3) with the reviewer's words,
     * added to the verification history (item status 0 passed, 2 rejected); company_url names its certificate page.
     */
    public static void review(Store store, Store.User u, boolean passed, String text) {
        JsonObject company = u.profile.getAsJsonObject("wl_company");
        company.addProperty("status", passed ? 2 : 3);
        u.profile.addProperty("company_url", "https://api.example/company_cert/" + companyId(u) + ".html");
        store.of(State.class).history.computeIfAbsent(u.id, k -> new ArrayList<>()).add(obj("id", store.nextId(),
                "name", company.get("name").getAsString(), "verify_name", "企业认证", "status", passed ? 0 : 2,
                "verify_text", text));
    }

    /** The certificate page of a company entered by some user: its name, tax number and state. */
    static Object certificatePage(Server.Request req) {
        int id = Integer.parseInt(req.path.substring("/company_cert/".length()).replace(".html", ""));
        for (Store.User u : req.store.users) {
            if (companyId(u) == id) {
                JsonObject c = u.profile.getAsJsonObject("wl_company");
                String html = "<html><body><h3>" + c.get("name").getAsString() + "</h3><p>" + (c.has("tax_number")
                        ? c.get("tax_number").getAsString() : "") + "</p><p>" + (TaskApi.num(c, "status") == 2
                        ? "认证通过" : "认证未通过") + "</p></body></html>";
                return new Server.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        }
        return null;
    }

    // ---- address book ----

    /** GET lists the company's addresses; POST adds (empty id), edits (id) or, with action "delete", deletes one. */
    static Object addressBook(Server.Request req) {
        Store.User u = req.user();
        int company = companyId(u);
        if (company == 0) {
            return fail(1, "请先填写企业信息");
        }
        List<JsonObject> book = state(req).addresses.computeIfAbsent(company, k -> new ArrayList<>());
        if (!"POST".equals(req.method)) {
            return ok(Server.page(book, req));
        }
        int id = req.num("id", 0);
        JsonObject entry = null;
        for (JsonObject a : book) {
            if (a.get("id").getAsInt() == id) {
                entry = a;
            }
        }
        if (id != 0 && entry == null) {
            return fail(1, "地址不存在");
        }
        if ("delete".equals(req.str("action"))) {
            if (entry == null) {
                return fail(1, "地址不存在");
            }
            book.remove(entry);
            return reply(0, "删除成功", null);
        }
        for (String key : new String[]{"province_name", "address", "contactor", "contact_phone"}) {
            if (text(req, key).isEmpty()) {
                return fail(1, "请填写完整的地址信息");
            }
        }
        if (entry == null) {
            entry = obj("id", req.store.nextId());
            book.add(entry);
        }
        for (String key : new String[]{"province_name", "city_name", "county_name", "address", "contactor",
                "contact_phone", "memo"}) {
            entry.addProperty(key, text(req, key));
        }
        return reply(0, "保存成功", entry);
    }

    // ---- drivers ----

    static JsonObject driverEntry(TaskApi.State st, int id) {
        for (JsonElement e : st.drivers) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** By name and mobile: the registered driver with the truck, or code 316 (not registered) / 365 (mismatch). */
    static Object queryDriver(Server.Request req) {
        req.user();
        Store.User d = req.store.userByMobile(text(req, "mobile"));
        if (d == null) {
            return reply(NOT_REGISTERED, "该手机号尚未注册", null);
        }
        String name = d.str("name");
        if (name == null || !name.equals(text(req, "name"))) {
            return reply(NAME_MISMATCH, "姓名与手机号不匹配", null);
        }
        JsonObject driver = new JsonObject();
        JsonObject truck = tasks(req).truckOf(d);
        if (truck != null) {
            JsonObject t = obj("id", truck.get("id"), "number", truck.get("number"), "truck_type", truck.get("truck_type"));
            t.addProperty("wl_company_id", truck.has("wl_company_id") ? truck.get("wl_company_id").getAsInt() : 0);
            driver.add("truck", t);
        }
        return ok(obj("id", d.id, "name", name, "mobile", d.mobile, "driver", driver));
    }

    /** Binds a registered driver (id = user id) to the company, or approves one waiting for it. */
    static Object bindDriver(Server.Request req) {
        Store.User u = req.user();
        int company = companyId(u);
        if (company == 0) {
            return fail(1, "请先填写企业信息");
        }
        TaskApi.State st = tasks(req);
        Store.User d = req.store.userById(req.num("id", 0));
        JsonObject entry = d == null ? driverEntry(st, req.num("id", 0)) : driverEntry(st, d.id);
        if (d == null && entry != null && TaskApi.num(entry, "wl_company_id") == company) {
            // Added early by name and mobile: bound once the driver has registered.
            d = req.store.userByMobile(TaskApi.str(entry, "mobile"));
            if (d == null) {
                return fail(1, "该司机尚未注册");
            }
            entry.addProperty("id", d.id);
        }
        if (d == null) {
            return fail(1, "请先查询司机");
        }
        if (entry != null && TaskApi.num(entry, "wl_company_id") == company && TaskApi.num(entry, "status") == 2) {
            return fail(1, "该司机已在您公司旗下");
        }
        if (entry == null) {
            entry = obj("id", d.id, "avatar_url", "");
            st.drivers.add(entry);
        }
        entry.addProperty("name", d.str("name"));
        entry.addProperty("mobile", d.mobile);
        entry.addProperty("status", 2);
        entry.addProperty("wl_company_id", company);
        JsonObject truck = st.truckOf(d);
        if (truck != null) {
            truck.addProperty("wl_company_id", company);
            truck.addProperty("bound", true);
            entry.addProperty("truck_id", truck.get("id").getAsInt());
        }
        counts(req, u);
        return reply(0, "添加成功", null);
    }

    /** A driver not registered yet, by name and mobile, waiting (status 1) until the company approves. */
    static Object earlyBindDriver(Server.Request req) {
        Store.User u = req.user();
        int company = companyId(u);
        String name = text(req, "name");
        String mobile = text(req, "mobile");
        if (company == 0) {
            return fail(1, "请先填写企业信息");
        }
        if (name.isEmpty() || !mobile.matches("1\\d{10}")) {
            return fail(1, "请填写司机姓名和11位手机号");
        }
        if (req.store.userByMobile(mobile) != null) {
            return fail(1, "该司机已注册，请查询后添加");
        }
        TaskApi.State st = tasks(req);
        for (JsonElement e : st.drivers) {
            if (mobile.equals(TaskApi.str(e.getAsJsonObject(), "mobile"))) {
                return fail(1, "该手机号已添加");
            }
        }
        st.drivers.add(obj("id", req.store.nextId(), "name", name, "mobile", mobile, "avatar_url", "",
                "status", 1, "wl_company_id", company));
        return reply(0, "已提前挂靠，司机注册后即可接单", null);
    }

    /** The company lets a driver go, by id or by name and mobile. */
    static Object unbindDriver(Server.Request req) {
        Store.User u = req.user();
        int company = companyId(u);
        TaskApi.State st = tasks(req);
        for (int i = 0; i < st.drivers.size(); i++) {
            JsonObject d = st.drivers.get(i).getAsJsonObject();
            boolean match = req.str("id") != null ? d.get("id").getAsInt() == req.num("id", 0)
                    : text(req, "mobile").equals(TaskApi.str(d, "mobile")) && text(req, "name").equals(TaskApi.str(d, "name"));
            if (match && d.has("wl_company_id") && d.get("wl_company_id").getAsInt() == company && company != 0) {
                st.drivers.remove(i);
                counts(req, u);
                return reply(0, "已解绑", null);
            }
        }
        return fail(1, "该司机不在您公司旗下");
    }

    // ---- trucks ----

    /** A truck of the user's company, or the user's own when the user has no company. */
    static boolean owns(Store.User u, JsonObject truck) {
        int company = companyId(u);
        if (company != 0) {
            return truck.has("wl_company_id") && truck.get("wl_company_id").getAsInt() == company;
        }
        return truck.has("driver_admin") && TaskApi.num(truck.getAsJsonObject("driver_admin"), "admin_id") == u.id;
    }

    /** GET lists the user's trucks; POST adds one (or, with id, edits it) with its pictures, to be verified. */
    static Object truck(Server.Request req) {
        Store.User u = req.user();
        TaskApi.State st = tasks(req);
        if (!"POST".equals(req.method)) {
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement e : st.trucks) {
                if (owns(u, e.getAsJsonObject())) {
                    list.add(e);
                }
            }
            return ok(Server.page(list, req));
        }
        String number = text(req, "number");
        JsonObject type = null;
        for (JsonElement e : st.truckTypes) {
            if (e.getAsJsonObject().get("id").getAsInt() == req.num("truck_type_id", 0)) {
                type = e.getAsJsonObject();
            }
        }
        if (number.length() < 7 || type == null) {
            return fail(1, "请填写车牌号并选择车型车长");
        }
        JsonObject truck = null;
        for (JsonElement e : st.trucks) {
            JsonObject t = e.getAsJsonObject();
            if (req.num("id", 0) != 0 && t.get("id").getAsInt() == req.num("id", 0)) {
                truck = t;
            } else if (number.equals(TaskApi.str(t, "number"))) {
                return fail(1, "该车牌号已存在");
            }
        }
        if (truck != null && !owns(u, truck)) {
            return fail(1, "车辆不存在");
        }
        // Pictures: licence main and second page and the permit, each an upload of this user.
        String[][] pics = {{"pic_license1", "pic_license_id1"}, {"pic_license2", "pic_license_id2"}, {"pic_permit", "pic_permit_id"}};
        JsonObject picIds = new JsonObject();
        for (String[] p : pics) {
            Store.Upload up = req.store.uploads.get(req.num(p[0], 0));
            if (up == null || up.userId != u.id) {
                return fail(1, "请上传行驶证和准运证照片");
            }
            picIds.addProperty(p[1], up.id);
        }
        if (truck == null) {
            truck = obj("id", req.store.nextId());
            st.trucks.add(truck);
        }
        for (Map.Entry<String, JsonElement> e : req.body.entrySet()) {
            if (!e.getKey().startsWith("pic_") && !"id".equals(e.getKey())) {
                truck.add(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, JsonElement> e : picIds.entrySet()) {
            truck.add(e.getKey(), e.getValue());
        }
        truck.add("truck_type", type.deepCopy());
        truck.addProperty("status", 1);
        int company = companyId(u);
        if (company != 0) {
            truck.addProperty("wl_company_id", company);
        }
        Store.User driver = company == 0 ? u : req.store.userById(req.num("driver_id", 0));
        JsonObject early = driver == null ? driverEntry(st, req.num("driver_id", 0)) : null;
        if (early != null) {
            // A driver added early is listed under his entry's id until the approval; he is the user of its mobile.
            driver = req.store.userByMobile(TaskApi.str(early, "mobile"));
        }
        if (driver != null) {
            truck.add("driver_admin", obj("admin_id", driver.id, "name", driver.str("name"), "mobile", driver.mobile));
            JsonObject entry = driverEntry(st, driver.id);
            if (entry != null) {
                entry.addProperty("truck_id", truck.get("id").getAsInt());
            }
        }
        counts(req, u);
        return reply(0, "提交成功，请等待审核", null);
    }

    /** id and action: "deactive" stops a truck (status 3), "unbind" takes its driver off. */
    static Object truckAct(Server.Request req) {
        Store.User u = req.user();
        JsonObject truck = null;
        for (JsonElement e : tasks(req).trucks) {
            if (e.getAsJsonObject().get("id").getAsInt() == req.num("id", 0)) {
                truck = e.getAsJsonObject();
            }
        }
        if (truck == null || !owns(u, truck)) {
            return fail(1, "车辆不存在");
        }
        if ("deactive".equals(req.str("action"))) {
            if (TaskApi.num(truck, "status") == 3) {
                return fail(1, "车辆已停用");
            }
            truck.addProperty("status", 3);
            counts(req, u);
            return reply(0, "车辆已停用", null);
        }
        if ("unbind".equals(req.str("action"))) {
            truck.remove("driver_admin");
            return reply(0, "已解绑", null);
        }
        return fail(1, "不支持的操作");
    }

    /** Keeps the counts of data.user (trucks in use, drivers bound) in step with the company's. */
    static void counts(Server.Request req, Store.User u) {
        int company = companyId(u);
        if (company == 0) {
            return;
        }
        TaskApi.State st = tasks(req);
        int trucks = 0;
        for (JsonElement e : st.trucks) {
            if (owns(u, e.getAsJsonObject()) && TaskApi.num(e.getAsJsonObject(), "status") != 3) {
                trucks++;
            }
        }
        int drivers = 0;
        for (JsonElement e : st.drivers) {
            JsonObject d = e.getAsJsonObject();
            if (TaskApi.num(d, "wl_company_id") == company && TaskApi.num(d, "status") == 2) {
                drivers++;
            }
        }
        u.profile.addProperty("truck_count", trucks);
        u.profile.addProperty("driver_count", drivers);
    }
}
