// Stand-in for the AMap SDK: a planned route of straight legs; its length is the sum of great-circle distances.
package com.amap.api.navi.model;

import java.util.List;

public class AMapNaviPath {
    private final int pathId;
    private final List<NaviLatLng> coordList;
    private final int allLength;

    public AMapNaviPath(int pathId, List<NaviLatLng> coordList) {
        this.pathId = pathId;
        this.coordList = coordList;
        double length = 0;
        for (int i = 1; i < coordList.size(); i++) {
            length += distance(coordList.get(i - 1), coordList.get(i));
        }
        allLength = (int) Math.round(length);
    }

    /** Haversine distance in metres on a sphere of radius 6371000 m. */
    private static double distance(NaviLatLng a, NaviLatLng b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = Math.sin((lat2 - lat1) / 2);
        double dLng = Math.sin(Math.toRadians(b.getLongitude() - a.getLongitude()) / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(dLat * dLat + Math.cos(lat1) * Math.cos(lat2) * dLng * dLng));
    }

    public int getPathId() {
        return pathId;
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }

    public int getAllLength() {
        return allLength;
    }
}
