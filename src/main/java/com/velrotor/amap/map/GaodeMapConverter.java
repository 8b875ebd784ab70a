/*
 * Static helpers that turn the page's JSON into map SDK objects and turn SDK points and camera
 * positions back into JSON. The SDK objects are points, camera updates, bounds, location style,
 * marker, polyline, circle and polygon options, and bitmap descriptors. Lengths given in dp are
 * scaled to pixels by dp2px, which needs sDisplayMetrics set, and colors are strings read by
 * Color.parseColor. Converters of single values return null for null input, list input gives an
 * empty list, and the options, style and descriptor builders fall back to defaults.
 */
package com.velrotor.amap.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.velrotor.amap.base.GaodeCustomView;
import com.velrotor.amap.util.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts between the JS page's JSON shapes and the map SDK's objects.
 */
public class GaodeMapConverter {

    /** Set by GaodeMapView; dp2px reads it. */
    public static DisplayMetrics sDisplayMetrics;

    /**
     * Rounds dp times density: 14 dp at density 2.0 gives 28 px, and 3 dp at 1.5 gives 4.5, which
     * rounds to 5. Calling this before sDisplayMetrics is set throws a NullPointerException.
     */
    public static int dp2px(int dp) {
        return Math.round(dp * sDisplayMetrics.density);
    }

    public static LatLng convertToLatLng(JSONObject json) {
        if (json == null) {
            return null;
        }
        // A missing key reads as 0, so an empty object gives the point (0, 0).
        return new LatLng(json.getDoubleValue("latitude"), json.getDoubleValue("longitude"));
    }

    public static JSONObject convertLatLng(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        json.put("latitude", latLng.latitude);
        json.put("longitude", latLng.longitude);
        return json;
    }

