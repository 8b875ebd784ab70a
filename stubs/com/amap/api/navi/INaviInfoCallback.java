// Stand-in for the AMap SDK: the events the navigation page tells its caller.
package com.amap.api.navi;

import android.view.View;

import com.amap.api.navi.model.AMapNaviLocation;

public interface INaviInfoCallback {
    View getCustomMiddleView();

    View getCustomNaviBottomView();

    View getCustomNaviView();

    void onArriveDestination(boolean status);

    void onArrivedWayPoint(int wayID);

    void onBroadcastModeChanged(int mode);

    void onCalculateRouteFailure(int errorInfo);

    void onCalculateRouteSuccess(int[] ids);

    void onDayAndNightModeChanged(int mode);

    void onExitPage(int pageType);

    void onGetNavigationText(String text);

    void onInitNaviFailure();

    void onLocationChange(AMapNaviLocation location);

    void onMapTypeChanged(int mapTypeNum);

    void onNaviDirectionChanged(int direction);

    void onReCalculateRoute(int reason);

    void onScaleAutoChanged(boolean status);

    void onStartNavi(int type);

    void onStopSpeaking();

    void onStrategyChanged(int strategy);
}
