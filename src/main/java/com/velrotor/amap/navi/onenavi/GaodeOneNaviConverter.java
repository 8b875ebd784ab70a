/*
 * Turns JSON objects sent from JavaScript into AMap navigation SDK objects: route page parameters,
 * POIs, enum choices and marker options. convertToAmapNaviParams builds the start, end and
 * waypoint POIs through convertToPoi and maps the integer codes through the get...Type helpers. It
 * then applies each optional setting only when its key is present. convertAMapNaviMarkerOptions
 * does the same for one marker and picks a single bitmap source. Every method is static and no
 * state is kept between calls.
 */
package com.velrotor.amap.navi.onenavi;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNaviMarkerOptions;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviTheme;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.velrotor.amap.util.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

public class GaodeOneNaviConverter {

    /**
     * Keys are tested with containsKey, so a key that is present with a null value still counts.
     * In that case fastjson's getIntValue yields 0 and getBooleanValue yields false, and that
     * value is passed to the setter. A null json still returns params, built with null start, end
     * and waypoints and the default driving type on the route page.
     */
    public static AmapNaviParams convertToAmapNaviParams(Context context, JSONObject json) {
        Poi startPoi = null;
        Poi endPoi = null;
        List<Poi> wayPointList = null;
        // 0 is the fallback code: getAmapNaviType maps it to DRIVER and getAmapPageType maps it to
        // ROUTE.
        int naviType = 0;
        int pageType = 0;

        if (json != null) {
            if (json.containsKey("start")) {
                startPoi = convertToPoi(json.getJSONObject("start"));
            }

            if (json.containsKey("end")) {
                endPoi = convertToPoi(json.getJSONObject("end"));
            }

            if (json.containsKey("wayPoints")) {
                // The list is created whenever the key exists, so a null or empty array yields an
                // empty list rather than null. A null array element adds a null entry, because
                // convertToPoi returns null for null input.
                wayPointList = new ArrayList<Poi>();
                JSONArray jsonArray = json.getJSONArray("wayPoints");
                if (jsonArray != null && jsonArray.size() > 0) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        wayPointList.add(convertToPoi(jsonArray.getJSONObject(i)));
                    }
                }
            }

            if (json.containsKey("naviType")) {
                naviType = json.getIntValue("naviType");
            }

