// Stand-in for the AMap SDK (served by no registry): what a new polygon gets, builder-style.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolygonOptions {
    private List<LatLng> mPoints = new ArrayList<>();
    private int mFillColor, mStrokeColor = 0xFF000000;
    private float mStrokeWidth = 10;

    public PolygonOptions addAll(List<LatLng> points) {
        mPoints.addAll(points);
        return this;
    }

    public PolygonOptions fillColor(int color) {
        mFillColor = color;
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        mStrokeWidth = width;
        return this;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public void setPoints(List<LatLng> points) {
        mPoints = points;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
    }
}
