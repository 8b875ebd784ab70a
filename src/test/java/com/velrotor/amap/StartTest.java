/*
 * Robolectric tests of how the plugin starts and what it exposes. They cover the names
 * AMapAppProxy registers, the properties file chosen from the Support_UniMap meta-data, the
 * activity lifecycle reaching live GaodeBaseViews through GaodeManager, and the saved state that
 * carries into a new activity. They also test the API key, the location-permission answer and
 * privacy consent. Each test starts from UniHost.start(), which resets consent and runs the entry
 * activity up to resumed.
 */
package com.velrotor.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.velrotor.amap.base.GaodeBaseView;
import com.velrotor.amap.base.GaodeManager;
import com.velrotor.amap.loc.GaodeLocModule;
import com.velrotor.amap.map.GaodeMapComponent;
import com.velrotor.amap.map.GaodeMapView;
import com.velrotor.amap.map.lbstrace.GaodeMapLBSTraceModule;
import com.velrotor.amap.map.smooth.GaodeMapSmoothModule;
import com.velrotor.amap.navi.GaodeNaviComponent;
import com.velrotor.amap.navi.GaodeNaviModule;
import com.velrotor.amap.navi.onenavi.GaodeOneNaviModule;
import com.velrotor.amap.track.GaodeTrackModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.dcloud.PandoraEntryActivity;
import io.dcloud.common.util.BaseInfo;
import io.dcloud.feature.uniapp.UniSDKEngine;
import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.common.UniModule;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private UniHost host;

    @Before
    public void setUp() {
        host = UniHost.start();
    }

    /** A live view that logs the hooks GaodeManager tells it. */
    static class Rec extends GaodeBaseView {
        /**
         * Hooks are appended in call order, so a test can compare the whole sequence as one
         * string.
         */
        String log = "";

        Rec(Context context) {
            super(context, null, 0);
        }

        public void onActivityStarted() { log += "start "; }

        public void onActivityResumed() { log += "resume "; }

        public void onActivityPaused() { log += "pause "; }

        public void onActivityStopped() { log += "stop "; }

        public void onActivitySaveInstanceState(Bundle out) { log += "save "; }

        public void onActivityDestroyed() {
            // Calls super so that GaodeBaseView's own destroy handling still runs.
            super.onActivityDestroyed();
            log += "destroy";
        }
    }

    /** Starts the plugin with this Support_UniMap meta-data; null declares no meta-data at all. */
    private String properties(String uniMap) {
        Bundle metaData = new Bundle();
        metaData.putString("Support_UniMap", uniMap);
        // Puts the bundle into Robolectric's package info, where the proxy reads the application
        // meta-data.
        shadowOf(host.app.getPackageManager()).getInternalMutablePackageInfo(host.app.getPackageName())
                .applicationInfo.metaData = uniMap == null ? null : metaData;
        // Reset before each start because onCreate may replace it; the returned value shows the
        // file it chose.
        BaseInfo.s_properties = "/data/dcloud_properties.xml";
        new AMapAppProxy().onCreate(host.app);
        return BaseInfo.s_properties;
    }

    private JSONObject checkPermission(AMapModule m) {
        UniHost.Calls cb = new UniHost.Calls();
        // Starts a request, then lets the host answer it with the permissions granted so far.
        m.checkLocationPermission(cb);
        host.answerPermissions();
        return (JSONObject) cb.last();
    }

    @Test
    public void startRegistersEveryName() {
        UniSDKEngine.modules.clear();
        UniSDKEngine.components.clear();
        // Starting in a sub-process registers nothing.
        new AMapAppProxy().onSubProcessCreate(host.app);
        assertTrue(UniSDKEngine.modules.isEmpty() && UniSDKEngine.components.isEmpty());

        // properties() also runs onCreate, which registers every name checked below.
        assertEquals("/data/dcloud_properties_ext.xml", properties("map"));
        // Navi, Navi-Ride and Navi-Walk share one module class.
        Object[][] modules = {{"AMap-OneNavi", GaodeOneNaviModule.class}, {"AMap-Navi", GaodeNaviModule.class},
                {"AMap-Navi-Ride", GaodeNaviModule.class}, {"AMap-Navi-Walk", GaodeNaviModule.class},
                {"AMap-Map", AMapModule.class}, {"AMap-Smooth", GaodeMapSmoothModule.class},
                {"AMap-LBSTrace", GaodeMapLBSTraceModule.class}, {"AMap-Loc", GaodeLocModule.class},
                {"AMap-Track", GaodeTrackModule.class}};
        for (Object[] m : modules) {
            assertSame(m[1], UniSDKEngine.modules.get(m[0]));
        }
        // Exactly 9 modules, so no extra name is registered.
        assertEquals(9, UniSDKEngine.modules.size());
        for (String c : new String[]{"amap_navi_view", "amap_navi_ride_view", "amap_navi_walk_view"}) {
            assertSame(GaodeNaviComponent.class, UniSDKEngine.components.get(c));
        }
        assertSame(GaodeMapComponent.class, UniSDKEngine.components.get("amap_view"));
        // The three navi view names plus amap_view make 4 components.
        assertEquals(4, UniSDKEngine.components.size());
    }

    @Test
    public void supportUniMapPicksThePropertiesFile() {
        // "MaP" matches map ignoring case, but "map_ext2" must match exactly: "Map_ext2", an empty
        // value and absent meta-data all keep the default file.
        assertEquals("/data/dcloud_properties_ext.xml", properties("MaP"));
        assertEquals("/data/dcloud_properties_map_ext2.xml", properties("map_ext2"));
        assertEquals("/data/dcloud_properties.xml", properties("Map_ext2"));
        assertEquals("/data/dcloud_properties.xml", properties(""));
        assertEquals("/data/dcloud_properties.xml", properties(null));
    }

    @Test
    public void lifecycleReachesEveryLiveView() {
        host.agree();
        GaodeMapComponent c = host.component("amap_view");
        c.moveCamera(JSON.parseObject("{target:{latitude:30,longitude:120}}"));
        // The two Recs are never attached to a layout, yet both receive the hooks, so creating a
        // view is enough for GaodeManager to reach it.
        Rec a = new Rec(host.activity), b = new Rec(host.activity);

        // The lifecycle of an unrelated activity reaches no view.
        Robolectric.buildActivity(Activity.class).setup().pause().saveInstanceState(new Bundle()).stop().destroy();
        assertEquals("", a.log);

        Bundle out = new Bundle();
        MapView mapView = (MapView) c.getHostView().getChildAt(0);
        // Robolectric runs these steps in the order written, which is why the log has save after
        // stop and restart shows as start.
        host.controller.pause().stop().saveInstanceState(out).restart().resume();
        assertTrue(mapView.isResumed());
        host.finish();
        assertFalse(mapView.isResumed());
        assertEquals("pause stop save start resume pause stop destroy", a.log);
        assertEquals(a.log, b.log);
        // Destroying the host activity destroys the map, so getMap gives null.
        assertNull(mapView.getMap());

        // A new entry activity created with the saved bundle hands it to GaodeManager, and a new
        // map view restores the camera latitude 30 set by moveCamera.
        Activity again = Robolectric.buildActivity(PandoraEntryActivity.class).create(out).get();
        assertSame(out, GaodeManager.getInstance().getSavedInstanceState());
        assertEquals(30, new GaodeMapView(again).getAMap().getCameraPosition().target.latitude, 1e-6);
    }

    @Test
    public void initWithKeyHandsTheKeyToTheSdk() {
        AMapModule m = host.module("AMap-Map");
        m.initWithKey("key-1");
        assertEquals("key-1", MapsInitializer.getApiKey());
    }

    @Test
    public void checkLocationPermission() {
        AMapModule m = host.module("AMap-Map");
        UniHost.Calls cb = new UniHost.Calls();
        m.checkLocationPermission(cb);
        // A result passed in directly with request code 1 does not answer the callback.
        m.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        assertTrue(cb.values.isEmpty());
        host.answerPermissions();
        // The host answers with nothing granted, giving code -1 with a message, once.
        assertEquals(-1, ((JSONObject) cb.last()).getIntValue("code"));
        assertNotNull(((JSONObject) cb.last()).getString("message"));
        assertEquals(1, cb.values.size());

        host.grant(Manifest.permission.ACCESS_FINE_LOCATION);
        // Fine location alone still gives -1; the code is 0 only when coarse is granted too.
        assertEquals(-1, checkPermission(m).getIntValue("code"));
        host.grant(Manifest.permission.ACCESS_COARSE_LOCATION);
        JSONObject granted = checkPermission(m);
        assertEquals(0, granted.getIntValue("code"));
        assertNotNull(granted.getString("message"));

        UniHost.Calls now = new UniHost.Calls();
        // Once both are granted, the answer comes at once, without a request.
        m.checkLocationPermission(now);
        assertEquals(0, ((JSONObject) now.last()).getIntValue("code"));

        // With an instance built on the Application instead of the activity, the check gives no
        // answer at all.
        m.mWXSDKInstance = new UniSDKInstance(host.app);
        UniHost.Calls none = new UniHost.Calls();
        m.checkLocationPermission(none);
        assertTrue(none.values.isEmpty());
    }

    @Test
    public void privacyConsentIsKept() {
        AMapModule m = host.module("AMap-Map");
        // Showing the notice without agreeing gives no consent; agreeing gives it; showing it
        // again with false takes it away.
        m.updatePrivacyShow(true, true);
        assertFalse(MapsInitializer.hasConsent());
        m.updatePrivacyAgree(true);
        assertTrue(MapsInitializer.hasConsent());
        m.updatePrivacyShow(false, true);
        assertFalse(MapsInitializer.hasConsent());
    }

    @Test
    public void memberlessModulesAreRegistered() {
        for (String name : new String[]{"AMap-Smooth", "AMap-LBSTrace", "AMap-Loc", "AMap-Track"}) {
            UniModule m = host.module(name);
            // Each of these four is a direct UniModule subclass that declares no methods.
            assertEquals(UniModule.class, m.getClass().getSuperclass());
            assertEquals(0, m.getClass().getDeclaredMethods().length);
        }
    }
}
