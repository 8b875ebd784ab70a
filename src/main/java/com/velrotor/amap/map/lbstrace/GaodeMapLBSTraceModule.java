package com.velrotor.amap.map.lbstrace;

import io.dcloud.feature.uniapp.common.UniModule;

/** The "AMap-LBSTrace" module; the first commit calls none of its members. */
public class GaodeMapLBSTraceModule extends UniModule {
}
