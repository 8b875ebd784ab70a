// Stand-in for the AMap SDK: a congested stretch ahead in aimless mode.
package com.amap.api.navi.model;

public class AimLessModeCongestionInfo {
    private final String roadName;
    private final int status;
    private final int length;
    private final int time;

    public AimLessModeCongestionInfo(String roadName, int status, int length, int time) {
        this.roadName = roadName;
        this.status = status;
        this.length = length;
        this.time = time;
    }

    public String getRoadName() { return roadName; }
    public int getStatus() { return status; }
    public int getLength() { return length; }
    public int getTime() { return time; }
}
