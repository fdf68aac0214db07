package com.reyun.tracking.sdk;

import android.app.Application;
import android.util.Log;

/** Stand-in for the attribution SDK behind TrackingUtils (not served here): logs, under the tag "Tracking", what it is sent. */
public class Tracking {
    private static final String TAG = "Tracking";

    public static void setDebugMode(boolean debug) {
        Log.i(TAG, "setDebugMode " + debug);
    }

    public static void initWithKeyAndChannelId(Application application, String appKey, String channelId) {
        Log.i(TAG, "init appKey=" + appKey + ", channelId=" + channelId);
    }

    public static void setRegisterWithAccountID(String accountId) {
        Log.i(TAG, "register accountId=" + accountId);
    }
}
