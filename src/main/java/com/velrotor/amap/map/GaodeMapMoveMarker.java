package com.velrotor.amap.map;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Moves a marker smoothly along a path on the main looper. The whole path takes the given
 * duration, each leg's share by its length, and stepListener hears the index of each point
 * reached.
 */
public class GaodeMapMoveMarker {

    public interface OnStepListener {
        void onMoveMarkerStep(Marker marker, int index);
    }

    private static final int FRAME_MS = 16;

    public OnStepListener stepListener = null;
    public boolean enableFollowCamera = false;
    public boolean enableRotate = false;

    private final AMap mMap;
    private final Marker mMarker;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFrame = this::step;
    private List<LatLng> mPoints = new ArrayList<>();
    private int mDuration = 0;
    private Polyline mPolyline = null;
    private Polyline mFollowPolyline = null;
    private LatLng mFollowPoint = null;

    // The running move: the path from the marker's start, the distance to each point along it,
    // the next point to reach, the points passed and the start time.
    private List<LatLng> mPath;
    private double[] mDistances;
    private int mNext;
    private List<LatLng> mPassed;
    private long mStartTime;

    public GaodeMapMoveMarker(AMap map, Marker marker) {
        mMap = map;
        mMarker = marker;
    }

    public void setPoints(List<LatLng> points, int duration) {
        mPoints = points;
        mDuration = duration;
    }

    public void setPoint(LatLng point, int duration) {
        setPoints(Collections.singletonList(point), duration);
    }

    /** The trail: it shows the points passed and the marker's place as it moves. */
    public void setPolyline(Polyline polyline) {
        mPolyline = polyline;
    }

    /** This polyline joins the marker to the follow point as it moves. */
    public void setFollowPolyline(Polyline polyline) {
        mFollowPolyline = polyline;
    }

    public void setFollowPoint(LatLng point) {
        mFollowPoint = point;
    }

    public void startSmoothMove() {
        stopMove();
        if (mPoints.isEmpty()) {
            return;
        }
        LatLng start = mMarker.getPosition() != null ? mMarker.getPosition() : mPoints.get(0);
        mPath = new ArrayList<>();
        mPath.add(start);
        mPath.addAll(mPoints);
        mDistances = new double[mPath.size()];
        for (int i = 1; i < mPath.size(); i++) {
            mDistances[i] = mDistances[i - 1] + measure(mPath.get(i - 1), mPath.get(i))[0];
        }
        mNext = 1;
        mPassed = new ArrayList<>(Collections.singletonList(start));
        mStartTime = SystemClock.uptimeMillis();
        mHandler.post(mFrame);
    }

    /** Stops the marker where it is; it touches no map of the view's. */
    public void stopMove() {
        mHandler.removeCallbacks(mFrame);
    }

    /** Distance in metres and initial bearing in degrees from a to b. */
    private static float[] measure(LatLng a, LatLng b) {
        float[] results = new float[2];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, results);
        return results;
    }

    private void step() {
        double total = mDistances[mDistances.length - 1];
        double fraction = mDuration > 0 ? Math.min(1, (SystemClock.uptimeMillis() - mStartTime) / (double) mDuration) : 1;
        double distance = fraction * total;
        while (mNext < mPath.size() && mDistances[mNext] <= distance) {
            mPassed.add(mPath.get(mNext));
            if (stepListener != null) {
                stepListener.onMoveMarkerStep(mMarker, mNext - 1);
            }
            mNext++;
        }
        boolean moving = mNext < mPath.size();
        LatLng position = mPath.get(mPath.size() - 1);
        if (moving) {
            LatLng a = mPath.get(mNext - 1);
            LatLng b = mPath.get(mNext);
            double t = (distance - mDistances[mNext - 1]) / (mDistances[mNext] - mDistances[mNext - 1]);
            position = new LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t);
            if (enableRotate) {
                mMarker.setRotateAngle((360 - measure(a, b)[1]) % 360);
            }
        }
        mMarker.setPosition(position);
        if (mPolyline != null) {
            List<LatLng> trail = new ArrayList<>(mPassed);
            if (moving) {
                trail.add(position);
            }
            mPolyline.setPoints(trail);
        }
        if (mFollowPolyline != null && mFollowPoint != null) {
            mFollowPolyline.setPoints(Arrays.asList(position, mFollowPoint));
        }
        if (enableFollowCamera && mMap != null) {
            mMap.moveCamera(CameraUpdateFactory.changeLatLng(position));
        }
        if (moving) {
            mHandler.postDelayed(mFrame, FRAME_MS);
        }
    }
}
