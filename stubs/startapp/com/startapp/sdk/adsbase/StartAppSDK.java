// Stand-in for the StartApp ad SDK's StartAppSDK, which no registry serves: it takes the app id
// and the consent and keeps nothing. Only the members that ThemeUi calls.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
    }
}
