// Stand-in for the AMap SDK: a traffic facility (camera, speed limit, ...) near the vehicle.
package com.amap.api.navi.model;

public class AMapNaviTrafficFacilityInfo {
    private final int type;
    private final int limitSpeed;
    private final int distance;
    private final double latitude;
    private final double longitude;

    public AMapNaviTrafficFacilityInfo(int type, int limitSpeed, int distance, double latitude, double longitude) {
        this.type = type;
        this.limitSpeed = limitSpeed;
        this.distance = distance;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getType() { return type; }
    public int getLimitSpeed() { return limitSpeed; }
    public int getDistance() { return distance; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
}
