/*
 * Exposes the AMap navigation SDK to uni-app JavaScript as a module. Each JS-callable method
 * fetches the SDK singleton through GaodeNaviManager, returns quietly or with false when it is
 * unavailable, and forwards its arguments after converting JSON through GaodeNaviConverter or
 * fastjson. Results come back in three ways: return values from methods marked uiThread = false,
 * callbacks passed to getNaviPath and independentCalculateRoute, and the long-lived event
 * callbacks registered through the manager's add methods. The only state kept here is the path
 * group from the latest successful independent calculation, which startNaviWithPath needs;
 * onActivityDestroy clears it and removes all three manager listeners.
 */
package com.velrotor.amap.navi;

import android.location.Location;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviIndependentRouteListener;
import com.amap.api.navi.NaviSetting;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviPathGroup;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;
import com.velrotor.amap.util.CallbackUtil;

import java.util.List;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

/**
 * 高德导航模块
 */
public class GaodeNaviModule extends UniModule {

    /**
     * Set only by a successful independentCalculateRoute and read by startNaviWithPath. It is null
     * until then and again after onActivityDestroy, and startNaviWithPath returns false while it
     * is null.
     */
    private AMapNaviPathGroup mAMapNaviPathGroup = null;

    /**
     * The manager is a process-wide singleton, so without these removals its fields would keep the
     * destroyed page's JS callbacks. Removing all three also unregisters the manager from the SDK.
     */
    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();

        mAMapNaviPathGroup = null;

