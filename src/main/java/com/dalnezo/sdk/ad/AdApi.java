/*
 * Contract for the SDK facade: initialization, ad loading and display, login and role data,
 * analytics events, vibration, the floating menu and the agreement pages. Most ad kinds pair a
 * preload method with a show method that takes the listener. Native combo ads instead get their
 * listener once through an init method and are then shown or hidden with only the activity. The
 * interface itself enforces no order between these calls.
 */
package com.dalnezo.sdk.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.dalnezo.sdk.ad.adapter.YmBannerAdListener;
import com.dalnezo.sdk.ad.adapter.YmInterstitialAdListener;
import com.dalnezo.sdk.ad.adapter.YmNativeBannerAdListener;
import com.dalnezo.sdk.ad.adapter.YmNativeFlashAdListener;
import com.dalnezo.sdk.ad.adapter.YmNativeInterstitialAdListener;
import com.dalnezo.sdk.ad.adapter.YmNativeSplashAdListener;
import com.dalnezo.sdk.ad.adapter.YmRewardVideoAdListener;
import com.dalnezo.sdk.ad.adapter.YmSplashListener;
import com.dalnezo.sdk.ad.adapter.YmVideoInterstitialAdListener;
import com.dalnezo.sdk.api.MiSplashEndListener;
import com.dalnezo.sdk.api.YmAdInitListener;
import com.dalnezo.sdk.api.YmAdParam;
import com.dalnezo.sdk.api.YmInitAdSDKListener;
import com.dalnezo.sdk.api.YmInitParam;
import com.dalnezo.sdk.api.YmLoginListener;
import com.dalnezo.sdk.api.YmRoleData;

/**
 * SDK接口：初始化、广告、登录、统计与协议页面
 */
public interface AdApi {
    void init2(Context context, YmInitParam initParam, MiSplashEndListener listener);

    /**
     * Takes the same YmInitParam type as init2, and YMApplication passes one built object to both.
     */
    void initAdSdk(Context context, YmInitParam initParam, YmInitAdSDKListener initAdSDKListener);

    /**
     * Ad setup takes a separate YmAdParam, the type from which the native combo ad classes read
     * their position IDs and banner size.
     */
    void initAd(Context context, YmAdParam adParam, YmAdInitListener initAdListener);

    void onAppStart(Context context);

    void preloadSplashAd(Activity activity, String splashPosId);

    /**
     * The position ID and timeout arrive bundled in YmSplashAdParam, while loadSplashAd takes a
     * container and a bare int timeout.
     */
    void loadNativeSplashAd(Activity activity, YmSplashAdParam splashAdParam, YmNativeSplashAdListener ymNativeSplashAdListener);

    void loadSplashAd(Activity activity, ViewGroup splashContainer, int splashAdTimeOut, YmSplashListener ymSplashListener);

    void preloadBannerAd(Activity activity);

    void hideNativeSplashAd(Activity activity);

    void showBannerAd(Activity activity, YmBannerAdListener listener);

    void hideDefaultBannerAd(Activity activity);

    void preloadInterstitialAd(Activity activity);

    void showInterstitialAd(Activity activity, YmInterstitialAdListener listener);

    void hideNativeInterstitialAd(Activity activity);

    void preloadVideoInterstitialAd(Activity activity);

    void showVideoInterstitialAd(Activity activity, YmVideoInterstitialAdListener listener);

    /**
     * The listener given here is the only one a native combo ad receives, because the show and
     * hide methods below take just the activity.
     */
    void initNativeBannerAd(Activity activity, YmNativeBannerAdListener listener);

    void initNativeFlashAd(Activity activity, YmNativeFlashAdListener listener);

    void initNativeInterstitialAd(Activity activity, YmNativeInterstitialAdListener listener);

    void showNativeBannerAd(Activity activity);

    void hideNativeBannerAd(Activity activity);

    void showNativeInterstitialAd(Activity activity);

    void showNativeFlashAd(Activity activity);

    void hideNativeFlashAd(Activity activity);

    void preloadRewardVideoAd(Activity activity);

    void showRewardVideoAd(Activity activity, YmRewardVideoAdListener listener);

    void showUserAgreement(Activity activity);

    void showPrivacyPolicy(Activity activity);

    void login(Activity activity, YmLoginListener listener);

    void destroy(Context context);

    void exitGame(Activity activity);

    void submitRoleData2(Activity activity, YmRoleData ymRoleData);

    void vibrate(int duration);

    void onEvent(Context context, String eventId, String eventValueKey);

    /**
     * bottom has the same float type as the offset in FloatUtils.addFloat, which rounds it to
     * whole pixels.
     */
    void showFloat(Activity activity, float bottom);

    void loginDelayed(Activity act, int loginDelayedTime, YmLoginListener listener);

    void handleSplashPosId(Activity activity, String splashPosId);
}
