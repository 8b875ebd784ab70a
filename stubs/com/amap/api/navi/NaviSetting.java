// Stand-in for the AMap SDK: navigation privacy settings; the consent is the one MapsInitializer keeps.
package com.amap.api.navi;

import android.content.Context;

import com.amap.api.maps.MapsInitializer;

public class NaviSetting {
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        MapsInitializer.updatePrivacyShow(context, isContains, isShow);
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        MapsInitializer.updatePrivacyAgree(context, isAgree);
    }
}
