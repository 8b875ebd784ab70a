/*
 * Robolectric tests of the AMap-Navi module: route planning, path lookup, navigation control,
 * listeners, aimless mode, voice, GPS, teardown, the navi view components and GaodeNaviConverter's
 * null handling. setUp builds a host without calling agree(), so each test that needs the engine
 * first calls the agree helper, which also registers cb as the navigation listener. Events are
 * pushed directly into GaodeNaviManager to check which listener receives them. A and B differ by
 * 0.01° of latitude, and the expected lengths follow at about 111.2 km per degree, so A to B is
 * 1112 m.
 */
package com.velrotor.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.velrotor.amap.navi.GaodeNaviComponent;
import com.velrotor.amap.navi.GaodeNaviConverter;
import com.velrotor.amap.navi.GaodeNaviManager;
import com.velrotor.amap.navi.GaodeNaviModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NaviModuleTest {
    private static final String A = "{latitude:39.9,longitude:116.4}", B = "{latitude:39.91,longitude:116.4}";
    private UniHost host;
    private GaodeNaviModule m;
    /**
     * JUnit makes a new instance for each test, so this recorder starts out empty every time.
     */
    private final UniHost.Calls cb = new UniHost.Calls();

    @Before
    public void setUp() {
        host = UniHost.start();
        m = host.module("AMap-Navi");
    }

    private void agree() {
        host.agree();
        m.addAMapNaviListener(cb);
    }

    private static JSONObject j(String json) {
        return JSON.parseObject(json);
    }

    private static JSONObject last(UniHost.Calls c) {
        return (JSONObject) c.last();
    }

    private void route(String end) {
        m.calculateWalkRoute(j("{start:" + A + ",end:" + end + "}"));
    }

    /**
     * Assumes the last event is the planning success, and reads its first route id.
     */
    private int walk(String end) {
        route(end);
        return last(cb).getJSONObject("data").getJSONArray("routeIds").getIntValue(0);
    }

    private static JSONObject path(GaodeNaviModule m, int id) {
        UniHost.Calls c = new UniHost.Calls();
        m.getNaviPath(id, c);
        return (JSONObject) c.last();
    }

    /**
     * Start POI 'a' sits at A. End POI 'b' takes whatever fields end appends, for example
     * ",coordinate:"+B; passing "" leaves it without a coordinate, which the tests expect to fail.
     */
    private boolean independent(String end, UniHost.Calls c) {
        return m.independentCalculateRoute(j("{name:'a',coordinate:" + A + "}"), j("{name:'b'" + end + "}"), null, 0, 1, c);
    }

    @Test
    public void privacyGatesEveryCall() {
        // A listener registered before consent still receives nothing from the calls below.
        m.addAMapNaviListener(cb);
        UniHost.Calls c = new UniHost.Calls();
        route(B);
        m.getNaviPath(1, c);
        assertFalse(independent(",coordinate:" + B, c));
        assertFalse(m.startNavi(1) || m.startNaviWithPath(1) || m.startGPS() || m.stopGPS() || m.isGpsReady()
                || m.playTTS("hi", true) || m.getIsUseExtraGPSData() || m.isTtsPlaying());
        assertTrue(cb.values.isEmpty() && c.values.isEmpty());

        // The module's own privacy calls are enough to open the gate.
        m.updatePrivacyShow(true, true);
        m.updatePrivacyAgree(true);
        assertTrue(m.startGPS());
    }

    @Test
    public void plansRoutes() {
        agree();
        // A drive from A through B to 39.93 covers 0.03° in all, giving 3336 m and a coordList of
        // three points.
        m.calculateDriveRoute(j("{start:[" + A + "],wayPoints:[" + B + "],end:[{latitude:39.93,longitude:116.4}],strategy:10}"));
        JSONObject data = last(cb).getJSONObject("data");
        assertEquals("onCalculateRouteSuccess", last(cb).getString("type"));
        assertEquals(0, data.getIntValue("errorCode"));
        assertEquals(AMapNavi.DRIVE, data.getIntValue("calcType"));
        JSONObject drive = path(m, data.getJSONArray("routeIds").getIntValue(0));
        assertEquals(3336, drive.getIntValue("allLength"));
        assertEquals(3, drive.getJSONArray("coordList").size());

        int walk = walk(B);
        assertEquals(1112, path(m, walk).getIntValue("allLength"));
        m.calculateRideRoute(j("{start:" + A + ",end:" + B + "}"));
        assertEquals(AMapNavi.RIDE, last(cb).getJSONObject("data").getIntValue("calcType"));
        // reCalculateRoute sends the fourth success event, and its route is 1112 m, the same as
        // the A-to-B trips before it.
        m.reCalculateRoute(0);
        assertEquals(4, cb.values.size());
        assertEquals(1112, path(m, last(cb).getJSONObject("data").getJSONArray("routeIds").getIntValue(0)).getIntValue("allLength"));

        // A request with no end fails with a non-zero errorCode.
        m.calculateWalkRoute(j("{start:" + A + "}"));
        assertEquals("onCalculateRouteFailure", last(cb).getString("type"));
        assertTrue(last(cb).getJSONObject("data").getIntValue("errorCode") != 0);
        // Every event sent to the navigation listener was kept alive.
        assertTrue(cb.keptAlive.stream().allMatch(b -> b));
    }

    @Test
    public void independentRouteThenStartNaviWithPath() {
        agree();
        UniHost.Calls c = new UniHost.Calls();
        assertFalse(m.startNaviWithPath(1));
        assertTrue(independent(",coordinate:" + B, c));
        assertEquals("onIndependentCalculateSuccess", last(c).getString("type"));
        JSONObject p = last(c).getJSONObject("data").getJSONArray("paths").getJSONObject(0);
        assertEquals(1112, p.getIntValue("allLength"));
        // An unknown pathId is refused, and independent results go only to c, never to cb.
        assertFalse(m.startNaviWithPath(p.getIntValue("pathId") + 1));
        assertTrue(cb.values.isEmpty());
        // With the returned pathId, navigation starts and cb receives a data value of 1.
        assertTrue(m.startNaviWithPath(p.getIntValue("pathId")));
        assertEquals(1, last(cb).getIntValue("data"));

        // An end without a coordinate is still accepted as a call, which returns true, but the
        // reply is onIndependentCalculateFail.
        assertTrue(independent("", c));
        assertEquals("onIndependentCalculateFail", last(c).getString("type"));
    }

    @Test
    public void controlsNavigation() throws Exception {
        agree();
        AMapNavi navi = AMapNavi.getInstance(host.app);
        assertFalse(m.startNavi(1));
        int first = walk(B);
        walk("{latitude:39.92,longitude:116.4}");
        m.selectRouteId(first);
        m.selectMainPathID(first);
        m.setMultipleRouteNaviMode(true);
        assertEquals(first, navi.getMainPathId());
        assertTrue(navi.isMultipleRouteNaviMode());
        // Starting with 2 succeeds once routes exist, and onStartNavi carries that 2 as its data.
        assertTrue(m.startNavi(2));
        assertEquals("onStartNavi", last(cb).getString("type"));
        assertEquals(2, last(cb).getIntValue("data"));
        m.pauseNavi();
        assertEquals(AMapNavi.PAUSED, navi.getNaviState());
        m.resumeNavi();
        m.refreshNaviInfo();
        m.readNaviInfo();
        assertEquals(AMapNavi.NAVIGATING, navi.getNaviState());
        m.stopNavi();
        assertEquals(AMapNavi.STOPPED, navi.getNaviState());
        m.setCarInfo(j("{carNumber:'A12345',carType:'0'}"));
        assertEquals("A12345", navi.getCarInfo().getCarNumber());
        // Only three events arrive: the two walk successes and onStartNavi. Pausing, resuming,
        // refreshing, reading, stopping and setCarInfo send none.
        assertEquals(3, cb.values.size());
    }

    @Test
    public void listenersAddedAndRemoved() {
        agree();
        UniHost.Calls road = new UniHost.Calls();
        m.addParallelRoadListener(road);
        // switchParallelRoad answers only the parallel-road listener, with status 1.
        m.switchParallelRoad(1);
        assertEquals("notifyParallelRoad", last(road).getString("type"));
        assertEquals(1, last(road).getJSONObject("data").getIntValue("status"));
        assertTrue(cb.values.isEmpty());
        // A notifyParallelRoad from the manager goes to the navigation listener instead, leaving
        // road at one event.
        GaodeNaviManager.getInstance().notifyParallelRoad(2);
        assertEquals(2, last(cb).getIntValue("data"));
        assertEquals(1, road.values.size());
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        // The cross event reports the 4 px width of the 4×3 bitmap.
        GaodeNaviManager.getInstance().showCross(new AMapNaviCross(bitmap));
        assertEquals(4, last(cb).getJSONObject("data").getIntValue("width"));

        // After both listeners are removed, neither a new route nor another switch reaches them.
        m.removeAMapNaviListener();
        m.removeParallelRoadListener();
        route(B);
        m.switchParallelRoad(0);
        assertEquals(2, cb.values.size());
        assertEquals(1, road.values.size());
    }

    @Test
    public void aimlessMode() throws Exception {
        agree();
        UniHost.Calls c = new UniHost.Calls();
        m.addAimlessModeListener(c);
        m.startAimlessMode(3);
        assertEquals(3, AMapNavi.getInstance(host.app).getAimlessModeType());
        GaodeNaviManager g = GaodeNaviManager.getInstance();
        // Aimless-mode statistics, congestion and traffic-facility events reach only the aimless
        // listener c.
        g.updateAimlessModeStatistics(new AimLessModeStat(500, 60));
        assertEquals(j("{type:'updateAimlessModeStatistics',data:{distance:500,time:60}}"), last(c));
        g.updateAimlessModeCongestionInfo(new AimLessModeCongestionInfo("Ring 2", 3, 800, 120));
        assertEquals("Ring 2", last(c).getJSONObject("data").getString("roadName"));
        g.onUpdateTrafficFacility(new AMapNaviTrafficFacilityInfo[]{new AMapNaviTrafficFacilityInfo(4, 60, 200, 39.9, 116.4)});
        assertEquals(60, last(c).getJSONArray("data").getJSONObject(0).getIntValue("limitSpeed"));
        assertTrue(cb.values.isEmpty());
        m.stopAimlessMode();
        // Stopping aimless mode sets the type to -1.
        assertEquals(-1, AMapNavi.getInstance(host.app).getAimlessModeType());
        m.removeAimlessModeListener();
        g.updateAimlessModeStatistics(new AimLessModeStat(1, 1));
        // After the listener is removed, a further statistic is not recorded, so the count stays
        // at 3.
        assertEquals(3, c.values.size());
    }

    @Test
    public void voice() throws Exception {
        agree();
        AMapNavi navi = AMapNavi.getInstance(host.app);
        m.setUseInnerVoice(true, false);
        m.startSpeak();
        assertTrue(navi.isUseInnerVoice() && navi.isSpeaking());
        m.stopSpeak();
        assertFalse(navi.isSpeaking());
        assertFalse(m.isTtsPlaying());
        assertTrue(m.playTTS("Turn right", true));
        // Empty text is refused.
        assertFalse(m.playTTS("", false));
    }

    @Test
    public void gpsAndExtraData() {
        agree();
        assertFalse(m.isGpsReady());
        assertTrue(m.startGPS());
        assertTrue(m.isGpsReady());
        assertTrue(m.stopGPS());
        assertFalse(m.isGpsReady());

        JSONObject fix = j("{latitude:39.9,longitude:116.4,speed:12.5,bearing:90,accuracy:5,time:1700000000000}");
        // The fix is ignored until setIsUseExtraGPSData(true) is called.
        m.setExtraGPSData(1, fix);
        assertTrue(cb.values.isEmpty());
        m.setIsUseExtraGPSData(true);
        assertTrue(m.getIsUseExtraGPSData());
        // Once enabled, the fix returns as onLocationChange with its coordinate, speed and
        // millisecond time intact.
        m.setExtraGPSData(1, fix);
        assertEquals("onLocationChange", last(cb).getString("type"));
        JSONObject loc = last(cb).getJSONObject("data");
        assertEquals(39.9, loc.getJSONObject("coord").getDoubleValue("latitude"), 1e-9);
        assertEquals(12.5, loc.getFloatValue("speed"), 1e-6);
        assertEquals(1700000000000L, loc.getLongValue("time"));
    }

    @Test
    public void destroyNaviDropsPathsAndListeners() {
        agree();
        int id = walk(B);
        // After destroyNavi, the old path id is answered exactly once with null, and the dropped
        // listener hears nothing from a new route, so cb keeps its single event.
        m.destroyNavi();
        UniHost.Calls c = new UniHost.Calls();
        m.getNaviPath(id, c);
        assertEquals(1, c.values.size());
        assertNull(c.last());
        route(B);
        assertEquals(1, cb.values.size());
    }

    @Test
    public void activityDestroyDropsListeners() {
        agree();
        UniHost.Calls road = new UniHost.Calls();
        m.addParallelRoadListener(road);
        UniHost.Calls c = new UniHost.Calls();
        assertTrue(independent(",coordinate:" + B, c));
        // Finishing the host drops the navigation and parallel-road listeners and forgets the
        // independently planned paths.
        host.finish();
        route(B);
        m.switchParallelRoad(1);
        assertTrue(cb.values.isEmpty() && road.values.isEmpty());
        assertFalse(m.startNaviWithPath(last(c).getJSONObject("data").getJSONArray("paths").getJSONObject(0).getIntValue("pathId")));
    }

    @Test
    public void naviViewLifecycle() {
        GaodeNaviComponent c = host.component("amap_navi_view"), d = host.component("amap_navi_walk_view");
        AMapNaviView view = c.getHostView();
        assertEquals("created", view.getState());
        // The view goes from created to resumed, and host.finish destroys any view not already
        // destroyed by its component.
        c.onActivityResume();
        assertEquals("resumed", view.getState());
        d.destroy();
        assertEquals("destroyed", d.getHostView().getState());
        host.finish();
        assertEquals("destroyed", view.getState());
    }

    @Test
    public void convertersPassNull() {
        assertNull(GaodeNaviConverter.convertToNaviLatLng(null));
        // A null list converts to an empty list, whereas a null POI list converts to null.
        assertTrue(GaodeNaviConverter.convertToNaviLatLngs(null).isEmpty());
        assertNull(GaodeNaviConverter.convertToNaviPoi(null));
        assertNull(GaodeNaviConverter.convertToNaviPois(null));
        assertNull(GaodeNaviConverter.convertToLocation(null));
        assertNull(GaodeNaviConverter.convertAMapServiceAreaInfos(null));
        assertNull(GaodeNaviConverter.convertAMapNaviCross(null));
        assertNull(GaodeNaviConverter.convertAMapModelCross(null));
        assertNull(GaodeNaviConverter.convertAMapNaviTrafficFacilityInfos(null));
        assertNull(GaodeNaviConverter.convertAimLessModeStat(null));
        assertNull(GaodeNaviConverter.convertAimLessModeCongestionInfo(null));
        // An empty JSON object gives a Location with no speed, and a POI with only a name has a
        // null coordinate.
        assertFalse(GaodeNaviConverter.convertToLocation(new JSONObject()).hasSpeed());
        assertNull(GaodeNaviConverter.convertToNaviPoi(j("{name:'x'}")).getCoordinate());
    }
}
