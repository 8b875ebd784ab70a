/*
 * Checks and requests the fine and coarse location permissions for an Activity, reporting through
 * a single OnPermissionListener. When both are already granted the listener is answered at once.
 * Otherwise the listener is stored and the system dialog is opened. The Activity must forward its
 * permission result to onRequestPermissionsResult, which answers and clears the stored listener.
 */
package com.velrotor.amap.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Asks for the location permissions and answers one listener per request.
 */
public class PermissionUtil {
    private static final int REQUEST_CODE = 0x4D50;
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Only one listener is held, so a second request made before the first result arrives replaces
     * the first listener.
     */
    private static PermissionUtil instance;
    private OnPermissionListener mListener;

    private PermissionUtil() {
    }

    /**
     * Created on the first call; the re-check inside the lock stops two threads that both saw null
     * from each building an instance.
     */
    public static PermissionUtil getInstance() {
        if (instance == null) {
            synchronized (PermissionUtil.class) {
                if (instance == null) {
                    instance = new PermissionUtil();
                }
            }
        }
        return instance;
    }

    public void requestPermissions(Activity activity, OnPermissionListener listener) {
        for (String permission : PERMISSIONS) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                mListener = listener;
                // Both permissions are requested even if only one is missing, under the code that
                // onRequestPermissionsResult filters on.
                activity.requestPermissions(PERMISSIONS, REQUEST_CODE);
                return;
            }
        }
        listener.onCompleted(true, "Location permission granted");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || mListener == null) {
            return;
        }
        // The field is cleared before the listener runs, so a repeated result is ignored, and a
        // new request made from inside onCompleted keeps its own listener.
        OnPermissionListener listener = mListener;
        mListener = null;
        // An empty result array, as from a cancelled dialog, counts as denied; [GRANTED, DENIED]
        // also gives false, because every entry must be granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        listener.onCompleted(granted, granted ? "Location permission granted" : "Location permission denied");
    }

    public interface OnPermissionListener {
        void onCompleted(boolean granted, String message);
    }
}
