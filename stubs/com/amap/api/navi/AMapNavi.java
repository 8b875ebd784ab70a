// Stand-in for the AMap SDK: the navigation engine; plans routes of straight legs and keeps navigation, GPS and voice state.
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviPathGroup;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AMapNavi {
    /** Calc types of the planned routes. */
    public static final int DRIVE = 0, WALK = 1, RIDE = 2;
    /** Navigation states. */
    public static final int STOPPED = 0, NAVIGATING = 1, PAUSED = 2;

    private static AMapNavi sInstance;
    private static int sNextPathId = 1;

    private final Set<AMapNaviListener> mNaviListeners = new LinkedHashSet<>();
    private final Set<ParallelRoadListener> mRoadListeners = new LinkedHashSet<>();
    private final Set<AimlessModeListener> mAimlessListeners = new LinkedHashSet<>();
    private final HashMap<Integer, AMapNaviPath> mPaths = new HashMap<>();
    private Runnable mLastCalc;
    private int mLastPathId = -1;
    private int mSelectedRouteId = -1;
    private int mNaviState = STOPPED;
    private long mMainPathId;
    private boolean mMultipleRouteNaviMode;
    private AMapCarInfo mCarInfo;
    private boolean mGpsStarted;
    private boolean mUseInnerVoice;
    private boolean mSpeaking;
    private boolean mUseExtraGPSData;
    private int mAimlessModeType = -1;

    /** One instance until destroy(); refused until privacy consent is given. */
    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (!MapsInitializer.hasConsent()) {
            throw new AMapException("privacy consent not given");
        }
        if (sInstance == null) {
            sInstance = new AMapNavi();
        }
        return sInstance;
    }

    public static synchronized void destroy() {
        sInstance = null;
    }

    /**
     * This is always false in this stub; the SDK reports whether its voice is speaking.
     */
    public static boolean isTtsPlaying() {
        return false;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        mNaviListeners.add(listener);
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        mNaviListeners.remove(listener);
    }

    public void addParallelRoadListener(ParallelRoadListener listener) {
        mRoadListeners.add(listener);
    }

    public void removeParallelRoadListener(ParallelRoadListener listener) {
        mRoadListeners.remove(listener);
    }

    public void addAimlessModeListener(AimlessModeListener listener) {
        mAimlessListeners.add(listener);
    }

    public void removeAimlessModeListener(AimlessModeListener listener) {
        mAimlessListeners.remove(listener);
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return mPaths;
    }

    /**
     * The strategy is ignored, and only the first start and end points count; the SDK plans on
     * roads by strategy and answers listeners later, not before returning.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        NaviLatLng start = from == null || from.isEmpty() ? null : from.get(0);
        NaviLatLng end = to == null || to.isEmpty() ? null : to.get(0);
        return calculate(DRIVE, start, wayPoints, end);
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return calculate(WALK, from, null, to);
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        return calculate(RIDE, from, null, to);
    }

    /** Plans the last requested route again; false when none was requested. */
    public boolean reCalculateRoute(int strategy) {
        if (mLastCalc == null) {
            return false;
        }
        mLastCalc.run();
        return true;
    }

    private boolean calculate(int type, NaviLatLng start, List<NaviLatLng> wayPoints, NaviLatLng end) {
        mLastCalc = () -> calculate(type, start, wayPoints, end);
        if (start == null || end == null) {
            AMapCalcRouteResult result = new AMapCalcRouteResult(1, "start or end point missing", null, type);
            for (AMapNaviListener l : new ArrayList<>(mNaviListeners)) {
                l.onCalculateRouteFailure(result);
            }
            return false;
        }
        AMapNaviPath path = newPath(start, wayPoints, end);
        mPaths.put(path.getPathId(), path);
        mLastPathId = path.getPathId();
        AMapCalcRouteResult result = new AMapCalcRouteResult(0, null, new int[]{mLastPathId}, type);
        for (AMapNaviListener l : new ArrayList<>(mNaviListeners)) {
            l.onCalculateRouteSuccess(result);
        }
        return true;
    }

    /** A path of straight legs: start, the way points in order, end. */
    private static AMapNaviPath newPath(NaviLatLng start, List<NaviLatLng> wayPoints, NaviLatLng end) {
        List<NaviLatLng> points = new ArrayList<>();
        points.add(start);
        if (wayPoints != null) {
            points.addAll(wayPoints);
        }
        points.add(end);
        synchronized (AMapNavi.class) {
            return new AMapNaviPath(sNextPathId++, points);
        }
    }

    /** Answers the listener before returning; way points without a coordinate are skipped. */
    public boolean independentCalculateRoute(NaviPoi start, NaviPoi end, List<NaviPoi> wayPoints, int strategy, int transportType, AMapNaviIndependentRouteListener listener) {
        // Strategy and transport type do not shape the straight-leg path in this stub, unlike the
        // SDK.
        if (start == null || end == null || start.getCoordinate() == null || end.getCoordinate() == null) {
            listener.onIndependentCalculateFail(new AMapCalcRouteResult(1, "start or end point missing", null, transportType));
            return true;
        }
        List<NaviLatLng> points = new ArrayList<>();
        if (wayPoints != null) {
            for (NaviPoi poi : wayPoints) {
                if (poi != null && poi.getCoordinate() != null) {
                    points.add(toNaviLatLng(poi));
                }
            }
        }
        List<AMapNaviPath> paths = new ArrayList<>();
        paths.add(newPath(toNaviLatLng(start), points, toNaviLatLng(end)));
        listener.onIndependentCalculateSuccess(new AMapNaviPathGroup(paths));
        return true;
    }

    private static NaviLatLng toNaviLatLng(NaviPoi poi) {
        return new NaviLatLng(poi.getCoordinate().latitude, poi.getCoordinate().longitude);
    }

    /** Starts on the path selectRouteId picked, else the last planned one. */
    public boolean startNavi(int naviMode) {
        AMapNaviPath path = mPaths.containsKey(mSelectedRouteId) ? mPaths.get(mSelectedRouteId) : mPaths.get(mLastPathId);
        return path != null && start(naviMode);
    }

    /** Starts GPS navigation (type 1) on the group's path with that id. */
    public boolean startNaviWithPath(int pathID, AMapNaviPathGroup group) {
        for (AMapNaviPath path : group.getPaths()) {
            if (path.getPathId() == pathID) {
                return start(1);
            }
        }
        return false;
    }

    /**
     * This only sets the state and fires onStartNavi; no guidance, location or arrival callbacks
     * follow here, unlike the SDK.
     */
    private boolean start(int naviMode) {
        mNaviState = NAVIGATING;
        for (AMapNaviListener l : new ArrayList<>(mNaviListeners)) {
            l.onStartNavi(naviMode);
        }
        return true;
    }

    public void pauseNavi() {
        if (mNaviState == NAVIGATING) {
            mNaviState = PAUSED;
        }
    }

    public void resumeNavi() {
        if (mNaviState == PAUSED) {
            mNaviState = NAVIGATING;
        }
    }

    public void stopNavi() {
        mNaviState = STOPPED;
    }

    public int getNaviState() {
        return mNaviState;
    }

    public void selectMainPathID(long pathID) {
        mMainPathId = pathID;
    }

    public long getMainPathId() {
        return mMainPathId;
    }

    public boolean selectRouteId(int routeId) {
        mSelectedRouteId = routeId;
        return mPaths.containsKey(routeId);
    }

    public void setMultipleRouteNaviMode(boolean isMulRouteMode) {
        mMultipleRouteNaviMode = isMulRouteMode;
    }

    public boolean isMultipleRouteNaviMode() {
        return mMultipleRouteNaviMode;
    }

    public void setCarInfo(AMapCarInfo carInfo) {
        mCarInfo = carInfo;
    }

    public AMapCarInfo getCarInfo() {
        return mCarInfo;
    }

    /** Guidance is neither computed nor spoken by this stand-in. */
    public void refreshNaviInfo() {
    }

    public void readNaviInfo() {
    }

    /**
     * This only sets a flag; unlike the SDK, it starts no location updates.
     */
    public boolean startGPS() {
        mGpsStarted = true;
        return true;
    }

    public boolean stopGPS() {
        mGpsStarted = false;
        return true;
    }

    public boolean isGpsReady() {
        return mGpsStarted;
    }

    /**
     * isNativeTTS is ignored in this stub.
     */
    public void setUseInnerVoice(boolean isUseInnerVoice, boolean isNativeTTS) {
        mUseInnerVoice = isUseInnerVoice;
    }

    public boolean isUseInnerVoice() {
        return mUseInnerVoice;
    }

    public boolean isSpeaking() {
        return mSpeaking;
    }

    public void startSpeak() {
        mSpeaking = true;
    }

    public void stopSpeak() {
        mSpeaking = false;
    }

    /**
     * Nothing is spoken; the stub only reports whether the text is non-empty.
     */
    public boolean playTTS(String text, boolean interruptSpeak) {
        return !TextUtils.isEmpty(text);
    }

    public void setIsUseExtraGPSData(boolean isUse) {
        mUseExtraGPSData = isUse;
    }

    public boolean getIsUseExtraGPSData() {
        return mUseExtraGPSData;
    }

    /** While extra GPS data is on, the fix goes to every navigation listener. */
    public void setExtraGPSData(int sourceId, Location location) {
        if (!mUseExtraGPSData) {
            return;
        }
        AMapNaviLocation naviLocation = new AMapNaviLocation(new NaviLatLng(location.getLatitude(), location.getLongitude()),
                location.getSpeed(), location.getBearing(), location.getAccuracy(), location.getTime());
        for (AMapNaviListener l : new ArrayList<>(mNaviListeners)) {
            l.onLocationChange(naviLocation);
        }
    }

    /**
     * Only the type is kept; aimless-mode listeners never hear from this stub, unlike the SDK.
     */
    public void startAimlessMode(int aimlessModeType) {
        mAimlessModeType = aimlessModeType;
    }

    public void stopAimlessMode() {
        mAimlessModeType = -1;
    }

    public int getAimlessModeType() {
        return mAimlessModeType;
    }

    public void switchParallelRoad(int status) {
        AMapNaviParallelRoadStatus roadStatus = new AMapNaviParallelRoadStatus(status);
        for (ParallelRoadListener l : new ArrayList<>(mRoadListeners)) {
            l.notifyParallelRoad(roadStatus);
        }
    }
}
