// Stand-in for the AMap SDK: hears the outcome of one independent route calculation.
package com.amap.api.navi;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPathGroup;

public interface AMapNaviIndependentRouteListener {
    void onIndependentCalculateSuccess(AMapNaviPathGroup group);

    void onIndependentCalculateFail(AMapCalcRouteResult result);
}
