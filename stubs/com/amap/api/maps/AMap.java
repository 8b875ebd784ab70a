// Stand-in for the AMap SDK (served by no registry): the map's kept state (camera with clamping, flags, overlays); it draws nothing.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.IndoorBuildingInfo;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface OnCacheRemoveListener {
        void onRemoveCacheFinish(boolean isFinish);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final MapView mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Object> mOverlays = new ArrayList<>();
    private CameraPosition mCamera;
    private float mMinZoom = 3, mMaxZoom = 20;
    private LatLngBounds mLimits;
    private Runnable mAnimation;
    private CancelableCallback mAnimationCallback;
    private int mMapType = 1, mTextZIndex;
    private boolean mTraffic, mMyLocation, mTouchPoi = true;
    private MyLocationStyle mMyLocationStyle;
    // Kept only: a renderer would use these.
    private String mLanguage;
    private CustomMapStyleOptions mCustomStyle;
    private IndoorBuildingInfo mIndoorInfo;
    private boolean mOfflineData, mConstructingRoad, mBuildings, mIndoorMap, mMapText;
    private int mCenterX, mCenterY;
    // Kept only: clicks and locations would come from a renderer and a device.
    private OnMapLoadedListener mLoadedListener;
    private OnMarkerClickListener mMarkerClickListener;
    private OnPolylineClickListener mPolylineClickListener;
    private OnMapClickListener mClickListener;
    private OnMapLongClickListener mLongClickListener;
    private OnMyLocationChangeListener mLocationListener;

    AMap(MapView view, CameraPosition camera) {
        mView = view;
        mCamera = camera;
        mHandler.post(() -> {
            if (mLoadedListener != null) {
                mLoadedListener.onMapLoaded();
            }
        });
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public void moveCamera(CameraUpdate update) {
        if (update != null) {
            stopAnimation();
            apply(update);
        }
    }

    /** Applies the update once duration ms have passed on the main looper, then calls onFinish. */
    public void animateCamera(final CameraUpdate update, long duration, final CancelableCallback callback) {
        if (update == null) {
            return;
        }
        stopAnimation();
        mAnimationCallback = callback;
        mAnimation = () -> {
            mAnimation = null;
            apply(update);
            if (callback != null) {
                callback.onFinish();
            }
        };
        mHandler.postDelayed(mAnimation, duration);
    }

    public void stopAnimation() {
        if (mAnimation != null) {
            mHandler.removeCallbacks(mAnimation);
            mAnimation = null;
            if (mAnimationCallback != null) {
                mAnimationCallback.onCancel();
            }
        }
    }

    private void apply(CameraUpdate update) {
        setCamera(update.target != null ? update.target : mCamera.target, update.zoom != null ? update.zoom : mCamera.zoom);
    }

    /** Clamps the zoom to min/max and the target into the status limits. */
    private void setCamera(LatLng target, float zoom) {
        if (mLimits != null) {
            target = new LatLng(clamp(target.latitude, mLimits.southwest.latitude, mLimits.northeast.latitude),
                    clamp(target.longitude, mLimits.southwest.longitude, mLimits.northeast.longitude));
        }
        mCamera = new CameraPosition(target, (float) clamp(zoom, mMinZoom, mMaxZoom), mCamera.tilt, mCamera.bearing);
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    public void setMapStatusLimits(LatLngBounds bounds) {
        mLimits = bounds;
        setCamera(mCamera.target, mCamera.zoom);
    }

    public float getMinZoomLevel() {
        return mMinZoom;
    }

    public float getMaxZoomLevel() {
        return mMaxZoom;
    }

    public void setMinZoomLevel(float zoom) {
        mMinZoom = zoom;
        setCamera(mCamera.target, mCamera.zoom);
    }

    public void setMaxZoomLevel(float zoom) {
        mMaxZoom = zoom;
        setCamera(mCamera.target, mCamera.zoom);
    }

    public void resetMinMaxZoomPreference() {
        mMinZoom = 3;
        mMaxZoom = 20;
        setCamera(mCamera.target, mCamera.zoom);
    }

    /** Web Mercator ground resolution in metres per pixel at the camera's latitude and zoom. */
    public float getScalePerPixel() {
        return (float) (156543.03392 * Math.cos(Math.toRadians(mCamera.target.latitude)) / Math.pow(2, mCamera.zoom));
    }

    public int getMapType() {
        return mMapType;
    }

    public void setMapType(int mapType) {
        mMapType = mapType;
    }

    public boolean isTrafficEnabled() {
        return mTraffic;
    }

    public void setTrafficEnabled(boolean enabled) {
        mTraffic = enabled;
    }

    public boolean isMyLocationEnabled() {
        return mMyLocation;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocation = enabled;
    }

    public MyLocationStyle getMyLocationStyle() {
        return mMyLocationStyle;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mMyLocationStyle = style;
    }

    public boolean isTouchPoiEnable() {
        return mTouchPoi;
    }

    public void setTouchPoiEnable(boolean enable) {
        mTouchPoi = enable;
    }

    public int getMapTextZIndex() {
        return mTextZIndex;
    }

    public void setMapTextZIndex(int zIndex) {
        mTextZIndex = zIndex;
    }

    public void setMapLanguage(String language) {
        mLanguage = language;
    }

    public void setCustomMapStyle(CustomMapStyleOptions options) {
        mCustomStyle = options;
    }

    public void setIndoorBuildingInfo(IndoorBuildingInfo info) {
        mIndoorInfo = info;
    }

    public void setLoadOfflineData(boolean enable) {
        mOfflineData = enable;
    }

    public void setConstructingRoadEnable(boolean enable) {
        mConstructingRoad = enable;
    }

    public void showBuildings(boolean show) {
        mBuildings = show;
    }

    public void showIndoorMap(boolean show) {
        mIndoorMap = show;
    }

    public void showMapText(boolean show) {
        mMapText = show;
    }

    public void setPointToCenter(int x, int y) {
        mCenterX = x;
        mCenterY = y;
    }

    /**
     * Does nothing here, whereas the AMap SDK reloads the map.
     */
    public void reloadMap() {
    }

    /**
     * Empty here; the SDK's version asks for a frame to be drawn.
     */
    public void runOnDrawFrame() {
    }

    /** Approval numbers come from a server; the stand-in has none. */
    public String getMapContentApprovalNumber() {
        return null;
    }

    public String getSatelliteImageApprovalNumber() {
        return null;
    }

    /**
     * Draws only the MapView's own view drawing, with no map tiles, and calls the listener at once
     * with status 1.
     */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mView.getWidth()), Math.max(1, mView.getHeight()), Bitmap.Config.ARGB_8888);
        mView.draw(new Canvas(bitmap));
        listener.onMapScreenShot(bitmap, 1);
    }

    /**
     * Clears no cache here and reports success at once.
     */
    public void removecache(OnCacheRemoveListener listener) {
        listener.onRemoveCacheFinish(true);
    }

    /** The overlays on the map, in the order they were added. */
    public List<Object> getOverlays() {
        return mOverlays;
    }

    private <T> T add(T overlay) {
        mOverlays.add(overlay);
        return overlay;
    }

    public Marker addMarker(MarkerOptions options) {
        return add(new Marker(options, mOverlays));
    }

    /** Adds the markers in order; moveToCenter moves the camera to their positions' centre. */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> markers = new ArrayList<>();
        double latitude = 0, longitude = 0;
        int count = 0;
        for (MarkerOptions option : options) {
            markers.add(addMarker(option));
            if (option.getPosition() != null) {
                latitude += option.getPosition().latitude;
                longitude += option.getPosition().longitude;
                count++;
            }
        }
        if (moveToCenter && count > 0) {
            moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude / count, longitude / count)));
        }
        return markers;
    }

    public Polyline addPolyline(PolylineOptions options) {
        return add(new Polyline(options, mOverlays));
    }

    public Circle addCircle(CircleOptions options) {
        return add(new Circle(options, mOverlays));
    }

    public Polygon addPolygon(PolygonOptions options) {
        return add(new Polygon(options, mOverlays));
    }

    /**
     * The flag is ignored: every overlay is removed, while the SDK keeps the my-location overlay
     * when it is true.
     */
    public void clear(boolean isKeepMyLocationOverlay) {
        mOverlays.clear();
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mLoadedListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        mPolylineClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mLongClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        mLocationListener = listener;
    }
}
