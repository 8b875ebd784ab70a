/*
 * A process-wide singleton that holds the entry activity's saved Bundle and the list of live
 * GaodeBaseViews. Views add themselves when constructed and remove themselves in
 * onActivityDestroyed. Each onActivity* method relays its event to every registered view, in
 * registration order, over a snapshot of the list.
 */
package com.velrotor.amap.base;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the entry activity's saved state and forwards its lifecycle to every live GaodeBaseView.
 */
public class GaodeManager {
    private static GaodeManager instance;
    private Bundle mSavedInstanceState;
    private final List<GaodeBaseView> mViews = new ArrayList<>();

    private GaodeManager() {
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static GaodeManager getInstance() {
        if (instance == null) {
            synchronized (GaodeManager.class) {
                if (instance == null) {
                    instance = new GaodeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Null until setSavedInstanceState is called; GaodeNaviComponent passes this value to its
     * view's onCreate.
     */
    public Bundle getSavedInstanceState() {
        return mSavedInstanceState;
    }

    public void setSavedInstanceState(Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
    }

    public void addView(GaodeBaseView view) {
        mViews.add(view);
    }

    /**
     * ArrayList.remove drops only the first occurrence, and a view that is not in the list is
     * ignored.
     */
    public void removeView(GaodeBaseView view) {
        mViews.remove(view);
    }

    // A copy, so a view may unregister while being told.
    private List<GaodeBaseView> views() {
        return new ArrayList<>(mViews);
    }

    public void onActivityStarted() {
        for (GaodeBaseView view : views()) {
            view.onActivityStarted();
        }
    }

    public void onActivityResumed() {
        for (GaodeBaseView view : views()) {
            view.onActivityResumed();
        }
    }

    public void onActivityPaused() {
        for (GaodeBaseView view : views()) {
            view.onActivityPaused();
        }
    }

    public void onActivityStopped() {
        for (GaodeBaseView view : views()) {
            view.onActivityStopped();
        }
    }

    public void onActivitySaveInstanceState(Bundle outState) {
        for (GaodeBaseView view : views()) {
            view.onActivitySaveInstanceState(outState);
        }
    }

    public void onActivityDestroyed() {
        // Each base view removes itself here, so after this loop only views whose override skips
        // super stay registered.
        for (GaodeBaseView view : views()) {
            view.onActivityDestroyed();
        }
    }
}
