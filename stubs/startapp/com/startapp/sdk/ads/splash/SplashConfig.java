// Stand-in for the StartApp ad SDK's SplashConfig: the stand-in shows no splash, so the theme
// it is given changes nothing.
package com.startapp.sdk.ads.splash;

public class SplashConfig {
    public enum Theme { ASHEN_SKY }

    public SplashConfig setTheme(Theme theme) {
        return this;
    }
}
