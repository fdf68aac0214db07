/*
 * Static gate around the attribution tracking library. setOpenAnalytics must be called before init
 * and before account registration, because both forward their call only while the flag is true.
 * getDeviceId reads ANDROID_ID through the stored Application.
 */
package com.dalnezo.common.utils;

import android.app.Application;
import android.provider.Settings;

import com.reyun.tracking.sdk.Tracking;

/**
 * 归因统计，setOpenAnalytics(true)后才上报
 */
public class TrackingUtils {
    private static boolean openAnalytics;
    private static Application application;

    public static void setDebugMode(boolean debug) {
        Tracking.setDebugMode(debug);
    }

    public static void setOpenAnalytics(boolean open) {
        openAnalytics = open;
    }

    public static void init(Application app, String appKey, String channelId) {
        // The app is stored even when analytics are off, so getDeviceId works either way.
        application = app;
        if (openAnalytics) {
            Tracking.initWithKeyAndChannelId(app, appKey, channelId);
        }
    }

    public static void setRegisterWithAccountID(String accountId) {
        if (openAnalytics) {
            Tracking.setRegisterWithAccountID(accountId);
        }
    }

    /**
     * 设备ID（ANDROID_ID），init之前为空字符串
     */
    public static String getDeviceId() {
        if (application == null) {
            return "";
        }
        return Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
