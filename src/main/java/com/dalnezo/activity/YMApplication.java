/*
 * Builds one SDK parameter set when the process starts and passes it to two SDK entry points:
 * general init, with a callback for the end of the splash, and ad SDK init, which reports success
 * or a failure code. Both run in Application.onCreate, so they happen before any activity is
 * created.
 */
package com.dalnezo.activity;

import android.app.Application;

import com.dalnezo.common.utils.LogUtil;
import com.dalnezo.sdk.api.MiSplashEndListener;
import com.dalnezo.sdk.api.YmInitAdSDKListener;
import com.dalnezo.sdk.api.YmInitParam;
import com.dalnezo.sdk.api.YmSdkApi;

import java.util.HashMap;
import java.util.Map;

public class YMApplication extends Application {

    private static final String TAG = YMApplication.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        /** 归因统计参数 **/
        Map<String, Object> ext = new HashMap<>();
        // Attribution keys travel inside the ext map, not as builder fields.
        ext.put("ext_tracking_app_key", "YOUR_TRACKING_APP_KEY");
        ext.put("ext_tracking_channel_id", "YOUR_TRACKING_CHANNEL_ID");

        YmInitParam initParam = new YmInitParam.Builder()
                .setAppId("YOUR_APP_ID")
                .setAppKey("YOUR_APP_KEY")
                .setGameCp("YOUR_GAME_CP")
                .setExt(ext)
                /** 1：竖屏，0：横屏 **/
                .setScreenOrientation(1)
                .setEnableLog(true)
                .setEnableAttributionAnalytics(true)
                .setEnableAdManager(true)
                .build();

        // The same initParam goes to both calls, and ad init starts right after this call without
        // waiting for its callback.
        YmSdkApi.init(this, initParam, new MiSplashEndListener() {
            @Override
            public void onMiSplashEnd() {
                LogUtil.i(TAG, "小米闪屏结束");
            }
        });
        YmSdkApi.initAdSdk(this, initParam, new YmInitAdSDKListener() {
            @Override
            public void onSuccess() {
                LogUtil.i(TAG, "广告SDK初始化成功");
            }

            @Override
            public void onFailed(int code) {
                LogUtil.e(TAG, "广告SDK初始化失败，code=" + code);
            }
        });
    }
}
