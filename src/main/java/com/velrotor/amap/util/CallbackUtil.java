/*
 * Spares callers any null checks on a UniJSCallback. The code/message form answers once. The
 * type/data form has a one-shot sender and a keep-alive sender, and both build their payload in
 * result.
 */
package com.velrotor.amap.util;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

/**
 * Sends {code, message} or {type, data} to a JS callback; "data" is left out when null and a null
 * callback gets nothing.
 */
public class CallbackUtil {

    public static void onCallback(int code, String message, UniJSCallback callback) {
        if (callback != null) {
            JSONObject result = new JSONObject();
            result.put("code", code);
            result.put("message", message);
            callback.invoke(result);
        }
    }

    public static void onCallback(String type, Object data, UniJSCallback callback) {
        if (callback != null) {
            callback.invoke(result(type, data));
        }
    }

    /**
     * invokeAndKeepAlive leaves the JS callback usable, so the same function can receive a series
     * of events.
     */
    public static void onKeepAliveCallback(String type, Object data, UniJSCallback callback) {
        if (callback != null) {
            callback.invokeAndKeepAlive(result(type, data));
        }
    }

    /**
     * Example: ("onCancel", null) gives {type:"onCancel"}, while ("onMarkerClick", "m") gives
     * {type:"onMarkerClick", data:"m"}.
     */
    private static JSONObject result(String type, Object data) {
        JSONObject result = new JSONObject();
        result.put("type", type);
        if (data != null) {
            result.put("data", data);
        }
        return result;
    }
}
