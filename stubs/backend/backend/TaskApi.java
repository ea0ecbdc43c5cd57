package backend;

import static backend.Server.fail;
import static backend.Server.obj;
import static backend.Server.ok;
import static backend.Server.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the app server's task endpoints: waybills, task details and actions, bids, exceptions, receipts,
 * traces, trucks, drivers and truck types. Tasks start from stubs/backend/data/tasks.json and from order creation
 * (POST of the task list path, {@link State#addTask}); seeded tasks name their driver and shipper by mobile and
 * belong to the user with that mobile once one appears.
 */
public class TaskApi {

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** The task state of one server, as JSON objects in the shape TaskDetailsBean.DataBean reads. */
    public static class State {
        public final List<JsonObject> tasks = new ArrayList<>();
        public final List<JsonObject> bids = new ArrayList<>();
        public final JsonArray truckTypes;
        public final JsonArray trucks;
        public final JsonArray drivers;
        private int lastId = 1000;

        State() {
            JsonObject data = Server.readData("tasks.json").getAsJsonObject();
            truckTypes = data.getAsJsonArray("truck_types");
            trucks = data.getAsJsonArray("trucks");
            drivers = data.getAsJsonArray("drivers");
            for (JsonElement e : data.getAsJsonArray("tasks")) {
                tasks.add(e.getAsJsonObject());
            }
        }

        int nextId() {
            return ++lastId;
        }

        public JsonObject task(int id) {
            for (JsonObject t : tasks) {
                if (t.get("id").getAsInt() == id) {
                    return t;
                }
            }
            return null;
        }

        /**
         * Adds a task from an order creation request (the body DispatchOrderFragment sends: cargo_name, cargo_type,
         * cargo_weight, cargo_volume, memo, truck_type_id, ni_flag, nr_flag, type, price, bid_type, max_price,
         * price_reduction, oil, erp_no, temperature_controller, bid_price_end_time, node_list), owned by owner.
         * With an "id" of a task the owner has, that task is edited instead. Returns the task.
         */
        public JsonObject addTask(JsonObject body, Store.User owner) {
            JsonObject t = body.has("id") ? task(body.get("id").getAsInt()) : null;
            if (t == null || num(t, "owner_admin_id") != owner.id) {
                t = new JsonObject();
                int id = nextId();
                t.addProperty("id", id);
                t.addProperty("task_id", "T" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + id);
                t.addProperty("ctime", now());
                t.addProperty("owner_admin_id", owner.id);
                String company = owner.str("bind_company_name");
                t.add("owner_admin", obj("company_name", company == null || company.isEmpty() ? owner.str("name") : company,
                        "mobile", owner.mobile));
                t.addProperty("is_nh", "1".equals(owner.str("is_nh")) ? 1 : 0);
                t.addProperty("is_network", 0);
                t.addProperty("agent_admin_id", 0);
                tasks.add(t);
            }
            int type = intOf(body, "type", 0);
            t.addProperty("type", type);
            t.addProperty("status", type == 0 ? 1 : 2);
            t.addProperty("mtime", now());
            t.addProperty("ver", num(t, "ver") + 1);
            t.addProperty("cargo_name", str(body, "cargo_name"));
            t.addProperty("cargo_type_id", intOf(body, "cargo_type", 0));
            t.addProperty("cargo_weight", dbl(body, "cargo_weight"));
            t.addProperty("cargo_volume", dbl(body, "cargo_volume"));
            t.addProperty("memo", str(body, "memo"));
            int truckTypeId = intOf(body, "truck_type_id", 0);
            t.addProperty("plan_truck_type_id", truckTypeId);
            for (JsonElement e : truckTypes) {
                if (num(e.getAsJsonObject(), "id") == truckTypeId) {
                    t.add("plan_truck_type", e.deepCopy());
                }
            }
            t.addProperty("need_invoice", intOf(body, "ni_flag", 0));
            t.addProperty("need_reply", intOf(body, "nr_flag", 0));
            t.addProperty("nr_flag", intOf(body, "nr_flag", 0));
            t.addProperty("price", dbl(body, "price"));
            t.addProperty("bid_type", intOf(body, "bid_type", 0));
            t.addProperty("max_price", dbl(body, "max_price"));
            t.addProperty("price_reduction", dbl(body, "price_reduction"));
            t.addProperty("oil", str(body, "oil"));
            t.addProperty("erp_no", str(body, "erp_no"));
            t.addProperty("temperature_controller", intOf(body, "temperature_controller", 0));
            t.addProperty("bid_price_end_time", str(body, "bid_price_end_time"));
            JsonArray nodes = new JsonArray();
            if (body.has("node_list") && body.get("node_list").isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray("node_list")) {
                    JsonObject n = e.getAsJsonObject().deepCopy();
                    n.addProperty("id", nextId());
                    n.addProperty("task_id", t.get("id").getAsInt());
                    nodes.add(n);
                }
            }
            t.add("task_nodes", nodes);
            if (nodes.size() > 0) {
                t.addProperty("plan_time", str(nodes.get(0).getAsJsonObject(), "plan_time"));
            }
            return t;
        }

        /** Seeded tasks and trucks that name this user's mobile become the user's (done for every user on each request). */
        void bind(Store.User u) {
            for (JsonObject t : tasks) {
                if (u.mobile.equals(str(t, "driver_mobile")) && num(t, "driver_admin_id") == 0) {
                    t.addProperty("driver_admin_id", u.id);
                    if (t.has("driver_admin")) {
                        t.getAsJsonObject("driver_admin").addProperty("admin_id", u.id);
                    }
                }
                if (u.mobile.equals(str(t, "owner_mobile")) && num(t, "owner_admin_id") == 0) {
                    t.addProperty("owner_admin_id", u.id);
                }
            }
            for (JsonElement e : trucks) {
                JsonObject truck = e.getAsJsonObject();
                if (u.mobile.equals(str(truck, "driver_mobile")) && truck.has("driver_admin")) {
                    truck.getAsJsonObject("driver_admin").addProperty("admin_id", u.id);
                }
            }
        }

        JsonObject truckOf(Store.User u) {
            for (JsonElement e : trucks) {
                JsonObject truck = e.getAsJsonObject();
                if (truck.has("driver_admin") && num(truck.getAsJsonObject("driver_admin"), "admin_id") == u.id) {
                    return truck;
                }
            }
            return null;
        }

        /** The lowest bid on the task (the earliest of equal ones), or null. */
        JsonObject lowestBid(int taskId) {
            JsonObject best = null;
            for (JsonObject b : bids) {
                if (num(b, "task_id") == taskId && (best == null || dbl(b, "price") < dbl(best, "price"))) {
                    best = b;
                }
            }
            return best;
        }

        JsonObject lastBidOf(int taskId, int adminId) {
            JsonObject last = null;
            for (JsonObject b : bids) {
                if (num(b, "task_id") == taskId && num(b, "admin_id") == adminId) {
                    last = b;
                }
            }
            return last;
        }

        /** The task as user u reads it: stored fields plus bids, route line and distance. */
        JsonObject view(JsonObject t, Store.User u) {
            JsonObject o = t.deepCopy();
            int id = num(t, "id");
            JsonObject latest = lowestBid(id);
            JsonObject mine = u == null ? null : lastBidOf(id, u.id);
            if (latest != null) {
                o.add("latest_bid", latest.deepCopy());
            }
            if (mine != null) {
                o.add("my_latest_bid", mine.deepCopy());
            }
            int count = 0;
            for (JsonObject b : bids) {
                count += num(b, "task_id") == id ? 1 : 0;
            }
            o.addProperty("bid_count", count);
            StringBuilder line = new StringBuilder();
            int distance = 0;
            for (JsonElement e : t.getAsJsonArray("task_nodes")) {
                JsonObject n = e.getAsJsonObject();
                line.append(line.length() == 0 ? "" : "-").append(str(n, "city_name"));
                distance += num(n, "distance");
            }
            o.addProperty("node_line", line.toString());
            o.addProperty("distance", distance);
            JsonArray nodes = t.getAsJsonArray("task_nodes");
            if (nodes.size() > 0) {
                // What the app hands the freight platform for this waybill: its number, its own serial (from the
                // task's id) and its two ends.
                JsonObject from = nodes.get(0).getAsJsonObject();
                JsonObject to = nodes.get(nodes.size() - 1).getAsJsonObject();
                o.add("pushInfo", obj("serialNumber", String.format("%04d", id), "shippingNoteNumber", str(t, "task_id"),
                        "startCountrySubdivisionCode", str(from, "city_id"), "startLocationText", place(from),
                        "endCountrySubdivisionCode", str(to, "city_id"), "endLocationText", place(to)));
            }
            return o;
        }
    }

    static void register(Server s) {
        s.route("/v1/app/task/task", TaskApi::taskList);
        s.route("/app/task/task_act/task", req -> {
            State st = state(req);
            JsonObject t = st.task(req.num("id", 0));
            return t == null ? fail(1, "运单不存在") : ok(st.view(t, req.user()));
        });
        s.route("/app/task/task_act/apply_task", req -> act(req, TaskApi::apply));
        s.route("/app/task/task_act/cancel_task", req -> act(req, (st, t, u, r) -> {
            if (num(t, "owner_admin_id") != u.id || num(t, "status") >= 6) {
                return fail(1, "当前运单不能取消");
            }
            t.addProperty("status", 8);
            return reply(0, "运单已取消", null);
        }));
        s.route("/app/task/task_act/remove_task", req -> act(req, (st, t, u, r) -> {
            int status = num(t, "status");
            if (status < 7 || status == 10) {
                return fail(1, "运单尚未结束，不能移除");
            }
            if (!t.has("removed_by")) {
                t.add("removed_by", new JsonArray());
            }
            t.getAsJsonArray("removed_by").add(u.id);
            return reply(0, "运单已移除", null);
        }));
        s.route("/app/task/task_act/reject_task", req -> act(req, (st, t, u, r) -> {
            if (num(t, "status") != 3 || (num(t, "driver_admin_id") != u.id && num(t, "owner_admin_id") != u.id)) {
                return fail(1, "当前运单不能拒绝");
            }
            t.addProperty("status", 2);
            t.remove("driver_admin_id");
            t.remove("driver_admin");
            t.remove("truck");
            t.remove("truck_id");
            return reply(0, "已拒绝", null);
        }));
        s.route("/app/task/task_act/accept_task", req -> act(req, (st, t, u, r) -> {
            if (num(t, "status") != 3 || num(t, "owner_admin_id") != u.id) {
                return fail(1, "当前运单不能确认承运");
            }
            toContract(t);
            return reply(0, "已确认承运", null);
        }));
        s.route("/v1/app/task/task_act/bid_task", req -> act(req, TaskApi::bid));
        s.route("/app/task/task_act/bid_confirm_task", req -> act(req, (st, t, u, r) -> {
            JsonObject bid = null;
            for (JsonObject b : st.bids) {
                if (num(b, "id") == r.num("bid_id", 0) && num(b, "task_id") == num(t, "id")) {
                    bid = b;
                }
            }
            if (num(t, "owner_admin_id") != u.id || num(t, "status") != 2 || bid == null) {
                return fail(1, "请选择有效的出价");
            }
            Store.User driver = r.store.userById(num(bid, "admin_id"));
            carrier(st, t, driver);
            t.addProperty("price", dbl(bid, "price"));
            t.addProperty("unit_price", dbl(bid, "unit_price"));
            bid.addProperty("status", 1);
            toContract(t);
            return reply(0, "已选定承运方", null);
        }));
        s.route("/app/task/task_act/assign_task", req -> act(req, (st, t, u, r) -> {
            JsonObject truck = null;
            for (JsonElement e : st.trucks) {
                if (num(e.getAsJsonObject(), "id") == r.num("truck_id", 0)) {
                    truck = e.getAsJsonObject();
                }
            }
            JsonObject driver = null;
            for (JsonElement e : st.drivers) {
                if (num(e.getAsJsonObject(), "id") == r.num("driver_admin_id", 0)) {
                    driver = e.getAsJsonObject();
                }
            }
            Store.User user = r.store.userById(r.num("driver_admin_id", 0));
            if (driver == null && user != null) {
                driver = obj("id", user.id, "name", name(user), "mobile", user.mobile);
            }
            if (truck == null || driver == null || num(t, "status") > 4) {
                return fail(1, "请选择承运车辆和司机");
            }
            t.addProperty("driver_admin_id", num(driver, "id"));
            t.add("driver_admin", obj("admin_id", num(driver, "id"), "name", str(driver, "name"),
                    "mobile", str(driver, "mobile")));
            t.add("truck", truck.deepCopy());
            t.addProperty("truck_id", num(truck, "id"));
            // The invoice choice; with the 6% one (is_fp 0) the driver's tax-free money and what it comes to.
            t.addProperty("is_fp", r.num("is_fp", 1));
            if (dbl(r.body, "driver_money2") > 0) {
                JsonObject money = driverMoney(t, dbl(r.body, "driver_money2"));
                t.add("driver_tax_money", money.get("driver_money2"));
                t.add("driver_money", money.get("driver_money"));
                t.add("agent_money", money.get("agent_money"));
            }
            toContract(t);
            return reply(0, "指派成功", null);
        }));
        Server.Handler sign = req -> act(req, TaskApi::sign);
        s.route("/common/task/task_act/sign_task", sign);
        s.route("/app/task/task_act/sign_task", sign);
        s.route("/v1/app/resource/contract/doc_view", req -> act(req, (st, t, u, r) ->
                ok(t.has("contract_signed") ? obj("url", contractUrl(t)) : new JsonObject())));
        s.prefix("/contract/", req -> {
            State st = state(req);
            String name = req.path.substring("/contract/".length()).replace(".html", "");
            for (JsonObject t : st.tasks) {
                if (name.equals(str(t, "task_id")) && t.has("contract_signed")) {
                    return new Server.Raw("text/html; charset=utf-8", contractHtml(t).getBytes(
                            java.nio.charset.StandardCharsets.UTF_8));
                }
            }
            return null;
        });
        s.route("/app/task/task_act/start_task", req -> act(req, (st, t, u, r) -> {
            if (num(t, "driver_admin_id") != u.id || num(t, "status") != 5) {
                return fail(1, "当前运单不能开始运输");
            }
            t.addProperty("status", 6);
            t.addProperty("trans_start_time", now());
            return reply(0, "已开始运输", null);
        }));
        s.route("/app/task/task_act/node_act", req -> act(req, (st, t, u, r) -> {
            if (num(t, "driver_admin_id") != u.id || num(t, "status") != 6) {
                return fail(1, "运单不在运输中");
            }
            JsonObject next = nextNode(t);
            if (next == null || num(next, "id") != r.num("node_id", 0)) {
                return fail(1, "请按顺序到达各节点");
            }
            next.addProperty("action_time", now());
            return reply(0, num(next, "action") == 0 ? "已到达装货点" : "已到达卸货点", null);
        }));
        s.route("/app/task/task_act/end_task", req -> act(req, (st, t, u, r) -> {
            if (num(t, "driver_admin_id") != u.id || num(t, "status") != 6 || nextNode(t) != null) {
                return fail(1, "尚未到达全部节点");
            }
            if (num(t, "need_reply") == 1 && pendingReceipt(t) != null) {
                return fail(1, "请先上传回执单");
            }
            end(t);
            return reply(0, "运输完成", null);
        }));
        s.route("/app/task/task_act/task_trace", req -> act(req, (st, t, u, r) ->
                ok(obj("taskid", num(t, "id"), "points", t.has("trace") ? t.get("trace") : new JsonArray()))));
        // Points go to each of the driver's in-transit tasks, a point already kept (same time and place) once; with
        // none in transit, 619 tells the app to stop locating.
        s.route("/app/resource/driver_act/report_trace", req -> {
            Store.User u = req.user();
            State st = state(req);
            boolean inTransit = false;
            for (JsonObject t : st.tasks) {
                if (num(t, "driver_admin_id") == u.id && num(t, "status") == 6) {
                    inTransit = true;
                    if (!t.has("trace")) {
                        t.add("trace", new JsonArray());
                    }
                    if (req.body.has("points")) {
                        for (JsonElement p : req.body.getAsJsonArray("points")) {
                            if (!t.getAsJsonArray("trace").contains(p)) {
                                t.getAsJsonArray("trace").add(p);
                            }
                        }
                    }
                }
            }
            return inTransit ? reply(0, "上报成功", null) : fail(619, "没有运输中的运单");
        });
        s.route("/app/task/bid_record", req -> act(req, (st, t, u, r) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : st.bids) {
                if (num(b, "task_id") == num(t, "id")) {
                    JsonObject o = b.deepCopy();
                    o.add("task", obj("need_invoice", num(t, "need_invoice")));
                    list.add(o);
                }
            }
            list.sort(Comparator.comparingDouble(b -> dbl(b, "price")));
            return ok(obj("items", list));
        }));
        s.route("/app/task/task_exception", req -> act(req, (st, t, u, r) -> {
            List<JsonElement> list = new ArrayList<>();
            if (t.has("exceptions")) {
                t.getAsJsonArray("exceptions").forEach(list::add);
            }
            return ok(Server.page(list, r));
        }));
        s.route("/app/task/task_act/task_snapshot", req -> {
            req.user();
            JsonObject t = state(req).task(req.num("id", 0));
            if (t == null) {
                return fail(1, "运单不存在");
            }
            JsonArray urls = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("task_nodes")) {
                for (String key : new String[]{"picture1_id", "picture2_id"}) {
                    Store.Upload up = req.store.uploads.get(num(e.getAsJsonObject(), key));
                    if (up != null) {
                        urls.add(up.url);
                    }
                }
            }
            return ok(urls);
        });
        s.route("/app/task/task_act/task_appraise", req -> act(req, (st, t, u, r) -> {
            int score = r.num("score", 0);
            if (score < 1 || score > 5 || (num(t, "status") != 7 && num(t, "status") != 11)) {
                return fail(1, "请选择评分");
            }
            t.addProperty(num(t, "owner_admin_id") == u.id ? "driver_admin_score" : "owner_admin_score", score);
            return reply(0, "评价成功", null);
        }));
        s.route("/v1/app/task/task_act/change_task_price", req -> act(req, (st, t, u, r) -> {
            double price = dbl(r.body, "price");
            int status = num(t, "status");
            if (num(t, "owner_admin_id") != u.id || (status != 11 && status != 17) || price <= 0) {
                return fail(1, "当前运单不能修改价格");
            }
            t.addProperty("old_price", dbl(t, "price"));
            t.addProperty("price", price);
            t.addProperty("status", 12);
            if (!t.has("task_price_logs")) {
                t.add("task_price_logs", new JsonArray());
            }
            t.getAsJsonArray("task_price_logs").add(obj("id", st.nextId(), "task_id", num(t, "id"),
                    "admin_id", u.id, "status", 0, "price", price, "note", r.str("note") == null ? "" : r.str("note")));
            return reply(0, "已发起价格确认", null);
        }));
        s.route("/v1/app/task/task_act/confirm_task_price", req -> act(req, (st, t, u, r) -> {
            if (num(t, "driver_admin_id") != u.id || num(t, "status") != 12) {
                return fail(1, "当前运单没有待确认的价格");
            }
            boolean accept = r.num("status", 0) == 1;
            t.addProperty("status", accept ? 13 : 17);
            return reply(0, accept ? "已接受价格" : "已拒绝价格", null);
        }));
        s.route("/v1/app/task/task_act/send_pay_task", req -> act(req, (st, t, u, r) -> {
            int status = num(t, "status");
            if (num(t, "owner_admin_id") != u.id || (status != 13 && status != 15)) {
                return fail(1, "当前运单不能付款");
            }
            String password = u.str("pay_password");
            if (password != null && !password.equals(r.str("pay_password"))) {
                t.addProperty("status", 15);
                return fail(2, "支付密码错误");
            }
            t.addProperty("status", 16);
            return reply(0, "付款成功", null);
        }));
        s.route("/api/task/driver_money", req -> {
            req.user();
            JsonObject t = state(req).task(req.num("taskId", 0));
            double money = dbl(req.body, "driver_money2");
            if (t == null || money <= 0) {
                return fail(1, "请输入司机运费");
            }
            return ok(driverMoney(t, money));
        });
        s.route("/admin_api/utils/truck/truck_type", req -> ok(obj("items", state(req).truckTypes)));
        // Pages by "categary": company = the company's own trucks, bind = the trucks bound to it with their drivers
        // (MeShipperApi.bindDriver marks them "bound"), else every truck.
        s.route("/app/resource/truck/truck", req -> {
            int company = MeShipperApi.companyId(req.user());
            String categary = req.str("categary");
            List<JsonElement> list = new ArrayList<>();
            String context = req.str("context");
            for (JsonElement e : state(req).trucks) {
                JsonObject truck = e.getAsJsonObject();
                boolean own = company != 0 && num(truck, "wl_company_id") == company;
                boolean bound = own && truck.has("bound");
                if ("company".equals(categary) ? !own || bound : "bind".equals(categary) && !bound) {
                    continue;
                }
                JsonObject type = truck.getAsJsonObject("truck_type");
                boolean available = !"available".equals(req.str("type"))
                        || (matches(req.str("truck_type"), str(type, "type")) && matches(req.str("length"), str(type, "length")));
                if (available && (context == null || str(truck, "number").contains(context))) {
                    list.add(truck);
                }
            }
            return ok(Server.page(list, req));
        });
        s.route("/app/resource/driver_act/driver_list", req -> {
            // The asking user's company's drivers, of the status sent (1 waiting for approval, 2 bound) if any.
            int company = MeShipperApi.companyId(req.user());
            State st = state(req);
            List<JsonElement> list = new ArrayList<>();
            String keyword = req.str("keyword");
            String status = req.str("status");
            for (JsonElement e : st.drivers) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                if (company == 0 || num(d, "wl_company_id") != company || (status != null && !status.equals(String.valueOf(num(d, "status"))))) {
                    continue;
                }
                JsonObject truck = null;
                for (JsonElement te : st.trucks) {
                    if (num(te.getAsJsonObject(), "id") == num(d, "truck_id")) {
                        truck = te.getAsJsonObject();
                    }
                }
                if (truck != null) {
                    d.add("truck", truck);
                }
                JsonObject type = truck == null ? null : truck.getAsJsonObject("truck_type");
                boolean available = !"available".equals(req.str("type")) || (type != null
                        && matches(req.str("truck_type"), str(type, "type")) && matches(req.str("truck_length"), str(type, "length")));
                if (available && (keyword == null || str(d, "name").contains(keyword) || str(d, "mobile").contains(keyword))) {
                    list.add(d);
                }
            }
            return ok(Server.page(list, req));
        });
    }

    interface Action {
        Object run(State st, JsonObject task, Store.User u, Server.Request req);
    }

    /** A request about one task ("task_id" or "id"): needs a user; an unknown task is refused. */
    static Object act(Server.Request req, Action action) {
        Store.User u = req.user();
        State st = state(req);
        JsonObject t = st.task(req.num("task_id", req.num("id", 0)));
        if (t == null) {
            return fail(1, "运单不存在");
        }
        return action.run(st, t, u, req);
    }

    static State state(Server.Request req) {
        State st = req.store.of(State.class);
        for (Store.User u : req.store.users) {
            st.bind(u);
        }
        return st;
    }

    /** GET: one page of tasks; POST: a new order (State.addTask). */
    static Object taskList(Server.Request req) {
        Store.User u = req.user();
        State st = state(req);
        if ("POST".equals(req.method)) {
            JsonObject t = st.addTask(req.body, u);
            return reply(0, "发布成功", obj("id", num(t, "id"), "task_id", str(t, "task_id")));
        }
        boolean clue = "1".equals(req.str("request_task"));
        String phase = req.str("phase");
        String context = req.str("context");
        JsonObject myTruck = null;
        for (JsonElement e : st.trucks) {
            if (str(e.getAsJsonObject(), "number").equals(req.str("truck_number"))) {
                myTruck = e.getAsJsonObject();
            }
        }
        List<JsonObject> list = new ArrayList<>();
        double total = 0;
        for (int i = st.tasks.size() - 1; i >= 0; i--) {
            JsonObject t = st.tasks.get(i);
            int status = num(t, "status");
            if (clue) {
                if (status != 2 || num(t, "driver_admin_id") != 0) {
                    continue;
                }
                if (req.str("city_id") != null && !nodeHas(t, "city_id", req.str("city_id"))) {
                    continue;
                }
                if ("1".equals(req.str("focus_area")) && !inFocusArea(t, u)) {
                    continue;
                }
                // 我的车辆: orders for the type and length of the truck the app names.
                JsonObject plan = t.getAsJsonObject("plan_truck_type");
                JsonObject mine = myTruck == null ? null : myTruck.getAsJsonObject("truck_type");
                if (req.str("truck_number") != null && (mine == null || plan == null
                        || !str(plan, "type").equals(str(mine, "type")) || dbl(plan, "length") != dbl(mine, "length"))) {
                    continue;
                }
            } else {
                boolean mine = num(t, "driver_admin_id") == u.id || num(t, "owner_admin_id") == u.id;
                boolean removed = t.has("removed_by") && t.getAsJsonArray("removed_by").toString().matches(".*\\b" + u.id + "\\b.*");
                if (!mine || removed) {
                    continue;
                }
                if ("before-trans".equals(phase) && status >= 6 || "in-trans".equals(phase) && status != 6
                        || "after-trans".equals(phase) && status < 7) {
                    continue;
                }
            }
            if (req.str("type") != null && !req.str("type").equals(String.valueOf(num(t, "type")))
                    || req.str("status") != null && !req.str("status").equals(String.valueOf(status))
                    || req.str("cargo_type_id") != null && !req.str("cargo_type_id").equals(String.valueOf(num(t, "cargo_type_id")))) {
                continue;
            }
            JsonObject v = st.view(t, u);
            if (context != null && !context.isEmpty() && !(str(v, "task_id") + str(v, "cargo_name") + str(v, "node_line")
                    + v.get("owner_admin")).contains(context)) {
                continue;
            }
            list.add(v);
            total += dbl(t, "price");
        }
        JsonObject data = Server.page(list, req);
        data.addProperty("total", list.size());
        data.addProperty("total_price", total);
        data.add("me", new JsonObject());
        return ok(data);
    }

    /** Grabbing an open order: a fixed price one goes to contract, a dispatch one waits for the shipper. */
    static Object apply(State st, JsonObject t, Store.User u, Server.Request req) {
        if (num(t, "status") != 2 || num(t, "type") == 1 || num(t, "driver_admin_id") != 0) {
            return fail(1, "该运单已被抢");
        }
        carrier(st, t, u);
        if (num(t, "type") == 2) {
            toContract(t);
        } else {
            t.addProperty("status", 3);
        }
        return reply(0, "抢单成功", null);
    }

    /**
     * A bid on an open bidding order. "price" is the whole price, or per ton (bid_type 1) or per kilometre
     * (bid_type 4); it must not pass the ceiling: the lowest bid less the step, or the guide price.
     */
    static Object bid(State st, JsonObject t, Store.User u, Server.Request req) {
        double input = dbl(req.body, "price");
        if (num(t, "status") != 2 || num(t, "type") != 1) {
            return fail(1, "该运单已停止报价");
        }
        if (input <= 0) {
            return fail(1, "价格必须大于0");
        }
        int bidType = num(t, "bid_type");
        JsonObject view = st.view(t, u);
        double distance = dbl(view, "distance");
        double total = bidType == 1 ? input * dbl(t, "cargo_weight") : bidType == 4 ? input * distance : input;
        JsonObject latest = st.lowestBid(num(t, "id"));
        double step = dbl(t, "price_reduction");
        double ceiling = dbl(t, "max_price");
        if (latest != null) {
            double last = bidType == 0 ? dbl(latest, "price") : dbl(latest, "unit_price");
            if (last > step) {
                ceiling = last - step;
            }
        }
        if (ceiling > 0 && input > ceiling + 1e-6) {
            return fail(1, "报价需低于 ¥" + Math.round(ceiling * 100) / 100.0);
        }
        JsonObject truck = st.truckOf(u);
        JsonObject driver = obj("name", name(u), "score", 5);
        if (truck != null) {
            driver.add("truck", obj("number", str(truck, "number")));
        }
        st.bids.add(obj("id", st.nextId(), "task_id", num(t, "id"), "admin_id", u.id, "price", Math.round(total * 100) / 100.0,
                "unit_price", bidType == 0 ? total : input, "status", 0, "ctime", now(),
                "admin", obj("name", name(u), "driver", driver)));
        return reply(0, "出价成功", null);
    }

    /**
     * Signing: at the contract step (status 4) the driver signs the contract and the task is about to start; in
     * transit with a picture, it is the receipt of the first reached unloading stop without one.
     */
    static Object sign(State st, JsonObject t, Store.User u, Server.Request req) {
        int status = num(t, "status");
        int picture = req.num("picture_id", 0);
        if (num(t, "driver_admin_id") != u.id) {
            return fail(1, "您不是该运单的承运方");
        }
        if (status == 4) {
            t.addProperty("status", 5);
            t.addProperty("contractStatus", 0);
            t.addProperty("contract_signed", true);
            if (picture > 0) {
                t.addProperty("contract_picture_id", picture);
            }
            return reply(0, "合同签署成功", obj("url", contractUrl(t)));
        }
        JsonObject node = status == 6 && picture > 0 ? pendingReceipt(t) : null;
        if (node == null) {
            return fail(1, "当前运单无需签署");
        }
        node.addProperty(num(node, "picture1_id") == 0 ? "picture1_id" : "picture2_id", picture);
        if (nextNode(t) == null && pendingReceipt(t) == null) {
            end(t);
        }
        return reply(0, "回执单已上传", null);
    }

    static void carrier(State st, JsonObject t, Store.User u) {
        t.addProperty("driver_admin_id", u.id);
        t.add("driver_admin", obj("admin_id", u.id, "name", name(u), "mobile", u.mobile));
        JsonObject truck = st.truckOf(u);
        if (truck != null) {
            t.add("truck", truck.deepCopy());
            t.addProperty("truck_id", num(truck, "id"));
        }
    }

    static void toContract(JsonObject t) {
        t.addProperty("status", 4);
        t.addProperty("contractStatus", 4);
    }

    static void end(JsonObject t) {
        t.addProperty("status", num(t, "type") == 0 ? 7 : 11);
        t.addProperty("trans_end_time", now());
    }

    static JsonObject nextNode(JsonObject t) {
        for (JsonElement e : t.getAsJsonArray("task_nodes")) {
            String time = str(e.getAsJsonObject(), "action_time");
            if (time == null || time.isEmpty()) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The first unloading stop that was reached and has no receipt picture yet, or null. */
    static JsonObject pendingReceipt(JsonObject t) {
        for (JsonElement e : t.getAsJsonArray("task_nodes")) {
            JsonObject n = e.getAsJsonObject();
            String time = str(n, "action_time");
            if (num(n, "action") == 1 && time != null && !time.isEmpty() && num(n, "picture1_id") == 0
                    && num(n, "picture2_id") == 0) {
                return n;
            }
        }
        return null;
    }

    static String contractUrl(JsonObject t) {
        return "https://api.example/contract/" + str(t, "task_id") + ".html";
    }

    static String contractHtml(JsonObject t) {
        JsonArray nodes = t.getAsJsonArray("task_nodes");
        JsonObject first = nodes.get(0).getAsJsonObject();
        JsonObject last = nodes.get(nodes.size() - 1).getAsJsonObject();
        JsonObject owner = t.getAsJsonObject("owner_admin");
        JsonObject driver = t.getAsJsonObject("driver_admin");
        return "<html><head><title>运输合同 " + str(t, "task_id") + "</title></head><body><h3>运输合同</h3>"
                + "<p>托运方：" + (owner == null ? "" : str(owner, "company_name")) + "</p>"
                + "<p>承运方：" + (driver == null ? "" : str(driver, "name")) + "</p>"
                + "<p>货物：" + str(t, "cargo_name") + " " + dbl(t, "cargo_weight") + " 吨</p>"
                + "<p>线路：" + str(first, "city_name") + " - " + str(last, "city_name") + "</p>"
                + "<p>运费：¥" + dbl(t, "price") + "</p></body></html>";
    }

    static boolean nodeHas(JsonObject t, String key, String value) {
        for (JsonElement e : t.getAsJsonArray("task_nodes")) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return true;
            }
        }
        return false;
    }

    /** Whether a stop of the task lies in a city of the user's focus areas (profile "focus_area": [{city_name}]). */
    static boolean inFocusArea(JsonObject t, Store.User u) {
        JsonElement areas = u.profile.get("focus_area");
        if (areas == null || !areas.isJsonArray()) {
            return false;
        }
        for (JsonElement a : areas.getAsJsonArray()) {
            String city = a.isJsonObject() ? str(a.getAsJsonObject(), "city_name") : null;
            if (city != null && nodeHas(t, "city_name", city)) {
                return true;
            }
        }
        return false;
    }

    static boolean matches(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || "无限制".equals(wanted) || "0".equals(wanted) || wanted.equals(value);
    }

    /**
     * A driver's tax-free money on task t, with the driver's money (it plus the platform's 1% margin) and the agent's
     * money (the rest of the price), rounded to cents.
     */
    static JsonObject driverMoney(JsonObject t, double money) {
        double driverMoney = Math.round(money * 101) / 100.0;
        return obj("driver_money2", money, "driver_money", driverMoney,
                "agent_money", Math.round((dbl(t, "price") - driverMoney) * 100) / 100.0);
    }

    static String name(Store.User u) {
        String name = u.str("name");
        return name == null || name.isEmpty() ? u.mobile : name;
    }

    static String now() {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date());
    }

    static String place(JsonObject node) {
        return String.valueOf(str(node, "province_name")) + str(node, "city_name") + str(node, "county_name");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key) {
        return intOf(o, key, 0);
    }

    static int intOf(JsonObject o, String key, int def) {
        try {
            return (int) Double.parseDouble(str(o, key));
        } catch (RuntimeException e) {
            return def;
        }
    }

    static double dbl(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
