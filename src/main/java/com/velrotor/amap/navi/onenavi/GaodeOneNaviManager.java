/*
 * Acts as the single shared bridge between JavaScript and AMap's built-in navigation page.
 * showRoute converts the JSON, stores the caller's callback, and opens the route activity with
 * this object as the SDK listener. The marker and exit methods forward straight to AmapNaviPage.
 * Each SDK event then passes through onCallback, which wraps it as {type, data} and sends it to
 * the most recently stored callback.
 */
package com.velrotor.amap.navi.onenavi;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.navi.AMapNaviMarkerOptions;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class GaodeOneNaviManager implements INaviInfoCallback {
    /**
     * Created lazily by getInstance and never reset, so the stored callback outlives each
     * navigation session.
     */
    private static GaodeOneNaviManager instance;
    /**
     * Replaced on each showRoute, and exitRoute leaves it in place, so later events still reach
     * the last callback. While it is null, events are dropped.
     */
    private UniJSCallback mNaviInfoCallback = null;

    private GaodeOneNaviManager() {

    }

    /**
     * Uses double-checked locking: the lock is taken only while no instance exists, and the inner
     * check inside the lock ensures concurrent first calls create just one instance.
     */
    public static GaodeOneNaviManager getInstance() {
        if (instance == null) {
            synchronized (GaodeOneNaviManager.class) {
                if (instance == null) {
                    instance = new GaodeOneNaviManager();
                }
            }
        }
        return instance;
    }

    public void showRoute(final Context context, final JSONObject json, UniJSCallback callback) {
        // Stored before the activity opens, so events raised while the page starts up are already
        // delivered.
        mNaviInfoCallback = callback;

        AmapNaviParams naviParams = GaodeOneNaviConverter.convertToAmapNaviParams(context, json);
        // Passing this registers the manager as the INaviInfoCallback for the session.
        AmapNaviPage.getInstance().showRouteActivity(context, naviParams, this);
    }

    public void exitRoute() {
        AmapNaviPage.getInstance().exitRouteActivity();
    }

    public void addMarker(JSONObject json) {
        // Each marker call builds fresh options from the JSON, and AmapNaviPage decides which
        // existing marker an update or remove affects.
        AMapNaviMarkerOptions options = GaodeOneNaviConverter.convertAMapNaviMarkerOptions(json);
        AmapNaviPage.getInstance().addMarker(options);
    }

    public void updateMarker(JSONObject json) {
        AMapNaviMarkerOptions options = GaodeOneNaviConverter.convertAMapNaviMarkerOptions(json);
        AmapNaviPage.getInstance().updateMarker(options);
    }

    public void removeMarker(JSONObject json) {
        AMapNaviMarkerOptions options = GaodeOneNaviConverter.convertAMapNaviMarkerOptions(json);
        AmapNaviPage.getInstance().removeMarker(options);
    }

    /**
     * Example: onArrivedWayPoint(3) sends {"type":"onArrivedWayPoint","data":3}. For null data the
     * data key is omitted, as with onInitNaviFailure and onStopSpeaking. invokeAndKeepAlive keeps
     * the JavaScript callback usable for later events instead of releasing it after one call.
     */
    private void onCallback(String type, Object data) {
        if (mNaviInfoCallback != null) {
            JSONObject result = new JSONObject();
            result.put("type", type);
            if (data != null) {
                result.put("data", data);
            }
            mNaviInfoCallback.invokeAndKeepAlive(result);
        }
    }

    @Override
    public View getCustomMiddleView() {
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public void onArriveDestination(boolean status) {
        onCallback("onArriveDestination", status);
    }

    @Override
    public void onArrivedWayPoint(int wayID) {
        onCallback("onArrivedWayPoint", wayID);
    }

    @Override
    public void onBroadcastModeChanged(int mode) {
        onCallback("onBroadcastModeChanged", mode);
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        onCallback("onCalculateRouteFailure", errorInfo);
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        // The route id array is placed into the result unconverted.
        onCallback("onCalculateRouteSuccess", ids);
    }

    @Override
    public void onDayAndNightModeChanged(int mode) {
        onCallback("onDayAndNightModeChanged", mode);
    }

    @Override
    public void onExitPage(int pageType) {
        onCallback("onExitPage", pageType);
    }

    @Override
    public void onGetNavigationText(String text) {
        onCallback("onGetNavigationText", text);
    }

    @Override
    public void onInitNaviFailure() {
        onCallback("onInitNaviFailure", null);
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
        // JSON.toJSON turns the location bean into a JSONObject of its properties before sending.
        onCallback("onLocationChange", JSON.toJSON(location));
    }

    @Override
    public void onMapTypeChanged(int mapTypeNum) {
        onCallback("onMapTypeChanged", mapTypeNum);
    }

    @Override
    public void onNaviDirectionChanged(int direction) {
        onCallback("onNaviDirectionChanged", direction);
    }

    @Override
    public void onReCalculateRoute(int reason) {
        onCallback("onReCalculateRoute", reason);
    }

    @Override
    public void onScaleAutoChanged(boolean status) {
        onCallback("onScaleAutoChanged", status);
    }

    @Override
    public void onStartNavi(int type) {
        onCallback("onStartNavi", type);
    }

    @Override
    public void onStopSpeaking() {
        onCallback("onStopSpeaking", null);
    }

    @Override
    public void onStrategyChanged(int strategy) {
        onCallback("onStrategyChanged", strategy);
    }
}
