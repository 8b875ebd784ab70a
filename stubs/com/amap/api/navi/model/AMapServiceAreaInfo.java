// Stand-in for the AMap SDK: a service area ahead on the route.
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
    private final String name;
    private final int remainDist;
    private final int type;

    public AMapServiceAreaInfo(String name, int remainDist, int type) {
        this.name = name;
        this.remainDist = remainDist;
        this.type = type;
    }

    public String getName() { return name; }
    public int getRemainDist() { return remainDist; }
    public int getType() { return type; }
}
