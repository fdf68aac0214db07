/*
 * Static helpers shared across the SDK: toasts, app identity, manifest meta-data lookup, analytics
 * setup and events, a reflective switch for the hidden-API warning, and an open counter. Both
 * analytics setup calls read the app key and channel through getMetaData, so a missing entry
 * reaches them as null. setAppOpenCount combines SharedInfoService and DateUtils.
 */
package com.dalnezo.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.dalnezo.common.utils.service.SharedInfoService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SDKUtils {
    private static final String TAG = "SDKUtils";

    public static void showToast(final Activity activity, final String msg) {
        // runOnUiThread lets background threads show a toast, and it runs at once if the caller is
        // already on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 应用名称（manifest中的label）
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * 友盟自定义事件
     */
    public static void onEventAnalytics(Context context, String eventId, String eventLabel) {
        MobclickAgent.onEvent(context, eventId, eventLabel);
    }

    public static String getGameCpId(String gameCp) {
        return gameCp;
    }

    /**
     * manifest中application的meta-data，没有时为null
     */
    public static String getMetaData(Context context, String key) {
        try {
            // Without GET_META_DATA the metaData bundle is not filled in. An absent key also gives
            // null from getString.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "meta-data " + key + ": " + e);
            return null;
        }
    }

    public static void preInitUmengSDK(Context context) {
        // preInit and init read the same two meta-data keys, so one manifest entry feeds both.
        UMConfigure.preInit(context, getMetaData(context, "UMENG_APPKEY"), getMetaData(context, "UMENG_CHANNEL"));
    }

    public static void initUmengSDK(Context context) {
        // The trailing null is the push secret argument.
        UMConfigure.init(context, getMetaData(context, "UMENG_APPKEY"), getMetaData(context, "UMENG_CHANNEL"),
                UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    /**
     * 关闭Android P上调用隐藏API时的警告弹窗，失败时忽略
     */
    public static void closeAndroidPDialog() {
        // Each reflective step has its own try, so a failure in the first block does not skip the
        // second.
        try {
            Class<?> packageClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> constructor = packageClass.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            LogUtil.e(TAG, "closeAndroidPDialog: " + e);
        }
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = threadClass.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            // currentActivityThread is static, so invoke takes a null receiver.
            Object activityThread = currentActivityThread.invoke(null);
            Field warningShown = threadClass.getDeclaredField("mHiddenApiWarningShown");
            warningShown.setAccessible(true);
            // Setting this flag to true makes the framework treat the warning as already shown.
            warningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            LogUtil.e(TAG, "closeAndroidPDialog: " + e);
        }
    }

    /**
     * 打开次数加一，并记录今天的日期
     */
    public static void setAppOpenCount(Context context) {
        SharedInfoService service = SharedInfoService.getInstance(context);
        // A count that was never stored reads as 0, so the first call stores 1. The date is
        // overwritten on every call.
        service.setAppOpenCount(service.getAppOpenCount() + 1);
        service.setTodayDate(DateUtils.getTodayDate());
    }
}
