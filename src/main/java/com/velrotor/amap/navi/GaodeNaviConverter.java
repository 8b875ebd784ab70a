/*
 * Static helpers between the JS side and the navigation SDK. Inbound helpers build NaviLatLng,
 * NaviPoi and Location from JSON objects with latitude and longitude keys. Outbound helpers
 * flatten SDK event objects (service areas, junction images, traffic facilities, AimLessMode
 * statistics and congestion) into JSON for the page. Junction images go through
 * convertCrossBitmap, which sends the bitmap's size together with ConvertUtil's encoding of it.
 */
package com.velrotor.amap.navi;

import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;
import com.velrotor.amap.util.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts JSON from the JS side into navigation SDK objects, and SDK event objects into JSON.
 * Null in gives null out, except that a null array of points gives an empty list.
 */
public class GaodeNaviConverter {

    /**
     * A point {"latitude", "longitude"}; a missing value reads as 0.
     */
    public static NaviLatLng convertToNaviLatLng(JSONObject json) {
        if (json == null) {
            return null;
        }
        return new NaviLatLng(json.getDoubleValue("latitude"), json.getDoubleValue("longitude"));
    }

    public static List<NaviLatLng> convertToNaviLatLngs(JSONArray array) {
        List<NaviLatLng> list = new ArrayList<NaviLatLng>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                // A null element gives a null entry, so the list size always equals the array
                // size.
                list.add(convertToNaviLatLng(array.getJSONObject(i)));
            }
        }
        return list;
    }

    /**
     * A poi {"name", "poiId", "coordinate": point}; the coordinate stays null when absent.
     */
    public static NaviPoi convertToNaviPoi(JSONObject json) {
        if (json == null) {
            return null;
        }
        JSONObject coordinate = json.getJSONObject("coordinate");
        // Only the coordinate's own missing values read as 0; a missing coordinate object gives a
        // null position.
        LatLng position = coordinate == null ? null
                : new LatLng(coordinate.getDoubleValue("latitude"), coordinate.getDoubleValue("longitude"));
        // A missing "name" or "poiId" passes null; the constructor takes the name, the position
        // and then the id.
        return new NaviPoi(json.getString("name"), position, json.getString("poiId"));
    }

    public static List<NaviPoi> convertToNaviPois(JSONArray array) {
        // A null array gives null here, where convertToNaviLatLngs gives an empty list.
        if (array == null) {
            return null;
        }
        List<NaviPoi> list = new ArrayList<NaviPoi>();
        for (int i = 0; i < array.size(); i++) {
            list.add(convertToNaviPoi(array.getJSONObject(i)));
        }
        return list;
    }

    /**
     * A GPS fix; keys that are absent stay unset on the Location.
     */
    public static Location convertToLocation(JSONObject json) {
        if (json == null) {
            return null;
        }
        // The provider is always GPS whatever the JSON holds, and a supplied "time" goes to
        // setTime, which Location treats as milliseconds since the epoch.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // Each key is tested with containsKey, so an explicit 0 is still set, while a missing key
        // keeps Location's default.
        if (json.containsKey("latitude")) location.setLatitude(json.getDoubleValue("latitude"));
        if (json.containsKey("longitude")) location.setLongitude(json.getDoubleValue("longitude"));
        if (json.containsKey("accuracy")) location.setAccuracy(json.getFloatValue("accuracy"));
        if (json.containsKey("speed")) location.setSpeed(json.getFloatValue("speed"));
        if (json.containsKey("bearing")) location.setBearing(json.getFloatValue("bearing"));
        if (json.containsKey("altitude")) location.setAltitude(json.getDoubleValue("altitude"));
        if (json.containsKey("time")) location.setTime(json.getLongValue("time"));
        return location;
    }

    public static JSONArray convertAMapServiceAreaInfos(AMapServiceAreaInfo[] infos) {
        if (infos == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        // One object is made per info, in the SDK's order, each holding the name, remaining
        // distance and type as the SDK reports them.
        for (AMapServiceAreaInfo info : infos) {
            JSONObject json = new JSONObject();
            json.put("name", info.getName());
            json.put("remainDist", info.getRemainDist());
            json.put("type", info.getType());
            array.add(json);
        }
        return array;
    }

    public static JSONObject convertAMapNaviCross(AMapNaviCross cross) {
        // A null cross gives null; otherwise only the image is sent, together with its pixel width
        // and height.
        return cross == null ? null : convertCrossBitmap(cross.getBitmap());
    }

    public static JSONObject convertAMapModelCross(AMapModelCross cross) {
        return cross == null ? null : convertCrossBitmap(cross.getBitmap());
    }

    /**
     * Both junction kinds share this method, so they reach the page in the same {width, height,
     * bitmap} shape. The bitmap must not be null, because its size is read first.
     */
    private static JSONObject convertCrossBitmap(Bitmap bitmap) {
        JSONObject json = new JSONObject();
        json.put("width", bitmap.getWidth());
        json.put("height", bitmap.getHeight());
        json.put("bitmap", ConvertUtil.convertBitmap(bitmap));
        return json;
    }

    public static JSONArray convertAMapNaviTrafficFacilityInfos(AMapNaviTrafficFacilityInfo[] infos) {
        if (infos == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        // Each facility keeps its type, speed limit, distance and its own latitude and longitude
        // as flat keys, in array order.
        for (AMapNaviTrafficFacilityInfo info : infos) {
            JSONObject json = new JSONObject();
            json.put("type", info.getType());
            json.put("limitSpeed", info.getLimitSpeed());
            json.put("distance", info.getDistance());
            json.put("latitude", info.getLatitude());
            json.put("longitude", info.getLongitude());
            array.add(json);
        }
        return array;
    }

    public static JSONObject convertAimLessModeStat(AimLessModeStat stat) {
        if (stat == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        // Only distance and time are sent, as the SDK returns them.
        json.put("distance", stat.getDistance());
        json.put("time", stat.getTime());
        return json;
    }

    public static JSONObject convertAimLessModeCongestionInfo(AimLessModeCongestionInfo info) {
        if (info == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        // Four fields are sent: road name, status, length and time.
        json.put("roadName", info.getRoadName());
        json.put("status", info.getStatus());
        json.put("length", info.getLength());
        json.put("time", info.getTime());
        return json;
    }
}
