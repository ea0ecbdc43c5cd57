/*
 * Builds the request bodies for the phone login flow and passes each one to the BaseLoader post or
 * get helpers, together with the class the reply is parsed into and the caller's listener. Most
 * methods copy their arguments into a string map, serialize it with Gson and post it, so each
 * value goes out as a JSON string. checkVerificationCode builds its body with JSONObject instead.
 * The loader holds no state, so the order of the flow is set by its caller.
 */
package com.belrera.shipper.login.loader;

import com.bean.UserInfo;
import com.framework_library.base.BaseLoader;
import com.google.gson.Gson;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.widgets.cityselector.model.AreaModel;
import com.belrera.shipper.login.bean.VerifyBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginLoader extends BaseLoader {

    /**
     * 手机密码登录
     *
     * @param phone
     * @param password
     * @param listener
     */
    public void login(String phone, String password, Listener<UserInfo> listener) {
        // The type field goes out as the string "20", because Gson writes each value of a String
        // map as a JSON string; the same fixed value is sent by the other login and register
        // bodies.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("password", password);
        map.put("type", String.valueOf(20));
        String params = new Gson().toJson(map);
        postValues(ConstantUrl.LOGIN_URL(), params, listener, UserInfo.class);
    }

    /**
     * 短信验证码登录
     *
     * @param phone
     * @param token
     * @param listener
     */
    public void loginCode(String phone, String token, Listener<UserInfo> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("token", token);
        map.put("type", String.valueOf(20));
        String params = new Gson().toJson(map);
        postValues(ConstantUrl.LOGIN_TYPE_URL(), params, listener, UserInfo.class);
    }

    /**
     * 注册
     *
     * @param account
     * @param code
     * @param listener
     */
    public void simpleRegister(String account, String code, Listener<UserInfo> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", account);
        // The value passed as code is sent under the key token; the presenter passes the token
        // returned from checkVerificationCode here.
        map.put("token", code);
        map.put("type", String.valueOf(20));
        String params = new Gson().toJson(map);
        postValues(ConstantUrl.REGISTER_URL(), params, listener, UserInfo.class);
    }

    /**
     * 验证手机号码
     *
     * @param account
     * @param listener
     */
    public void mobileAvailable(String account, Listener<JSONObject> listener) {
        Map<String, String> parames = new HashMap<>();
        parames.put("mobile", account);
        parames.put("type", String.valueOf(20));
        String params = new Gson().toJson(parames);
        postValues(ConstantUrl.MOBILE_AVAILABLE_URL(), params, listener, JSONObject.class);
    }

    /**
     * 验证短信验证码
     *
     * @param mobile
     * @param verificationCode
     * @param listener
     */
    public void checkVerificationCode(String mobile, String verificationCode, Listener<VerifyBean> listener) {
        // Unlike the Gson bodies, put("type", 20) writes a JSON number, so this body carries type
        // as 20 rather than "20".
        JSONObject obj = new JSONObject();
        try {
            obj.put("mobile", mobile);
            obj.put("code", verificationCode);
            obj.put("type", 20);
        } catch (JSONException e) {
            // A failed put is only logged; the request below is still sent with whatever keys were
            // written.
            e.printStackTrace();
        }
        postValues(ConstantUrl.CHECK_VERIFY_URL(), obj.toString(), listener, VerifyBean.class);
    }

    /**
     * 查看短信验证码
     *
     * @param mobile
     * @param listener
     */
    public void codeVerificationCode(String mobile, Listener<JSONObject> listener) {
        HashMap<String, String> parames = new HashMap<>();
        parames.put("mobile", mobile);
        // The phone number travels as a GET parameter map instead of a JSON body.
        getValues(ConstantUrl.CODE_URL(), parames, listener, JSONObject.class);
    }

    /**
     * 发送验证码
     *
     * @param mobile
     * @param listener
     */
    public void sendVerificationCode(String mobile, Listener<JSONObject> listener) {
        Map<String, String> parames = new HashMap<>();
        parames.put("mobile", mobile);
        String params = new Gson().toJson(parames);
        // No type field is sent with this request.
        postValues(ConstantUrl.SEND_URL(), params, listener, JSONObject.class);
    }

    /**
     * 获取地址信息
     */
    public void getAllArea(Listener<AreaModel> listener) {
        // Null parameters mean the GET carries no query values.
        getValues(ConstantUrl.ALL_AREA_URL(), null, listener, AreaModel.class);
    }
}
