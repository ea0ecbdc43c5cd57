package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Server.fail;
import static backend.Server.obj;
import static backend.Server.ok;
import static backend.Server.page;

/**
 * Stands in for the market server's endpoints (MarketUrl): home data, paged lists with search, filters and sort,
 * details, dictionaries and the home logos of the three markets (qcmy vehicles, ckzl storages, qxpj parts), and the
 * pictures they name. Items and dictionaries come from stubs/backend/data/market.json; an item keeps dictionary
 * values (e.g. "truck_type": "1"), and the replies add their labels ("truck_type_cn") as the app's beans read them.
 */
public class MarketApi {

    private static final String PIC_PREFIX = "/market/pic/";
    /** Dictionary keys an item may hold, each answered with its label under key + "_cn". */
    private static final String[] DICT_KEYS = {"truck_type", "bus_type", "brand_type", "stash_type", "price_type",
            "part_type"};

    /** The market's state: its items per module, dictionaries and logos. */
    public static class Market {
        final JsonObject dicts;
        final JsonObject backgrounds;
        final JsonObject modules = new JsonObject();
        final Set<String> pics = new HashSet<>();

        Market() {
            JsonObject data = Server.readData("market.json").getAsJsonObject();
            dicts = data.getAsJsonObject("dicts");
            backgrounds = data.getAsJsonObject("backgrounds");
            for (String module : new String[]{"qcmy", "ckzl", "qxpj"}) {
                modules.add(module, data.getAsJsonArray(module));
                for (JsonElement item : data.getAsJsonArray(module)) {
                    addPics(item.getAsJsonObject());
                }
            }
            for (Map.Entry<String, JsonElement> e : backgrounds.entrySet()) {
                String url = e.getValue().getAsString();
                if (url.startsWith(PIC_PREFIX)) {
                    pics.add(url.substring(PIC_PREFIX.length()));
                }
            }
        }

        /** Adds an item to a module (its pictures become served ones too). */
        public void add(String module, JsonObject item) {
            modules.getAsJsonArray(module).add(item);
            addPics(item);
        }

        private void addPics(JsonObject item) {
            if (item.has("pics")) {
                for (JsonElement p : item.getAsJsonArray("pics")) {
                    pics.add(p.getAsString());
                }
            }
        }

