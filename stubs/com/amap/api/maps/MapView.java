// Stand-in for the AMap SDK (served by no registry): the map's view; makes its AMap once privacy consent is given, saves the camera.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {
    private static final String KEY_CAMERA = "amap_camera";
    private AMap mMap;
    private boolean mResumed;

    public MapView(Context context) {
        super(context);
    }

    /** Makes the map (only with privacy consent), its camera taken from a saved state if there is one. */
    public void onCreate(Bundle savedInstanceState) {
        double[] c = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(KEY_CAMERA);
        if (MapsInitializer.hasConsent()) {
            mMap = new AMap(this, c == null ? new CameraPosition(new LatLng(0, 0), 10, 0, 0)
                    : new CameraPosition(new LatLng(c[0], c[1]), (float) c[2], (float) c[3], (float) c[4]));
        }
    }

    public AMap getMap() {
        return mMap;
    }

    public void onResume() {
        mResumed = true;
    }

    public void onPause() {
        mResumed = false;
    }

    public boolean isResumed() {
        return mResumed;
    }

    public void onDestroy() {
        mMap = null;
    }

    public void onSaveInstanceState(Bundle outState) {
        if (mMap != null) {
            CameraPosition p = mMap.getCameraPosition();
            outState.putDoubleArray(KEY_CAMERA, new double[]{p.target.latitude, p.target.longitude, p.zoom, p.tilt, p.bearing});
        }
    }
}
