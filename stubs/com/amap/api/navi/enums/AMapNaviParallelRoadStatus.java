// Stand-in for the AMap SDK: the main/side road status sent to parallel-road listeners.
package com.amap.api.navi.enums;

public class AMapNaviParallelRoadStatus {
    private final int status;

    public AMapNaviParallelRoadStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
