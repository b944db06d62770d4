// Stand-in for the iFlytek usage-statistics collector (not served by any reachable registry; no
// statistics service is reachable). Events are written to the log only.
package com.iflytek.sunflower;

import android.content.Context;
import android.util.Log;

public class FlowerCollector {
    public static void onEvent(Context context, String eventId) {
        Log.d("FlowerCollector", "event: " + eventId);
    }
}