    /** A null array gives an empty list. */
    public static List<LatLng> convertToLatLngs(JSONArray array) {
        List<LatLng> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                // A null element yields a null entry rather than being skipped.
                list.add(convertToLatLng(array.getJSONObject(i)));
            }
        }
        return list;
    }

    public static JSONArray convertLatLngs(List<LatLng> list) {
        // Unlike convertToLatLngs, a null list gives null here, not an empty array.
        if (list == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (LatLng latLng : list) {
            array.add(convertLatLng(latLng));
        }
        return array;
    }

    /**
     * Target and zoom give newLatLngZoom, target alone changeLatLng, zoom alone zoomTo; neither
     * gives null, which the map ignores.
     */
    public static CameraUpdate convertToCameraUpdate(JSONObject json) {
        if (json == null) {
            return null;
        }
        // A missing "target" gives a null LatLng, so it counts as absent when the branch is
        // chosen.
        LatLng target = convertToLatLng(json.getJSONObject("target"));
        boolean hasZoom = json.containsKey("zoom");
        if (target != null && hasZoom) {
            return CameraUpdateFactory.newLatLngZoom(target, json.getFloatValue("zoom"));
        } else if (target != null) {
            return CameraUpdateFactory.changeLatLng(target);
        } else if (hasZoom) {
            return CameraUpdateFactory.zoomTo(json.getFloatValue("zoom"));
        }
        return null;
    }

    public static JSONObject convertCameraPosition(CameraPosition position) {
        if (position == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        // zoom, tilt and bearing are copied as the SDK's floats, and target becomes a {latitude,
        // longitude} object.
        json.put("target", convertLatLng(position.target));
        json.put("zoom", position.zoom);
        json.put("tilt", position.tilt);
        json.put("bearing", position.bearing);
        return json;
    }

    public static LatLngBounds convertToLatLngBounds(JSONObject json) {
        if (json == null) {
            return null;
        }
        // Both corners are read from {latitude, longitude} objects under "southwest" and
        // "northeast".
        return new LatLngBounds(convertToLatLng(json.getJSONObject("southwest")), convertToLatLng(json.getJSONObject("northeast")));
    }

    public static MyLocationStyle convertToMyLocationStyle(JSONObject json) {
        // Keys left out keep the values of a fresh MyLocationStyle, and a null json returns that
        // fresh style unchanged.
        MyLocationStyle style = new MyLocationStyle();
        if (json != null) {
            if (json.containsKey("myLocationType")) {
                style.myLocationType(json.getIntValue("myLocationType"));
            }
            if (json.containsKey("interval")) {
                style.interval(json.getLongValue("interval"));
            }
        }
        return style;
    }

    /**
     * The icon is the "custom" view drawn (built with the context) if given, else the "icon"
     * bitmap descriptor, else the default marker.
     */
    public static MarkerOptions convertToMarkerOptions(Context context, JSONObject json) {
        MarkerOptions options = new MarkerOptions();
        if (json == null) {
            // With no json, the marker has no position, title or snippet and only the default
            // icon.
            return options.icon(BitmapDescriptorFactory.defaultMarker());
        }
        // An absent "title" or "snippet" sets null, and a missing "position" sets a null LatLng.
        options.position(convertToLatLng(json.getJSONObject("position")))
                .title(json.getString("title"))
                .snippet(json.getString("snippet"));
        // "custom" wins over "icon" even when both are present; the view is built only to be drawn
        // by fromView.
        if (json.containsKey("custom")) {
            GaodeCustomView customView = new GaodeCustomView(context);
            customView.setView(json.getJSONObject("custom"));
            options.icon(BitmapDescriptorFactory.fromView(customView));
        } else {
            options.icon(convertToBitmapDescriptor(json.getJSONObject("icon")));
        }
        return options;
    }

    /**
     * Only the first key found is used, in the order hue, then path, then bitmap. The default
     * marker is used when no key is present or the factory returned null.
     */
    public static BitmapDescriptor convertToBitmapDescriptor(JSONObject json) {
        BitmapDescriptor descriptor = null;
        if (json != null) {
            if (json.containsKey("hue")) {
                descriptor = BitmapDescriptorFactory.defaultMarker(json.getFloatValue("hue"));
            } else if (json.containsKey("path")) {
                descriptor = BitmapDescriptorFactory.fromPath(json.getString("path"));
            } else if (json.containsKey("bitmap")) {
                descriptor = BitmapDescriptorFactory.fromBitmap(ConvertUtil.convertToBitmap(json.getString("bitmap")));
            }
        }
        return descriptor != null ? descriptor : BitmapDescriptorFactory.defaultMarker();
    }

    /**
     * Draws "text" ("textSize" in dp, "textColor") on its "backgroundColor" into a bitmap.
     */
    public static BitmapDescriptor convertTextToBitmapDescriptor(JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A missing text draws an empty string, which gives a bitmap only the padding wide.
        String text = json.getString("text") != null ? json.getString("text") : "";
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text size defaults to 14 dp and, like the padding, passes through dp2px, so it follows
        // the screen density.
        paint.setTextSize(dp2px(json.containsKey("textSize") ? json.getIntValue("textSize") : 14));
        paint.setColor(parseColor(json, "textColor", Color.BLACK));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int padding = dp2px(4);
        // The width is the measured text plus padding on each side. At density 2.0 the padding is
        // 8 px, so text measuring 50.3 px gives a bitmap 51 + 16 = 67 px wide. The height spans
        // ascent to descent plus the same padding.
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)) + 2 * padding,
                (int) Math.ceil(metrics.descent - metrics.ascent) + 2 * padding, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(parseColor(json, "backgroundColor", Color.WHITE));
        // The baseline sits at the padding minus the negative ascent, which puts the top of the
        // tallest glyphs exactly one padding below the top edge.
        new Canvas(bitmap).drawText(text, padding, padding - metrics.ascent, paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    private static int parseColor(JSONObject json, String key, int defaultColor) {
        String color = json.getString(key);
        // Only a missing key falls back to the default; a string that is present but unreadable
        // makes Color.parseColor throw.
        return color != null ? Color.parseColor(color) : defaultColor;
    }

    public static PolylineOptions convertToPolylineOptions(JSONObject json) {
        PolylineOptions options = new PolylineOptions();
        if (json != null) {
            // A missing "points" adds an empty list, which leaves the line without points.
            options.addAll(convertToLatLngs(json.getJSONArray("points")));
            if (json.containsKey("width")) {
                // Width is read with getIntValue, so it is taken as whole dp before scaling.
                options.width(dp2px(json.getIntValue("width")));
            }
            if (json.containsKey("color")) {
                options.color(Color.parseColor(json.getString("color")));
            }
            if (json.containsKey("customTexture")) {
                // The texture follows the same hue, path or bitmap rules as marker icons.
                options.setCustomTexture(convertToBitmapDescriptor(json.getJSONObject("customTexture")));
            }
        }
        return options;
    }

    public static CircleOptions convertToCircleOptions(JSONObject json) {
        CircleOptions options = new CircleOptions();
        if (json != null) {
            // A missing "center" sets a null centre, and a missing "radius" reads as 0.
            options.center(convertToLatLng(json.getJSONObject("center"))).radius(json.getDoubleValue("radius"));
            if (json.containsKey("fillColor")) {
                options.fillColor(Color.parseColor(json.getString("fillColor")));
            }
            if (json.containsKey("strokeColor")) {
                options.strokeColor(Color.parseColor(json.getString("strokeColor")));
            }
            if (json.containsKey("strokeWidth")) {
                // Stroke width is whole dp scaled by dp2px, as for polylines.
                options.strokeWidth(dp2px(json.getIntValue("strokeWidth")));
            }
        }
        return options;
    }

    public static PolygonOptions convertToPolygonOptions(JSONObject json) {
        PolygonOptions options = new PolygonOptions();
        if (json != null) {
            // The outline is built from "points" in the given order, and missing points leave it
            // empty.
            options.addAll(convertToLatLngs(json.getJSONArray("points")));
            if (json.containsKey("fillColor")) {
                options.fillColor(Color.parseColor(json.getString("fillColor")));
            }
            if (json.containsKey("strokeColor")) {
                options.strokeColor(Color.parseColor(json.getString("strokeColor")));
            }
            if (json.containsKey("strokeWidth")) {
                options.strokeWidth(dp2px(json.getIntValue("strokeWidth")));
            }
        }
        return options;
    }
}
