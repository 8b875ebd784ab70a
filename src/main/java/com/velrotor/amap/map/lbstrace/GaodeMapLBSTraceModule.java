package com.velrotor.amap.map.lbstrace;

import io.dcloud.feature.uniapp.common.UniModule;

/** The "AMap-LBSTrace" module, registered by AMapAppProxy; it has no JS methods. */
public class GaodeMapLBSTraceModule extends UniModule {
}
