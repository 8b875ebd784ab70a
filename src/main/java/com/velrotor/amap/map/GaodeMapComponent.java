/*
 * Exposes the AMap SDK to uni-app JavaScript as a native map component, with each @UniJSMethod
 * translating one JS call into a call on the map, its UI settings, or the GaodeMapView host view.
 * Map and UI-setting methods fetch the AMap or UiSettings object from the host view on every call,
 * skip the work when that object is null, and for queries hand a default value (0, false or null)
 * to the callback instead. Overlay methods for markers, moving markers, polylines, circles and
 * polygons pass their string ids, JSON options and callbacks to the host view unchanged. JSON
 * arguments for cameras, bounds and location style go through GaodeMapConverter, and results go
 * back as JSON, numbers, strings or booleans.
 */
package com.velrotor.amap.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.IndoorBuildingInfo;
import com.velrotor.amap.util.CallbackUtil;
import com.velrotor.amap.util.ConvertUtil;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponent;

import java.util.List;

/**
 * 高德地图组件类
 */
public class GaodeMapComponent extends UniComponent<GaodeMapView> {

    /**
     * Passes the uni-app instance, parent container and component data to UniComponent unchanged;
     * setup of the map itself happens in initComponentHostView.
     */
    public GaodeMapComponent(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    /**
     * Builds the GaodeMapView that getHostView returns from then on, so every later call in this
     * class works on this one instance. MATCH_PARENT in both directions makes the map fill the
     * frame the component is placed in.
     */
    @Override
    public GaodeMapView initComponentHostView(Context context) {
        GaodeMapView view = new GaodeMapView(context);
        view.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Runs the framework's own teardown first and then tells the host view the activity is gone,
     * so the map is shut down when the page's activity is destroyed.
     */
    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        getHostView().onActivityDestroyed();
    }

    /**
     * Makes the same host-view call as onActivityDestroy, so the map is also shut down when the
     * component alone is removed from the page and the activity lives on.
     */
    @Override
    public void destroy() {
        super.destroy();
        getHostView().onActivityDestroyed();
    }

    /**
     * 设置地图回调函数
     */
    @UniJSMethod
    public void setMapCallback(UniJSCallback jsCallback){
        // The host view keeps this callback, so map-level events can be sent to JS after this call
        // returns.
        getHostView().setMapCallback(jsCallback);
    }

    @UniJSMethod
    public void removeMap(){
        // Delegates to the host view. What is kept or released there, and whether the map can be
        // used again, is decided by GaodeMapView.
        getHostView().removeMap();
    }

    /**
     * Asks the host view again on each call instead of caching the result, so callers see whatever
     * map object the view holds at that moment. It can be null, and every caller in this class
     * checks for that before use.
     */
    private AMap getAMap(){
        return getHostView().getAMap();
    }

    @UniJSMethod
    public void animateCamera(JSONObject cameraUpdate, long duration, final UniJSCallback jsCallback){
        // The JSON camera update is converted by GaodeMapConverter, then animated over duration
        // (the AMap SDK counts it in milliseconds). The JS callback receives the event name
        // "onFinish" or "onCancel" with null data through CallbackUtil. If the map is null,
        // nothing is animated and no event is sent at all.
        AMap aMap = getAMap();
        if(aMap != null){
            aMap.animateCamera(
                    GaodeMapConverter.convertToCameraUpdate(cameraUpdate),
                    duration,
                    new AMap.CancelableCallback() {
                        public void onFinish() {
                            CallbackUtil.onCallback("onFinish", null, jsCallback);
                        }
                        public void onCancel() {
                            CallbackUtil.onCallback("onCancel", null, jsCallback);
                        }
                    });
        }
    }

    @UniJSMethod
    public void clear(boolean isKeepMyLocationOverlay){
        // isKeepMyLocationOverlay is passed to AMap.clear, which decides whether the my-location
        // dot survives the clear.
        AMap aMap = getAMap();
        if(aMap != null){
            aMap.clear(isKeepMyLocationOverlay);
        }
    }

    @UniJSMethod
    public void setMapLanguage(String language){
        AMap aMap = getAMap();
        if(aMap != null){
            aMap.setMapLanguage(language);
        }
    }

    /**
     * Converts the SDK CameraPosition to JSON through GaodeMapConverter. The callback is invoked
     * even when the map is null, in which case it receives null, so JS code must allow for a null
     * position.
     */
    @UniJSMethod
    public void getCameraPosition(UniJSCallback jsCallback){
        AMap aMap = getAMap();
        JSONObject position = null;
        if(aMap != null){
            position = GaodeMapConverter.convertCameraPosition(aMap.getCameraPosition());
        }
        if(jsCallback != null){
            jsCallback.invoke(position);
        }
    }

    /**
     * Passes the SDK's approval-number string straight to the callback, or null when there is no
     * map.
     */
    @UniJSMethod
    public void getMapContentApprovalNumber(UniJSCallback jsCallback){
        AMap aMap = getAMap();
        String result = null;
        if(aMap != null){
            result = aMap.getMapContentApprovalNumber();
        }
        if(jsCallback != null){
            jsCallback.invoke(result);
        }
    }

    @UniJSMethod
    public void getMapScreenShot(final UniJSCallback jsCallback){
        // The listener has two onMapScreenShot overloads, and the SDK picks which one to call.
        // Both send a JSON object with "bitmap" holding the image as converted by
        // ConvertUtil.convertBitmap; only the second adds "status". With a null callback the
        // screenshot is still requested but its result is dropped, and with no map no screenshot
        // is taken.
        AMap aMap = getAMap();
        if(aMap != null){
            aMap.getMapScreenShot(
                    new AMap.OnMapScreenShotListener() {
                        public void onMapScreenShot(Bitmap bmp){
                            if(jsCallback != null){
                                JSONObject result = new JSONObject();
                                result.put("bitmap", ConvertUtil.convertBitmap(bmp));
                                jsCallback.invoke(result);
                            }
                        }
                        public void onMapScreenShot(Bitmap bmp, int status){
                            if(jsCallback != null){
                                JSONObject result = new JSONObject();
                                result.put("bitmap", ConvertUtil.convertBitmap(bmp));
                                result.put("status", status);
                                jsCallback.invoke(result);
                            }
                        }
                    });
        }
    }

    /**
     * Falls back to 0 when there is no map, which JS cannot tell apart from a real z-index of 0.
     */
    @UniJSMethod
    public void getMapTextZIndex(UniJSCallback jsCallback){
        AMap aMap = getAMap();
        int result = 0;
        if(aMap != null){
            result = aMap.getMapTextZIndex();
        }
        if(jsCallback != null){
            jsCallback.invoke(result);
        }
    }

    /**
     * Falls back to 0 when there is no map; any other value is the SDK's own map-type constant,
     * the same kind of value setMapType accepts.
     */
    @UniJSMethod
    public void getMapType(UniJSCallback jsCallback){
        AMap aMap = getAMap();
        int result = 0;
        if(aMap != null){
            result = aMap.getMapType();
        }
        if(jsCallback != null){
            jsCallback.invoke(result);
        }
    }

    /**
     * Falls back to 0f without a map. This, with getMinZoomLevel's default, gives a range of 0 to
     * 0 that is not a real zoom range.
     */
    @UniJSMethod
    public void getMaxZoomLevel(UniJSCallback jsCallback){
        AMap aMap = getAMap();
        float result = 0;
        if(aMap != null){
            result = aMap.getMaxZoomLevel();
        }
        if(jsCallback != null){
            jsCallback.invoke(result);
        }
    }

    @UniJSMethod
    public void getMinZoomLevel(UniJSCallback jsCallback){
        AMap aMap = getAMap();
        float result = 0;
        if(aMap != null){
            result = aMap.getMinZoomLevel();
        }
        if(jsCallback != null){
            jsCallback.invoke(result);
        }
    }

    /**
     * Same pattern as getMapContentApprovalNumber: the SDK string, or null without a map.
     */
    @UniJSMethod
    public void getSatelliteImageApprovalNumber(UniJSCallback jsCallback){
        AMap aMap = getAMap();
        String result = null;
        if(aMap != null){
            result = aMap.getSatelliteImageApprovalNumber();
        }
        if(jsCallback != null){
            jsCallback.invoke(result);
        }
    }

    /**
     * Falls back to 0f without a map; otherwise it is the SDK's scale per screen pixel at the
     * current camera position.
     */
    @UniJSMethod
    public void getScalePerPixel(UniJSCallback jsCallback){
        AMap aMap = getAMap();
        float result = 0;
        if(aMap != null){
            result = aMap.getScalePerPixel();
        }
        if(jsCallback != null){
            jsCallback.invoke(result);
        }
    }

    /**
     * Reports false both when the layer is off and when there is no map.
     */
    @UniJSMethod
    public void isMyLocationEnabled(UniJSCallback jsCallback){
        AMap aMap = getAMap();
        boolean result = false;
        if(aMap != null){
            result = aMap.isMyLocationEnabled();
        }
        if(jsCallback != null){
            jsCallback.invoke(result);
        }
    }

    /**
     * Same false fallback as isMyLocationEnabled: false means either disabled or map absent.
     */
    @UniJSMethod
    public void isTouchPoiEnable(UniJSCallback jsCallback){
        AMap aMap = getAMap();
        boolean result = false;
        if(aMap != null){
            result = aMap.isTouchPoiEnable();
        }
        if(jsCallback != null){
            jsCallback.invoke(result);
        }
    }

    @UniJSMethod
    public void isTrafficEnabled(UniJSCallback jsCallback){
        AMap aMap = getAMap();
        boolean result = false;
        if(aMap != null){
            result = aMap.isTrafficEnabled();
        }
        if(jsCallback != null){
            jsCallback.invoke(result);
        }
    }

    /**
     * Uses the same converter as animateCamera but jumps without animation and has no callback, so
     * JS gets no confirmation.
     */
    @UniJSMethod
    public void moveCamera(JSONObject cameraUpdate){
        AMap aMap = getAMap();
        if(aMap != null){
            aMap.moveCamera(GaodeMapConverter.convertToCameraUpdate(cameraUpdate));
        }
    }

    @UniJSMethod
    public void reloadMap(){
        AMap aMap = getAMap();
        if(aMap != null){
            aMap.reloadMap();
        }
    }

    /**
     * The SDK reports through the listener when the cache removal ends, and the boolean it passes
     * is forwarded unchanged. No callback is sent when the map is null.
     */
    @UniJSMethod
    public void removecache(final UniJSCallback jsCallback){
        AMap aMap = getAMap();
        if(aMap != null){
            aMap.removecache(
                    new AMap.OnCacheRemoveListener() {
                        public void onRemoveCacheFinish(boolean isFinish){
                            if(jsCallback != null){
                                jsCallback.invoke(isFinish);
                            }
                        }
                    });
        }
    }

    /**
     * Undoes zoom limits set through setMinZoomLevel and setMaxZoomLevel by handing control back
     * to the SDK defaults.
     */
    @UniJSMethod
    public void resetMinMaxZoomPreference(){
        AMap aMap = getAMap();
        if(aMap != null){
            aMap.resetMinMaxZoomPreference();
        }
    }

    /**
     * Delegates directly to the SDK to ask for another frame to be drawn; this method does nothing
     * else.
     */
    @UniJSMethod
    public void runOnDrawFrame(){
        AMap aMap = getAMap();
        if(aMap != null){
            aMap.runOnDrawFrame();
        }
    }

    @UniJSMethod
    public void setConstructingRoadEnable(boolean enable){
        AMap aMap = getAMap();
        if(aMap != null){
            aMap.setConstructingRoadEnable(enable);
        }
    }

    @UniJSMethod
    public void setCustomMapStyle(JSONObject customMapStyleOptions){
        AMap aMap = getAMap();
        if(aMap != null){
            // fastjson builds a CustomMapStyleOptions from the JSON keys through that class's bean
            // properties. Keys must match its property names, or the options arrive without those
            // settings.
            CustomMapStyleOptions options = JSON.toJavaObject(customMapStyleOptions, CustomMapStyleOptions.class);
            aMap.setCustomMapStyle(options);
        }
    }

    @UniJSMethod
    public void setIndoorBuildingInfo(JSONObject indoorBuildingInfo){
        AMap aMap = getAMap();
        if(aMap != null){
            // Same fastjson mapping as setCustomMapStyle, here onto IndoorBuildingInfo. The JSON
            // keys must match that class's property names.
            IndoorBuildingInfo info = JSON.toJavaObject(indoorBuildingInfo, IndoorBuildingInfo.class);
            aMap.setIndoorBuildingInfo(info);
        }
    }

    @UniJSMethod
    public void setLoadOfflineData(boolean enable){
        AMap aMap = getAMap();
        if(aMap != null){
            aMap.setLoadOfflineData(enable);
        }
    }

    @UniJSMethod
    public void setMapStatusLimits(JSONObject latlngBounds){
        AMap aMap = getAMap();
        if(aMap != null){
            // The JSON bounds become LatLngBounds through GaodeMapConverter before the SDK limits
            // the visible region to them.
            aMap.setMapStatusLimits(GaodeMapConverter.convertToLatLngBounds(latlngBounds));
        }
    }

    @UniJSMethod
    public void setMapTextZIndex(int mapTextZIndex){
        AMap aMap = getAMap();
        if(aMap != null){
            // The int goes to the SDK unchanged, and getMapTextZIndex reads it back.
            aMap.setMapTextZIndex(mapTextZIndex);
        }
    }

    @UniJSMethod
    public void setMapType(int mapType){
        AMap aMap = getAMap();
        if(aMap != null){
            // mapType must be one of the SDK's map-type constants. It is passed on unchecked.
            aMap.setMapType(mapType);
        }
    }

    @UniJSMethod
    public void setMaxZoomLevel(float maxZoom){
        AMap aMap = getAMap();
        if(aMap != null){
            // Sets the upper zoom limit that getMaxZoomLevel reports. resetMinMaxZoomPreference
            // clears it again.
            aMap.setMaxZoomLevel(maxZoom);
        }
    }

    @UniJSMethod
    public void setMinZoomLevel(float zoom){
        AMap aMap = getAMap();
        if(aMap != null){
            // Lower-limit counterpart of setMaxZoomLevel, also cleared by
            // resetMinMaxZoomPreference.
            aMap.setMinZoomLevel(zoom);
        }
    }

    @UniJSMethod
    public void setMyLocationEnabled(boolean enable){
        AMap aMap = getAMap();
        if(aMap != null){
            // Turns the SDK my-location layer on or off; its look comes from setMyLocationStyle.
            aMap.setMyLocationEnabled(enable);
        }
    }

    @UniJSMethod
    public void setMyLocationStyle(JSONObject myLocationStyle){
        AMap aMap = getAMap();
        if(aMap != null){
            // GaodeMapConverter turns the JSON style into the SDK MyLocationStyle object that is
            // applied here.
            aMap.setMyLocationStyle(GaodeMapConverter.convertToMyLocationStyle(myLocationStyle));
        }
    }

    @UniJSMethod
    public void setPointToCenter(int x, int y){
        AMap aMap = getAMap();
        if(aMap != null){
            // x and y are screen pixel coordinates within the map view, passed to the SDK
            // unchanged.
            aMap.setPointToCenter(x, y);
        }
    }

    @UniJSMethod
    public void setTouchPoiEnable(boolean enable){
        AMap aMap = getAMap();
        if(aMap != null){
            // isTouchPoiEnable reads this flag back.
            aMap.setTouchPoiEnable(enable);
        }
    }

    @UniJSMethod
    public void setTrafficEnabled(boolean enable){
        AMap aMap = getAMap();
        if(aMap != null){
            // isTrafficEnabled reads this flag back.
            aMap.setTrafficEnabled(enable);
        }
    }

    @UniJSMethod
    public void showBuildings(boolean show){
        AMap aMap = getAMap();
        if(aMap != null){
            aMap.showBuildings(show);
        }
    }

    @UniJSMethod
    public void showIndoorMap(boolean show){
        AMap aMap = getAMap();
        if(aMap != null){
            aMap.showIndoorMap(show);
        }
    }

    @UniJSMethod
    public void showMapText(boolean show){
        AMap aMap = getAMap();
        if(aMap != null){
            aMap.showMapText(show);
        }
    }

    @UniJSMethod
    public void stopAnimation(){
        AMap aMap = getAMap();
        if(aMap != null){
            aMap.stopAnimation();
        }
    }

    /**
     * Like getAMap, this is fetched again from the host view on each call and may be null. Every
     * UiSettings method below checks for null, so setters do nothing and getters report 0 or false
     * until it is available.
     */
    private UiSettings getUiSettings(){
        return getHostView().getUiSettings();
    }

    /**
     * Returns the SDK logo-position constant, or 0 when there are no UI settings, so 0 can mean
     * either.
     */
    @UniJSMethod
    public void getLogoPosition(UniJSCallback jsCallback){
        UiSettings uiSettings = getUiSettings();
        int result = 0;
        if(uiSettings != null){
            result = uiSettings.getLogoPosition();
        }
        if(jsCallback != null){
            jsCallback.invoke(result);
        }
    }

    /**
     * Same fallback as getLogoPosition, here for the zoom-control position constant.
     */
    @UniJSMethod
    public void getZoomPosition(UniJSCallback jsCallback){
        UiSettings uiSettings = getUiSettings();
        int result = 0;
        if(uiSettings != null){
            result = uiSettings.getZoomPosition();
        }
        if(jsCallback != null){
            jsCallback.invoke(result);
        }
    }

    /**
     * Reports false both when the compass is hidden and when there are no UI settings.
     */
    @UniJSMethod
    public void isCompassEnabled(UniJSCallback jsCallback){
        UiSettings uiSettings = getUiSettings();
        boolean result = false;
        if(uiSettings != null){
            result = uiSettings.isCompassEnabled();
        }
        if(jsCallback != null){
            jsCallback.invoke(result);
        }
    }

    /**
     * Each of the following is* queries sends its UiSettings flag to the callback, or false when
     * UiSettings is null, and skips the callback if it is null.
     */
    @UniJSMethod
    public void isGestureScaleByMapCenter(UniJSCallback jsCallback){
        UiSettings uiSettings = getUiSettings();
        boolean result = false;
        if(uiSettings != null){
            result = uiSettings.isGestureScaleByMapCenter();
        }
        if(jsCallback != null){
            jsCallback.invoke(result);
        }
    }

    @UniJSMethod
    public void isIndoorSwitchEnabled(UniJSCallback jsCallback){
        UiSettings uiSettings = getUiSettings();
        boolean result = false;
        if(uiSettings != null){
            result = uiSettings.isIndoorSwitchEnabled();
        }
        if(jsCallback != null){
            jsCallback.invoke(result);
        }
    }

    @UniJSMethod
    public void isMyLocationButtonEnabled(UniJSCallback jsCallback){
        UiSettings uiSettings = getUiSettings();
        boolean result = false;
        if(uiSettings != null){
            result = uiSettings.isMyLocationButtonEnabled();
        }
        if(jsCallback != null){
            jsCallback.invoke(result);
        }
    }

    /**
     * Reflects setRotateGesturesEnabled and also any later setAllGesturesEnabled call.
     */
    @UniJSMethod
    public void isRotateGesturesEnabled(UniJSCallback jsCallback){
        UiSettings uiSettings = getUiSettings();
        boolean result = false;
        if(uiSettings != null){
            result = uiSettings.isRotateGesturesEnabled();
        }
        if(jsCallback != null){
            jsCallback.invoke(result);
        }
    }

    @UniJSMethod
    public void isScaleControlsEnabled(UniJSCallback jsCallback){
        UiSettings uiSettings = getUiSettings();
        boolean result = false;
        if(uiSettings != null){
            result = uiSettings.isScaleControlsEnabled();
        }
        if(jsCallback != null){
            jsCallback.invoke(result);
        }
    }

    /**
     * Reflects setScrollGesturesEnabled and also any later setAllGesturesEnabled call.
     */
    @UniJSMethod
    public void isScrollGesturesEnabled(UniJSCallback jsCallback){
        UiSettings uiSettings = getUiSettings();
        boolean result = false;
        if(uiSettings != null){
            result = uiSettings.isScrollGesturesEnabled();
        }
        if(jsCallback != null){
            jsCallback.invoke(result);
        }
    }

    @UniJSMethod
    public void isTiltGesturesEnabled(UniJSCallback jsCallback){
        UiSettings uiSettings = getUiSettings();
        boolean result = false;
        if(uiSettings != null){
            result = uiSettings.isTiltGesturesEnabled();
        }
        if(jsCallback != null){
            jsCallback.invoke(result);
        }
    }

    @UniJSMethod
    public void isZoomControlsEnabled(UniJSCallback jsCallback){
        UiSettings uiSettings = getUiSettings();
        boolean result = false;
        if(uiSettings != null){
            result = uiSettings.isZoomControlsEnabled();
        }
        if(jsCallback != null){
            jsCallback.invoke(result);
        }
    }

    /**
     * Last of the gesture queries; like the others it also reflects setAllGesturesEnabled.
     */
    @UniJSMethod
    public void isZoomGesturesEnabled(UniJSCallback jsCallback){
        UiSettings uiSettings = getUiSettings();
        boolean result = false;
        if(uiSettings != null){
            result = uiSettings.isZoomGesturesEnabled();
        }
        if(jsCallback != null){
            jsCallback.invoke(result);
        }
    }

    @UniJSMethod
    public void setAllGesturesEnabled(boolean enabled){
        // Changes every gesture flag at once in the SDK, so later
        // isRotate/isScroll/isTilt/isZoomGesturesEnabled queries report the new value until an
        // individual setter changes one.
        UiSettings uiSettings = getUiSettings();
        if(uiSettings != null){
            uiSettings.setAllGesturesEnabled(enabled);
        }
    }

    @UniJSMethod
    public void setCompassEnabled(boolean enabled){
        UiSettings uiSettings = getUiSettings();
        if(uiSettings != null){
            uiSettings.setCompassEnabled(enabled);
        }
    }

    @UniJSMethod
    public void setGestureScaleByMapCenter(boolean enabled){
        UiSettings uiSettings = getUiSettings();
        if(uiSettings != null){
            uiSettings.setGestureScaleByMapCenter(enabled);
        }
    }

    @UniJSMethod
    public void setIndoorSwitchEnabled(boolean enabled){
        UiSettings uiSettings = getUiSettings();
        if(uiSettings != null){
            uiSettings.setIndoorSwitchEnabled(enabled);
        }
    }

    /**
     * Despite the parameter name, the int is a margin in pixels from the bottom edge, passed to
     * the SDK as given.
     */
    @UniJSMethod
    public void setLogoBottomMargin(int position){
        UiSettings uiSettings = getUiSettings();
        if(uiSettings != null){
            uiSettings.setLogoBottomMargin(position);
        }
    }

    /**
     * Same as setLogoBottomMargin, but for the left margin.
     */
    @UniJSMethod
    public void setLogoLeftMargin(int position){
        UiSettings uiSettings = getUiSettings();
        if(uiSettings != null){
            uiSettings.setLogoLeftMargin(position);
        }
    }

    /**
     * logoPosition should be one of the SDK logo-position constants, the same kind of value
     * getLogoPosition returns.
     */
    @UniJSMethod
    public void setLogoPosition(int logoPosition){
        UiSettings uiSettings = getUiSettings();
        if(uiSettings != null){
            uiSettings.setLogoPosition(logoPosition);
        }
    }

    @UniJSMethod
    public void setMyLocationButtonEnabled(boolean enabled){
        UiSettings uiSettings = getUiSettings();
        if(uiSettings != null){
            uiSettings.setMyLocationButtonEnabled(enabled);
        }
    }

    @UniJSMethod
    public void setRotateGesturesEnabled(boolean enabled){
        UiSettings uiSettings = getUiSettings();
        if(uiSettings != null){
            uiSettings.setRotateGesturesEnabled(enabled);
        }
    }

    @UniJSMethod
    public void setScaleControlsEnabled(boolean enabled){
        UiSettings uiSettings = getUiSettings();
        if(uiSettings != null){
            uiSettings.setScaleControlsEnabled(enabled);
        }
    }

    @UniJSMethod
    public void setScrollGesturesEnabled(boolean enabled){
        UiSettings uiSettings = getUiSettings();
        if(uiSettings != null){
            uiSettings.setScrollGesturesEnabled(enabled);
        }
    }

    @UniJSMethod
    public void setTiltGesturesEnabled(boolean enabled){
        UiSettings uiSettings = getUiSettings();
        if(uiSettings != null){
            uiSettings.setTiltGesturesEnabled(enabled);
        }
    }

    @UniJSMethod
    public void setZoomControlsEnabled(boolean enabled){
        UiSettings uiSettings = getUiSettings();
        if(uiSettings != null){
            uiSettings.setZoomControlsEnabled(enabled);
        }
    }

    @UniJSMethod
    public void setZoomGesturesEnabled(boolean enabled){
        UiSettings uiSettings = getUiSettings();
        if(uiSettings != null){
            uiSettings.setZoomGesturesEnabled(enabled);
        }
    }

    /**
     * The value should be one of the SDK zoom-position constants that getZoomPosition returns.
     */
    @UniJSMethod
    public void setZoomPosition(int position){
        UiSettings uiSettings = getUiSettings();
        if(uiSettings != null){
            uiSettings.setZoomPosition(position);
        }
    }

    @UniJSMethod
    public void hasMarker(String markerId, UniJSCallback jsCallback) {
        // Whether the id exists, and what the callback receives, is decided by the host view. The
        // component passes the call straight on.
        getHostView().hasMarker(markerId, jsCallback);
    }

    @UniJSMethod
    public void addMarker(JSONObject options, UniJSCallback jsCallback) {
        // The options JSON and the callback go to the host view unchanged; the component has no
        // marker state of its own.
        getHostView().addMarker(options, jsCallback);
    }

    @UniJSMethod
    public void addMarkers(JSONArray markerArray, boolean moveToCenter, UniJSCallback jsCallback){
        // The array and the moveToCenter flag are forwarded unchanged; any camera move and any
        // callback result come from the host view.
        getHostView().addMarkers(markerArray, moveToCenter, jsCallback);
    }

    @UniJSMethod
    public void removeMarker(String markerId) {
        // Marker methods from here on take the string id the host view uses to find the marker.
        getHostView().removeMarker(markerId);
    }

    @UniJSMethod
    public void removeAllMarkers() {
        getHostView().removeAllMarkers();
    }

    @UniJSMethod
    public void setMarkerIcon(String markerId, JSONObject options) {
        getHostView().setMarkerIcon(markerId, options);
    }

    @UniJSMethod
    public void setMarkerText(String markerId, JSONObject options) {
        getHostView().setMarkerText(markerId, options);
    }

    @UniJSMethod
    public void setCustomMarker(String markerId, JSONObject options) {
        getHostView().setCustomMarker(markerId, options);
    }

    @UniJSMethod
    public void getMarkerPosition(String markerId, UniJSCallback jsCallback) {
        getHostView().getMarkerPosition(markerId, jsCallback);
    }

    @UniJSMethod
    public void setMarkerPosition(String markerId, JSONObject options) {
        getHostView().setMarkerPosition(markerId, options);
    }

    /**
     * The moving-marker methods below work on an existing marker id and are all forwarded to the
     * host view.
     */
    @UniJSMethod
    public void addMoveMarker(String markerId) {
        getHostView().addMoveMarker(markerId);
    }

    @UniJSMethod
    public void addMovePolyline(String markerId, String polylineId) {
        // Both ids are forwarded; linking the polyline to the moving marker happens in the host
        // view.
        getHostView().addMovePolyline(markerId, polylineId);
    }

    @UniJSMethod
    public void addFollowPolyline(String markerId, String polylineId) {
        getHostView().addFollowPolyline(markerId, polylineId);
    }

    @UniJSMethod
    public void setFollowPoint(String markerId, JSONObject latLng) {
        getHostView().setFollowPoint(markerId, latLng);
    }

    @UniJSMethod
    public void setFollowPoints(List<String> markers, JSONObject latLng) {
        // Applies one shared latLng to each id in turn through the host view's setFollowPoint. A
        // null or empty list does nothing, and a repeated id is updated once per occurrence.
        if (markers != null && markers.size() > 0) {
            for (String marker : markers) {
                getHostView().setFollowPoint(marker, latLng);
            }
        }
    }

    @UniJSMethod
    public void enableFollowCamera(String markerId, boolean enable) {
        // enable is forwarded per marker id, so follow-camera can be turned on for one marker and
        // off for another.
        getHostView().enableFollowCamera(markerId, enable);
    }

    @UniJSMethod
    public void removeMoveMarker(String markerId) {
        getHostView().removeMoveMarker(markerId);
    }

    @UniJSMethod
    public void removeAllMoveMarkers() {
        getHostView().removeAllMoveMarkers();
    }

    @UniJSMethod
    public void enableMoveMarkerRotate(String markerId, boolean enable) {
        getHostView().enableMoveMarkerRotate(markerId, enable);
    }

    /**
     * during is forwarded unchanged with the JSON point array; its unit is defined by the host
     * view.
     */
    @UniJSMethod
    public void setMoveMarkerPoints(String markerId, JSONArray points, int during) {
        getHostView().setMoveMarkerPoints(markerId, points, during);
    }

    @UniJSMethod
    public void setMoveMarkerPoint(String markerId, JSONObject latLng, int during) {
        // Single-point counterpart of setMoveMarkerPoints, with the same during argument.
        getHostView().setMoveMarkerPoint(markerId, latLng, during);
    }

    @UniJSMethod
    public void startMoveMarker(String markerId) {
        // Starts movement for this one id only; stopMoveMarker is the matching stop call.
        getHostView().startMoveMarker(markerId);
    }

    @UniJSMethod
    public void stopMoveMarker(String markerId) {
        getHostView().stopMoveMarker(markerId);
    }

    @UniJSMethod
    public void hasPolyline(String polylineId, UniJSCallback jsCallback) {
        // Polyline calls mirror the marker ones: the component forwards ids, JSON and callbacks to
        // the host view and keeps no state.
        getHostView().hasPolyline(polylineId, jsCallback);
    }

    @UniJSMethod
    public void addPolyline(JSONObject options, UniJSCallback jsCallback) {
        getHostView().addPolyline(options, jsCallback);
    }

    @UniJSMethod
    public void removePolyline(String polylineId) {
        getHostView().removePolyline(polylineId);
    }

    @UniJSMethod
    public void removeAllPolylines() {
        getHostView().removeAllPolylines();
    }

    @UniJSMethod
    public void setPolylinePoints(String polylineId, JSONArray points) {
        // The JSON point array is forwarded as received; getPolylinePoints asks the host view for
        // the current points.
        getHostView().setPolylinePoints(polylineId, points);
    }

    @UniJSMethod
    public void getPolylinePoints(String polylineId, UniJSCallback jsCallback) {
        getHostView().getPolylinePoints(polylineId, jsCallback);
    }

    @UniJSMethod
    public void setPolylineColor(String polylineId, String color) {
        getHostView().setPolylineColor(polylineId, color);
    }

    @UniJSMethod
    public void setPolylineTexture(String polylineId, JSONObject bitmap) {
        // The texture is passed as a JSON description of a bitmap, and the host view decodes and
        // applies it.
        getHostView().setPolylineTexture(polylineId, bitmap);
    }

    @UniJSMethod
    public void setPolylineWidth(String polylineId, int width) {
        // The width is an int forwarded unchanged; its unit is defined by the host view.
        getHostView().setPolylineWidth(polylineId, width);
    }

    @UniJSMethod
    public void addCircle(JSONObject options, UniJSCallback jsCallback) {
        // Circle methods follow the same pattern: creation returns its result through the
        // callback, and later calls use the circle's id.
        getHostView().addCircle(options, jsCallback);
    }

    @UniJSMethod
    public void removeCircle(String circleId) {
        getHostView().removeCircle(circleId);
    }

    @UniJSMethod
    public void removeAllCircles() {
        getHostView().removeAllCircles();
    }

    @UniJSMethod
    public void getCircleCenter(String circleId, UniJSCallback jsCallback) {
        getHostView().getCircleCenter(circleId, jsCallback);
    }

    @UniJSMethod
    public void setCircleCenter(String circleId, JSONObject latLng) {
        getHostView().setCircleCenter(circleId, latLng);
    }

    @UniJSMethod
    public void setCircleFillColor(String circleId, String color) {
        getHostView().setCircleFillColor(circleId, color);
    }

    @UniJSMethod
    public void setCircleRadius(String circleId, int radius) {
        // radius is an int here, so fractional radii cannot be passed from JS.
        getHostView().setCircleRadius(circleId, radius);
    }

    @UniJSMethod
    public void setCircleStroke(String circleId, int strokeWidth, String strokeColor) {
        // Stroke width and color travel together to the host view in one call; the color is passed
        // as a string.
        getHostView().setCircleStroke(circleId, strokeWidth, strokeColor);
    }

    @UniJSMethod
    public void addPolygon(JSONObject options, UniJSCallback jsCallback) {
        // Polygon methods mirror the circle ones, with a point array in place of a center and
        // radius.
        getHostView().addPolygon(options, jsCallback);
    }

    @UniJSMethod
    public void removePolygon(String polygonId) {
        getHostView().removePolygon(polygonId);
    }

    @UniJSMethod
    public void removeAllPolygons() {
        getHostView().removeAllPolygons();
    }

    @UniJSMethod
    public void getPolygonPoints(String polygonId, UniJSCallback jsCallback) {
        getHostView().getPolygonPoints(polygonId, jsCallback);
    }

    @UniJSMethod
    public void setPolygonPoints(String polygonId, JSONArray points) {
        // Polygon points are replaced through the host view with the JSON array as received.
        getHostView().setPolygonPoints(polygonId, points);
    }

    @UniJSMethod
    public void setPolygonFillColor(String polygonId, String color) {
        getHostView().setPolygonFillColor(polygonId, color);
    }

    @UniJSMethod
    public void setPolygonStroke(String polygonId, int strokeWidth, String strokeColor) {
        // Same signature and forwarding as setCircleStroke, but for a polygon id.
        getHostView().setPolygonStroke(polygonId, strokeWidth, strokeColor);
    }
}
