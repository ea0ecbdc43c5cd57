package backend;

import static backend.Server.fail;
import static backend.Server.obj;
import static backend.Server.ok;
import static backend.Server.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the app server's publishing endpoints: order creation and edit (POST of the task list path; the task
 * is kept in {@link TaskApi.State}, so it shows in the waybill lists and details), outside-cargo orders and their
 * real price ({@link Rates}), bank search and binding, the invoice title and the disclaimer page. Banks come from
 * stubs/backend/data/publish.json.
 */
public class PublishApi {

    /** The rate of the outside-cargo orders: the real price is the outside price times (1 + lv). */
    public static class Rates {
        public double lv = 0.06;
    }

    /** Saved invoice titles, by user, company and type: the fields sent to addBasic and addEmail. */
    public static class Invoices {
        public final Map<String, JsonObject> titles = new HashMap<>();
    }

    private static final String[] TITLE_KEYS = {"loop_name", "ident_no", "loop_address", "loop_phone", "loop_bank",
            "loop_account"};
    private static final String[] MAIL_KEYS = {"mail_address", "mail_full_address", "mail_name", "mail_phone", "mail"};

    static void register(Server s) {
        // GET stays TaskApi's list; POST creates or edits an order.
        s.route("/v1/app/task/task", req -> "POST".equals(req.method) ? create(req, false) : TaskApi.taskList(req));
        s.route("/api/task/addWaiHuoTask", req -> create(req, true));
        s.route("/api/task/wRealPrice", PublishApi::realPrice);
        s.route("/v1/app/resource/bank_info/search_bank_info", PublishApi::searchBank);
        s.route("/v1/app/resource/bank_info/update_bank_info", PublishApi::bindBank);
        s.route("/app/dict/invoice/getByCompanyId", req -> {
            JsonObject detail = req.store.of(Invoices.class).titles.get(invoiceKey(req));
            return ok(obj("detail", detail == null ? null : detail.deepCopy()));
        });
        s.route("/app/dict/invoice/addBasic", req -> saveInvoice(req, TITLE_KEYS));
        s.route("/app/dict/invoice/addEmail", req -> saveInvoice(req, MAIL_KEYS));
        s.route("/api/common/disclaimer", req -> new Server.Raw("text/html; charset=utf-8",
                ("<html><head><title>免责声明</title></head><body><h3>免责声明</h3>"
                        + "<p>不需要发票的运单，运费由托运方与承运方自行结算，平台不开具发票，也不承担由此产生的税务责任。</p>"
                        + "<p>点击同意即表示您已阅读并接受以上内容。</p></body></html>").getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Creates an order from the form's body (node_list: at least a loading and an unloading stop), or edits the
     * user's order named by "id". Outside-cargo orders also carry the outside price, the rate and the real price, and
     * the driver and truck when assigned. Answers the task as the lists read it, in a one-item list.
     */
    static Object create(Server.Request req, boolean outside) {
        Store.User u = req.user();
        TaskApi.State st = TaskApi.state(req);
        JsonObject body = req.body.deepCopy();
        JsonObject old = body.has("id") ? st.task(body.get("id").getAsInt()) : null;
        if (body.has("id") && (old == null || TaskApi.num(old, "owner_admin_id") != u.id)) {
            return fail(1, "运单不存在");
        }
        JsonArray nodes = body.has("node_list") && body.get("node_list").isJsonArray() ? body.getAsJsonArray("node_list") : new JsonArray();
        if (nodes.size() < 2 || TaskApi.num(nodes.get(nodes.size() - 1).getAsJsonObject(), "action") != 1) {
            return fail(1, "请添加装货点和卸货点");
        }
        if (TaskApi.str(body, "cargo_name") == null || TaskApi.str(body, "cargo_name").isEmpty()) {
            return fail(1, "请填写货物信息");
        }
        for (JsonElement e : nodes) {
            // Stored as a full date and time.
            JsonObject n = e.getAsJsonObject();
            String time = TaskApi.str(n, "plan_time");
            if (time != null && time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")) {
                n.addProperty("plan_time", time + ":00");
            }
        }
        double lv = 0;
        double outMoney = TaskApi.dbl(body, "out_moeny");
        if (outside) {
            if (outMoney <= 0) {
                return fail(1, "请输入外货运价");
            }
            lv = old != null && TaskApi.dbl(old, "lv") > 0 ? TaskApi.dbl(old, "lv") : req.store.of(Rates.class).lv;
        }
        JsonObject t = st.addTask(body, u);
        if (outside) {
            t.addProperty("is_network", 1);
            t.addProperty("lv", lv);
            t.addProperty("out_moeny", outMoney);
            t.addProperty("owner_pay_moeny", real(outMoney, lv));
            assign(st, t, req.num("driver_id", 0), req.num("truck_id", 0));
        }
        JsonArray data = new JsonArray();
        data.add(st.view(t, u));
        return reply(0, old != null ? "修改成功" : "发布成功", data);
    }

    private static void assign(TaskApi.State st, JsonObject t, int driverId, int truckId) {
        for (JsonElement e : st.drivers) {
            JsonObject d = e.getAsJsonObject();
            if (driverId != 0 && TaskApi.num(d, "id") == driverId) {
                t.addProperty("driver_admin_id", driverId);
                t.add("driver_admin", obj("admin_id", driverId, "name", TaskApi.str(d, "name"), "mobile", TaskApi.str(d, "mobile")));
            }
        }
        for (JsonElement e : st.trucks) {
            JsonObject truck = e.getAsJsonObject();
            if (truckId != 0 && TaskApi.num(truck, "id") == truckId) {
                t.add("truck", truck.deepCopy());
                t.addProperty("truck_id", truckId);
            }
        }
    }

    /** out_moeny (and the order's taskId, whose own rate then applies) -> {price}. */
    static Object realPrice(Server.Request req) {
        req.user();
        double out;
        try {
            out = Double.parseDouble(req.str("out_moeny").trim());
        } catch (RuntimeException e) {
            return fail(1, "外货运价格式错误");
        }
        double lv = req.store.of(Rates.class).lv;
        JsonObject t = TaskApi.state(req).task(req.num("taskId", 0));
        if (t != null && TaskApi.dbl(t, "lv") > 0) {
            lv = TaskApi.dbl(t, "lv");
        }
        return ok(obj("price", real(out, lv)));
    }

    private static double real(double out, double lv) {
        return BigDecimal.valueOf(out).multiply(BigDecimal.valueOf(1 + lv)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** Banks whose name holds the keyword. */
    static Object searchBank(Server.Request req) {
        req.user();
        String keyword = req.str("keyword") == null ? "" : req.str("keyword").trim();
        JsonArray items = new JsonArray();
        for (JsonElement e : Server.readData("publish.json").getAsJsonObject().getAsJsonArray("banks")) {
            if (!keyword.isEmpty() && TaskApi.str(e.getAsJsonObject(), "name").contains(keyword)) {
                items.add(e);
            }
        }
        return ok(obj("items", items));
    }

    /**
     * Keeps the card on the user as /v1/app/user/me reads it: on the company (wl_company) of a shipper, else on the
     * user. The bank must be one the search knows, with its codes.
     */
    static Object bindBank(Server.Request req) {
        Store.User u = req.user();
        String number = req.str("bank_number");
        if (number == null || !number.matches("\\d{12,19}")) {
            return fail(1, "请输入正确的银行卡号");
        }
        JsonObject bank = null;
        for (JsonElement e : Server.readData("publish.json").getAsJsonObject().getAsJsonArray("banks")) {
            JsonObject b = e.getAsJsonObject();
            if (TaskApi.str(b, "name").equals(req.str("bank_name")) && TaskApi.str(b, "opp_bank_code").equals(req.str("opp_bank_code"))) {
                bank = b;
            }
        }
        if (bank == null) {
            return fail(1, "请选择开户行");
        }
        JsonElement company = u.profile.get("wl_company");
        if (company != null && company.isJsonObject()) {
            JsonObject c = company.getAsJsonObject();
            c.addProperty("bank", TaskApi.str(bank, "name"));
            c.addProperty("bank_account", number);
            c.addProperty("bank_code", TaskApi.str(bank, "opp_bank_code"));
            c.addProperty("bank_location_code", TaskApi.str(bank, "opp_bank_location_code"));
        } else {
            u.profile.addProperty("bank_name", TaskApi.str(bank, "name"));
            u.profile.addProperty("bank_number", number);
            u.profile.addProperty("bank_code", TaskApi.str(bank, "opp_bank_code"));
            u.profile.addProperty("bank_location_code", TaskApi.str(bank, "opp_bank_location_code"));
        }
        return reply(0, "保存成功", null);
    }

    private static String invoiceKey(Server.Request req) {
        return req.user().id + "/" + req.str("company_id") + "/" + req.str("type");
    }

    /** Saves one group of the invoice title; every field of the group is required. */
    static Object saveInvoice(Server.Request req, String[] keys) {
        String key = invoiceKey(req);
        for (String k : keys) {
            String v = req.str(k);
            if (v == null || v.trim().isEmpty()) {
                return fail(1, k + " 不能为空");
            }
        }
        JsonObject detail = req.store.of(Invoices.class).titles.computeIfAbsent(key, k -> new JsonObject());
        for (String k : keys) {
            detail.addProperty(k, req.str(k).trim());
        }
        return reply(0, "保存成功", null);
    }
}
