// Stand-in for the AMap SDK (served by no registry): a marker on the map, keeping what its options and setters give.
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
    private final MarkerOptions mOptions;
    private final List<Object> mOverlays;
    private float mRotateAngle;

    public Marker(MarkerOptions options, List<Object> overlays) {
        mOptions = options;
        mOverlays = overlays;
    }

    public LatLng getPosition() {
        return mOptions.getPosition();
    }

    public void setPosition(LatLng position) {
        mOptions.position(position);
    }

    public BitmapDescriptor getIcon() {
        return mOptions.getIcon();
    }

    public void setIcon(BitmapDescriptor icon) {
        mOptions.icon(icon);
    }

    public float getRotateAngle() {
        return mRotateAngle;
    }

    public void setRotateAngle(float angle) {
        mRotateAngle = angle;
    }

    public void remove() {
        mOverlays.remove(this);
    }
}
