/*
 * Hooks into the uni-app host at application start. It reads a Support_UniMap value from the
 * manifest meta-data to pick the properties file path stored in BaseInfo. It then registers the
 * navigation, map, smoothing, trace, location and track modules and view components under their JS
 * names, and finally starts listening to activity lifecycle events. Only events from the activity
 * whose class name is io.dcloud.PandoraEntryActivity are forwarded to the shared GaodeManager
 * singleton, so that manager sees that activity's saved state and each lifecycle step in order.
 */
package com.velrotor.amap;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrotor.amap.base.GaodeManager;
import com.velrotor.amap.loc.GaodeLocModule;
import com.velrotor.amap.map.GaodeMapComponent;
import com.velrotor.amap.map.lbstrace.GaodeMapLBSTraceModule;
import com.velrotor.amap.map.smooth.GaodeMapSmoothModule;
import com.velrotor.amap.navi.GaodeNaviComponent;
import com.velrotor.amap.navi.GaodeNaviModule;
import com.velrotor.amap.navi.onenavi.GaodeOneNaviModule;
import com.velrotor.amap.track.GaodeTrackModule;

import io.dcloud.common.util.BaseInfo;
import io.dcloud.feature.uniapp.UniAppHookProxy;
import io.dcloud.feature.uniapp.UniSDKEngine;

public class AMapAppProxy implements UniAppHookProxy {
    /**
     * Every callback repeats the same null check and exact class-name match, so events from any
     * other activity, including subclasses with a different name, are ignored.
     */
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity != null && "io.dcloud.PandoraEntryActivity".equals(activity.getClass().getName())) {
                // On a first launch savedInstanceState is null, and that null is passed to the
                // manager as is.
                GaodeManager.getInstance().setSavedInstanceState(savedInstanceState);
            }
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityStarted(Activity activity) {
            if (activity != null && "io.dcloud.PandoraEntryActivity".equals(activity.getClass().getName())) {
                GaodeManager.getInstance().onActivityStarted();
            }
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityResumed(Activity activity) {
            if (activity != null && "io.dcloud.PandoraEntryActivity".equals(activity.getClass().getName())) {
                GaodeManager.getInstance().onActivityResumed();
            }
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityPaused(Activity activity) {
            if (activity != null && "io.dcloud.PandoraEntryActivity".equals(activity.getClass().getName())) {
                GaodeManager.getInstance().onActivityPaused();
            }
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityStopped(Activity activity) {
            if (activity != null && "io.dcloud.PandoraEntryActivity".equals(activity.getClass().getName())) {
                GaodeManager.getInstance().onActivityStopped();
            }
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            if (activity != null && "io.dcloud.PandoraEntryActivity".equals(activity.getClass().getName())) {
                // Hands over the bundle the system will persist, so the manager can write its own
                // state into it.
                GaodeManager.getInstance().onActivitySaveInstanceState(outState);
            }
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityDestroyed(Activity activity) {
            if (activity != null && "io.dcloud.PandoraEntryActivity".equals(activity.getClass().getName())) {
                GaodeManager.getInstance().onActivityDestroyed();
            }
        }
    };

    @Override // io.dcloud.feature.uniapp.UniAppHookProxy
    public void onCreate(Application application) {
        // "map" in any letter case selects the fixed ext file. A value starting with "map_ext"
        // (case-sensitive) is spliced into the name, e.g. "map_ext2" gives
        // /data/dcloud_properties_map_ext2.xml. Null, empty or any other value leaves
        // BaseInfo.s_properties unchanged.
        String uniMap = getSupportUniMap(application);
        if (!TextUtils.isEmpty(uniMap)) {
            if ("map".equalsIgnoreCase(uniMap)) {
                BaseInfo.s_properties = "/data/dcloud_properties_ext.xml";
            } else if (uniMap.startsWith("map_ext")) {
                BaseInfo.s_properties = "/data/dcloud_properties_" + uniMap + ".xml";
            }
        }
        // Several JS names share one class, e.g. three navigation module names map to
        // GaodeNaviModule and three view names map to GaodeNaviComponent. If one registration
        // throws, the later ones in this block are skipped, but the lifecycle callbacks below are
        // still registered.
        try {
            UniSDKEngine.registerUniModule("AMap-OneNavi", GaodeOneNaviModule.class);
            UniSDKEngine.registerUniModule("AMap-Navi", GaodeNaviModule.class);
            UniSDKEngine.registerUniModule("AMap-Navi-Ride", GaodeNaviModule.class);
            UniSDKEngine.registerUniModule("AMap-Navi-Walk", GaodeNaviModule.class);
            UniSDKEngine.registerUniComponent("amap_navi_view", GaodeNaviComponent.class);
            UniSDKEngine.registerUniComponent("amap_navi_ride_view", GaodeNaviComponent.class);
            UniSDKEngine.registerUniComponent("amap_navi_walk_view", GaodeNaviComponent.class);
            UniSDKEngine.registerUniModule("AMap-Map", AMapModule.class);
            UniSDKEngine.registerUniModule("AMap-Smooth", GaodeMapSmoothModule.class);
            UniSDKEngine.registerUniModule("AMap-LBSTrace", GaodeMapLBSTraceModule.class);
            UniSDKEngine.registerUniComponent("amap_view", GaodeMapComponent.class);
            UniSDKEngine.registerUniModule("AMap-Loc", GaodeLocModule.class);
            UniSDKEngine.registerUniModule("AMap-Track", GaodeTrackModule.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registered last, so the entry activity's events reach GaodeManager only after module
        // setup has run.
        application.registerActivityLifecycleCallbacks(this.activityLifecycleCallbacks);
    }

    /**
     * Returns the Support_UniMap string from the manifest meta-data, or null when the bundle is
     * absent, the key is missing, or the package lookup fails.
     */
    private String getSupportUniMap(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // Without GET_META_DATA, metaData is not filled in. An unknown package, or a host that
            // declares no meta-data, yields null here.
            ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("Support_UniMap");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override // io.dcloud.feature.uniapp.UniAppHookProxy
    public void onSubProcessCreate(Application application) {
    }
}
