// Stand-in for the AMap SDK: the paths of one independent route calculation.
package com.amap.api.navi.model;

import java.util.List;

public class AMapNaviPathGroup {
    private final List<AMapNaviPath> paths;

    public AMapNaviPathGroup(List<AMapNaviPath> paths) {
        this.paths = paths;
    }

    public List<AMapNaviPath> getPaths() {
        return paths;
    }
}