            if (json.containsKey("pageType")) {
                pageType = json.getIntValue("pageType");
            }
        }

        // Example: {"naviType":2,"pageType":1} gives RIDE on the NAVI page, while {"naviType":7}
        // gives DRIVER on the ROUTE page.
        AmapNaviParams params = new AmapNaviParams(startPoi, wayPointList, endPoi, getAmapNaviType(naviType), getAmapPageType(pageType));
        // The remaining settings are applied after construction, so keys the caller leaves out
        // keep whatever the constructed params already hold.
        if (json != null) {
            if (json.containsKey("theme")) {
                params.setTheme(getAmapNaviTheme(json.getIntValue("theme")));
            }

            if (json.containsKey("naviMode")) {
                params.setNaviMode(json.getIntValue("naviMode"));
            }

            if (json.containsKey("needCalculateRouteWhenPresent")) {
                params.setNeedCalculateRouteWhenPresent(json.getBooleanValue("needCalculateRouteWhenPresent"));
            }

            if (json.containsKey("needDestroyDriveManagerInstanceWhenNaviExit")) {
                params.setNeedDestroyDriveManagerInstanceWhenNaviExit(json.getBooleanValue("needDestroyDriveManagerInstanceWhenNaviExit"));
            }

            if (json.containsKey("showExitNaviDialog")) {
                params.setShowExitNaviDialog(json.getBooleanValue("showExitNaviDialog"));
            }

            if (json.containsKey("carInfo")) {
                // fastjson fills AMapCarInfo by matching the nested object's keys to its bean
                // property names.
                params.setCarInfo(JSON.toJavaObject(json.getJSONObject("carInfo"), AMapCarInfo.class));
            }

            if (json.containsKey("useInnerVoice")) {
                params.setUseInnerVoice(json.getBooleanValue("useInnerVoice"));
            }

            if (json.containsKey("routeStrategy")) {
                params.setRouteStrategy(json.getIntValue("routeStrategy"));
            }

            if (json.containsKey("showCrossImage")) {
                params.setShowCrossImage(json.getBooleanValue("showCrossImage"));
            }

            if (json.containsKey("showRouteStrategyPreferenceView")) {
                params.setShowRouteStrategyPreferenceView(json.getBooleanValue("showRouteStrategyPreferenceView"));
            }

            if (json.containsKey("trafficEnabled")) {
                params.setTrafficEnabled(json.getBooleanValue("trafficEnabled"));
            }

            if (json.containsKey("multipleRouteNaviMode")) {
                params.setMultipleRouteNaviMode(json.getBooleanValue("multipleRouteNaviMode"));
            }

            if (json.containsKey("secondActionVisible")) {
                params.setSecondActionVisible(json.getBooleanValue("secondActionVisible"));
            }

            if (json.containsKey("dayAndNightMode")) {
                // These four setters also receive the caller's Android context, and they are the
                // only uses of context in this class.
                params.setDayAndNightMode(context, json.getIntValue("dayAndNightMode"));
            }

            if (json.containsKey("broadcastMode")) {
                params.setBroadcastMode(context, json.getIntValue("broadcastMode"));
            }

            if (json.containsKey("carDirectionMode")) {
                params.setCarDirectionMode(context, json.getIntValue("carDirectionMode"));
            }

            if (json.containsKey("scaleAutoChangeEnable")) {
                params.setScaleAutoChangeEnable(context, json.getBooleanValue("scaleAutoChangeEnable"));
            }

            if (json.containsKey("drawBackUpOverlay")) {
                params.setDrawBackUpOverlay(json.getBooleanValue("drawBackUpOverlay"));
            }

            // The key follows the setter's spelling, so the caller must send "showVoiceSetings"
            // exactly as written.
            if (json.containsKey("showVoiceSetings")) {
                params.setShowVoiceSetings(json.getBooleanValue("showVoiceSetings"));
            }
        }

        return params;
    }

    /**
     * Returns null for null input. Name and poiId may be null. Position stays null when
     * "coordinate" is absent or null.
     */
    public static Poi convertToPoi(JSONObject json) {
        String name = null;
        LatLng position = null;
        String poiId = null;

        if (json != null) {
            name = json.getString("name");
            poiId = json.getString("poiId");
            if (json.get("coordinate") != null) {
                JSONObject coordinate = json.getJSONObject("coordinate");
                // A missing latitude or longitude reads as 0, so {"latitude":39.9} gives a
                // position with longitude 0.
                float latitude = coordinate.getFloatValue("latitude");
                float longitude = coordinate.getFloatValue("longitude");
                position = new LatLng(latitude, longitude);
            }
            return new Poi(name, position, poiId);
        } else {
            return null;
        }
    }

    /**
     * Code 1 means walk and 2 means ride; every other value, including 0 and negatives, means
     * drive.
     */
    public static AmapNaviType getAmapNaviType(int type) {
        if (type == 1) {
            return AmapNaviType.WALK;
        } else if (type == 2) {
            return AmapNaviType.RIDE;
        } else {
            return AmapNaviType.DRIVER;
        }
    }

    /**
     * Only 1 selects the navigation page; every other value opens route planning.
     */
    public static AmapPageType getAmapPageType(int type) {
        if (type == 1) {
            return AmapPageType.NAVI;
        } else {
            return AmapPageType.ROUTE;
        }
    }

    /**
     * Code 1 gives white and 2 gives black; any other value gives blue.
     */
    public static AmapNaviTheme getAmapNaviTheme(int theme) {
        if (theme == 1) {
            return AmapNaviTheme.WHITE;
        } else if (theme == 2) {
            return AmapNaviTheme.BLACK;
        } else {
            return AmapNaviTheme.BLUE;
        }
    }

    /**
     * For null json the options come back untouched, with no position, title or bitmap set.
     * Otherwise a bitmap descriptor is always set, using the default marker when no source
     * produces one.
     */
    public static AMapNaviMarkerOptions convertAMapNaviMarkerOptions(JSONObject json) {
        AMapNaviMarkerOptions options = new AMapNaviMarkerOptions();
        if (json != null) {
            options.setPosition(JSON.toJavaObject(json.getJSONObject("position"), NaviLatLng.class));
            options.setTitle(json.getString("title"));
            // A missing zIndex reads as 0.
            options.setzIndex(json.getFloatValue("zIndex"));

            BitmapDescriptor bitmapDescriptor = null;
            if (json.containsKey("bitmapDescriptor")) {
                JSONObject bitmapJSON = json.getJSONObject("bitmapDescriptor");
                if (bitmapJSON != null) {
                    // Only one source is used, checked in the order hue, path, bitmap. For
                    // example, {"hue":120,"path":"a.png"} uses the hue and ignores the path.
                    if (bitmapJSON.containsKey("hue")) {
                        bitmapDescriptor = BitmapDescriptorFactory.defaultMarker(bitmapJSON.getFloatValue("hue"));
                    } else if (bitmapJSON.containsKey("path")) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromPath(bitmapJSON.getString("path"));
                    } else if (bitmapJSON.containsKey("bitmap")) {
                        bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(ConvertUtil.convertToBitmap(bitmapJSON.getString("bitmap")));
                    }
                }
            }
            // The default marker is used when no source key matched, when the nested object was
            // null, or when a factory call returned null.
            if (bitmapDescriptor != null) {
                options.setBitmapDescriptor(bitmapDescriptor);
            } else {
                options.setBitmapDescriptor(BitmapDescriptorFactory.defaultMarker());
            }
        }
        return options;
    }
}
