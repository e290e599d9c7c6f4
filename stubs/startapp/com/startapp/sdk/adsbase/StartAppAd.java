// Stand-in for the StartApp ad SDK's StartAppAd: it shows no ad and only logs each request.
// Only the members that ThemeUi calls.
package com.startapp.sdk.adsbase;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.startapp.sdk.ads.splash.SplashConfig;

public class StartAppAd {
    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
        Log.i("StartAppAd", "splash requested (stand-in, no ad shown)");
    }

    public static void onBackPressed(Activity activity) {
        Log.i("StartAppAd", "back ad requested (stand-in, no ad shown)");
    }
}
