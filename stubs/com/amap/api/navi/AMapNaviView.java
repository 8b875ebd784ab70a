// Stand-in for the AMap SDK: the navigation view; nothing is drawn, it only keeps its lifecycle state.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class AMapNaviView extends FrameLayout {
    private String mState = "new";

    public AMapNaviView(Context context) {
        super(context);
    }

    public void onCreate(Bundle savedInstanceState) {
        mState = "created";
    }

    public void onResume() {
        mState = "resumed";
    }

    public void onPause() {
        mState = "paused";
    }

    public void onDestroy() {
        mState = "destroyed";
    }

    public String getState() {
        return mState;
    }
}
