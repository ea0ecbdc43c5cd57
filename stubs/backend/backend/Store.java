package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the app server's database: the state of one {@link Server}, in memory. Handlers run one at a time
 * while holding this object's lock; a test that reads it while the app runs can take the same lock.
 */
public class Store {

    public static class User {
        public final int id;
        public String mobile;
        /** Null until set_password (or an area's own flow) sets one. */
        public String password;
        /** The other fields of com.bean.UserInfo's data.user as the app reads them (name, status, avatar_url ...). */
        public final JsonObject profile = new JsonObject();

        User(int id, String mobile) {
            this.id = id;
            this.mobile = mobile;
        }

        public String str(String key) {
            JsonElement e = profile.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /** data.user as the app reads it: the profile plus id and mobile. */
        public JsonObject json() {
            JsonObject o = profile.deepCopy();
            o.addProperty("id", id);
            o.addProperty("mobile", mobile);
            return o;
        }
    }

    public static class Upload {
        public int id;
        /** The path the app appends to ConstantUrl.IMG_URL(), e.g. "/upload/7.jpg". */
        public String url;
        public String contentType;
        public byte[] bytes;
        public int userId;
    }

    public final List<User> users = new ArrayList<>();
    /** Login token -> user. */
    public final Map<String, User> tokens = new HashMap<>();
    /** Mobile -> the SMS code last sent to it and not yet used. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** One-time token given by /app/sms/verify -> its mobile. */
    public final Map<String, String> smsTokens = new HashMap<>();
    public final Map<Integer, Upload> uploads = new LinkedHashMap<>();
    private final Map<Class<?>, Object> areas = new HashMap<>();
    private int lastId;

    /** A new id, unique in this store whatever it numbers. */
    public int nextId() {
        return ++lastId;
    }

    /** The state object of an area (one per store, made with its no-argument constructor on first use). */
    @SuppressWarnings("unchecked")
    public <T> T of(Class<T> type) {
        return (T) areas.computeIfAbsent(type, t -> {
            try {
                java.lang.reflect.Constructor<?> c = t.getDeclaredConstructor();
                c.setAccessible(true);
                return c.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public User userByMobile(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public User userById(int id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    public User addUser(String mobile) {
        User u = new User(nextId(), mobile);
        users.add(u);
        return u;
    }

    /** Gives the user a new login token. */
    public String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return token;
    }

    /** Uses up a one-time SMS token: true when it was given for this mobile. */
    public boolean takeSmsToken(String token, String mobile) {
        if (token == null || mobile == null || !mobile.equals(smsTokens.get(token))) {
            return false;
        }
        smsTokens.remove(token);
        return true;
    }

    public Upload addUpload(Server.Part file, User owner) {
        Upload up = new Upload();
        up.id = nextId();
        String name = file.fileName == null ? "" : file.fileName;
        int dot = name.lastIndexOf('.');
        up.url = "/upload/" + up.id + (dot < 0 ? "" : name.substring(dot).toLowerCase());
        up.contentType = file.contentType != null ? file.contentType
                : java.net.URLConnection.guessContentTypeFromName(up.url);
        if (up.contentType == null) {
            up.contentType = "application/octet-stream";
        }
        up.bytes = file.bytes;
        up.userId = owner.id;
        uploads.put(up.id, up);
        return up;
    }

    public Upload uploadByUrl(String url) {
        for (Upload up : uploads.values()) {
            if (up.url.equals(url)) {
                return up;
            }
        }
        return null;
    }
}
