package com.velrotor.amap.map.smooth;

import io.dcloud.feature.uniapp.common.UniModule;

/** The "AMap-Smooth" module, registered by AMapAppProxy; it has no JS methods. */
public class GaodeMapSmoothModule extends UniModule {
}
