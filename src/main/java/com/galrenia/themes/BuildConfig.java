package com.galrenia.themes;

public final class BuildConfig {
    public static final String APPLICATION_ID = "lanrevex.balloon.themes";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "airballoon";
    public static final String INDENTIFIER = "YOUR_APP_ID";
    public static final int VERSION_CODE = 9;
    public static final String VERSION_NAME = "2.4";
}
