package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import static backend.Server.fail;
import static backend.Server.obj;
import static backend.Server.ok;
import static backend.Server.reply;

/**
 * Stands in for the app server's endpoints of the start and identity jobs: OCR of the ID card and the driving
 * licence, the driver's identity submission and licence data, the configuration dictionaries and the area list
 * (stubs/backend/data/dicts.json, areas.json).
 *
 * OCR stands in for a recognition service, which cannot be had: it keeps the uploaded picture and reads the fields
 * from text that the file itself carries, PNG tEXt or uncompressed iTXt chunks whose keywords are the field names
 * ("name", "id" of the ID card; "vehicle_class", "issuing_organizations", "issue_date", "check_expire",
 * "register_date" of the licence). A picture without them is not recognised: code 0 and no ocr_result.
 */
public class StartApi {

    private static final String[][] ID_CARD = {{"name", "姓名"}, {"id", "公民身份号码"}};
    private static final String[][] DRIVING_LICENSE = {{"vehicle_class", "准驾车型"},
            {"issuing_organizations", "发证机关"}, {"issue_date", "初次领证日期"}, {"check_expire", "有效期至"},
            {"register_date", "注册日期"}};
    /** Identity fields of a submission: a change puts the driver back to 1 (waiting for review). */
    private static final String[] IDENTITY = {"name", "id_number", "pic_card_id1", "pic_card_id2",
            "pic_driver_license_id"};
    private static final String[] LICENCE = {"vehicle_class", "issuing_organizations", "valid_period_from",
            "valid_period_to", "qualification_certificate"};

    static void register(Server s) {
        s.route("/api/ocr/id_card", req -> ocr(req, ID_CARD));
        s.route("/api/ocr/driving_license", req -> ocr(req, DRIVING_LICENSE));
        s.route("/app/resource/driver", req -> "GET".equals(req.method) ? driverInfo(req) : submit(req));
        s.route("/app/config/dict/contants", StartApi::dict);
        s.route("/app/config/dict/cfg", StartApi::dict);
        s.route("/admin_api/utils/location/all_area", req -> ok(Server.readData("areas.json")));
    }

    /** Multipart file; data = {id, filename, url, ocr_result: {data: {field: {label, val, oval}}}}. */
    private static Object ocr(Server.Request req, String[][] fields) {
        Store.User u = req.user();
        if (req.file() == null) {
            return fail(1, "请选择图片");
        }
        Store.Upload up = req.store.addUpload(req.file(), u);
        JsonObject data = obj("id", up.id, "filename", req.file().fileName, "url", up.url);
        Map<String, String> text = pngText(up.bytes);
        JsonObject found = new JsonObject();
        for (String[] f : fields) {
            String value = text.get(f[0]);
            if (value != null) {
                found.add(f[0], obj("label", f[1], "val", value.trim(), "oval", value));
            }
        }
        if (found.size() > 0) {
            data.add("ocr_result", obj("data", found));
        }
        return reply(0, found.size() > 0 ? "识别成功" : "未能识别证件信息", data);
    }

    /** The keyword -> text pairs of a PNG's tEXt and uncompressed iTXt chunks; empty for any other file. */
    static Map<String, String> pngText(byte[] b) {
        Map<String, String> out = new LinkedHashMap<>();
        if (b.length < 8 || (b[0] & 0xff) != 0x89 || b[1] != 'P' || b[2] != 'N' || b[3] != 'G') {
            return out;
        }
        int p = 8;
        while (p + 8 <= b.length) {
            int len = ((b[p] & 0xff) << 24) | ((b[p + 1] & 0xff) << 16) | ((b[p + 2] & 0xff) << 8) | (b[p + 3] & 0xff);
            String type = new String(b, p + 4, 4, StandardCharsets.ISO_8859_1);
            int start = p + 8;
            int end = start + len;
            if (len < 0 || end > b.length) {
                break;
            }
            int z = zero(b, start, end);
            if (z > start && type.equals("tEXt")) {
                out.put(new String(b, start, z - start, StandardCharsets.ISO_8859_1),
                        new String(b, z + 1, end - z - 1, StandardCharsets.ISO_8859_1));
            } else if (z > start && type.equals("iTXt") && z + 2 < end && b[z + 1] == 0) {
                // keyword \0 compression flag, method, language tag \0 translated keyword \0 text (UTF-8)
                int lang = zero(b, z + 3, end);
                int translated = lang < 0 ? -1 : zero(b, lang + 1, end);
                if (translated >= 0) {
                    out.put(new String(b, start, z - start, StandardCharsets.ISO_8859_1),
                            new String(b, translated + 1, end - translated - 1, StandardCharsets.UTF_8));
                }
            }
            p = end + 4;
        }
        return out;
    }

