/*
 * Test harness standing in for the uni-app runtime, shared by the tests. Its constructor resets
 * privacy consent and the navigation instance, starts the plugin through AMapAppProxy, then
 * creates, starts and resumes a PandoraEntryActivity with a UniSDKInstance bound to it. module()
 * and component() build classes by their registered names and remember them, so that
 * answerPermissions and finish can reach each one later. Calls records every callback value and
 * whether it was kept alive.
 */
package com.velrotor.amap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.navi.AMapNavi;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import io.dcloud.PandoraEntryActivity;
import io.dcloud.feature.uniapp.UniSDKEngine;
import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Does the uni-app runtime's part for the tests and the example: starts the plugin through its hook
 * class, runs the entry activity and makes modules and components by their registered names.
 */
public class UniHost {
    /**
     * Robolectric's application, used for permissions, package info and consent.
     */
    public final Application app = RuntimeEnvironment.getApplication();
    public final ActivityController<PandoraEntryActivity> controller;
    public final PandoraEntryActivity activity;
    public final UniSDKInstance instance;
    public final List<UniModule> modules = new ArrayList<>();
    public final List<UniComponent<?>> components = new ArrayList<>();
    /**
     * The last request already answered, so that repeat calls do not deliver it twice.
     */
    private ShadowActivity.PermissionsRequest answered;

    private UniHost() {
        // Each run starts without privacy consent and without a navigation instance.
        MapsInitializer.updatePrivacyShow(app, false, false);
        MapsInitializer.updatePrivacyAgree(app, false);
        AMapNavi.destroy();
        // Registers the names that module() and component() look up.
        new AMapAppProxy().onCreate(app);
        // Left in the resumed state, so tests start their lifecycle steps from there.
        controller = org.robolectric.Robolectric.buildActivity(PandoraEntryActivity.class).create().start().resume();
        activity = controller.get();
        instance = new UniSDKInstance(activity);
    }

    public static UniHost start() {
        return new UniHost();
    }

    /** Privacy consent given through the "AMap-Map" module, as a page does. */
    public UniHost agree() {
        AMapModule map = module("AMap-Map");
        map.updatePrivacyShow(true, true);
        map.updatePrivacyAgree(true);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T module(String name) {
        try {
            // Sets both instance fields on the module, then records it for answerPermissions and
            // finish.
            UniModule module = (UniModule) UniSDKEngine.modules.get(name).getDeclaredConstructor().newInstance();
            module.mUniSDKInstance = instance;
            module.mWXSDKInstance = instance;
            modules.add(module);
            return (T) module;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T component(String name) {
        try {
            // Built with the null parent and data the constructor accepts; its host view goes into
            // the content view so it is attached to the activity.
            UniComponent<?> component = (UniComponent<?>) UniSDKEngine.components.get(name)
                    .getConstructor(UniSDKInstance.class, AbsVContainer.class, AbsComponentData.class)
                    .newInstance(instance, null, null);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(component.getHostView());
            components.add(component);
            return (T) component;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }

    public void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    /** Answers the activity's newest permission request through every module, granted where granted. */
    public void answerPermissions() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Returns when nothing has been requested or the newest request has already been answered.
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // Each result comes from checkSelfPermission, so it reflects grant() calls:
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1.
            results[i] = activity.checkSelfPermission(request.requestedPermissions[i]);
        }
        // Every recorded module gets the result under the request's own code.
        for (UniModule module : modules) {
            module.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    public void idle() {
        // Runs the tasks already posted to the main looper, such as a posted onMapLoaded.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void waitMs(long ms) {
        // Moves the main looper's clock on by ms and runs delayed tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Pauses, stops and destroys the activity, telling components and modules on the way. */
    public void finish() {
        // Components are paused before the activity pauses, and components, then modules, are
        // destroyed before the activity is destroyed.
        for (UniComponent<?> component : components) {
            component.onActivityPause();
        }
        controller.pause().stop();
        for (UniComponent<?> component : components) {
            component.onActivityDestroy();
        }
        for (UniModule module : modules) {
            module.onActivityDestroy();
        }
        controller.destroy();
    }

    /** A JS callback that records what it is given. */
    public static class Calls implements UniJSCallback {
        public final List<Object> values = new ArrayList<>();
        /**
         * Index-aligned with values: true where the value came through invokeAndKeepAlive.
         */
        public final List<Boolean> keptAlive = new ArrayList<>();

        @Override
        public void invoke(Object data) {
            values.add(data);
            keptAlive.add(false);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            values.add(data);
            keptAlive.add(true);
        }

        public Object last() {
            // null when nothing has been received.
            return values.isEmpty() ? null : values.get(values.size() - 1);
        }
    }
}
