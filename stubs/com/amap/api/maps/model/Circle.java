// Stand-in for the AMap SDK (served by no registry): a circle on the map, keeping what its options and setters give.
package com.amap.api.maps.model;

import java.util.List;

public class Circle {
    private final CircleOptions mOptions;
    private final List<Object> mOverlays;

    public Circle(CircleOptions options, List<Object> overlays) {
        mOptions = options;
        mOverlays = overlays;
    }

    public LatLng getCenter() {
        return mOptions.getCenter();
    }

    public void setCenter(LatLng center) {
        mOptions.center(center);
    }

    public double getRadius() {
        return mOptions.getRadius();
    }

    public void setRadius(double radius) {
        mOptions.radius(radius);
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
