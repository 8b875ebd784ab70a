// Stand-in for the AMap SDK (served by no registry): a polyline on the map, keeping what its options and setters give.
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {
    private final PolylineOptions mOptions;
    private final List<Object> mOverlays;

    public Polyline(PolylineOptions options, List<Object> overlays) {
        mOptions = options;
        mOverlays = overlays;
    }

    public List<LatLng> getPoints() {
        return mOptions.getPoints();
    }

    public void setPoints(List<LatLng> points) {
        mOptions.setPoints(points);
    }

    public float getWidth() {
        return mOptions.getWidth();
    }

    public void setWidth(float width) {
        mOptions.width(width);
    }

    public int getColor() {
        return mOptions.getColor();
    }

    public void setColor(int color) {
        mOptions.color(color);
    }

    public BitmapDescriptor getCustomTexture() {
        return mOptions.getCustomTexture();
    }

    public void setCustomTexture(BitmapDescriptor texture) {
        mOptions.setCustomTexture(texture);
    }

    public void remove() {
        mOverlays.remove(this);
    }
}
