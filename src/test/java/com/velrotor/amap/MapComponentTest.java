/*
 * Robolectric tests that drive the amap_view map component through its JS-facing methods and check
 * the outcome on the AMap behind it. setUp builds a host that has called agree() and keeps the
 * component's map. Replies are caught with UniHost.Calls, and the host's idle and waitMs calls let
 * pending and timed work run. The helpers p, j and a turn a compact JSON notation with P(lat,lng)
 * points into fastjson objects. get turns a callback-style getter into a return value, and steps
 * pulls move-marker step indexes out of a recorded event list.
 */
package com.velrotor.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;
import com.velrotor.amap.UniHost.Calls;
import com.velrotor.amap.map.GaodeMapComponent;
import com.velrotor.amap.map.GaodeMapView;
import com.velrotor.amap.util.ConvertUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class MapComponentTest {
    private UniHost host;
    private GaodeMapComponent c;
    /**
     * Read once in setUp; tests look at its overlays and camera directly to see what the component
     * did.
     */
    private AMap map;

    @Before
    public void setUp() {
        host = UniHost.start().agree();
        c = host.component("amap_view");
        map = c.getHostView().getAMap();
    }

    /** P(lat,lng) in the JSON text stands for a point. */
    private static String p(String json) {
        // Example: "{target:P(30,120)}" becomes "{target:{latitude:30,longitude:120}}". The
        // pattern accepts only digits, dots and minus signs with no spaces, so "P(1, 2)" is left
        // unchanged.
        return json.replaceAll("P\\(([-.\\d]+),([-.\\d]+)\\)", "{latitude:$1,longitude:$2}");
    }

    private static JSONObject j(String json) {
        return JSON.parseObject(p(json));
    }

    private static JSONArray a(String json) {
        return JSON.parseArray(p(json));
    }

    /**
     * Hands a fresh Calls to the method and returns the last value it got, so the reply must
     * arrive before the call returns; get(c::getMapType) then reads like a plain getter.
     */
    private static Object get(Consumer<UniJSCallback> call) {
        Calls cb = new Calls();
        call.accept(cb);
        return cb.last();
    }

    private JSONObject camera() {
        return (JSONObject) get(c::getCameraPosition);
    }

    /**
     * Coordinates are compared to within 1e-6 degrees.
     */
    private static void assertPoint(double lat, double lng, Object point) {
        assertEquals(lat, ((JSONObject) point).getDoubleValue("latitude"), 1e-6);
        assertEquals(lng, ((JSONObject) point).getDoubleValue("longitude"), 1e-6);
    }

    /**
     * Keeps only onMoveMarkerStep events, in arrival order; a three-point run that finishes yields
     * [0, 1, 2].
     */
    private List<Integer> steps(Calls cb) {
        List<Integer> steps = new ArrayList<>();
        for (Object v : cb.values) {
            if ("onMoveMarkerStep".equals(((JSONObject) v).getString("type"))) {
                steps.add(((JSONObject) v).getJSONObject("data").getIntValue("index"));
            }
        }
        return steps;
    }

    @Test
    public void mapCreatedAndEventsReachTheCallback() {
        Calls cb = new Calls();
        // The callback is set before idle so that the onMapLoaded event released by idle is
        // caught; keptAlive.get(0) shows that the first reply left the callback alive for later
        // events.
        c.setMapCallback(cb);
        host.idle();
        assertEquals(j("{type:'onMapLoaded'}"), cb.last());
        assertEquals(true, cb.keptAlive.get(0));
        // Adds with a null callback still create overlays: the marker is overlay 0 and the
        // polyline is overlay 1, which the clicks below index.
        c.addMarker(j("{markerId:'m'}"), null);
        c.addPolyline(j("{polylineId:'p'}"), null);
        GaodeMapView v = c.getHostView();
        assertTrue(v.onMarkerClick((Marker) map.getOverlays().get(0)));
        assertEquals("m", ((JSONObject) cb.last()).get("data"));
        v.onPolylineClick((Polyline) map.getOverlays().get(1));
        assertEquals("p", ((JSONObject) cb.last()).get("data"));
        v.onMapClick(new LatLng(1, 2));
        assertPoint(1, 2, ((JSONObject) cb.last()).get("data"));
        v.onMapLongClick(new LatLng(3, 4));
        Location location = new Location("gps");
        location.setLatitude(39.9087654321);
        location.setLongitude(116.1);
        v.onMyLocationChange(location);
        assertPoint(39.908765, 116.1, ((JSONObject) cb.last()).get("data"));
        // Six events in all: onMapLoaded, the two overlay clicks, the map click, the long click
        // and the location change. The adds with a null callback send none.
        assertEquals(6, cb.values.size());
    }

    @Test
    public void cameraMovesAnimatesAndIsClamped() {
        // The map starts at zoom 20. A move with only a zoom keeps the target, one with only a
        // target keeps the zoom, and {} changes nothing, so the camera ends at (31,121) with zoom
        // 7.
        assertEquals(20f, camera().getFloatValue("zoom"), 0);
        c.moveCamera(j("{target:P(30,120),zoom:5}"));
        c.moveCamera(j("{zoom:7}"));
        c.moveCamera(j("{target:P(31,121)}"));
        c.moveCamera(j("{}"));
        JSONObject p = camera();
        assertPoint(31, 121, p.get("target"));
        assertEquals(7f, p.getFloatValue("zoom"), 0);

        Calls cb = new Calls();
        c.animateCamera(j("{zoom:9}"), 500, cb);
        // At 499 ms into a 500 ms animation no reply has come; the next 1 ms completes it with
        // onFinish.
        host.waitMs(499);
        assertTrue(cb.values.isEmpty());
        host.waitMs(1);
        assertEquals(9f, map.getCameraPosition().zoom, 0);
        // Both an animation stopped by stopAnimation and one overtaken by moveCamera reply
        // onCancel. The overtaken one never reaches zoom 12, so the zoom of 4 from moveCamera
        // remains after 1000 ms.
        c.animateCamera(j("{zoom:12}"), 500, cb);
        c.stopAnimation();
        c.animateCamera(j("{zoom:12}"), 500, cb);
        c.moveCamera(j("{zoom:4}"));
        host.waitMs(1000);
        assertEquals(Arrays.asList(j("{type:'onFinish'}"), j("{type:'onCancel'}"), j("{type:'onCancel'}")), cb.values);
        assertEquals(4f, map.getCameraPosition().zoom, 0);

        // Limits of (0,0) to (10,10) pull the target from (31,121) to the northeast corner
        // (10,10).
        c.setMapStatusLimits(j("{southwest:P(0,0),northeast:P(10,10)}"));
        assertPoint(10, 10, camera().get("target"));
        c.setPointToCenter(10, 20);
        // Raising the minimum to 6 lifts the current zoom from 4 to 6. With the maximum at 15, a
        // move to 18 stops at 15. resetMinMaxZoomPreference restores the range 3 to 20.
        c.setMinZoomLevel(6);
        c.setMaxZoomLevel(15);
        assertEquals(Arrays.asList(6f, 15f), Arrays.asList(get(c::getMinZoomLevel), get(c::getMaxZoomLevel)));
        assertEquals(6f, map.getCameraPosition().zoom, 0);
        c.moveCamera(j("{zoom:18}"));
        assertEquals(15f, map.getCameraPosition().zoom, 0);
        c.resetMinMaxZoomPreference();
        assertEquals(Arrays.asList(3f, 20f), Arrays.asList(get(c::getMinZoomLevel), get(c::getMaxZoomLevel)));
    }

    @Test
    public void mapStateIsSetAndReadBack() {
        // Defaults before any setter: map type 1, my-location on, POI touch on.
        assertEquals(1, get(c::getMapType));
        assertEquals(true, get(c::isMyLocationEnabled));
        assertEquals(true, get(c::isTouchPoiEnable));
        c.setMapType(2);
        c.setTrafficEnabled(true);
        c.setMapTextZIndex(3);
        c.setMyLocationEnabled(false);
        c.setMyLocationStyle(j("{myLocationType:1,interval:500}"));
        c.setTouchPoiEnable(false);
        c.setMapLanguage("en");
        c.showBuildings(false);
        c.showIndoorMap(true);
        c.showMapText(false);
        c.setConstructingRoadEnable(true);
        c.setLoadOfflineData(true);
        c.setCustomMapStyle(j("{enable:true,styleId:'s'}"));
        c.setIndoorBuildingInfo(j("{poiid:'b',activeFloorIndex:2}"));
        c.reloadMap();
        c.runOnDrawFrame();
        assertEquals(Arrays.asList(2, true, 3, false, false), Arrays.asList(get(c::getMapType),
                get(c::isTrafficEnabled), get(c::getMapTextZIndex), get(c::isMyLocationEnabled), get(c::isTouchPoiEnable)));
        // The location style is read straight from AMap to confirm that type and interval reached
        // it.
        assertEquals(1, map.getMyLocationStyle().getMyLocationType());
        assertEquals(500, map.getMyLocationStyle().getInterval());
        assertNull(get(c::getMapContentApprovalNumber));
        assertNull(get(c::getSatelliteImageApprovalNumber));
        c.moveCamera(j("{target:P(60,0),zoom:10}"));
        // The expected value scales with the cosine of the latitude, 0.5 at 60°, and halves with
        // each zoom level, 1024 = 2^10 at zoom 10.
        assertEquals(156543.03392 * 0.5 / 1024, (float) get(c::getScalePerPixel), 1e-3);
        // A marker with no options and a circle with no id still become overlays, and clear(true)
        // removes both.
        c.addMarker(null, null);
        c.addCircle(j("{radius:5}"), null);
        c.clear(true);
        assertTrue(map.getOverlays().isEmpty());
    }

    @Test
    public void screenShot() {
        JSONObject shot = (JSONObject) get(c::getMapScreenShot);
        // A status of 1 comes with a base64 PNG that ConvertUtil can decode back into a bitmap.
        assertEquals(1, shot.get("status"));
        assertTrue(ConvertUtil.convertToBitmap(shot.getString("bitmap")) != null);
    }

    @Test
    public void removeCache() {
        assertEquals(true, get(c::removecache));
    }

    @Test
    public void uiSettingsAreSetAndReadBack() {
        // Default gestures: rotate and tilt off, zoom on.
        assertEquals(false, get(c::isRotateGesturesEnabled));
        assertEquals(false, get(c::isTiltGesturesEnabled));
        assertEquals(true, get(c::isZoomGesturesEnabled));
        // setAllGesturesEnabled(true) turns rotate on, and the later
        // setScrollGesturesEnabled(false) switches only scroll back off.
        c.setAllGesturesEnabled(true);
        c.setScrollGesturesEnabled(false);
        c.setCompassEnabled(true);
        c.setScaleControlsEnabled(true);
        c.setMyLocationButtonEnabled(true);
        c.setLogoPosition(2);
        c.setZoomPosition(1);
        c.setLogoBottomMargin(5);
        c.setLogoLeftMargin(5);
        assertEquals(Arrays.asList(true, false, true, true, true, 2, 1), Arrays.asList(get(c::isRotateGesturesEnabled),
                get(c::isScrollGesturesEnabled), get(c::isCompassEnabled), get(c::isScaleControlsEnabled),
                get(c::isMyLocationButtonEnabled), get(c::getLogoPosition), get(c::getZoomPosition)));
    }

    @Test
    public void markersAndTheirIcons() {
        // addMarker replies with the markerId it was given.
        assertEquals("a", get(cb -> c.addMarker(j("{markerId:'a',position:P(1,2)}"), cb)));
        Marker m = (Marker) map.getOverlays().get(0);
        assertEquals(true, get(cb -> c.hasMarker("a", cb)));
        c.setMarkerPosition("a", j("P(3,4)"));
        assertPoint(3, 4, get(cb -> c.getMarkerPosition("a", cb)));
        // The bitmap descriptor: hue, then path, then bitmap; an unreadable path gives the default.
        String b64 = ConvertUtil.convertBitmap(Bitmap.createBitmap(5, 7, Bitmap.Config.ARGB_8888));
        c.setMarkerIcon("a", j("{bitmap:'" + b64 + "',path:'/no/such.png',hue:120}"));
        assertEquals(Color.GREEN, m.getIcon().getBitmap().getPixel(0, 0));
        c.setMarkerIcon("a", j("{bitmap:'" + b64 + "',path:'/no/such.png'}"));
        assertEquals(Color.RED, m.getIcon().getBitmap().getPixel(0, 0));
        c.setMarkerIcon("a", j("{bitmap:'" + b64 + "'}"));
        // With only a bitmap, the 5×7 image is used unchanged, so the icon is 7 px high.
        assertEquals(7, m.getIcon().getBitmap().getHeight());
        // A text marker draws its blue background from the top-left pixel.
        c.setMarkerText("a", j("{text:'Hi',textSize:20,backgroundColor:'#0000ff'}"));
        assertEquals(Color.BLUE, m.getIcon().getBitmap().getPixel(0, 0));
        // Combining the bitmap with text makes the icon taller than the 7 px bitmap alone.
        c.setCustomMarker("a", j("{bitmap:'" + b64 + "',text:'Hi'}"));
        assertTrue(m.getIcon().getBitmap().getHeight() > 7);

        // The first entry keeps its id 'x', and the second, which has none, gets 32 hex digits.
        // Passing true moves the camera to the middle of the new points: (2,2) and (4,6) give
        // (3,4).
        List<?> ids = (List<?>) get(cb -> c.addMarkers(a("[{markerId:'x',position:P(2,2)},{position:P(4,6)}]"), true, cb));
        assertEquals("x", ids.get(0));
        assertTrue(((String) ids.get(1)).matches("[0-9a-f]{32}"));
        assertPoint(3, 4, camera().get("target"));
        c.removeMarker("a");
        assertEquals(false, get(cb -> c.hasMarker("a", cb)));
        // Removing 'a' leaves the two markers that addMarkers created.
        assertEquals(2, map.getOverlays().size());
        c.removeAllMarkers();
        assertEquals(false, get(cb -> c.hasMarker("x", cb)));
        assertTrue(map.getOverlays().isEmpty());
    }

    @Test
    public void moveMarkerFollowsItsPath() {
        Calls cb = new Calls();
        // Step events go to the map callback, so steps(cb) reads them from there.
        c.setMapCallback(cb);
        c.addMarker(j("{markerId:'m',position:P(0,0)}"), null);
        c.addPolyline(j("{polylineId:'trail'}"), null);
        c.addPolyline(j("{polylineId:'follow'}"), null);
        Marker m = (Marker) map.getOverlays().get(0);
        // 'trail' records the path the marker travels; 'follow' runs from the marker to the follow
        // point (5,5).
        c.addMoveMarker("m");
        c.addMovePolyline("m", "trail");
        c.addFollowPolyline("m", "follow");
        c.setFollowPoints(Arrays.asList("m"), j("P(5,5)"));
        c.enableFollowCamera("m", true);
        c.enableMoveMarkerRotate("m", true);
        // Three points over 3000 ms, starting from (0,0), make three 1° legs of 1000 ms each.
        // Index k is reported on reaching point k, so at 1500 ms only index 0, for (0,1), has
        // arrived, and the marker is halfway along the second leg at longitude 1.5.
        c.setMoveMarkerPoints("m", a("[P(0,1),P(0,2),P(0,3)]"), 3000);
        c.startMoveMarker("m");
        host.waitMs(1500);
        c.stopMoveMarker("m");
        assertEquals(Arrays.asList(0), steps(cb));
        double lng = m.getPosition().longitude;
        assertEquals(1.5, lng, 0.05);
        // Heading east, the marker's rotate angle is 270.
        assertEquals(270, m.getRotateAngle(), 0.5);
        // With follow camera on, the camera target tracks the marker's longitude exactly.
        assertEquals(lng, map.getCameraPosition().target.longitude, 0);
        JSONArray trail = (JSONArray) get(k -> c.getPolylinePoints("trail", k));
        // The trail holds the start (0,0), the reached point (0,1) and the position where the
        // marker stopped.
        assertEquals(3, trail.size());
        assertPoint(0, 1, trail.get(1));
        assertPoint(5, 5, ((JSONArray) get(k -> c.getPolylinePoints("follow", k))).get(1));
        // Once stopped, the marker does not move and no step arrives, however much time passes.
        host.waitMs(3000);
        assertEquals(lng, m.getPosition().longitude, 0);
        assertEquals(Arrays.asList(0), steps(cb));

        // A second start reports index 0 again, then 1 and 2, and ends exactly on (0,3); 3100 ms
        // leaves 100 ms of margin past the 3000 ms run.
        c.startMoveMarker("m");
        host.waitMs(3100);
        assertEquals(Arrays.asList(0, 0, 1, 2), steps(cb));
        assertEquals(3, m.getPosition().longitude, 0);
        assertEquals("m", ((JSONObject) cb.last()).getJSONObject("data").getString("markerId"));
    }

    @Test
    public void removingMoveMarkersStopsThem() {
        Calls cb = new Calls();
        c.setMapCallback(cb);
        // Each marker heads north to (1,0) over 1000 ms.
        for (String id : new String[]{"a", "b", "c"}) {
            c.addMarker(j("{markerId:'" + id + "',position:P(0,0)}"), null);
            c.addMoveMarker(id);
            c.setMoveMarkerPoint(id, j("P(1,0)"), 1000);
            c.startMoveMarker(id);
        }
        host.waitMs(100);
        // After 100 ms every marker has moved. Removing 'c' and then all move markers freezes them
        // where they are but keeps their overlays, and no step ever arrives because none reached
        // its point.
        c.removeMoveMarker("c");
        c.removeAllMoveMarkers();
        Marker m = (Marker) map.getOverlays().get(0);
        double lat = m.getPosition().latitude;
        assertTrue(lat > 0);
        host.waitMs(2000);
        assertEquals(lat, m.getPosition().latitude, 0);
        assertTrue(steps(cb).isEmpty());
    }

    @Test
    public void polylines() {
        // A texture with hue 0 is accepted alongside width 4 and a red color.
        assertEquals("p", get(cb -> c.addPolyline(j("{polylineId:'p',points:[P(1,1)],width:4,color:'#ff0000',customTexture:{hue:0}}"), cb)));
        Polyline p = (Polyline) map.getOverlays().get(0);
        assertEquals(Arrays.asList(4f, Color.RED), Arrays.asList(p.getWidth(), p.getColor()));
        assertEquals(true, get(cb -> c.hasPolyline("p", cb)));
        c.setPolylinePoints("p", a("[P(1,2),P(3,4)]"));
        assertPoint(3, 4, ((JSONArray) get(cb -> c.getPolylinePoints("p", cb))).get(1));
        c.setPolylineColor("p", "#0000ff");
        c.setPolylineWidth("p", 6);
        // A hue of 240 gives a blue texture pixel.
        c.setPolylineTexture("p", j("{hue:240}"));
        assertEquals(Arrays.asList(6f, Color.BLUE, Color.BLUE), Arrays.asList(p.getWidth(), p.getColor(), p.getCustomTexture().getBitmap().getPixel(0, 0)));
        c.removePolyline("p");
        assertEquals(false, get(cb -> c.hasPolyline("p", cb)));
        // A polyline with no options is still added, and removeAllPolylines removes it with the
        // rest.
        c.addPolyline(null, null);
        c.removeAllPolylines();
        assertTrue(map.getOverlays().isEmpty());
    }

    @Test
    public void circles() {
        assertEquals("c", get(cb -> c.addCircle(j("{circleId:'c',center:P(1,2),radius:100,fillColor:'#ff0000',strokeColor:'#00ff00',strokeWidth:2}"), cb)));
        Circle o = (Circle) map.getOverlays().get(0);
        assertEquals(Arrays.asList(100.0, Color.RED, Color.GREEN, 2f), Arrays.asList(o.getRadius(), o.getFillColor(), o.getStrokeColor(), o.getStrokeWidth()));
        c.setCircleCenter("c", j("P(3,4)"));
        c.setCircleRadius("c", 50);
        c.setCircleFillColor("c", "#0000ff");
        // The stroke setter takes the width first, then the color.
        c.setCircleStroke("c", 3, "#000000");
        assertPoint(3, 4, get(cb -> c.getCircleCenter("c", cb)));
        assertEquals(Arrays.asList(50.0, Color.BLUE, Color.BLACK, 3f), Arrays.asList(o.getRadius(), o.getFillColor(), o.getStrokeColor(), o.getStrokeWidth()));
        c.removeCircle("c");
        // Once the circle is removed, its id replies null instead of a point.
        assertNull(get(cb -> c.getCircleCenter("c", cb)));
        c.addCircle(null, null);
        c.removeAllCircles();
        assertTrue(map.getOverlays().isEmpty());
    }

    @Test
    public void polygons() {
        assertEquals("g", get(cb -> c.addPolygon(j("{polygonId:'g',points:[P(0,0),P(1,1),P(0,1)],fillColor:'#ff0000'}"), cb)));
        Polygon g = (Polygon) map.getOverlays().get(0);
        assertEquals(Color.RED, g.getFillColor());
        assertEquals(3, ((JSONArray) get(cb -> c.getPolygonPoints("g", cb))).size());
        // setPolygonPoints replaces the whole list: the three points become the single point
        // (5,6).
        c.setPolygonPoints("g", a("[P(5,6)]"));
        c.setPolygonFillColor("g", "#00ff00");
        c.setPolygonStroke("g", 2, "#0000ff");
        assertPoint(5, 6, ((JSONArray) get(cb -> c.getPolygonPoints("g", cb))).get(0));
        assertEquals(Arrays.asList(Color.GREEN, Color.BLUE, 2f), Arrays.asList(g.getFillColor(), g.getStrokeColor(), g.getStrokeWidth()));
        c.removePolygon("g");
        assertNull(get(cb -> c.getPolygonPoints("g", cb)));
        c.addPolygon(null, null);
        c.removeAllPolygons();
        assertTrue(map.getOverlays().isEmpty());
    }

    @Test
    public void removeMapDropsOverlaysAndTheMap() {
        Calls cb = new Calls();
        c.setMapCallback(cb);
        c.addMarker(j("{markerId:'m'}"), null);
        c.addPolyline(null, null);
        c.addCircle(null, null);
        c.addPolygon(null, null);
        // After removeMap the component acts as if it had no map: adds reply "", getMapType
        // replies 0, and the earlier callback receives nothing, not even onMapLoaded once idle
        // runs.
        c.removeMap();
        assertTrue(map.getOverlays().isEmpty());
        assertEquals("", get(k -> c.addMarker(null, k)));
        assertEquals(0, get(c::getMapType));
        host.idle();
        assertTrue(cb.values.isEmpty());
    }

    @Test
    public void destroyReleasesTheMapView() {
        // The component's MapView is child 0 of its host view; after destroy, its map is gone.
        MapView mapView = (MapView) c.getHostView().getChildAt(0);
        c.destroy();
        assertNull(mapView.getMap());
        host.finish();
    }

    @Test
    public void withoutConsentAddsReplyEmptyAndGettersDefaults() {
        // Built without agree(). Timed and asynchronous calls give no reply even after 100 ms,
        // adds reply an empty id or empty list, getters give 0, 0f or false, and the camera is
        // null.
        host = UniHost.start();
        c = host.component("amap_view");
        Calls cb = new Calls();
        c.animateCamera(j("{zoom:5}"), 10, cb);
        c.getMapScreenShot(cb);
        c.removecache(cb);
        host.waitMs(100);
        assertTrue(cb.values.isEmpty());
        assertEquals(Arrays.asList("", "", "", "", new ArrayList<>()), Arrays.asList(get(k -> c.addMarker(null, k)),
                get(k -> c.addPolyline(null, k)), get(k -> c.addCircle(null, k)), get(k -> c.addPolygon(null, k)),
                get(k -> c.addMarkers(a("[{}]"), true, k))));
        assertEquals(Arrays.asList(0, 0f, false, false), Arrays.asList(get(c::getMapType), get(c::getMaxZoomLevel),
                get(c::isCompassEnabled), get(c::isTrafficEnabled)));
        assertNull(get(c::getCameraPosition));
    }

    @Test
    public void unknownIdsStillReply() {
        Calls cb = new Calls();
        c.setMapCallback(cb);
        c.getMarkerPosition("x", cb);
        c.getPolylinePoints("x", cb);
        c.getCircleCenter("x", cb);
        c.getPolygonPoints("x", cb);
        // Each unknown id is still answered, with null.
        assertEquals(Arrays.asList(null, null, null, null), cb.values);
        // A marker added straight to AMap, unknown to the component, still raises onMarkerClick,
        // but the event has no data key.
        c.getHostView().onMarkerClick(map.addMarker(new com.amap.api.maps.model.MarkerOptions()));
        assertEquals(j("{type:'onMarkerClick'}"), cb.last());
    }
}
