// Stand-in for the StartApp ad SDK's SplashConfig: it only holds the theme it is given.
package com.startapp.sdk.ads.splash;

public class SplashConfig {
    public enum Theme { ASHEN_SKY }

    private Theme theme;

    public SplashConfig setTheme(Theme theme) {
        this.theme = theme;
        return this;
    }
}
