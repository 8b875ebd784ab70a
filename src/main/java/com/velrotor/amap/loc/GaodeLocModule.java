package com.velrotor.amap.loc;

import io.dcloud.feature.uniapp.common.UniModule;

/** The "AMap-Loc" module; the first commit calls none of its members. */
public class GaodeLocModule extends UniModule {
}