        GaodeNaviManager.getInstance().removeAMapNaviListener(mUniSDKInstance.getContext());
        GaodeNaviManager.getInstance().removeAimlessModeListener(mUniSDKInstance.getContext());
        GaodeNaviManager.getInstance().removeParallelRoadListener(mUniSDKInstance.getContext());
    }

    /**
     * [app]更新隐私弹窗，用于控制隐私合规展示
     */
    @UniJSMethod
    public void updatePrivacyShow(final boolean isContains, final boolean isShow) {
        NaviSetting.updatePrivacyShow(mUniSDKInstance.getContext(), isContains, isShow);
    }

    /**
     * [app]更新同意用户隐私，用于控制隐私合规参数上传
     */
    @UniJSMethod
    public void updatePrivacyAgree(final boolean isAgree) {
        NaviSetting.updatePrivacyAgree(mUniSDKInstance.getContext(), isAgree);
    }

    /**
     * [app]销毁导航
     */
    @UniJSMethod
    public void destroyNavi() {
        // Only the SDK singleton is torn down here. The cached path group and the manager's
        // callbacks stay as they are until onActivityDestroy or the remove methods run.
        AMapNavi.destroy();
    }

    /**
     * [app]查询路径
     */
    @UniJSMethod
    public void getNaviPath(int pathID, UniJSCallback callback) {
        AMapNavi aMapNavi = GaodeNaviManager.getInstance().getAMapNavi(mUniSDKInstance.getContext());
        if (aMapNavi == null || callback == null) {
            return;
        }

        // The path is looked up by pathID in whatever getNaviPaths returns. callback.invoke fires
        // once, so each query needs its own callback; nothing is sent when the SDK or the callback
        // is missing.
        AMapNaviPath path = aMapNavi.getNaviPaths().get(pathID);

        callback.invoke(JSON.toJSON(path));
    }

    /**
     * [app]设置车辆信息
     */
    @UniJSMethod
    public void setCarInfo(JSONObject carInfo) {
        AMapNavi aMapNavi = GaodeNaviManager.getInstance().getAMapNavi(mUniSDKInstance.getContext());
        if (aMapNavi == null || carInfo == null) {
            return;
        }

        // fastjson binds JSON keys to AMapCarInfo properties by name, so JS must use the SDK's
        // property names; keys with no matching property are ignored.
        aMapNavi.setCarInfo(JSON.toJavaObject(carInfo, AMapCarInfo.class));
    }

    /**
     * [app]驾车路径规划
     */
    @UniJSMethod
    public void calculateDriveRoute(JSONObject paramJson) {
        AMapNavi aMapNavi = GaodeNaviManager.getInstance().getAMapNavi(mUniSDKInstance.getContext());
        if (aMapNavi == null || paramJson == null) {
            return;
        }

        // Driving takes lists: start, end and wayPoints are JSON arrays of coordinates.
        // getJSONArray yields null for a missing key, and that null is handed to the converter.
        List<NaviLatLng> startList = GaodeNaviConverter.convertToNaviLatLngs(paramJson.getJSONArray("start"));
        List<NaviLatLng> endList = GaodeNaviConverter.convertToNaviLatLngs(paramJson.getJSONArray("end"));
        List<NaviLatLng> wayPointList = GaodeNaviConverter.convertToNaviLatLngs(paramJson.getJSONArray("wayPoints"));

        // getIntValue yields 0 when strategy is absent, so the SDK then receives strategy 0.
        aMapNavi.calculateDriveRoute(startList, endList, wayPointList, paramJson.getIntValue("strategy"));
    }

    /**
     * [app]步行路径规划
     */
    @UniJSMethod
    public void calculateWalkRoute(JSONObject paramJson) {
        AMapNavi aMapNavi = GaodeNaviManager.getInstance().getAMapNavi(mUniSDKInstance.getContext());
        if (aMapNavi == null || paramJson == null) {
            return;
        }

        // Walking takes single points under start and end, unlike the arrays used for driving.
        NaviLatLng startNaviLatLng = GaodeNaviConverter.convertToNaviLatLng(paramJson.getJSONObject("start"));
        NaviLatLng endNaviLatLng = GaodeNaviConverter.convertToNaviLatLng(paramJson.getJSONObject("end"));

        aMapNavi.calculateWalkRoute(startNaviLatLng, endNaviLatLng);
    }

    /**
     * [app]骑行路径规划
     */
    @UniJSMethod
    public void calculateRideRoute(JSONObject paramJson) {
        AMapNavi aMapNavi = GaodeNaviManager.getInstance().getAMapNavi(mUniSDKInstance.getContext());
        if (aMapNavi == null || paramJson == null) {
            return;
        }

        // Same request shape as the walk route: single start and end objects.
        NaviLatLng startNaviLatLng = GaodeNaviConverter.convertToNaviLatLng(paramJson.getJSONObject("start"));
        NaviLatLng endNaviLatLng = GaodeNaviConverter.convertToNaviLatLng(paramJson.getJSONObject("end"));

        aMapNavi.calculateRideRoute(startNaviLatLng, endNaviLatLng);
    }



    /**
     * [app]路径重算
     */
    @UniJSMethod
    public void reCalculateRoute(int strategy) {
        AMapNavi aMapNavi = GaodeNaviManager.getInstance().getAMapNavi(mUniSDKInstance.getContext());
        if (aMapNavi == null) {
            return;
        }

        aMapNavi.reCalculateRoute(strategy);
    }

    /**
     * [app]多路径独立计算
     */
    @UniJSMethod(uiThread = false)
    public boolean independentCalculateRoute(final JSONObject startJson, final JSONObject endJson, final JSONArray wayPoints, int strategy, int mode, final UniJSCallback jsCallback) {
        // Runs off the UI thread so the SDK's boolean can be returned to JS directly, while the
        // route itself arrives later through the listener below. start and end are single POI
        // objects and wayPoints is an array.
        AMapNavi aMapNavi = GaodeNaviManager.getInstance().getAMapNavi(mUniSDKInstance.getContext());
        if (aMapNavi == null) {
            return false;
        }

        NaviPoi start = GaodeNaviConverter.convertToNaviPoi(startJson);
        NaviPoi end = GaodeNaviConverter.convertToNaviPoi(endJson);
        List<NaviPoi> wayPointsPoi = GaodeNaviConverter.convertToNaviPois(wayPoints);

        return aMapNavi.independentCalculateRoute(start, end, wayPointsPoi, strategy, mode, new AMapNaviIndependentRouteListener() {
            @Override
            public void onIndependentCalculateSuccess(AMapNaviPathGroup aMapNaviPathGroup) {
                // Cached before JS is notified, so a startNaviWithPath call made from the success
                // handler already finds the group.
                mAMapNaviPathGroup = aMapNaviPathGroup;
                CallbackUtil.onCallback("onIndependentCalculateSuccess", JSON.toJSON(aMapNaviPathGroup), jsCallback);
            }

            @Override
            public void onIndependentCalculateFail(AMapCalcRouteResult aMapCalcRouteResult) {
                // Failures reuse the same jsCallback under a different type name; any group cached
                // by an earlier success is kept.
                CallbackUtil.onCallback("onIndependentCalculateFail", JSON.toJSON(aMapCalcRouteResult), jsCallback);
            }
        });
    }

    /**
     * [app]添加导航监听回调
     */
    @UniJSMethod
    public void addAMapNaviListener(UniJSCallback callback) {
        // Delegates to the singleton, so calling this again replaces the previous JS callback
        // instead of adding a second one.
        GaodeNaviManager.getInstance().addAMapNaviListener(mUniSDKInstance.getContext(), callback);
    }

    /**
     * [app]移除导航监听回调
     */
    @UniJSMethod
    public void removeAMapNaviListener() {
        GaodeNaviManager.getInstance().removeAMapNaviListener(mUniSDKInstance.getContext());
    }

    /**
     * [app]开启导航
     */
    @UniJSMethod(uiThread = false)
    public boolean startNavi(int naviMode) {
        AMapNavi aMapNavi = GaodeNaviManager.getInstance().getAMapNavi(mUniSDKInstance.getContext());
        if (aMapNavi == null) {
            return false;
        }

        // Returns false when the SDK could not be obtained. Progress during navigation is reported
        // through the callback registered with addAMapNaviListener, not through this value.
        return aMapNavi.startNavi(naviMode);
    }

    /**
     * [app]开启单条路线导航
     */
    @UniJSMethod(uiThread = false)
    public boolean startNaviWithPath(int pathID) {
        AMapNavi aMapNavi = GaodeNaviManager.getInstance().getAMapNavi(mUniSDKInstance.getContext());
        // Returns false until independentCalculateRoute has succeeded at least once since the
        // module was created or last destroyed; pathID selects a path within that cached group.
        if (aMapNavi == null || mAMapNaviPathGroup == null) {
            return false;
        }

        return aMapNavi.startNaviWithPath(pathID, mAMapNaviPathGroup);
    }

    /**
     * [app]恢复导航
     */
    @UniJSMethod
    public void resumeNavi() {
        AMapNavi aMapNavi = GaodeNaviManager.getInstance().getAMapNavi(mUniSDKInstance.getContext());
        if (aMapNavi == null) {
            return;
        }

        aMapNavi.resumeNavi();
    }

    /**
     * [app]暂停导航
     */
    @UniJSMethod
    public void pauseNavi() {
        AMapNavi aMapNavi = GaodeNaviManager.getInstance().getAMapNavi(mUniSDKInstance.getContext());
        if (aMapNavi == null) {
            return;
        }

        aMapNavi.pauseNavi();
    }

    /**
     * [app]停止导航
     */
    @UniJSMethod
    public void stopNavi() {
        AMapNavi aMapNavi = GaodeNaviManager.getInstance().getAMapNavi(mUniSDKInstance.getContext());
        if (aMapNavi == null) {
            return;
        }

        aMapNavi.stopNavi();
    }

    /**
     * [app]添加巡航监听回调
     */
    @UniJSMethod
    public void addAimlessModeListener(UniJSCallback callback) {
        GaodeNaviManager.getInstance().addAimlessModeListener(mUniSDKInstance.getContext(), callback);
    }

    /**
     * [app]移除巡航监听回调
     */
    @UniJSMethod
    public void removeAimlessModeListener() {
        GaodeNaviManager.getInstance().removeAimlessModeListener(mUniSDKInstance.getContext());
    }

    /**
     * [app] 开启无路线/轨迹巡航模式
     */
    @UniJSMethod
    public void startAimlessMode(int aimlessModeType) {
        AMapNavi aMapNavi = GaodeNaviManager.getInstance().getAMapNavi(mUniSDKInstance.getContext());
        if (aMapNavi == null) {
            return;
        }

        // Cruise events (traffic facilities, statistics, congestion) reach JS only through the
        // callback set by addAimlessModeListener.
        aMapNavi.startAimlessMode(aimlessModeType);
    }

    /**
     * [app] 停止无路线/轨迹巡航模式
     */
    @UniJSMethod
    public void stopAimlessMode() {
        AMapNavi aMapNavi = GaodeNaviManager.getInstance().getAMapNavi(mUniSDKInstance.getContext());
        if (aMapNavi == null) {
            return;
        }

        aMapNavi.stopAimlessMode();
    }

    /**
     * [app]选择主要显示的搜索路线
     */
    @UniJSMethod
    public void selectMainPathID(long pathID) {
        AMapNavi aMapNavi = GaodeNaviManager.getInstance().getAMapNavi(mUniSDKInstance.getContext());
        if (aMapNavi == null) {
            return;
        }

        aMapNavi.selectMainPathID(pathID);
    }

    /**
     * [app]选择当前导航路线
     */
    @UniJSMethod
    public void selectRouteId(int routeId) {
        AMapNavi aMapNavi = GaodeNaviManager.getInstance().getAMapNavi(mUniSDKInstance.getContext());
        if (aMapNavi == null) {
            return;
        }

        aMapNavi.selectRouteId(routeId);
    }

    /**
     * [app]添加平行路监听回调
     */
    @UniJSMethod
    public void addParallelRoadListener(UniJSCallback callback) {
        GaodeNaviManager.getInstance().addParallelRoadListener(mUniSDKInstance.getContext(), callback);
    }

    /**
     * [app]移除平行路监听回调
     */
    @UniJSMethod
    public void removeParallelRoadListener() {
        GaodeNaviManager.getInstance().removeParallelRoadListener(mUniSDKInstance.getContext());
    }

    /**
     * [app]切换主辅道
     */
    @UniJSMethod
    public void switchParallelRoad(int status) {
        AMapNavi aMapNavi = GaodeNaviManager.getInstance().getAMapNavi(mUniSDKInstance.getContext());
        if (aMapNavi == null) {
            return;
        }

        // Parallel-road status from the SDK reaches the navigation callback in its int form and
        // the road callback in its object form. JS watching this switch may therefore need both
        // listeners.
        aMapNavi.switchParallelRoad(status);
    }

    /**
     *  [app]触发导航播报的当前引导信息
     */
    @UniJSMethod
    public void refreshNaviInfo() {
        AMapNavi aMapNavi = GaodeNaviManager.getInstance().getAMapNavi(mUniSDKInstance.getContext());
        if (aMapNavi == null) {
            return;
        }

        aMapNavi.refreshNaviInfo();
    }

    @UniJSMethod
    public void readNaviInfo() {
        AMapNavi aMapNavi = GaodeNaviManager.getInstance().getAMapNavi(mUniSDKInstance.getContext());
        if (aMapNavi == null) {
            return;
        }

        aMapNavi.readNaviInfo();
    }

    /**
     * [app]设置多路径导航模式
     */
    @UniJSMethod
    public void setMultipleRouteNaviMode(boolean isMulRouteMode) {
        AMapNavi aMapNavi = GaodeNaviManager.getInstance().getAMapNavi(mUniSDKInstance.getContext());
        if (aMapNavi == null) {
            return;
        }

        aMapNavi.setMultipleRouteNaviMode(isMulRouteMode);
    }

    /**
     * [app]设置是否开启 sdk 内部播报 tts
     */
    @UniJSMethod
    public void setUseInnerVoice(boolean isUseInnerVoice, boolean isNativeTTS) {
        AMapNavi aMapNavi = GaodeNaviManager.getInstance().getAMapNavi(mUniSDKInstance.getContext());
        if (aMapNavi == null) {
            return;
        }

        aMapNavi.setUseInnerVoice(isUseInnerVoice, isNativeTTS);
    }

    /**
     * [app]开始播报
     */
    @UniJSMethod
    public void startSpeak() {
        AMapNavi aMapNavi = GaodeNaviManager.getInstance().getAMapNavi(mUniSDKInstance.getContext());
        if (aMapNavi == null) {
            return;
        }

        aMapNavi.startSpeak();
    }

    /**
     * [app]停止播报
     */
    @UniJSMethod
    public void stopSpeak() {
        AMapNavi aMapNavi = GaodeNaviManager.getInstance().getAMapNavi(mUniSDKInstance.getContext());
        if (aMapNavi == null) {
            return;
        }

        aMapNavi.stopSpeak();
    }

    /**
     * [app]语音播报 tts 是否正在播放
     */
    @UniJSMethod(uiThread = false)
    public boolean isTtsPlaying() {
        // Static on AMapNavi, so unlike the other methods it needs no SDK instance and has no null
        // check.
        return AMapNavi.isTtsPlaying();
    }

    /**
     * [app]语音播报接口
     */
    @UniJSMethod(uiThread = false)
    public boolean playTTS(String text, boolean interruptSpeak) {
        AMapNavi aMapNavi = GaodeNaviManager.getInstance().getAMapNavi(mUniSDKInstance.getContext());
        if (aMapNavi == null) {
            return false;
        }

        return aMapNavi.playTTS(text, interruptSpeak);
    }

    /**
     * [app]判断 GPS 是否可用
     */
    @UniJSMethod(uiThread = false)
    public boolean isGpsReady() {
        // Here and in startGPS and stopGPS, false also covers an unavailable SDK, so JS cannot
        // tell that case from a real false result.
        AMapNavi aMapNavi = GaodeNaviManager.getInstance().getAMapNavi(mUniSDKInstance.getContext());
        if (aMapNavi == null) {
            return false;
        }

        return aMapNavi.isGpsReady();
    }

    /**
     * [app]开启GPS
     */
    @UniJSMethod(uiThread = false)
    public boolean startGPS() {
        AMapNavi aMapNavi = GaodeNaviManager.getInstance().getAMapNavi(mUniSDKInstance.getContext());
        if (aMapNavi == null) {
            return false;
        }

        return aMapNavi.startGPS();
    }

    /**
     * [app]停止GPS
     */
    @UniJSMethod(uiThread = false)
    public boolean stopGPS() {
        AMapNavi aMapNavi = GaodeNaviManager.getInstance().getAMapNavi(mUniSDKInstance.getContext());
        if (aMapNavi == null) {
            return false;
        }

        return aMapNavi.stopGPS();
    }

    /**
     * [app]设置是否开启外部数据
     */
    @UniJSMethod
    public void setIsUseExtraGPSData(boolean isUse) {
        AMapNavi aMapNavi = GaodeNaviManager.getInstance().getAMapNavi(mUniSDKInstance.getContext());
        if (aMapNavi == null) {
            return;
        }

        aMapNavi.setIsUseExtraGPSData(isUse);
    }

    /**
     * [app]获取是否开启外部数据
     */
    @UniJSMethod(uiThread = false)
    public boolean getIsUseExtraGPSData() {
        AMapNavi aMapNavi = GaodeNaviManager.getInstance().getAMapNavi(mUniSDKInstance.getContext());
        if (aMapNavi == null) {
            return false;
        }

        // false is returned both when the SDK is unavailable and when external data is off.
        return aMapNavi.getIsUseExtraGPSData();
    }

    /**
     * [app]传入外部GPS数据
     */
    @UniJSMethod
    public void setExtraGPSData(int sourceId, JSONObject json) {
        // The location is converted before the SDK lookup, and the call is skipped when conversion
        // yields null; sourceId is passed through unchanged.
        Location location = GaodeNaviConverter.convertToLocation(json);
        AMapNavi aMapNavi = GaodeNaviManager.getInstance().getAMapNavi(mUniSDKInstance.getContext());
        if (aMapNavi == null || location == null) {
            return;
        }

        aMapNavi.setExtraGPSData(sourceId, location);
    }

}
