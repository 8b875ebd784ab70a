// Stand-in for the AMap SDK (served by no registry): a polygon on the map, keeping what its options and setters give.
package com.amap.api.maps.model;

import java.util.List;

public class Polygon {
    private final PolygonOptions mOptions;
    private final List<Object> mOverlays;

    public Polygon(PolygonOptions options, List<Object> overlays) {
        mOptions = options;
        mOverlays = overlays;
    }

    public List<LatLng> getPoints() {
        return mOptions.getPoints();
    }

    public void setPoints(List<LatLng> points) {
        mOptions.setPoints(points);
    }

    public int getFillColor() {
        return mOptions.getFillColor();
    }

    public void setFillColor(int color) {
        mOptions.fillColor(color);
    }

    public int getStrokeColor() {
        return mOptions.getStrokeColor();
    }

    public void setStrokeColor(int color) {
        mOptions.strokeColor(color);
    }

    public float getStrokeWidth() {
        return mOptions.getStrokeWidth();
    }

    public void setStrokeWidth(float width) {
        mOptions.strokeWidth(width);
    }

    public void remove() {
        mOverlays.remove(this);
    }
}