    private static int zero(byte[] b, int from, int to) {
        for (int i = from; i < to; i++) {
            if (b[i] == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The token's user submits his identity: name, id_number, password, pictures by upload id (pic_card_id1,
     * pic_card_id2, pic_driver_license, avatar_id; 0 = unchanged), memo and the licence fields. Answers the user
     * as a login reply does (com.bean.UserInfo).
     */
    private static Object submit(Server.Request req) {
        Store.User u = req.user();
        JsonObject before = u.profile.deepCopy();
        for (String key : new String[]{"name", "id_number", "memo"}) {
            if (req.str(key) != null) {
                u.profile.addProperty(key, req.str(key));
            }
        }
        if (req.str("password") != null && !req.str("password").isEmpty()) {
            u.password = req.str("password");
        }
        picture(req, u, "pic_card_id1", "pic_card_id1", "pic_card1");
        picture(req, u, "pic_card_id2", "pic_card_id2", "pic_card2");
        picture(req, u, "pic_driver_license", "pic_driver_license_id", "pic_driver_license");
        picture(req, u, "avatar_id", "avatar_id", "avatar_url");
        JsonObject driver = u.profile.has("driver") ? u.profile.getAsJsonObject("driver") : new JsonObject();
        for (String key : LICENCE) {
            if (req.str(key) != null) {
                driver.addProperty(key, req.str(key));
            }
        }
        u.profile.add("driver", driver);
        boolean changed = !driver.equals(before.has("driver") ? before.get("driver") : new JsonObject());
        for (String key : IDENTITY) {
            changed |= !String.valueOf(u.profile.get(key)).equals(String.valueOf(before.get(key)));
        }
        if (changed) {
            u.profile.addProperty("status", 1);
        }
        return reply(0, "提交成功，请等待审核", AccountApi.userInfo(u, req.token));
    }

    /** Sets the user's picture id and url from the upload id sent under key; 0, absent or unknown leaves them. */
    private static void picture(Server.Request req, Store.User u, String key, String idKey, String urlKey) {
        Store.Upload up = req.store.uploads.get(req.num(key, 0));
        if (up != null) {
            u.profile.addProperty(idKey, up.id);
            u.profile.addProperty(urlKey, up.url);
        }
    }

    /** data.me = the user of the id (default the token's) with his licence data and truck (MyDriverInfo). */
    private static Object driverInfo(Server.Request req) {
        Store.User u = req.user();
        Store.User who = req.store.userById(req.num("id", u.id));
        if (who == null) {
            return fail(1, "司机不存在");
        }
        JsonObject driver = who.profile.has("driver") ? who.profile.getAsJsonObject("driver").deepCopy()
                : new JsonObject();
        if (who.profile.has("truck")) {
            driver.add("truck", who.profile.get("truck"));
        }
        return ok(obj("me", obj("id", who.id, "name", who.str("name"), "mobile", who.mobile, "driver", driver)));
    }

    /** keys=a,b: data = {a: [{label, value}], b: [...]}, an unknown key an empty list. */
    private static Object dict(Server.Request req) {
        JsonObject all = Server.readData("dicts.json").getAsJsonObject();
        JsonObject data = new JsonObject();
        String keys = req.str("keys");
        for (String key : keys == null ? new String[0] : keys.split(",")) {
            JsonElement items = all.get(key.trim());
            data.add(key.trim(), items != null ? items : new JsonArray());
        }
        return ok(data);
    }
}
