/*
 * Exposes map SDK setup and route and marker actions to uni-app JS through @UniJSMethod methods.
 * The key and privacy calls go straight to MapsInitializer, and the route and marker calls are
 * delegated to the GaodeOneNaviManager singleton. Location permission requests go through the
 * PermissionUtil singleton, which only learns the outcome when this module relays
 * onRequestPermissionsResult to it.
 */
package com.velrotor.amap;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.MapsInitializer;
import com.velrotor.amap.navi.onenavi.GaodeOneNaviManager;
import com.velrotor.amap.util.CallbackUtil;
import com.velrotor.amap.util.PermissionUtil;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class AMapModule extends UniModule {

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Calls super first, then passes the result to PermissionUtil, which holds the listener
        // registered in checkLocationPermission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @UniJSMethod
    public void initWithKey(String key) {
        // The key is passed to the SDK unchanged, with no check for null or empty.
        MapsInitializer.setApiKey(key);
    }

    @UniJSMethod
    public void checkLocationPermission(final UniJSCallback jsCallback) {
        // When the instance context is not an Activity, the method returns without calling
        // jsCallback, so the JS side gets no reply.
        if (!(mWXSDKInstance.getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) mWXSDKInstance.getContext();
        PermissionUtil.getInstance().requestPermissions(activity, new PermissionUtil.OnPermissionListener() {
            @Override // com.velrotor.amap.util.PermissionUtil.OnPermissionListener
            public void onCompleted(boolean granted, String message) {
                // Maps the outcome to a callback code: 0 when granted, -1 otherwise; the
                // listener's message is passed through unchanged.
                int code = 0;
                if (!granted) {
                    code = -1;
                }
                CallbackUtil.onCallback(code, message, jsCallback);
            }
        });
    }

    @UniJSMethod
    public void updatePrivacyShow(boolean isContains, boolean isShow) {
        MapsInitializer.updatePrivacyShow(mUniSDKInstance.getContext(), isContains, isShow);
    }

    @UniJSMethod
    public void updatePrivacyAgree(boolean isAgree) {
        MapsInitializer.updatePrivacyAgree(mUniSDKInstance.getContext(), isAgree);
    }

    @UniJSMethod
    public void showRoute(JSONObject options, UniJSCallback jsCallback) {
        GaodeOneNaviManager.getInstance().showRoute(mWXSDKInstance.getContext(), options, jsCallback);
    }

    @UniJSMethod
    public void exitRoute() {
        GaodeOneNaviManager.getInstance().exitRoute();
    }

    @UniJSMethod
    public void addMarker(JSONObject markerJson) {
        GaodeOneNaviManager.getInstance().addMarker(markerJson);
    }

    @UniJSMethod
    public void updateMarker(JSONObject markerJson) {
        GaodeOneNaviManager.getInstance().updateMarker(markerJson);
    }

    @UniJSMethod
    public void removeMarker(JSONObject markerJson) {
        GaodeOneNaviManager.getInstance().removeMarker(markerJson);
    }
}
