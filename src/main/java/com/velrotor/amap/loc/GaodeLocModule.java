package com.velrotor.amap.loc;

import io.dcloud.feature.uniapp.common.UniModule;

/** The "AMap-Loc" module, registered by AMapAppProxy; it has no JS methods. */
public class GaodeLocModule extends UniModule {
}
