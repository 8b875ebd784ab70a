// Stand-in for the AMap SDK: the navigation page's colour theme.
package com.amap.api.navi;

public enum AmapNaviTheme {
    BLUE, WHITE, BLACK
}
