// Stand-in for the AMap SDK: only crosses listener signatures; holds nothing.
package com.amap.api.navi.model;

public class NaviInfo {
}