        List<JsonObject> items(String module) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : modules.getAsJsonArray(module)) {
                list.add(e.getAsJsonObject());
            }
            return list;
        }

        String label(String dict, String value) {
            JsonArray items = dicts.getAsJsonArray(dict);
            if (items != null) {
                for (JsonElement e : items) {
                    if (e.getAsJsonObject().get("value").getAsString().equals(value)) {
                        return e.getAsJsonObject().get("label").getAsString();
                    }
                }
            }
            return "";
        }
    }

    static void register(Server s) {
        for (String module : new String[]{"qcmy", "ckzl", "qxpj"}) {
            String base = "/app/chsc/" + module + "/";
            s.route(base + "getTopAndSuggest", req -> home(req, module));
            s.route(base + "getMoreList", req -> list(req, module));
            s.route(base + "getById", req -> detail(req, module));
        }
        s.route("/app/chsc/dict/cfg", req -> {
            JsonArray items = market(req).dicts.getAsJsonArray(String.valueOf(req.str("type")));
            return ok(items == null ? new JsonArray() : items);
        });
        s.route("/app/chsc/dict/background", req -> {
            JsonElement url = market(req).backgrounds.get(String.valueOf(req.str("type")));
            return ok(url == null ? "" : url.getAsString());
        });
        s.prefix(PIC_PREFIX, req -> {
            String name = req.path.substring(PIC_PREFIX.length());
            if (!market(req).pics.contains(name)) {
                return null;
            }
            try {
                // In this stub, every picture name the market knows is answered with the bytes of
                // one and the same PNG file, unlike the market server it imitates, which returns
                // the picture each name refers to.
                return new Server.Raw("image/png", Files.readAllBytes(Paths.get("stubs/backend/data/market-pic.png")));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    static Market market(Server.Request req) {
        return req.store.of(Market.class);
    }

    /** data = {top, suggest}: the module's items marked top (the banner) and suggest; parts only of the sent type. */
    private static Object home(Server.Request req, String module) {
        Market m = market(req);
        String type = req.str("type");
        JsonArray top = new JsonArray();
        JsonArray suggest = new JsonArray();
        for (JsonObject item : m.items(module)) {
            if ("qxpj".equals(module) && type != null && !type.equals(str(item, "type"))) {
                continue;
            }
            if (item.has("top") && item.get("top").getAsBoolean()) {
                top.add(view(m, item));
            }
            if (item.has("suggest") && item.get("suggest").getAsBoolean()) {
                suggest.add(view(m, item));
            }
        }
        return ok(obj("top", top, "suggest", suggest));
    }

    /** One page of the module's items that match every filter sent, in the order of the sort code. */
    private static Object list(Server.Request req, String module) {
        Market m = market(req);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : m.items(module)) {
            if (matches(req, module, item)) {
                found.add(view(m, item));
            }
        }
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(i -> num(i, "price"));
        Comparator<JsonObject> byTime = Comparator.comparing(i -> str(i, "create_time"));
        switch (req.num("sort", 5)) {
            case 1:
                found.sort(byPrice.reversed());
                break;
            case 2:
                found.sort(byPrice);
                break;
            case 3:
                found.sort(byTime.reversed());
                break;
            case 4:
                found.sort(byTime);
                break;
            default:
                break;
        }
        return ok(page(found, req));
    }

    private static boolean matches(Server.Request req, String module, JsonObject item) {
        String title = req.str("title");
        if (title != null && !str(item, "title").contains(title)) {
            return false;
        }
        switch (module) {
            case "qcmy":
                return in(req, "truckTypeIn", item, "truck_type") && in(req, "brandTypeIn", item, "brand_type")
                        && in(req, "busTypeIn", item, "bus_type") && inRanges(req, "price", num(item, "price"))
                        && inRanges(req, "length", num(item, "length"));
            case "ckzl":
                return in(req, "stashTypeIn", item, "stash_type") && in(req, "priceTypeIn", item, "price_type")
                        && same(req, "yt", item) && inRanges(req, "price", num(item, "price"))
                        && inRanges(req, "rentArea", num(item, "rent_area")) && same(req, "prov", item)
                        && same(req, "city", item) && same(req, "country", item);
            default:
                return same(req, "type", item) && in(req, "bransTypeIn", item, "brans_type")
                        && in(req, "partTypeIn", item, "part_type");
        }
    }

    /** No list sent, or the item's value is in it. */
    private static boolean in(Server.Request req, String key, JsonObject item, String field) {
        JsonElement sent = req.body.get(key);
        if (sent == null || !sent.isJsonArray()) {
            return true;
        }
        for (JsonElement v : sent.getAsJsonArray()) {
            if (v.getAsString().equals(str(item, field))) {
                return true;
            }
        }
        return false;
    }

    /** No value sent ("全国" for the whole country included), or the item's value equals it. */
    private static boolean same(Server.Request req, String key, JsonObject item) {
        String sent = req.str(key);
        return sent == null || sent.isEmpty() || "全国".equals(sent) || sent.equals(str(item, key));
    }

    /**
     * No range sent, or the value lies in one of them. A range is [min, max] (the storages send one, the vehicles a
     * list of them); a max of 0 leaves it open upwards.
     */
    private static boolean inRanges(Server.Request req, String key, double value) {
        JsonElement sent = req.body.get(key);
        if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().size() == 0) {
            return true;
        }
        JsonArray ranges = sent.getAsJsonArray();
        if (!ranges.get(0).isJsonArray()) {
            JsonArray one = new JsonArray();
            one.add(ranges);
            ranges = one;
        }
        for (JsonElement r : ranges) {
            double min = r.getAsJsonArray().get(0).getAsDouble();
            double max = r.getAsJsonArray().get(1).getAsDouble();
            if (value >= min && (max == 0 || value <= max)) {
                return true;
            }
        }
        return false;
    }

    private static Object detail(Server.Request req, String module) {
        Market m = market(req);
        for (JsonObject item : m.items(module)) {
            if (str(item, "id").equals(req.str("id"))) {
                return ok(view(m, item));
            }
        }
        return fail(1, "信息不存在或已下架");
    }

    /** The item as the app reads it: dictionary labels, devices, show_pic and all_pic added. */
    private static JsonObject view(Market m, JsonObject item) {
        JsonObject v = item.deepCopy();
        for (String key : DICT_KEYS) {
            if (item.has(key)) {
                v.addProperty(key + "_cn", m.label(key, str(item, key)));
            }
        }
        if (item.has("brans_type")) {
            v.addProperty("brans_type_cn", m.label("brans_type-" + str(item, "type"), str(item, "brans_type")));
        }
        if (item.has("device")) {
            JsonArray devices = new JsonArray();
            for (JsonElement d : item.getAsJsonArray("device")) {
                devices.add(obj("device_type", d.getAsString(), "device_type_cn", m.label("device_type", d.getAsString())));
            }
            v.add("device_ext", devices);
        }
        JsonArray all = new JsonArray();
        if (item.has("pics")) {
            for (JsonElement p : item.getAsJsonArray("pics")) {
                all.add(obj("id", p.getAsString(), "url", PIC_PREFIX + p.getAsString()));
            }
        }
        if (all.size() > 0) {
            v.add("show_pic", all.get(0).deepCopy());
        }
        v.add("all_pic", all);
        return v;
    }

    private static String str(JsonObject item, String key) {
        JsonElement e = item.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject item, String key) {
        try {
            return Double.parseDouble(str(item, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
