// Stand-in for the AMap SDK (served by no registry): what a new polyline gets, builder-style.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    private List<LatLng> mPoints = new ArrayList<>();
    private float mWidth = 10;
    private int mColor = 0xFF000000;
    private BitmapDescriptor mCustomTexture;

    public PolylineOptions addAll(List<LatLng> points) {
        mPoints.addAll(points);
        return this;
    }

    public PolylineOptions width(float width) {
        mWidth = width;
        return this;
    }

    public PolylineOptions color(int color) {
        mColor = color;
        return this;
    }

    public PolylineOptions setCustomTexture(BitmapDescriptor texture) {
        mCustomTexture = texture;
        return this;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public void setPoints(List<LatLng> points) {
        mPoints = points;
    }

    public float getWidth() {
        return mWidth;
    }

    public int getColor() {
        return mColor;
    }

    public BitmapDescriptor getCustomTexture() {
        return mCustomTexture;
    }
}
