/*
 * A FrameLayout that registers itself with the GaodeManager singleton when it is constructed and
 * unregisters in onActivityDestroyed. The other lifecycle hooks do nothing here, so subclasses
 * override them to react.
 */
package com.velrotor.amap.base;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A view told of the entry activity's lifecycle by GaodeManager from construction until
 * onActivityDestroyed.
 */
public class GaodeBaseView extends FrameLayout {

    public GaodeBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GaodeManager.getInstance().addView(this);
    }

    /**
     * Null until a Bundle is stored through GaodeManager.setSavedInstanceState.
     */
    public Bundle getSavedInstanceState() {
        return GaodeManager.getInstance().getSavedInstanceState();
    }

    public void onActivityStarted() {
    }

    public void onActivityResumed() {
    }

    public void onActivityPaused() {
    }

    public void onActivityStopped() {
    }

    public void onActivitySaveInstanceState(Bundle outState) {
    }

    public void onActivityDestroyed() {
        GaodeManager.getInstance().removeView(this);
    }
}
