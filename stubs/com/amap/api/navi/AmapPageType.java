// Stand-in for the AMap SDK: the navigation page's first screen (ROUTE 0, NAVI 1).
package com.amap.api.navi;

public enum AmapPageType {
    ROUTE, NAVI
}
