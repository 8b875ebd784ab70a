package com.velrotor.amap.track;

import io.dcloud.feature.uniapp.common.UniModule;

/** The "AMap-Track" module; the first commit calls none of its members. */
public class GaodeTrackModule extends UniModule {
}
