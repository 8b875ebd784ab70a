// Stand-in for the AMap SDK: a junction image shown during navigation.
package com.amap.api.navi.model;

import android.graphics.Bitmap;

public class AMapModelCross {
    private final Bitmap bitmap;

    public AMapModelCross(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() { return bitmap; }
}
