/*
 * Wraps AMapNaviView as a uni-app component. The view is created to fill its parent, and its
 * onCreate gets the Bundle that GaodeManager holds. The activity's resume, pause and destroy, and
 * the component's own destroy, are forwarded to the view's onResume, onPause and onDestroy after
 * the base class has handled each one.
 */
package com.velrotor.amap.navi;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.navi.AMapNaviView;
import com.velrotor.amap.base.GaodeManager;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponent;

/**
 * 高德导航视图组件类
 */
public class GaodeNaviComponent extends UniComponent<AMapNaviView> {

    public GaodeNaviComponent(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    /**
     * The view fills its parent and is created with the Bundle the activity saved, if any.
     */
    @Override
    public AMapNaviView initComponentHostView(Context context) {
        AMapNaviView view = new AMapNaviView(context);
        view.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The Bundle is null unless one was stored in GaodeManager before this component was
        // built.
        view.onCreate(GaodeManager.getInstance().getSavedInstanceState());
        return view;
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        getHostView().onResume();
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        getHostView().onPause();
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        getHostView().onDestroy();
    }

    @Override
    public void destroy() {
        super.destroy();
        getHostView().onDestroy();
    }
}
