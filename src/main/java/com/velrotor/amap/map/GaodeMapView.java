/*
 * Wraps an AMap MapView in a FrameLayout and exposes map settings, camera moves and overlay
 * editing to uni-app JavaScript, addressing every marker, polyline, circle and polygon by a string
 * id. Each add method draws the overlay, stores it in the matching id-keyed map, and returns the
 * id through a UniJSCallback; later calls look the overlay up by that id and quietly do nothing
 * when it is unknown. Animated markers are wrapped lazily in GaodeMapMoveMarker objects kept in a
 * second map under the same marker id. SDK events such as clicks, location changes and move steps
 * are turned back into ids or coordinate JSON and sent through the one callback set by
 * setMapCallback. The host must forward activity lifecycle calls so the MapView is resumed,
 * paused, saved and destroyed.
 */
package com.velrotor.amap.map;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;
import com.velrotor.amap.base.GaodeBaseView;
import com.velrotor.amap.base.GaodeCustomView;
import com.velrotor.amap.util.CallbackUtil;
import com.velrotor.amap.util.MD5Util;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GaodeMapView extends GaodeBaseView
        implements AMap.OnMapLoadedListener,
        AMap.OnMarkerClickListener,
        AMap.OnPolylineClickListener,
        AMap.OnMapClickListener,
        AMap.OnMapLongClickListener,
        AMap.OnMyLocationChangeListener,
        GaodeMapMoveMarker.OnStepListener {

    /**
     * Created in the constructor and set to null after onActivityDestroyed, so the lifecycle
     * methods check it before use.
     */
    private MapView mMapView = null;
    /**
     * Set to null by removeMap; after that, every method that checks it skips its SDK work and the
     * add methods return an empty id or an empty list.
     */
    private AMap mMap = null;

    /**
     * Receives every map event; it may be null before setMapCallback is called or after removeMap.
     */
    private UniJSCallback mMapCallback = null;
    /**
     * Maps caller-supplied or generated ids to drawn markers. Reverse lookups (marker to id) scan
     * this map by identity, so each event costs time linear in the number of markers.
     */
    private Map<String, Marker> mMarkerMap = new HashMap<>();
    /**
     * Holds move wrappers only for markers that have been animated or configured for movement;
     * keys are always marker ids from mMarkerMap.
     */
    private Map<String, GaodeMapMoveMarker> mMoveMarkerMap = new HashMap<>();
    private Map<String, Polyline> mPolylineMap = new HashMap<>();
    private Map<String, Circle> mCircleMap = new HashMap<>();
    private Map<String, Polygon> mPolygonMap = new HashMap<>();

    public GaodeMapView(Context context) {
        this(context, null);
    }

    public GaodeMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here: the display metrics must be stored before the converter turns any dp
     * values into pixels, and mMap must be assigned before the gesture setters run, because they
     * reach the UiSettings through mMap.
     */
    public GaodeMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GaodeMapConverter.sDisplayMetrics = context.getResources().getDisplayMetrics();

        mMapView = new MapView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mMapView, layoutParams);

        // The saved state comes from the base view and is handed to the MapView before getMap is
        // used.
        mMapView.onCreate(getSavedInstanceState());
        mMap = mMapView.getMap();
        if (mMap != null) {
            setRotateGesturesEnabled(false);
            setTiltGesturesEnabled(false);
            mMap.setMyLocationEnabled(true);
            MyLocationStyle style = new MyLocationStyle();
            // Location updates are requested every 2000 ms, and each one reaches
            // onMyLocationChange.
            style.interval(2000);
            style.myLocationType(5);
            mMap.setMyLocationStyle(style);
            // The camera opens at the SDK's largest zoom level until the caller moves it.
            mMap.moveCamera(CameraUpdateFactory.zoomTo(mMap.getMaxZoomLevel()));
            mMap.setOnMapLoadedListener(this);
            mMap.setOnMarkerClickListener(this);
            mMap.setOnPolylineClickListener(this);
            mMap.setOnMapClickListener(this);
            mMap.setOnMapLongClickListener(this);
            mMap.setOnMyLocationChangeListener(this);
        }
    }

    /**
     * Consumes every touch that reaches this container, so events are not passed further up once
     * the MapView has left them unhandled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * While a gesture is in progress, parents such as scroll containers are asked not to steal it,
     * so map panning is not taken over by the page; the request is lifted on ACTION_UP. Returning
     * false lets the MapView child receive every event.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            requestDisallowInterceptTouchEvent(false);
        } else {
            requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

    public AMap getAMap() {
        return mMap;
    }

    /**
     * Returns null once removeMap has cleared the map, which is why every gesture setter
     * null-checks the result.
     */
    public UiSettings getUiSettings() {
        UiSettings uiSettings = null;
        if (mMap != null) {
            uiSettings = mMap.getUiSettings();
        }
        return uiSettings;
    }

    /**
     * Finds the id by a linear, identity-based scan of mMarkerMap. It returns null for a marker
     * drawn without being stored, and that null is what the click and step events then report.
     */
    private String getMarkerId(Marker marker) {
        for (String markerId : mMarkerMap.keySet()) {
            if (marker == mMarkerMap.get(markerId)) {
                return markerId;
            }
        }
        return null;
    }

    /**
     * Creates the move wrapper on first use and caches it under the same id. It returns null only
     * when the id has no marker, so every move-related setter is a no-op for unknown ids.
     */
    private GaodeMapMoveMarker getMoveMarker(String markerId) {
        GaodeMapMoveMarker moveMarker = mMoveMarkerMap.get(markerId);
        if (moveMarker == null) {
            Marker marker = mMarkerMap.get(markerId);
            if (marker != null) {
                moveMarker = new GaodeMapMoveMarker(mMap, marker);
                mMoveMarkerMap.put(markerId, moveMarker);
            }
        }
        return moveMarker;
    }

    private String getPolylineId(Polyline polyline) {
        for (String polylineId : mPolylineMap.keySet()) {
            if (polyline == mPolylineMap.get(polylineId)) {
                return polylineId;
            }
        }
        return null;
    }

    public void setMapCallback(UniJSCallback mapCallback) {
        mMapCallback = mapCallback;
    }

    /**
     * The map reference is cleared first and the overlays removed afterward; the remove-all
     * methods work only through the id maps, so they do not need mMap.
     */
    public void removeMap() {
        mMap = null;
        mMapCallback = null;
        removeAllMarkers();
        removeAllPolylines();
        removeAllCircles();
        removeAllPolygons();
    }

    public void setMapType(int mapType) {
        if (mMap != null) {
            mMap.setMapType(mapType);
        }
    }

    public void setTrafficEnabled(boolean enabled) {
        if (mMap != null) {
            mMap.setTrafficEnabled(enabled);
        }
    }

    public void moveCamera(JSONObject update) {
        if (mMap != null) {
            mMap.moveCamera(GaodeMapConverter.convertToCameraUpdate(update));
        }
    }

    public void animateCamera(JSONObject update, int duration) {
        if (mMap != null) {
            mMap.animateCamera(GaodeMapConverter.convertToCameraUpdate(update), duration, null);
        }
    }

    public void setRotateGesturesEnabled(boolean rotateGesturesEnabled) {
        UiSettings uiSettings = getUiSettings();
        if (uiSettings != null) {
            uiSettings.setRotateGesturesEnabled(rotateGesturesEnabled);
        }
    }

    public void setZoomGesturesEnabled(boolean zoomGesturesEnabled) {
        UiSettings uiSettings = getUiSettings();
        if (uiSettings != null) {
            uiSettings.setZoomGesturesEnabled(zoomGesturesEnabled);
        }
    }

    public void setTiltGesturesEnabled(boolean tiltGesturesEnabled) {
        UiSettings uiSettings = getUiSettings();
        if (uiSettings != null) {
            uiSettings.setTiltGesturesEnabled(tiltGesturesEnabled);
        }
    }

    /**
     * Answers with a boxed Boolean through the callback; nothing is returned directly.
     */
    public void hasMarker(String markerId, UniJSCallback callback) {
        Boolean has = mMarkerMap.containsKey(markerId);
        if (callback != null) {
            callback.invoke(has);
        }
    }

    /**
     * Uses the options' markerId when the key is present, otherwise an id from MD5Util.random(). A
     * supplied id that already exists replaces that entry in the map. If the map is gone or the
     * SDK returns no marker, the callback still fires, with an empty string.
     */
    public void addMarker(JSONObject options, UniJSCallback callback) {
        String markerId = "";
        if (mMap != null) {
            Marker marker = mMap.addMarker(GaodeMapConverter.convertToMarkerOptions(getContext(), options));
            if (marker != null) {
                if (options != null && options.containsKey("markerId")) {
                    markerId = options.getString("markerId");
                } else {
                    markerId = MD5Util.random();
                }
                mMarkerMap.put(markerId, marker);
            }
        }
        if (callback != null) {
            callback.invoke(markerId);
        }
    }

    /**
     * Options are converted in order and the SDK's returned list is paired back by index, so
     * markers.get(i) is stored under the id taken from options[i]. For example, with three options
     * where only the second has a markerId, the first and third get generated ids and the callback
     * receives all three ids in input order.
     */
    public void addMarkers(JSONArray options, boolean moveToCenter, UniJSCallback callback) {
        List<String> markerIds = new ArrayList<>();
        if (mMap != null && options != null && options.size() > 0) {
            ArrayList<MarkerOptions> ops = new ArrayList<>();
            for (int i = 0; i < options.size(); i++) {
                ops.add(GaodeMapConverter.convertToMarkerOptions(getContext(), options.getJSONObject(i)));
            }
            // moveToCenter is forwarded to the SDK, which can then fit the camera to the new
            // markers.
            ArrayList<Marker> markers = mMap.addMarkers(ops, moveToCenter);
            if (markers != null) {
                for (int i = 0; i < markers.size(); i++) {
                    JSONObject op = options.getJSONObject(i);
                    String markerId;
                    if (op != null && op.containsKey("markerId")) {
                        markerId = op.getString("markerId");
                    } else {
                        markerId = MD5Util.random();
                    }
                    mMarkerMap.put(markerId, markers.get(i));
                    markerIds.add(markerId);
                }
            }
        }
        if (callback != null) {
            callback.invoke(markerIds);
        }
    }

    /**
     * The move wrapper is stopped and dropped before the marker itself is removed, so no animation
     * keeps driving a marker that is gone.
     */
    public void removeMarker(String markerId) {
        removeMoveMarker(markerId);
        Marker marker = mMarkerMap.get(markerId);
        if (marker != null) {
            marker.remove();
            mMarkerMap.remove(markerId);
        }
    }

    /**
     * Move animations are stopped first, then each marker is removed from the map and the whole
     * table is cleared.
     */
    public void removeAllMarkers() {
        removeAllMoveMarkers();
        for (Marker marker : mMarkerMap.values()) {
            marker.remove();
        }
        mMarkerMap.clear();
    }

    public void setMarkerIcon(String markerId, JSONObject icon) {
        Marker marker = mMarkerMap.get(markerId);
        if (marker != null) {
            marker.setIcon(GaodeMapConverter.convertToBitmapDescriptor(icon));
        }
    }

    /**
     * Replaces the marker's icon with the text rendered as a bitmap, so it overrides any earlier
     * setMarkerIcon or setCustomMarker.
     */
    public void setMarkerText(String markerId, JSONObject text) {
        Marker marker = mMarkerMap.get(markerId);
        if (marker != null) {
            marker.setIcon(GaodeMapConverter.convertTextToBitmapDescriptor(text));
        }
    }

    /**
     * The custom view is drawn once into a bitmap descriptor, so later changes to that view do not
     * reach the marker unless this method is called again.
     */
    public void setCustomMarker(String markerId, JSONObject custom) {
        Marker marker = mMarkerMap.get(markerId);
        if (marker != null) {
            GaodeCustomView customView = new GaodeCustomView(getContext());
            customView.setView(custom);
            marker.setIcon(BitmapDescriptorFactory.fromView(customView));
        }
    }

    /**
     * The callback always fires when given; for an unknown id the converter receives a null
     * LatLng.
     */
    public void getMarkerPosition(String markerId, UniJSCallback callback) {
        if (callback != null) {
            Marker marker = mMarkerMap.get(markerId);
            LatLng latLng = null;
            if (marker != null) {
                latLng = marker.getPosition();
            }
            callback.invoke(GaodeMapConverter.convertLatLng(latLng));
        }
    }

    public void setMarkerPosition(String markerId, JSONObject latLng) {
        Marker marker = mMarkerMap.get(markerId);
        if (marker != null) {
            marker.setPosition(GaodeMapConverter.convertToLatLng(latLng));
        }
    }

    /**
     * Registers this view as the step listener, so onMoveMarkerStep forwards progress events for
     * this marker; without this call, movement still runs but reports no steps.
     */
    public void addMoveMarker(String markerId) {
        GaodeMapMoveMarker moveMarker = getMoveMarker(markerId);
        if (moveMarker != null) {
            moveMarker.stepListener = this;
        }
    }

    /**
     * The polyline is looked up by id and may be null if the id is unknown; the wrapper receives
     * it as it is.
     */
    public void addMovePolyline(String markerId, String polylineId) {
        GaodeMapMoveMarker moveMarker = getMoveMarker(markerId);
        if (moveMarker != null) {
            moveMarker.setPolyline(mPolylineMap.get(polylineId));
        }
    }

    public void addFollowPolyline(String markerId, String polylineId) {
        GaodeMapMoveMarker moveMarker = getMoveMarker(markerId);
        if (moveMarker != null) {
            moveMarker.setFollowPolyline(mPolylineMap.get(polylineId));
        }
    }

    /**
     * Like the other move setters, this creates the wrapper if it does not exist yet.
     */
    public void setFollowPoint(String markerId, JSONObject latLng) {
        GaodeMapMoveMarker moveMarker = getMoveMarker(markerId);
        if (moveMarker != null) {
            moveMarker.setFollowPoint(GaodeMapConverter.convertToLatLng(latLng));
        }
    }

    public void enableFollowCamera(String markerId, boolean enabled) {
        GaodeMapMoveMarker moveMarker = getMoveMarker(markerId);
        if (moveMarker != null) {
            moveMarker.enableFollowCamera = enabled;
        }
    }

    /**
     * Unlike the other move methods, this only looks the wrapper up and never creates one.
     */
    public void removeMoveMarker(String markerId) {
        GaodeMapMoveMarker moveMarker = mMoveMarkerMap.get(markerId);
        if (moveMarker != null) {
            moveMarker.stopMove();
            mMoveMarkerMap.remove(markerId);
        }
    }

    /**
     * Stops every active wrapper before clearing, so no animation keeps running without a table
     * entry.
     */
    public void removeAllMoveMarkers() {
        for (String markerId : mMoveMarkerMap.keySet()) {
            GaodeMapMoveMarker moveMarker = mMoveMarkerMap.get(markerId);
            moveMarker.stopMove();
        }
        mMoveMarkerMap.clear();
    }

    public void enableMoveMarkerRotate(String markerId, boolean enabled) {
        GaodeMapMoveMarker moveMarker = getMoveMarker(markerId);
        if (moveMarker != null) {
            moveMarker.enableRotate = enabled;
        }
    }

    /**
     * Replaces the route with the converted points; the duration is passed through to the wrapper,
     * and movement begins only after startMoveMarker.
     */
    public void setMoveMarkerPoints(String markerId, JSONArray points, int duration) {
        GaodeMapMoveMarker moveMarker = getMoveMarker(markerId);
        if (moveMarker != null) {
            moveMarker.setPoints(GaodeMapConverter.convertToLatLngs(points), duration);
        }
    }

    public void setMoveMarkerPoint(String markerId, JSONObject point, int duration) {
        GaodeMapMoveMarker moveMarker = getMoveMarker(markerId);
        if (moveMarker != null) {
            moveMarker.setPoint(GaodeMapConverter.convertToLatLng(point), duration);
        }
    }

    public void startMoveMarker(String markerId) {
        GaodeMapMoveMarker moveMarker = getMoveMarker(markerId);
        if (moveMarker != null) {
            moveMarker.startSmoothMove();
        }
    }

    /**
     * Goes through getMoveMarker, so calling this for a marker never animated still creates and
     * caches a wrapper.
     */
    public void stopMoveMarker(String markerId) {
        GaodeMapMoveMarker moveMarker = getMoveMarker(markerId);
        if (moveMarker != null) {
            moveMarker.stopMove();
        }
    }

    public void hasPolyline(String polylineId, UniJSCallback callback) {
        Boolean has = mPolylineMap.containsKey(polylineId);
        if (callback != null) {
            callback.invoke(has);
        }
    }

    /**
     * Follows the same id rule as addMarker, using the polylineId key; the callback gets an empty
     * string when nothing was drawn.
     */
    public void addPolyline(JSONObject options, UniJSCallback callback) {
        String polylineId = "";
        if (mMap != null) {
            Polyline polyline = mMap.addPolyline(GaodeMapConverter.convertToPolylineOptions(options));
            if (polyline != null) {
                if (options != null && options.containsKey("polylineId")) {
                    polylineId = options.getString("polylineId");
                } else {
                    polylineId = MD5Util.random();
                }
                mPolylineMap.put(polylineId, polyline);
            }
        }
        if (callback != null) {
            callback.invoke(polylineId);
        }
    }

    public void removePolyline(String polylineId) {
        Polyline polyline = mPolylineMap.get(polylineId);
        if (polyline != null) {
            polyline.remove();
            mPolylineMap.remove(polylineId);
        }
    }

    public void removeAllPolylines() {
        for (Polyline polyline : mPolylineMap.values()) {
            polyline.remove();
        }
        mPolylineMap.clear();
    }

    public void setPolylinePoints(String polylineId, JSONArray points) {
        Polyline polyline = mPolylineMap.get(polylineId);
        if (polyline != null) {
            polyline.setPoints(GaodeMapConverter.convertToLatLngs(points));
        }
    }

    /**
     * The SDK's point list is converted to JSON before it is sent; an unknown id passes null to
     * the converter.
     */
    public void getPolylinePoints(String polylineId, UniJSCallback callback) {
        if (callback != null) {
            Polyline polyline = mPolylineMap.get(polylineId);
            List<LatLng> points = null;
            if (polyline != null) {
                points = polyline.getPoints();
            }
            callback.invoke(GaodeMapConverter.convertLatLngs(points));
        }
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a color name, and throws
     * IllegalArgumentException for anything else.
     */
    public void setPolylineColor(String polylineId, String color) {
        Polyline polyline = mPolylineMap.get(polylineId);
        if (polyline != null) {
            polyline.setColor(Color.parseColor(color));
        }
    }

    public void setPolylineTexture(String polylineId, JSONObject customTexture) {
        Polyline polyline = mPolylineMap.get(polylineId);
        if (polyline != null) {
            polyline.setCustomTexture(GaodeMapConverter.convertToBitmapDescriptor(customTexture));
        }
    }

    /**
     * The width is taken in dp and converted to pixels using the display metrics stored in the
     * constructor.
     */
    public void setPolylineWidth(String polylineId, int width) {
        Polyline polyline = mPolylineMap.get(polylineId);
        if (polyline != null) {
            polyline.setWidth(GaodeMapConverter.dp2px(width));
        }
    }

    /**
     * Follows the same id rule as addMarker, using the circleId key.
     */
    public void addCircle(JSONObject options, UniJSCallback callback) {
        String circleId = "";
        if (mMap != null) {
            Circle circle = mMap.addCircle(GaodeMapConverter.convertToCircleOptions(options));
            if (circle != null) {
                if (options != null && options.containsKey("circleId")) {
                    circleId = options.getString("circleId");
                } else {
                    circleId = MD5Util.random();
                }
                mCircleMap.put(circleId, circle);
            }
        }
        if (callback != null) {
            callback.invoke(circleId);
        }
    }

    public void removeCircle(String circleId) {
        Circle circle = mCircleMap.get(circleId);
        if (circle != null) {
            circle.remove();
            mCircleMap.remove(circleId);
        }
    }

    public void removeAllCircles() {
        for (Circle circle : mCircleMap.values()) {
            circle.remove();
        }
        mCircleMap.clear();
    }

    public void getCircleCenter(String circleId, UniJSCallback callback) {
        if (callback != null) {
            Circle circle = mCircleMap.get(circleId);
            LatLng latLng = null;
            if (circle != null) {
                latLng = circle.getCenter();
            }
            callback.invoke(GaodeMapConverter.convertLatLng(latLng));
        }
    }

    public void setCircleCenter(String circleId, JSONObject center) {
        Circle circle = mCircleMap.get(circleId);
        if (circle != null) {
            circle.setCenter(GaodeMapConverter.convertToLatLng(center));
        }
    }

    public void setCircleFillColor(String circleId, String fillColor) {
        Circle circle = mCircleMap.get(circleId);
        if (circle != null) {
            circle.setFillColor(Color.parseColor(fillColor));
        }
    }

    /**
     * The radius is handed to the SDK as it is, with no dp conversion, unlike the stroke widths
     * below.
     */
    public void setCircleRadius(String circleId, int circleRadius) {
        Circle circle = mCircleMap.get(circleId);
        if (circle != null) {
            circle.setRadius(circleRadius);
        }
    }

    /**
     * Only the stroke width is converted from dp, and both values are applied to the same circle
     * in one call.
     */
    public void setCircleStroke(String circleId, int strokeWidth, String strokeColor) {
        Circle circle = mCircleMap.get(circleId);
        if (circle != null) {
            circle.setStrokeWidth(GaodeMapConverter.dp2px(strokeWidth));
            circle.setStrokeColor(Color.parseColor(strokeColor));
        }
    }

    /**
     * Follows the same id rule as addMarker, using the polygonId key.
     */
    public void addPolygon(JSONObject options, UniJSCallback callback) {
        String polygonId = "";
        if (mMap != null) {
            Polygon polygon = mMap.addPolygon(GaodeMapConverter.convertToPolygonOptions(options));
            if (polygon != null) {
                if (options != null && options.containsKey("polygonId")) {
                    polygonId = options.getString("polygonId");
                } else {
                    polygonId = MD5Util.random();
                }
                mPolygonMap.put(polygonId, polygon);
            }
        }
        if (callback != null) {
            callback.invoke(polygonId);
        }
    }

    public void removePolygon(String polygonId) {
        Polygon polygon = mPolygonMap.get(polygonId);
        if (polygon != null) {
            polygon.remove();
            mPolygonMap.remove(polygonId);
        }
    }

    public void removeAllPolygons() {
        for (Polygon polygon : mPolygonMap.values()) {
            polygon.remove();
        }
        mPolygonMap.clear();
    }

    public void getPolygonPoints(String polygonId, UniJSCallback callback) {
        if (callback != null) {
            Polygon polygon = mPolygonMap.get(polygonId);
            List<LatLng> points = null;
            if (polygon != null) {
                points = polygon.getPoints();
            }
            callback.invoke(GaodeMapConverter.convertLatLngs(points));
        }
    }

    public void setPolygonPoints(String polygonId, JSONArray points) {
        Polygon polygon = mPolygonMap.get(polygonId);
        if (polygon != null) {
            polygon.setPoints(GaodeMapConverter.convertToLatLngs(points));
        }
    }

    public void setPolygonFillColor(String polygonId, String fillColor) {
        Polygon polygon = mPolygonMap.get(polygonId);
        if (polygon != null) {
            polygon.setFillColor(Color.parseColor(fillColor));
        }
    }

    /**
     * The width is converted from dp to pixels; the color string follows the same parseColor rules
     * as the other color setters.
     */
    public void setPolygonStroke(String polygonId, int strokeWidth, String strokeColor) {
        Polygon polygon = mPolygonMap.get(polygonId);
        if (polygon != null) {
            polygon.setStrokeWidth(GaodeMapConverter.dp2px(strokeWidth));
            polygon.setStrokeColor(Color.parseColor(strokeColor));
        }
    }

    @Override
    public void onActivityResumed() {
        super.onActivityResumed();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onActivityPaused() {
        super.onActivityPaused();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    /**
     * The reference is cleared after onDestroy, so later lifecycle calls are skipped and the
     * MapView is not destroyed twice.
     */
    @Override
    public void onActivityDestroyed() {
        super.onActivityDestroyed();
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
    }

    /**
     * Lets the MapView write its own state into the host's bundle.
     */
    @Override
    public void onActivitySaveInstanceState(Bundle outState) {
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Fires once the SDK reports that the map has loaded, with no payload.
     */
    @Override
    public void onMapLoaded() {
        CallbackUtil.onKeepAliveCallback("onMapLoaded", null, mMapCallback);
    }

    /**
     * Reports the stored id, or null for an untracked marker. Returning true marks the click as
     * handled, so the SDK's default marker-click behavior does not run.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        String markerId = getMarkerId(marker);
        CallbackUtil.onKeepAliveCallback("onMarkerClick", markerId, mMapCallback);
        return true;
    }

    @Override
    public void onPolylineClick(Polyline polyline) {
        String polylineId = getPolylineId(polyline);
        CallbackUtil.onKeepAliveCallback("onPolylineClick", polylineId, mMapCallback);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        CallbackUtil.onKeepAliveCallback("onMapClick", GaodeMapConverter.convertLatLng(latLng), mMapCallback);
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        CallbackUtil.onKeepAliveCallback("onMapLongClick", GaodeMapConverter.convertLatLng(latLng), mMapCallback);
    }

    /**
     * Coordinates are rounded to six decimals: 39.9087654321 × 1000000 = 39908765.4321, which
     * Math.round makes 39908765, and dividing by 1000000D gives 39.908765. A null location is
     * dropped without any event.
     */
    @Override
    public void onMyLocationChange(Location location) {
        if (location != null) {
            JSONObject object = new JSONObject();
            object.put("latitude", Math.round(location.getLatitude() * 1000000) / 1000000D);
            object.put("longitude", Math.round(location.getLongitude() * 1000000) / 1000000D);
            CallbackUtil.onKeepAliveCallback("onMyLocationChange", object, mMapCallback);
        }
    }

    /**
     * Called by a move wrapper whose listener was set in addMoveMarker; the payload pairs the
     * marker's id, which is null if it is untracked, with the step index the wrapper reports.
     */
    @Override
    public void onMoveMarkerStep(Marker marker, int index) {
        String markerId = getMarkerId(marker);
        JSONObject object = new JSONObject();
        object.put("markerId", markerId);
        object.put("index", index);
        CallbackUtil.onKeepAliveCallback("onMoveMarkerStep", object, mMapCallback);
    }
}
