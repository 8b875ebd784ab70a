// Stand-in for the AMap SDK (served by no registry): the my-location layer's type and refresh interval, builder-style.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private long mInterval = 1000;
    private int mType;

    public MyLocationStyle interval(long interval) {
        mInterval = interval;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        mType = type;
        return this;
    }

    public long getInterval() {
        return mInterval;
    }

    public int getMyLocationType() {
        return mType;
    }
}
