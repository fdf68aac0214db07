/*
 * Static facade the game calls: each method forwards to one AdApi instance, except onResume and
 * onPause, which go straight to MobclickAgent for analytics. The two init methods take a Context
 * and belong in Application start-up, while the others take the current Activity. Several names
 * differ from their targets. init reaches init2, onCreate reaches onAppStart, and initAds reaches
 * initAd. The init methods for the default banner, default interstitial, video interstitial and
 * reward video reach the preload calls, and the showDefault methods reach the plain show ones.
 */
package com.dalnezo.sdk.api;

import android.app.Activity;
import android.content.Context;

import com.dalnezo.sdk.ad.AdApi;
import com.dalnezo.sdk.ad.AdApiImpl;
import com.dalnezo.sdk.ad.adapter.YmBannerAdListener;
import com.dalnezo.sdk.ad.adapter.YmInterstitialAdListener;
import com.dalnezo.sdk.ad.adapter.YmNativeBannerAdListener;
import com.dalnezo.sdk.ad.adapter.YmNativeInterstitialAdListener;
import com.dalnezo.sdk.ad.adapter.YmRewardVideoAdListener;
import com.dalnezo.sdk.ad.adapter.YmVideoInterstitialAdListener;
import com.umeng.analytics.MobclickAgent;

/**
 * 游戏调用的SDK入口，所有调用转给同一个AdApiImpl
 */
public class YmSdkApi {
    /**
     * Static and final, created when the class loads and shared by every call and every Activity,
     * so whatever state AdApiImpl keeps outlives any one Activity.
     */
    private static final AdApi adApi = new AdApiImpl();

    /**
     * SDK初始化（Application中调用）
     */
    public static void init(Context context, YmInitParam initParam, MiSplashEndListener listener) {
        adApi.init2(context, initParam, listener);
    }

    /**
     * 广告SDK初始化（Application中调用）
     */
    public static void initAdSdk(Context context, YmInitParam initParam, YmInitAdSDKListener listener) {
        adApi.initAdSdk(context, initParam, listener);
    }

    public static void onCreate(Activity activity) {
        adApi.onAppStart(activity);
    }

    /**
     * Umeng session tracking expects onResume and onPause to be paired, so the game calls both
     * from each Activity's matching lifecycle method.
     */
    public static void onResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    public static void onPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    public static void onDestroy(Activity activity) {
        adApi.destroy(activity);
    }

    /**
     * TestSupport.reinitAds shows the call order: initAds first, then the four preload calls
     * inside onSuccess, so preloading starts only after the ads are set up with these ids.
     */
    public static void initAds(Activity activity, YmAdParam adParam, YmAdInitListener listener) {
        adApi.initAd(activity, adParam, listener);
    }

    public static void initDefaultBannerAd(Activity activity) {
        adApi.preloadBannerAd(activity);
    }

    public static void initDefaultInterstitialAd(Activity activity) {
        adApi.preloadInterstitialAd(activity);
    }

    public static void initVideoInterstitialAd(Activity activity) {
        adApi.preloadVideoInterstitialAd(activity);
    }

    public static void initRewardVideoAd(Activity activity) {
        adApi.preloadRewardVideoAd(activity);
    }

    /**
     * Native banner and native interstitial take their listener once here, while template ads get
     * a listener with each show call.
     */
    public static void initNativeBannerAd(Activity activity, YmNativeBannerAdListener listener) {
        adApi.initNativeBannerAd(activity, listener);
    }

    public static void initNativeInterstitialAd(Activity activity, YmNativeInterstitialAdListener listener) {
        adApi.initNativeInterstitialAd(activity, listener);
    }

    public static void showNativeBannerAd(Activity activity) {
        adApi.showNativeBannerAd(activity);
    }

    public static void showNativeInterstitialAd(Activity activity) {
        adApi.showNativeInterstitialAd(activity);
    }

    public static void showDefaultBannerAd(Activity activity, YmBannerAdListener listener) {
        adApi.showBannerAd(activity, listener);
    }

    public static void hideDefaultBannerAd(Activity activity) {
        adApi.hideDefaultBannerAd(activity);
    }

    public static void showDefaultInterstitialAd(Activity activity, YmInterstitialAdListener listener) {
        adApi.showInterstitialAd(activity, listener);
    }

    public static void showVideoInterstitialAd(Activity activity, YmVideoInterstitialAdListener listener) {
        adApi.showVideoInterstitialAd(activity, listener);
    }

    public static void showRewardVideoAd(Activity activity, YmRewardVideoAdListener listener) {
        adApi.showRewardVideoAd(activity, listener);
    }

    public static void onVibrate(int duration) {
        adApi.vibrate(duration);
    }

    public static void exitGame(Activity activity) {
        adApi.exitGame(activity);
    }
}
