// Stand-in for the AMap SDK: the travel mode of the navigation page.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER, WALK, RIDE
}
