package com.event;

import org.json.JSONObject;

/**
 * Carries a server reply whose data.jumpUrl the home screen opens in the web page.
 */
public class JumpWebViewEvent extends BaseEvent {

    public JSONObject jsonObject;
}
