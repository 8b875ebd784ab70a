/*
 * Bridges AMap navigation SDK events to uni-app JavaScript callbacks through one process-wide
 * instance that registers itself with AMapNavi as navigation, parallel-road and cruise listener.
 * Each add method stores one JS callback in its own field and then registers this object; each
 * remove method unregisters it and clears that field, so a later add replaces any earlier callback
 * of the same kind. Navigation events pass through onCallback to the navigation callback as {type,
 * data}, and are dropped while no navigation callback is set. Parallel-road status objects go to
 * the road callback, and cruise events go to the cruise callback, through CallbackUtil.
 */
package com.velrotor.amap.navi;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AimlessModeListener;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.velrotor.amap.util.CallbackUtil;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

/**
 * 高德导航管理器
 */
public class GaodeNaviManager implements
        AMapNaviListener,
        ParallelRoadListener,
        AimlessModeListener {

    /**
     * Lazily created in getInstance and shared by every caller, so each of the three callback
     * fields below holds at most one JS callback for the whole process.
     */
    private static GaodeNaviManager instance;

    private GaodeNaviManager() {
    }

    /**
     * The unsynchronized test skips the lock once the instance exists. The second test inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static GaodeNaviManager getInstance() {
        if (instance == null) {
            synchronized (GaodeNaviManager.class) {
                if (instance == null) {
                    instance = new GaodeNaviManager();
                }
            }
        }

        return instance;
    }

    /**
     * Returns null instead of throwing when AMapNavi.getInstance raises AMapException, after
     * printing the stack trace, so every caller here and in the module checks for null before use.
     */
    public AMapNavi getAMapNavi(Context context) {
        AMapNavi aMapNavi = null;
        try {
            aMapNavi = AMapNavi.getInstance(context);
        } catch (AMapException e) {
            e.printStackTrace();
        }

        return aMapNavi;
    }

    /**
     * Callbacks for the three listener kinds: navigation events, parallel-road status and cruise
     * (aimless mode) events. Each is set by its add method and cleared by its remove method.
     */
    private UniJSCallback mNaviCallback = null;
    private UniJSCallback mRoadCallback = null;
    private UniJSCallback mAimlessModeCallback = null;

    /**
     * The callback is stored before registration, so events fired right after registering already
     * find it. If the SDK cannot be obtained, the callback is still stored but this object is not
     * registered.
     */
    public void addAMapNaviListener(Context context, UniJSCallback callback) {
        mNaviCallback = callback;

        AMapNavi aMapNavi = getAMapNavi(context);
        if (aMapNavi != null) {
            aMapNavi.addAMapNaviListener(this);
        }
    }

    /**
     * Unregisters first, then clears the callback; the callback is cleared even when the SDK
     * instance cannot be obtained.
     */
    public void removeAMapNaviListener(Context context) {
        AMapNavi aMapNavi = getAMapNavi(context);
        if (aMapNavi != null) {
            aMapNavi.removeAMapNaviListener(this);
        }

        mNaviCallback = null;
    }

    public void addParallelRoadListener(Context context, UniJSCallback callback) {
        mRoadCallback = callback;

        AMapNavi aMapNavi = getAMapNavi(context);
        if (aMapNavi != null) {
            aMapNavi.addParallelRoadListener(this);
        }
    }

    public void removeParallelRoadListener(Context context) {
        AMapNavi aMapNavi = getAMapNavi(context);
        if (aMapNavi != null) {
            aMapNavi.removeParallelRoadListener(this);
        }

        mRoadCallback = null;
    }

    public void addAimlessModeListener(Context context, UniJSCallback callback) {
        mAimlessModeCallback = callback;

        AMapNavi aMapNavi = getAMapNavi(context);
        if (aMapNavi != null) {
            aMapNavi.addAimlessModeListener(this);
        }
    }

    public void removeAimlessModeListener(Context context) {
        AMapNavi aMapNavi = getAMapNavi(context);
        if (aMapNavi != null) {
            aMapNavi.removeAimlessModeListener(this);
        }

        mAimlessModeCallback = null;
    }

    /**
     * Wraps each navigation event as {type, data} and omits data when it is null; for example,
     * onArrivedWayPoint(2) sends {type:"onArrivedWayPoint", data:2}. invokeAndKeepAlive keeps the
     * JS callback usable, so one function receives the whole stream of events.
     */
    private void onCallback(String type, Object data) {
        if (mNaviCallback == null) {
            return;
        }

        JSONObject results = new JSONObject();
        results.put("type", type);
        if (data != null) {
            results.put("data", data);
        }

        mNaviCallback.invokeAndKeepAlive(results);
    }

    @Override
    public void onInitNaviSuccess() {
        onCallback("onInitNaviSuccess", null);
    }

    @Override
    public void onInitNaviFailure() {
        onCallback("onInitNaviFailure", null);
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        onCallback("onCalculateRouteFailure", JSON.toJSON(aMapCalcRouteResult));
    }

    /**
     * Left empty: route failures reach JS only through the AMapCalcRouteResult overload above.
     */
    @Override
    public void onCalculateRouteFailure(int errorCode) {
    }

    @Override
    public void onStartNavi(int naviType) {
        onCallback("onStartNavi", naviType);
    }

    @Override
    public void onTrafficStatusUpdate() {
        onCallback("onTrafficStatusUpdate", null);
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        onCallback("onLocationChange", JSON.toJSON(aMapNaviLocation));
    }

    /**
     * The nested payload reuses the key "type" for the SDK's int, so JS sees
     * {type:"onGetNavigationText", data:{type:type, text:text}}.
     */
    @Override
    public void onGetNavigationText(int type, String text) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", type);
        jsonObject.put("text", text);

        onCallback("onGetNavigationText", jsonObject);
    }

    /**
     * Left empty: spoken text reaches JS only through the overload that also carries the int type.
     */
    @Override
    public void onGetNavigationText(String text) {
    }

    @Override
    public void onEndEmulatorNavi() {
        onCallback("onEndEmulatorNavi", null);
    }

    @Override
    public void onArriveDestination() {
        onCallback("onArriveDestination", null);
    }

    @Override
    public void onPlayRing(int type) {
        onCallback("onPlayRing", type);
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        onCallback("onCalculateRouteSuccess", JSON.toJSON(aMapCalcRouteResult));
    }

    /**
     * Left empty: successful calculations reach JS only through the AMapCalcRouteResult overload.
     */
    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
    }

    /**
     * This int form goes to the navigation callback. The AMapNaviParallelRoadStatus form below
     * goes to the road callback under the same type name.
     */
    @Override
    public void notifyParallelRoad(int status) {
        onCallback("notifyParallelRoad", status);
    }

    /**
     * Both OnUpdateTrafficFacility overloads with a capital O are left empty. Facility arrays
     * reach JS only through onUpdateTrafficFacility, which feeds the cruise callback.
     */
    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
        onCallback("updateCameraInfo", JSON.toJSON(aMapNaviCameraInfos));
    }

    /**
     * Packs both ends of an interval camera section and its status into one object, so JS gets
     * them in a single event.
     */
    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo startCameraInfo, AMapNaviCameraInfo endCameraInfo, int status) {

        JSONObject results = new JSONObject();
        results.put("startCameraInfo", JSON.toJSON(startCameraInfo));
        results.put("endCameraInfo", JSON.toJSON(endCameraInfo));
        results.put("status", status);

        onCallback("updateIntervalCameraInfo", results);
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {
        onCallback("onServiceAreaUpdate", GaodeNaviConverter.convertAMapServiceAreaInfos(aMapServiceAreaInfos));
    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
        onCallback("showCross", GaodeNaviConverter.convertAMapNaviCross(aMapNaviCross));
    }

    @Override
    public void hideCross() {
        onCallback("hideCross", null);
    }

    /**
     * The array form with background and recommended byte arrays is left empty; only the single
     * AMapLaneInfo form is forwarded.
     */
    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] background, byte[] recommended) {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
        onCallback("showLaneInfo", JSON.toJSON(aMapLaneInfo));
    }

    @Override
    public void hideLaneInfo() {
        onCallback("hideLaneInfo", null);
    }

    @Override
    public void notifyParallelRoad(AMapNaviParallelRoadStatus aMapNaviParallelRoadStatus) {

        // Goes to mRoadCallback rather than the navigation callback, so JS receives it only after
        // addParallelRoadListener.
        CallbackUtil.onKeepAliveCallback("notifyParallelRoad", JSON.toJSON(aMapNaviParallelRoadStatus), mRoadCallback);
    }

    @Override
    public void onUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
        // Cruise events from here through updateAimlessModeCongestionInfo go to
        // mAimlessModeCallback via CallbackUtil, so they need addAimlessModeListener rather than
        // addAMapNaviListener.
        CallbackUtil.onKeepAliveCallback("onUpdateTrafficFacility", GaodeNaviConverter.convertAMapNaviTrafficFacilityInfos(aMapNaviTrafficFacilityInfos), mAimlessModeCallback);
    }

    @Override
    public void onUpdateAimlessModeElecCameraInfo(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
        CallbackUtil.onKeepAliveCallback("onUpdateAimlessModeElecCameraInfo", GaodeNaviConverter.convertAMapNaviTrafficFacilityInfos(aMapNaviTrafficFacilityInfos), mAimlessModeCallback);
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
        CallbackUtil.onKeepAliveCallback("updateAimlessModeStatistics", GaodeNaviConverter.convertAimLessModeStat(aimLessModeStat), mAimlessModeCallback);
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
        CallbackUtil.onKeepAliveCallback("updateAimlessModeCongestionInfo", GaodeNaviConverter.convertAimLessModeCongestionInfo(aimLessModeCongestionInfo), mAimlessModeCallback);
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        onCallback("onNaviInfoUpdate", JSON.toJSON(naviInfo));
    }

    @Override
    public void hideModeCross() {
        onCallback("hideModeCross", null);
    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {
        onCallback("showModeCross", GaodeNaviConverter.convertAMapModelCross(aMapModelCross));
    }

    @Override
    public void onReCalculateRouteForYaw() {
        onCallback("onReCalculateRouteForYaw", null);
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
        onCallback("onReCalculateRouteForTrafficJam", null);
    }

    @Override
    public void onArrivedWayPoint(int index) {
        onCallback("onArrivedWayPoint", index);
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
        onCallback("onGpsOpenStatus", enabled);
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {
        onCallback("onNaviRouteNotify", JSON.toJSON(aMapNaviRouteNotifyData));
    }

    @Override
    public void onGpsSignalWeak(boolean weak) {
        // Booleans are sent as data directly, e.g. {type:"onGpsSignalWeak", data:true}.
        onCallback("onGpsSignalWeak", weak);
    }
}
