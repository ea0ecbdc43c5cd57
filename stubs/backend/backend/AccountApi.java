package backend;

import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

import static backend.Server.fail;
import static backend.Server.obj;
import static backend.Server.ok;
import static backend.Server.reply;

/**
 * Stands in for the app server's account endpoints: mobile check, SMS codes, driver registration, login by password
 * or by SMS, the current user, passwords, logout. The check, SMS sending and registration refuse a mobile that is not
 * 11 digits starting with 1.
 *
 * A driver registered by SMS has no password; until one is set (set_password, or an area's own flow that sets
 * Store.User.password) mobile_available names "sms" as the default login, afterwards "password".
 */
public class AccountApi {

    private static final Random RANDOM = new Random();

    static void register(Server s) {
        s.route("/app/user/mobile_available", AccountApi::mobileAvailable);
        s.route("/app/sms/send", AccountApi::smsSend);
        s.route("/app/sms/verify", AccountApi::smsVerify);
        s.route("/app/user/reg/driver", AccountApi::register);
        s.route("/app/system/login", AccountApi::login);
        s.route("/app/system/login_code", AccountApi::loginCode);
        s.route("/v1/app/user/me", req -> ok(userInfo(req.user(), req.token)));
        s.route("/app/system/admin_act/change_password", AccountApi::changePassword);
        s.route("/app/system/admin_act/set_password", AccountApi::setPassword);
        s.route("/app/system/logout", AccountApi::logout);
    }

    /** data of a login reply (com.bean.UserInfo): {token, user}. */
    public static JsonObject userInfo(Store.User u, String token) {
        return obj("token", token, "user", u.json());
    }

    /** Why a mobile is refused (empty, or not an 11-digit mobile), or null. */
    private static String refused(String mobile) {
        return mobile == null || mobile.isEmpty() ? "请输入手机号" : mobile.matches("1\\d{10}") ? null : "请输入正确的11位手机号";
    }

    private static Object mobileAvailable(Server.Request req) {
        String mobile = req.str("mobile");
        if (refused(mobile) != null) {
            return fail(1, refused(mobile));
        }
        Store.User u = req.store.userByMobile(mobile);
        if (u == null) {
            return reply(0, "手机号可以注册", null);
        }
        return reply(230, "手机号已注册", obj("default_login", u.password == null ? "sms" : "password"));
    }

    private static Object smsSend(Server.Request req) {
        String mobile = req.str("mobile");
        if (refused(mobile) != null) {
            return fail(1, refused(mobile));
        }
        req.store.smsCodes.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
        return reply(0, "验证码已发送", null);
    }

    /** A right code is used up and gives a one-time token for reg/driver or login_code. */
    private static Object smsVerify(Server.Request req) {
        String mobile = req.str("mobile");
        String code = req.str("code");
        if (code == null || !code.equals(req.store.smsCodes.get(mobile))) {
            return fail(1, "验证码错误");
        }
        req.store.smsCodes.remove(mobile);
        String token = UUID.randomUUID().toString().replace("-", "");
        req.store.smsTokens.put(token, mobile);
        return ok(obj("token", token, "mobile", mobile));
    }

    private static Object register(Server.Request req) {
        String mobile = req.str("mobile");
        if (refused(mobile) != null) {
            return fail(1, refused(mobile));
        }
        if (req.store.userByMobile(mobile) != null) {
            return fail(1, "手机号已注册");
        }
        if (!req.store.takeSmsToken(req.str("token"), mobile)) {
            return fail(1, "验证已失效，请重新获取验证码");
        }
        Store.User u = req.store.addUser(mobile);
        u.profile.addProperty("name", "");
        u.profile.addProperty("status", 0);
        return reply(0, "注册成功", userInfo(u, req.store.login(u)));
    }

    private static Object login(Server.Request req) {
        Store.User u = req.store.userByMobile(req.str("mobile"));
        if (u == null) {
            return fail(1, "用户不存在");
        }
        if (u.password == null) {
            return fail(1, "未设置密码，请用验证码登录");
        }
        if (!u.password.equals(req.str("password"))) {
            return fail(1, "密码错误");
        }
        return reply(0, "登录成功", userInfo(u, req.store.login(u)));
    }

    private static Object loginCode(Server.Request req) {
        String mobile = req.str("mobile");
        Store.User u = req.store.userByMobile(mobile);
        if (u == null) {
            return fail(1, "用户不存在");
        }
        if (!req.store.takeSmsToken(req.str("token"), mobile)) {
            return fail(1, "验证已失效，请重新获取验证码");
        }
        return reply(0, "登录成功", userInfo(u, req.store.login(u)));
    }

    /** Keys old_password and password; a user without a password gives "" as the old one. */
    private static Object changePassword(Server.Request req) {
        Store.User u = req.user();
        String old = req.str("old_password");
        String password = req.str("password");
        if (password == null || password.isEmpty()) {
            return fail(1, "请输入新密码");
        }
        if (!(u.password == null ? "" : u.password).equals(old == null ? "" : old)) {
            return fail(1, "原密码错误");
        }
        u.password = password;
        return reply(0, "密码已修改", null);
    }

    /** Key password: sets the password of the token's user. */
    private static Object setPassword(Server.Request req) {
        Store.User u = req.user();
        String password = req.str("password");
        if (password == null || password.isEmpty()) {
            return fail(1, "请输入密码");
        }
        u.password = password;
        return reply(0, "密码已设置", null);
    }

    private static Object logout(Server.Request req) {
        req.user();
        req.store.tokens.remove(req.token);
        return reply(0, "已退出登录", null);
    }
}
