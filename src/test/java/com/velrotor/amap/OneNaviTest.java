/*
 * Robolectric tests that drive GaodeOneNaviModule, and the "AMap-Map" module, through UniHost and
 * check the outcome on the AmapNaviPage singleton. They cover how route options become
 * AmapNaviParams, how navigation events reach the JS callback, and how title-keyed page markers
 * are added, updated and removed. They also check that showRoute needs privacy consent, the enum
 * defaults, and the order in which a marker icon's keys win. The page is a process-wide singleton,
 * so setUp clears its route and markers before each test.
 */
package com.velrotor.amap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.velrotor.amap.navi.onenavi.GaodeOneNaviManager;
import com.velrotor.amap.navi.onenavi.GaodeOneNaviModule;
import com.velrotor.amap.util.ConvertUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class OneNaviTest {
    /**
     * Written in fastjson's lenient syntax, with unquoted keys and single quotes, which
     * JSON.parseObject accepts; it serves as both start point and waypoint.
     */
    private static final String A = "{name:'A',poiId:'a1',coordinate:{latitude:39.9,longitude:116.4}}";
    /**
     * Shared by every test because getInstance returns one page, so state left by one test is
     * cleared in setUp.
     */
    private final AmapNaviPage page = AmapNaviPage.getInstance();
    private final UniHost.Calls cb = new UniHost.Calls();
    private UniHost host;
    private GaodeOneNaviModule m;

    @Before
    public void setUp() {
        host = UniHost.start();
        // Closes any route page a previous test left open, so that getParams starts as null.
        page.exitRouteActivity();
        page.getMarkers().clear();
        // Built by its registered name, so each test also goes through the registration done by
        // AMapAppProxy.
        m = host.module("AMap-OneNavi");
    }

    private static JSONObject j(String json) {
        return JSON.parseObject(json);
    }

    private JSONObject last() {
        return (JSONObject) cb.last();
    }

    private AmapNaviParams show(String json) {
        m.showRoute(j(json), cb);
        return page.getParams();
    }

    /**
     * Joins naviType, pageType and theme with spaces, e.g. "DRIVER ROUTE null" for empty options.
     */
    private String types(String json) {
        AmapNaviParams p = show(json);
        return p.getNaviType() + " " + p.getAmapPageType() + " " + p.getTheme();
    }

    /**
     * Adds a marker titled "i" with the given descriptor JSON and returns the bitmap that ended up
     * on the page marker.
     */
    private Bitmap icon(String bitmapDescriptor) {
        m.addMarker(j("{title:'i',bitmapDescriptor:" + bitmapDescriptor + "}"));
        return page.getMarkers().get("i").getBitmapDescriptor().getBitmap();
    }

    @Test
    public void mapModuleDrivesTheRoutePage() {
        // The map module's route and marker methods reach the same page as the OneNavi module.
        AMapModule map = host.agree().module("AMap-Map");
        map.showRoute(j("{start:" + A + "}"), cb);
        assertEquals("A", page.getParams().getStart().getName());
        map.addMarker(j("{title:'t',position:{latitude:1,longitude:2}}"));
        map.updateMarker(j("{title:'t',position:{latitude:3,longitude:2}}"));
        assertEquals(3, page.getMarkers().get("t").getPosition().getLatitude(), 0);
        map.removeMarker(j("{title:'t'}"));
        assertTrue(page.getMarkers().isEmpty());
        map.exitRoute();
        // exitRoute reports through cb, the callback given to showRoute, so the module keeps that
        // callback after showRoute returns.
        assertEquals("onExitPage", last().getString("type"));
        assertNull(page.getParams());
    }

    @Test
    public void showRouteConvertsOptionsAndForwardsEvents() {
        host.agree();
        // The null waypoint and the one with a null coordinate are kept in place rather than
        // dropped, so the list has 3 entries.
        AmapNaviParams p = show("{start:" + A + ",wayPoints:[" + A + ",null,{coordinate:null}],carInfo:{carNumber:'X1'}}");
        assertEquals("a1", p.getStart().getPoiId());
        assertEquals(116.4, p.getStart().getCoordinate().longitude, 1e-5);
        assertEquals(3, p.getWayPoints().size());
        assertNull(p.getWayPoints().get(1));
        assertNull(p.getWayPoints().get(2).getCoordinate());
        assertEquals("X1", p.getCarInfo().getCarNumber());

        // Plays the SDK's route callback on the manager singleton, which forwards it to the
        // callback from showRoute.
        GaodeOneNaviManager.getInstance().onCalculateRouteSuccess(new int[]{7});
        assertEquals("onCalculateRouteSuccess", last().getString("type"));
        assertArrayEquals(new int[]{7}, (int[]) last().get("data"));
        // The only value so far was sent with invokeAndKeepAlive, so the callback stays usable for
        // later events.
        assertEquals(Collections.singletonList(true), cb.keptAlive);
    }

    @Test
    public void exitRouteClosesThePage() {
        host.agree();
        show("{pageType:1}");
        m.exitRoute();
        assertEquals("onExitPage", last().getString("type"));
        // The data 1 matches the pageType given to showRoute.
        assertEquals(1, last().get("data"));
        assertNull(page.getParams());
        // A second exit with no page open sends nothing; the count stays at 1.
        m.exitRoute();
        assertEquals(1, cb.values.size());
    }

    @Test
    public void pageMarkersAreAddedUpdatedAndRemoved() {
        // No agree() here: markers work without privacy consent.
        m.addMarker(j("{title:'a',zIndex:2,position:{latitude:1,longitude:2}}"));
        m.addMarker(j("{title:'b'}"));
        m.updateMarker(j("{title:'a',position:{latitude:5,longitude:6}}"));
        // Updating an unknown title does not create a marker.
        m.updateMarker(j("{title:'c'}"));
        m.removeMarker(j("{title:'b'}"));
        assertEquals(Collections.singleton("a"), page.getMarkers().keySet());
        assertEquals(5, page.getMarkers().get("a").getPosition().getLatitude(), 0);
    }

    @Test
    public void showRouteBeforeConsentFails() {
        // Without consent the page is not opened, and the failure event carries no data field.
        assertNull(show("{start:" + A + "}"));
        assertEquals("{\"type\":\"onInitNaviFailure\"}", JSON.toJSONString(cb.last()));
    }

    @Test
    public void typesThemeAndWayPointsDefaults() {
        host.agree();
        assertEquals("DRIVER ROUTE null", types("{}"));
        assertEquals("WALK NAVI WHITE", types("{naviType:1,pageType:1,theme:1}"));
        assertEquals("RIDE ROUTE BLACK", types("{naviType:2,pageType:2,theme:2}"));
        // -1, null and 0 give DRIVER, ROUTE and BLUE, so out-of-range and null values fall back to
        // the defaults while theme 0 means BLUE.
        assertEquals("DRIVER ROUTE BLUE", types("{naviType:-1,pageType:null,theme:0}"));
        // A missing wayPoints key leaves null, while an empty array gives an empty list.
        assertNull(show("{}").getWayPoints());
        assertTrue(show("{wayPoints:[]}").getWayPoints().isEmpty());
    }

    @Test
    public void markerBitmapKeyOrderAndDefault() {
        // A 3×2 bitmap encoded by ConvertUtil and quoted so that it is a JSON string.
        String bitmap = "'" + ConvertUtil.convertBitmap(Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888)) + "'";
        // hue wins over path and bitmap; hue 120 gives a green pixel.
        assertEquals(Color.GREEN, icon("{hue:120,path:'/none.png',bitmap:" + bitmap + "}").getPixel(0, 0));
        // path wins over bitmap even when the file does not exist, and the result is the red
        // default rather than the given bitmap.
        assertEquals(Color.RED, icon("{path:'/none.png',bitmap:" + bitmap + "}").getPixel(0, 0));
        // A bitmap alone is decoded, keeping its width of 3.
        assertEquals(3, icon("{bitmap:" + bitmap + "}").getWidth());
        // An empty or null descriptor gives the red default.
        assertEquals(Color.RED, icon("{}").getPixel(0, 0));
        assertEquals(Color.RED, icon("null").getPixel(0, 0));
    }
}
