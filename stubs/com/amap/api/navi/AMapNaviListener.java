// Stand-in for the AMap SDK: hears route planning and navigation events.
package com.amap.api.navi;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.NaviInfo;

public interface AMapNaviListener {
    void onInitNaviSuccess();
    void onInitNaviFailure();
    void onCalculateRouteFailure(AMapCalcRouteResult result);
    void onCalculateRouteFailure(int errorCode);
    void onStartNavi(int naviType);
    void onTrafficStatusUpdate();
    void onLocationChange(AMapNaviLocation location);
    void onGetNavigationText(int type, String text);
    void onGetNavigationText(String text);
    void onEndEmulatorNavi();
    void onArriveDestination();
    void onPlayRing(int type);
    void onCalculateRouteSuccess(AMapCalcRouteResult result);
    void onCalculateRouteSuccess(int[] routeIds);
    void notifyParallelRoad(int status);
    void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info);
    void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos);
    void updateCameraInfo(AMapNaviCameraInfo[] infos);
    void updateIntervalCameraInfo(AMapNaviCameraInfo start, AMapNaviCameraInfo end, int status);
    void onServiceAreaUpdate(AMapServiceAreaInfo[] infos);
    void showCross(AMapNaviCross cross);
    void hideCross();
    void showLaneInfo(AMapLaneInfo[] infos, byte[] background, byte[] recommended);
    void showLaneInfo(AMapLaneInfo info);
    void hideLaneInfo();
    void onNaviInfoUpdate(NaviInfo info);
    void hideModeCross();
    void showModeCross(AMapModelCross cross);
    void onReCalculateRouteForYaw();
    void onReCalculateRouteForTrafficJam();
    void onArrivedWayPoint(int index);
    void onGpsOpenStatus(boolean enabled);
    void onNaviRouteNotify(AMapNaviRouteNotifyData data);
    void onGpsSignalWeak(boolean weak);
}
