// Stand-in for the AMap SDK (served by no registry): the indoor building and floor a JS page picks (fastjson fills it); kept only.
package com.amap.api.maps.model;

public class IndoorBuildingInfo {
    public String poiid;
    public int activeFloorIndex;
    public String activeFloorName;
}
