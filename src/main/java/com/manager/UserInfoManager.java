/*
 * Holds the signed-in user's token, mobile and channel for the process as a lazily created
 * singleton. The first getInstance runs the constructor, which reads a UserInfo JSON string from
 * preferences and parses it with Gson. Values given through the setters take priority over the
 * parsed ones in getToken and getMobile.
 */
package com.manager;

import android.text.TextUtils;

import com.bean.UserInfo;

public class UserInfoManager {

    private String channel;

    private UserInfoManager()
    {
        // Runs once, when Holder is first loaded, so later changes to the stored preferences are
        // not read again.
        initUserInfo();
    }

    private String token;

    private String mobile;

    private UserInfo mUserInfo;

    /**
     * An empty mobile falls back to the parsed user info, or null when that is incomplete.
     */
    public String getMobile() {
        if (!TextUtils.isEmpty(mobile))
        {
            return mobile;
        }
        else if(mUserInfo != null && mUserInfo.data != null && mUserInfo.data.user != null)
        {
            return mUserInfo.data.user.mobile;
        }
        return null;
    }

    public String getToken() {
        // Only null falls back, so a token set to "" is returned as is; with no parsed user info
        // or data the result is "".
        if(token == null)
        {
            return mUserInfo == null || mUserInfo.data == null ? "" : mUserInfo.data.token;
        }
        else
        {
            return token;
        }
    }


    public static UserInfoManager getInstance()
    {
        return Holder.mInstance;
    }

    /**
     * Holder idiom: class loading makes creation lazy and thread-safe without locks.
     */
    private static class Holder {
        private final static UserInfoManager mInstance = new UserInfoManager();
    }

    private void initUserInfo()
    {
        String userInfoStr = getUserInfoFromPrefs();
        // Missing or empty stored data leaves mUserInfo null.
        if (!TextUtils.isEmpty(userInfoStr)) {
            mUserInfo = UserInfo.GSON.fromJson(userInfoStr, UserInfo.class);
        }
    }

    private String getUserInfoFromPrefs()
    {
        String userInfoStr = OperateSharePreferences.getFromPrefs(
                "sharePreferencesUserInfo",
                "UserInfo",
                ""
        );
        return userInfoStr;
    }

    public String getChannel() {
        // Never returns null.
        return channel == null ? "" : channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
