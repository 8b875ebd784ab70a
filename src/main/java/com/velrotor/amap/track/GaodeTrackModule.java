package com.velrotor.amap.track;

import io.dcloud.feature.uniapp.common.UniModule;

/** The "AMap-Track" module, registered by AMapAppProxy; it has no JS methods. */
public class GaodeTrackModule extends UniModule {
}
