// Stand-in for the AMap SDK (served by no registry): a custom map style as a JS page gives it (fastjson fills it); kept only.
package com.amap.api.maps.model;

public class CustomMapStyleOptions {
    public boolean enable;
    public String styleId;
    public String styleDataPath;
}
