/*
 * Exposes five navigation calls to uni-app JavaScript through @UniJSMethod, and each one delegates
 * to the GaodeOneNaviManager singleton. As a result, every module instance shares one stored
 * callback and one navigation page. showRoute supplies the hosting instance's Android context.
 */
package com.velrotor.amap.navi.onenavi;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class GaodeOneNaviModule extends UniModule {

    @UniJSMethod
    public void showRoute(JSONObject json, UniJSCallback callback) {
        GaodeOneNaviManager.getInstance().showRoute(mWXSDKInstance.getContext(), json, callback);
    }

    @UniJSMethod
    public void exitRoute() {
        GaodeOneNaviManager.getInstance().exitRoute();
    }

    @UniJSMethod
    public void addMarker(JSONObject json) {
        GaodeOneNaviManager.getInstance().addMarker(json);
    }

    @UniJSMethod
    public void updateMarker(JSONObject json) {
        GaodeOneNaviManager.getInstance().updateMarker(json);
    }

    @UniJSMethod
    public void removeMarker(JSONObject json) {
        GaodeOneNaviManager.getInstance().removeMarker(json);
    }
}
