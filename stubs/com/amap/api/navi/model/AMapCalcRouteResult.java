// Stand-in for the AMap SDK: outcome of a route calculation (error code 0 on success, the route ids, the calc type).
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
    private final int errorCode;
    private final String errorDetail;
    private final int[] routeIds;
    private final int calcType;

    public AMapCalcRouteResult(int errorCode, String errorDetail, int[] routeIds, int calcType) {
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
        this.routeIds = routeIds;
        this.calcType = calcType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public int[] getRouteIds() {
        return routeIds;
    }

    public int getCalcType() {
        return calcType;
    }
}
