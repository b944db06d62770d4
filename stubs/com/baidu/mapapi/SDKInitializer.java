// Stand-in for the Baidu map SDK's initializer (the SDK is not served by any reachable registry, and
// its map service cannot be reached). It keeps the application context, which the stand-in map
// classes use to load marker icons.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    /** 初始化时保存的 context；未初始化为 null */
    public static Context getContext() {
        return appContext;
    }
}
