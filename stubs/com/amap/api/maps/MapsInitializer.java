// Stand-in for the AMap SDK (served by no registry): keeps the API key and the one process-wide privacy consent.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
    private static String apiKey;
    private static boolean privacyContains;
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    public static void setApiKey(String key) {
        apiKey = key;
    }

    public static String getApiKey() {
        return apiKey;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /** True once the privacy text was shown, contains the SDK's terms and was agreed. */
    public static boolean hasConsent() {
        return privacyContains && privacyShown && privacyAgreed;
    }
}
