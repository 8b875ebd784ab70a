// Stand-in for the AMap SDK: distance (m) and time (s) driven in aimless mode.
package com.amap.api.navi.model;

public class AimLessModeStat {
    private final int distance;
    private final int time;

    public AimLessModeStat(int distance, int time) {
        this.distance = distance;
        this.time = time;
    }

    public int getDistance() { return distance; }
    public int getTime() { return time; }
}
