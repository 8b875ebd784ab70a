// Stand-in for the AMap SDK: the options of the navigation page, kept as handed.
package com.amap.api.navi;

import android.content.Context;

import com.amap.api.maps.model.Poi;
import com.amap.api.navi.model.AMapCarInfo;

import java.util.List;

public class AmapNaviParams {
    private final Poi start;
    private final List<Poi> wayPoints;
    private final Poi end;
    private final AmapNaviType naviType;
    private final AmapPageType pageType;
    private AmapNaviTheme theme;
    private int naviMode;
    private boolean needCalculateRouteWhenPresent;
    private boolean needDestroyDriveManagerInstanceWhenNaviExit;
    private boolean showExitNaviDialog;
    private AMapCarInfo carInfo;
    private boolean useInnerVoice;
    private int routeStrategy;
    private boolean showCrossImage;
    private boolean showRouteStrategyPreferenceView;
    private boolean trafficEnabled;
    private boolean multipleRouteNaviMode;
    private boolean secondActionVisible;
    private int dayAndNightMode;
    private int broadcastMode;
    private int carDirectionMode;
    private boolean scaleAutoChangeEnable;
    private boolean drawBackUpOverlay;
    private boolean showVoiceSetings;

    public AmapNaviParams(Poi start, List<Poi> wayPoints, Poi end, AmapNaviType naviType, AmapPageType pageType) {
        this.start = start;
        this.wayPoints = wayPoints;
        this.end = end;
        this.naviType = naviType;
        this.pageType = pageType;
    }

    public Poi getStart() {
        return start;
    }

    public List<Poi> getWayPoints() {
        return wayPoints;
    }

    public AmapNaviType getNaviType() {
        return naviType;
    }

    public AmapPageType getAmapPageType() {
        return pageType;
    }

    public AmapNaviTheme getTheme() {
        return theme;
    }

    public AMapCarInfo getCarInfo() {
        return carInfo;
    }

    public void setTheme(AmapNaviTheme theme) {
        this.theme = theme;
    }

    public void setNaviMode(int naviMode) {
        this.naviMode = naviMode;
    }

    public void setNeedCalculateRouteWhenPresent(boolean need) {
        this.needCalculateRouteWhenPresent = need;
    }

    public void setNeedDestroyDriveManagerInstanceWhenNaviExit(boolean need) {
        this.needDestroyDriveManagerInstanceWhenNaviExit = need;
    }

    public void setShowExitNaviDialog(boolean show) {
        this.showExitNaviDialog = show;
    }

    public void setCarInfo(AMapCarInfo carInfo) {
        this.carInfo = carInfo;
    }

    public void setUseInnerVoice(boolean use) {
        this.useInnerVoice = use;
    }

    public void setRouteStrategy(int routeStrategy) {
        this.routeStrategy = routeStrategy;
    }

    public void setShowCrossImage(boolean show) {
        this.showCrossImage = show;
    }

    public void setShowRouteStrategyPreferenceView(boolean show) {
        this.showRouteStrategyPreferenceView = show;
    }

    public void setTrafficEnabled(boolean enabled) {
        this.trafficEnabled = enabled;
    }

    public void setMultipleRouteNaviMode(boolean mode) {
        this.multipleRouteNaviMode = mode;
    }

    public void setSecondActionVisible(boolean visible) {
        this.secondActionVisible = visible;
    }

    public void setDayAndNightMode(Context context, int mode) {
        this.dayAndNightMode = mode;
    }

    public void setBroadcastMode(Context context, int mode) {
        this.broadcastMode = mode;
    }

    public void setCarDirectionMode(Context context, int mode) {
        this.carDirectionMode = mode;
    }

    public void setScaleAutoChangeEnable(Context context, boolean enable) {
        this.scaleAutoChangeEnable = enable;
    }

    public void setDrawBackUpOverlay(boolean draw) {
        this.drawBackUpOverlay = draw;
    }

    public void setShowVoiceSetings(boolean show) {
        this.showVoiceSetings = show;
    }
}
