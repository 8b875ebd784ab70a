package com.velrotor.amap.map.smooth;

import io.dcloud.feature.uniapp.common.UniModule;

/** The "AMap-Smooth" module; the first commit calls none of its members. */
public class GaodeMapSmoothModule extends UniModule {
}
