// Stand-in for the AMap SDK: a marker for the navigation page, kept as handed.
package com.amap.api.navi;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.navi.model.NaviLatLng;

public class AMapNaviMarkerOptions {
    private NaviLatLng position;
    private String title;
    private float zIndex;
    private BitmapDescriptor bitmapDescriptor;

    public void setPosition(NaviLatLng position) {
        this.position = position;
    }

    public NaviLatLng getPosition() {
        return position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setzIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setBitmapDescriptor(BitmapDescriptor bitmapDescriptor) {
        this.bitmapDescriptor = bitmapDescriptor;
    }

    public BitmapDescriptor getBitmapDescriptor() {
        return bitmapDescriptor;
    }
}
