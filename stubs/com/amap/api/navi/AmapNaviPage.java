// Stand-in for the AMap SDK: the one-step navigation page; keeps the page on screen, its callback and its markers.
package com.amap.api.navi;

import android.content.Context;

import com.amap.api.maps.MapsInitializer;

import java.util.LinkedHashMap;
import java.util.Map;

public class AmapNaviPage {
    private static final AmapNaviPage instance = new AmapNaviPage();
    private AmapNaviParams params;
    private INaviInfoCallback callback;
    private final Map<String, AMapNaviMarkerOptions> markers = new LinkedHashMap<>();

    public static AmapNaviPage getInstance() {
        return instance;
    }

    /**
     * Opens no Activity and only stores the params and callback, unlike AMap's showRouteActivity,
     * which launches its route and navigation page.
     */
    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        if (!MapsInitializer.hasConsent()) {
            callback.onInitNaviFailure();
            return;
        }
        this.params = params;
        this.callback = callback;
    }

    public void exitRouteActivity() {
        if (params != null) {
            AmapNaviParams closed = params;
            params = null;
            callback.onExitPage(closed.getAmapPageType().ordinal());
        }
    }

    /** The params of the page on screen, null when none is. */
    public AmapNaviParams getParams() {
        return params;
    }

    public Map<String, AMapNaviMarkerOptions> getMarkers() {
        return markers;
    }

    public void addMarker(AMapNaviMarkerOptions options) {
        markers.put(options.getTitle(), options);
    }

    public void updateMarker(AMapNaviMarkerOptions options) {
        markers.replace(options.getTitle(), options);
    }

    public void removeMarker(AMapNaviMarkerOptions options) {
        markers.remove(options.getTitle());
    }
}
