// Stand-in for the uni-app SDK (DCloud), which is served by no registry: the hook the host calls at app start.
package io.dcloud.feature.uniapp;

import android.app.Application;

public interface UniAppHookProxy {
    void onCreate(Application application);

    void onSubProcessCreate(Application application);
}
