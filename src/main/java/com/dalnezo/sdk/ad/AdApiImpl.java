/*
 * Connects the game-facing AdApi calls to two libraries: MiCommplatform for platform init, login,
 * role data and exit, and the MMAd mediation SDK for splash, banner, interstitial, video
 * interstitial and reward video ads, with native ad kinds handed to adapter objects. init2 stores
 * the static initParam, which onAppStart and both interstitial preloads later read. initAd stores
 * adParam and creates the loaders that every preload and show method uses, so both must run first.
 * Preload methods fill the cached ad fields from asynchronous callbacks, and show methods only
 * play what is already cached. onAppStart also records app opens and may schedule the comment
 * guide dialog from AdManager settings.
 */
package com.dalnezo.sdk.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.umeng.analytics.MobclickAgent;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.RoleData;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.dalnezo.common.utils.DateUtils;
import com.dalnezo.common.utils.DisplayUtil;
import com.dalnezo.common.utils.LogUtil;
import com.dalnezo.common.utils.SDKUtils;
import com.dalnezo.common.utils.SettingSp;
import com.dalnezo.common.utils.TrackingUtils;
import com.dalnezo.common.utils.popwin.FloatUtils;
import com.dalnezo.common.utils.popwin.PopupClickListener;
import com.dalnezo.common.utils.protocol.PrivacyPolicyActivity;
import com.dalnezo.common.utils.service.SharedInfoService;
import com.dalnezo.component.ComDialogListener;
import com.dalnezo.component.YmComponentApi;
import com.dalnezo.sdk.ad.adapter.NativeBannerAd;
import com.dalnezo.sdk.ad.adapter.NativeFlashAd;
import com.dalnezo.sdk.ad.adapter.NativeInterstitialAd;
import com.dalnezo.sdk.ad.adapter.NativeSplashAd;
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
import com.dalnezo.sdk.api.YmAccountInfo;
import com.dalnezo.sdk.api.YmAdInitListener;
import com.dalnezo.sdk.api.YmAdParam;
import com.dalnezo.sdk.api.YmInitAdSDKListener;
import com.dalnezo.sdk.api.YmInitParam;
import com.dalnezo.sdk.api.YmLoginListener;
import com.dalnezo.sdk.api.YmRoleData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AdApiImpl implements AdApi {
    /**
     * Static, so the parameters from the most recent init2 call are shared by every instance;
     * onAppStart and the two interstitial preload methods read it to choose tracking and
     * orientation.
     */
    private static YmInitParam initParam;
    /**
     * Static and set by initAd; the preload log lines and the native adapter constructors read it,
     * so initAd must have run before them.
     */
    private static YmAdParam adParam;
    /**
     * Set to true only when init2 sees attribution analytics enabled and never set back to false
     * here; it gates the delayed device-id registration in onAppStart.
     */
    private static boolean attributionEnabled;
    private MiAppInfo appInfo;
    private Vibrator vibrator;
    /**
     * Built by preloadBannerAd and passed to every banner load in showBannerAd, so preloadBannerAd
     * has to run before the first showBannerAd.
     */
    private MMAdConfig bannerConfig;
    /**
     * Created once in initAd from the banner position; preloadBannerAd clears and hides it,
     * showBannerAd makes it visible, hideDefaultBannerAd hides it again.
     */
    private FrameLayout bannerContainer;
    /**
     * Each loader below is created by initAd with its own position id, while the matching ad field
     * is only filled by that loader's load callback.
     */
    private MMAdBanner bannerLoader;
    private MMBannerAd bannerAd;
    private MMAdFullScreenInterstitial interstitialLoader;
    private MMFullScreenInterstitialAd interstitialAd;
    private MMAdFullScreenInterstitial videoInterstitialLoader;
    private MMFullScreenInterstitialAd videoInterstitialAd;
    private MMAdRewardVideo rewardVideoLoader;
    private MMRewardVideoAd rewardVideoAd;
    private MMAdSplash splashAd;
    /**
     * Static guard for showRewardVideoAd: it becomes false when a reward video reports onAdShown
     * and true again on close, playback error or skip, so a second show cannot start while one is
     * playing.
     */
    private static boolean rewardVideoCanShow = true;
    /**
     * Static; starts true, becomes false on a load error or a null loaded ad, true on a successful
     * load, and is checked together with rewardVideoAd before showing.
     */
    private static boolean rewardVideoLoaded = true;

    /**
     * Native adapter objects created by the initNative*Ad methods; their show and hide methods do
     * nothing while the matching field is still null.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeInterstitialAd nativeInterstitialAd;
    private NativeSplashAd nativeSplashAd;
    private NativeFlashAd nativeFlashAd;

    /**
     * Stores initParam, turns on debug logging and attribution tracking when requested, gives the
     * settings store its context, starts MiCommplatform with the app id and key, optionally starts
     * AdManager, and pre-initializes Umeng. The platform's splash-end event is passed to the
     * caller's listener, so that listener must not be null.
     */
    @Override
    public void init2(Context context, YmInitParam initParam, final MiSplashEndListener listener) {
        // A null parameter throws before anything is stored, so the previous static initParam
        // stays in place.
        if (null == initParam) {
            throw new NullPointerException("YmInitParam is con't be null");
        } else {
            AdApiImpl.initParam = initParam;
        }
        // These switches only turn things on; passing false leaves an earlier true setting
        // unchanged.
        if (initParam.isEnableLog()) {
            LogUtil.IS_DEBUG = true;
            TrackingUtils.setDebugMode(true);
        }
        // login later reads the is_agree_protocol flag from this same settings store.
        SettingSp.getInstance().init(context);
        if (initParam.isEnableAttributionAnalytics()) {
            attributionEnabled = true;
            TrackingUtils.setOpenAnalytics(true);
        }
        appInfo = new MiAppInfo();
        appInfo.setAppId(initParam.getAppId());
        appInfo.setAppKey(initParam.getAppKey());
        // finishInitProcess only logs; the user name list and login code it receives are not used.
        MiCommplatform.Init(context, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> userNameList, int miLoginCode) {
                LogUtil.i("AdApiImpl", "init MiSDK completed.");
            }

            @Override
            public void onMiSplashEnd() {
                listener.onMiSplashEnd();
            }
        });

        // AdManager is started only when enabled, but showCommentStrategy asks it for the comment
        // settings either way.
        if (initParam.isEnableAdManager()) {
            AdManager.getInstance().init(context, SDKUtils.getGameCpId(initParam.getGameCp()));
        }
        // Only a pre-init here; initAdSdk completes the Umeng setup later.
        SDKUtils.preInitUmengSDK(context);
        SDKUtils.closeAndroidPDialog();
    }

    /**
     * Completes Umeng init and starts the MiMo mediation SDK with the app id and app name, with
     * debug and staging turned off. The result arrives asynchronously as onSuccess or
     * onFailed(code) on initAdSDKListener. This uses the initParam argument passed here, not the
     * stored static one.
     */
    @Override
    public void initAdSdk(Context context, YmInitParam initParam, final YmInitAdSDKListener initAdSDKListener) {
        SDKUtils.initUmengSDK(context);
        MiMoNewSdk.init(context, initParam.getAppId(), SDKUtils.getAppName(context),
                new MIMOAdSdkConfig.Builder().setDebug(false).setStaging(false).build(), new IMediationConfigInitListener() {
                    @Override
                    public void onFailed(int code) {
                        initAdSDKListener.onFailed(code);
                    }

                    @Override
                    public void onSuccess() {
                        initAdSDKListener.onSuccess();
                    }
                });
    }

    /**
     * Stores adParam, then gets the vibrator, builds the banner container at the configured
     * position and creates banner, interstitial, video interstitial and reward video loaders,
     * calling onCreate on each. onSuccess fires only after every step succeeds. Any exception is
     * reported as code 500 with its message, and fields assigned before the failing step keep
     * their new values.
     */
    @Override
    public void initAd(Context context, YmAdParam adParam, YmAdInitListener initAdListener) {
        // As in init2, null throws rather than being reported through initAdListener.
        if (null == adParam) {
            throw new NullPointerException("YmAdParam is con't be null");
        } else {
            AdApiImpl.adParam = adParam;
        }
        try {
            // vibrate() relies on this field, so it needs initAd to have run.
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            bannerContainer = DisplayUtil.createBannerView(context, adParam.getBannerPosition());
            bannerLoader = new MMAdBanner(context, adParam.getBannerPosId());
            bannerLoader.onCreate();
            interstitialLoader = new MMAdFullScreenInterstitial(context, adParam.getInterstitialPosId());
            interstitialLoader.onCreate();
            videoInterstitialLoader = new MMAdFullScreenInterstitial(context, adParam.getVideoInterstitialPosId());
            videoInterstitialLoader.onCreate();
            rewardVideoLoader = new MMAdRewardVideo(context, adParam.getRewardVideoPosId());
            rewardVideoLoader.onCreate();
            initAdListener.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            initAdListener.onFailed(500, e.getMessage());
        }
    }

    /**
     * Sets up attribution tracking when configured, schedules the delayed device-id registration,
     * records the app open and runs the comment guide strategy. The context is cast to Activity; a
     * ClassCastException or any other exception is caught and logged, which skips every step after
     * it, including the open count.
     */
    @Override
    public void onAppStart(Context context) {
        try {
            // Tracking starts only when both ext keys are present with non-null values; for
            // example, an ext map holding only ext_tracking_app_key skips this block. The values
            // are converted with toString.
            if (null != initParam && initParam.isEnableAttributionAnalytics()
                    && null != initParam.getExt() && initParam.getExt().size() > 0
                    && initParam.getExt().containsKey("ext_tracking_app_key")
                    && initParam.getExt().containsKey("ext_tracking_channel_id")
                    && initParam.getExt().get("ext_tracking_app_key") != null && initParam.getExt().get("ext_tracking_channel_id") != null) {
                TrackingUtils.init(((Activity) context).getApplication(), initParam.getExt().get("ext_tracking_app_key").toString(),
                        initParam.getExt().get("ext_tracking_channel_id").toString());
            }
            // A new Timer is created on every call; after 15 * 1000 = 15000 ms its thread posts
            // the registration of the device id as the account id to the UI thread.
            if (attributionEnabled) {
                Timer tTimer = new Timer();
                tTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TrackingUtils.setRegisterWithAccountID(TrackingUtils.getDeviceId());
                            }
                        });
                        cancel();
                    }
                }, 15 * 1000);
            }
            // The stored open count must be updated before showCommentStrategy compares it with
            // the configured threshold.
            SDKUtils.setAppOpenCount(context);
            showCommentStrategy(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new splash object on each call and replaces the previous one; loadSplashAd uses
     * it, so this must come first.
     */
    @Override
    public void preloadSplashAd(Activity activity, String splashPosId) {
        splashAd = new MMAdSplash(activity, splashPosId);
        splashAd.onCreate();
    }

    /**
     * The adapter is built even when activity is null, but load is only posted to the UI thread
     * when activity is non-null; exceptions from load are logged and not passed to the listener.
     */
    @Override
    public void loadNativeSplashAd(final Activity activity, final YmSplashAdParam splashAdParam, final YmNativeSplashAdListener ymNativeSplashAdListener) {
        nativeSplashAd = new NativeSplashAd(activity, splashAdParam, ymNativeSplashAdListener);
        if (null != activity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        nativeSplashAd.load();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Builds a fixed 1080x1920 portrait config with the caller's timeout, activity and container,
     * then forwards each splash event to ymSplashListener, converting the numeric error code to a
     * string.
     */
    @Override
    public void loadSplashAd(final Activity activity, ViewGroup splashContainer, int splashAdTimeOut, final YmSplashListener ymSplashListener) {
        try {
            MMAdConfig config = new MMAdConfig();
            config.supportDeeplink = true;
            config.imageHeight = 1920;
            config.imageWidth = 1080;
            config.viewWidth = 1080;
            config.viewHeight = 1920;
            config.splashAdTimeOut = splashAdTimeOut;
            config.setSplashActivity(activity);
            config.setSplashContainer(splashContainer);

            // If preloadSplashAd has not run, splashAd is null; the exception is caught below and
            // the listener receives no callback.
            splashAd.load(config, new MMAdSplash.SplashAdInteractionListener() {
                @Override
                public void onError(MMAdError mmAdError) {
                    ymSplashListener.onError(String.valueOf(mmAdError.errorCode), mmAdError.errorMessage);
                }

                @Override
                public void onAdShow() {
                    ymSplashListener.onAdShow();
                }

                @Override
                public void onAdDismissed() {
                    ymSplashListener.onAdDismissed();
                }

                @Override
                public void onAdClicked() {
                    ymSplashListener.onAdClicked();
                }

                @Override
                public void onAdSkip() {
                    ymSplashListener.onAdSkip();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches nothing; it only prepares bannerConfig (640x320 image, 600x90 view) and hides the
     * container. Removing existing children is posted to the UI thread, so it may happen after
     * this method returns. If initAd has not run, the container is null and the exception is only
     * logged.
     */
    @Override
    public void preloadBannerAd(Activity activity) {
        LogUtil.i("AdApiImpl", "预加载Banner广告");
        try {
            if (bannerContainer != null && bannerContainer.getChildCount() > 0) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerContainer.removeAllViews();
                    }
                });
            }
            bannerConfig = new MMAdConfig();
            bannerConfig.supportDeeplink = true;
            bannerConfig.imageWidth = 640;
            bannerConfig.imageHeight = 320;
            bannerConfig.viewWidth = 600;
            bannerConfig.viewHeight = 90;
            bannerConfig.setBannerContainer(bannerContainer);
            bannerConfig.setBannerActivity(activity);
            // The container stays hidden until showBannerAd's show call succeeds.
            bannerContainer.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts hide to the UI thread only when both the activity and the native splash adapter exist.
     */
    @Override
    public void hideNativeSplashAd(final Activity activity) {
        if (null != activity && nativeSplashAd != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nativeSplashAd.hide();
                }
            });
        }
    }

    /**
     * Loads a fresh banner with bannerConfig on every call, shows only the first ad returned and
     * keeps it in bannerAd so destroy can release it. Load errors, render failures and exceptions
     * reach the listener as error or render-fail messages.
     */
    @Override
    public void showBannerAd(Activity activity, final YmBannerAdListener listener) {
        LogUtil.i("AdApiImpl", "展示Banner广告");
        try {
            bannerLoader.load(bannerConfig, new MMAdBanner.BannerAdListener() {
                @Override
                public void onBannerAdLoadError(MMAdError error) {
                    LogUtil.e("AdApiImpl", "Banner加载出错" + error.errorMessage);
                    listener.onError("Banner加载出错" + error.errorMessage);
                }

                @Override
                public void onBannerAdLoaded(List<MMBannerAd> adList) {
                    // A null or empty list, or a null first element, falls through to the onError
                    // call below.
                    if (null != adList && adList.size() > 0) {
                        LogUtil.i("AdApiImpl", "Banner加载成功");
                        bannerAd = adList.get(0);
                        if (null != bannerAd) {
                            bannerAd.show(new MMBannerAd.AdBannerActionListener() {
                                @Override
                                public void onAdShow() {
                                    LogUtil.i("AdApiImpl", "Banner展示");
                                    listener.onShow();
                                }

                                @Override
                                public void onAdClicked() {
                                    LogUtil.i("AdApiImpl", "Banner被点击");
                                    listener.onClicked();
                                }

                                @Override
                                public void onAdDismissed() {
                                    LogUtil.i("AdApiImpl", "Banner被关闭");
                                    listener.onClosed();
                                }

                                @Override
                                public void onAdRenderFail(int code, String msg) {
                                    LogUtil.e("AdApiImpl", "Banner出错，code=" + code + ", msg=" + msg);
                                    listener.onRenderFail("Banner出错，code=" + code + ", msg=" + msg);
                                }
                            });
                            if (bannerContainer != null) {
                                bannerContainer.setVisibility(View.VISIBLE);
                            }
                            // The return prevents the not-initialized error from also firing after
                            // a successful show.
                            return;
                        }
                    }
                    listener.onError("Banner广告对象未初始化");
                }
            });
        } catch (Exception e) {
            listener.onError("sdk error");
            e.printStackTrace();
        }

    }

    /**
     * Hides the container only when it holds views; the banner ad object is not destroyed here.
     */
    @Override
    public void hideDefaultBannerAd(final Activity activity) {
        LogUtil.i("AdApiImpl", "onHideDefaultBannerAd");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerContainer != null && bannerContainer.getChildCount() > 0) {
                    bannerContainer.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Sets image size from initParam's orientation (portrait 1080 wide by 1920 high, otherwise the
     * reverse) with a 450x300 view, then loads. The caller receives no result: load errors are
     * only logged, and showInterstitialAd reports missing ads later. Because the log line reads
     * adParam outside the try, initAd must have run first.
     */
    @Override
    public void preloadInterstitialAd(Activity activity) {
        LogUtil.i("AdApiImpl", "预加载插屏，adPosId=" + adParam.getInterstitialPosId());
        try {
            MMAdConfig config = new MMAdConfig();
            config.supportDeeplink = true;
            config.viewWidth = 450;
            config.viewHeight = 300;
            // Any value other than ORIENTATION_PORTRAIT, including an undefined orientation, takes
            // the landscape branch.
            if (initParam.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                config.imageHeight = 1920;
                config.imageWidth = 1080;
            } else {
                config.imageHeight = 1080;
                config.imageWidth = 1920;
            }
            config.setInsertActivity(activity);
            interstitialLoader.load(config, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                @Override
                public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                    LogUtil.e("AdApiImpl", "插屏加载出错，code=" + error.errorCode + ", msg=" + error.errorMessage);
                }

                @Override
                public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd interstitialAd) {
                    // A null ad counts as a failure: it is logged with a locally built -100 error,
                    // and the previously loaded interstitialAd is kept.
                    if (interstitialAd == null) {
                        MMAdError error = new MMAdError(-100);
                        LogUtil.e("AdApiImpl", "插屏加载出错，msg=" + error);
                        return;
                    }
                    LogUtil.i("AdApiImpl", "插屏加载成功, ExpireTime=" + interstitialAd.getExpireTime());
                    // AdApiImpl.this is required because the callback parameter has the same name
                    // as the field.
                    AdApiImpl.this.interstitialAd = interstitialAd;

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the UI thread. If nothing has been preloaded, the listener gets onError. The field
     * is not cleared after showing, so a later call reuses the same ad object unless a new preload
     * has replaced it.
     */
    @Override
    public void showInterstitialAd(final Activity activity, final YmInterstitialAdListener listener) {
        LogUtil.i("AdApiImpl", "展示默认插屏");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (interstitialAd == null) {
                        listener.onError("插屏广告对象未初始化");
                        return;
                    }
                    interstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd ad) {
                            LogUtil.i("AdApiImpl", "插屏被点击");
                            listener.onClicked();
                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd ad) {
                            LogUtil.i("AdApiImpl", "插屏被关闭");
                            listener.onClosed();
                        }

                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd ad) {
                            LogUtil.i("AdApiImpl", "插屏展示");
                            listener.onShow();
                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorInfo) {
                            LogUtil.e("AdApiImpl", "插屏出错， code=" + errorCode + ", msg=" + errorInfo);
                            listener.onRenderFail("插屏出错， code=" + errorCode + ", msg=" + errorInfo);
                        }

                        // For the plain interstitial, video complete and skip are only logged and
                        // never forwarded to the listener.
                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                            LogUtil.i("AdApiImpl", "插屏播放完成");
                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                            LogUtil.i("AdApiImpl", "插屏用户点击跳过");
                        }
                    });
                    interstitialAd.showAd(activity);
                } catch (Exception e) {
                    listener.onError("sdk error");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts hide to the UI thread only when the native interstitial adapter exists; errors are
     * logged.
     */
    @Override
    public void hideNativeInterstitialAd(final Activity activity) {
        LogUtil.i("AdApiImpl", "onHideNativeBannerAd");
        if (nativeInterstitialAd != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        nativeInterstitialAd.hide();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * The view is fixed at 1080x1920; image size and video orientation follow initParam's
     * orientation (portrait gives vertical video, anything else horizontal). Load errors are only
     * logged, and a non-null loaded ad replaces videoInterstitialAd.
     */
    @Override
    public void preloadVideoInterstitialAd(Activity activity) {
        LogUtil.i("AdApiImpl", "加载插屏视频");
        try {
            MMAdConfig config = new MMAdConfig();
            config.supportDeeplink = true;
            config.viewWidth = 1080;
            config.viewHeight = 1920;
            if (initParam.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                config.imageHeight = 1920;
                config.imageWidth = 1080;
                config.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            } else {
                config.imageHeight = 1080;
                config.imageWidth = 1920;
                config.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            }
            config.setInsertActivity(activity);
            videoInterstitialLoader.load(config, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                @Override
                public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                    LogUtil.e("AdApiImpl", "插屏视频加载出错，code=" + error.errorCode + ", msg=" + error.errorMessage);
                }

                @Override
                public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd interstitialAd) {
                    if (interstitialAd == null) {
                        MMAdError error = new MMAdError(-100);
                        LogUtil.e("AdApiImpl", "插屏视频加载出错，msg=" + error);
                        return;
                    }
                    LogUtil.i("AdApiImpl", "插屏视频加载成功");
                    videoInterstitialAd = interstitialAd;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike showInterstitialAd, this runs on the calling thread rather than being posted to the
     * UI thread, and it forwards video complete and skip to the listener.
     */
    @Override
    public void showVideoInterstitialAd(final Activity activity, final YmVideoInterstitialAdListener listener) {
        LogUtil.i("AdApiImpl", "展示插屏视频");
        try {
            if (videoInterstitialAd == null) {
                listener.onError("插屏视频广告对象未初始化");
                return;
            }
            videoInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                @Override
                public void onAdClicked(MMFullScreenInterstitialAd ad) {
                    LogUtil.i("AdApiImpl", "插屏视频被点击");
                    listener.onClicked();
                }

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd ad) {
                    LogUtil.i("AdApiImpl", "插屏视频被关闭");
                    listener.onClosed();
                }

                @Override
                public void onAdShown(MMFullScreenInterstitialAd ad) {
                    LogUtil.i("AdApiImpl", "插屏视频展示");
                    listener.onShow();
                }

                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorInfo) {
                    LogUtil.e("AdApiImpl", "插屏视频出错， code=" + errorCode + ", msg=" + errorInfo);
                    listener.onRenderFail("插屏视频出错， code=" + errorCode + ", msg=" + errorInfo);
                }

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                    LogUtil.i("AdApiImpl", "插屏视频播放完成");
                    listener.onVideoComplete();
                }

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                    LogUtil.i("AdApiImpl", "插屏视频用户点击跳过");
                    listener.onVideoSkipped();
                }
            });
            videoInterstitialAd.showAd(activity);
        } catch (Exception e) {
            listener.onError("sdk error");
            e.printStackTrace();
        }

    }

    /**
     * Each initNative method builds its adapter from the activity, adParam and listener; a
     * constructor failure is logged and leaves the previous adapter in the field.
     */
    @Override
    public void initNativeBannerAd(Activity activity, YmNativeBannerAdListener listener) {
        LogUtil.i("AdApiImpl", "initNativeBannerAd");
        try {
            nativeBannerAd = new NativeBannerAd(activity, adParam, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initNativeFlashAd(Activity activity, YmNativeFlashAdListener listener) {
        try {
            nativeFlashAd = new NativeFlashAd(activity, adParam, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initNativeInterstitialAd(Activity activity, YmNativeInterstitialAdListener listener) {
        try {
            nativeInterstitialAd = new NativeInterstitialAd(activity, adParam, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the native banner on the UI thread; while no adapter exists it only logs an error.
     */
    @Override
    public void showNativeBannerAd(Activity activity) {
        LogUtil.i("AdApiImpl", "onShowNativeBannerAd");
        if (nativeBannerAd != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        nativeBannerAd.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            LogUtil.e("AdApiImpl", "mYmNativeBannerAd is null");
        }
    }

    /**
     * Hides the native banner on the UI thread only when the adapter exists.
     */
    @Override
    public void hideNativeBannerAd(final Activity activity) {
        LogUtil.i("AdApiImpl", "onHideNativeBannerAd");
        if (nativeBannerAd != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        nativeBannerAd.hide();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Shows the native interstitial on the UI thread, or logs an error when
     * initNativeInterstitialAd has not produced an adapter.
     */
    @Override
    public void showNativeInterstitialAd(final Activity activity) {
        LogUtil.i("AdApiImpl", "onShowNativeInterstitialAd");
        if (nativeInterstitialAd != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        nativeInterstitialAd.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            LogUtil.e("AdApiImpl", "mYmNativeInterstitialAd is null");
        }

    }

    /**
     * Shows the native flash ad on the UI thread, or logs an error when no adapter exists.
     */
    @Override
    public void showNativeFlashAd(final Activity activity) {
        LogUtil.i("AdApiImpl", "onShowNativeFlashAd");
        if (nativeFlashAd != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        nativeFlashAd.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            LogUtil.e("AdApiImpl", "mYmNativeFlashAd is null");
        }
    }

    /**
     * Hides the native flash ad on the UI thread when the adapter exists.
     */
    @Override
    public void hideNativeFlashAd(final Activity activity) {
        LogUtil.i("AdApiImpl", "onHideNativeFlashAd");
        if (nativeFlashAd != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        nativeFlashAd.hide();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Loads a reward video with a fixed 1080x1920 portrait config and reward settings, and records
     * the outcome in rewardVideoLoaded. Success replaces rewardVideoAd; failure keeps the old
     * object but marks it as not loaded, so showRewardVideoAd refuses it.
     */
    @Override
    public void preloadRewardVideoAd(final Activity activity) {
        LogUtil.i("AdApiImpl", "预加载激励视频，adPosId=" + adParam.getRewardVideoPosId());
        try {
            MMAdConfig config = new MMAdConfig();
            config.supportDeeplink = true;
            config.imageHeight = 1920;
            config.imageWidth = 1080;
            config.viewWidth = 1080;
            config.viewHeight = 1920;
            config.rewardCount = 5;
            config.rewardName = "金币";
            config.userId = "test1234";
            config.setRewardVideoActivity(activity);
            rewardVideoLoader.load(config, new MMAdRewardVideo.RewardVideoAdListener() {
                @Override
                public void onRewardVideoAdLoadError(MMAdError error) {
                    rewardVideoLoaded = false;
                    LogUtil.e("AdApiImpl", "激励视频加载出错，code=" + error.errorCode + ", msg=" + error.errorMessage);
                }

                @Override
                public void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd) {
                    if (rewardVideoAd != null) {
                        AdApiImpl.this.rewardVideoAd = rewardVideoAd;
                        rewardVideoLoaded = true;
                    } else {
                        MMAdError error = new MMAdError(-100);
                        LogUtil.e("AdApiImpl", "激励视频加载出错，msg=" + error);
                        rewardVideoLoaded = false;
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Trace: on a first call with nothing loaded, rewardVideoAd is null and the listener gets
     * onError("no ad"). After a successful load, showing is posted to the UI thread; onAdShown
     * sets rewardVideoCanShow to false, so any call made before onAdClosed, onAdError or
     * onAdVideoSkipped returns without any listener callback.
     */
    @Override
    public void showRewardVideoAd(final Activity activity, final YmRewardVideoAdListener listener) {
        if (!rewardVideoCanShow) return;
        if (rewardVideoAd == null || !rewardVideoLoaded) {
            rewardVideoCanShow = true;
            listener.onError("no ad");
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                            @Override
                            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                                LogUtil.i("AdApiImpl", "激励视频展示");
                                rewardVideoCanShow = false;
                                listener.onShow();
                            }

                            @Override
                            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                                LogUtil.i("AdApiImpl", "激励视频被点击");
                                listener.onClicked();
                            }

                            @Override
                            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                                LogUtil.i("AdApiImpl", "激励视频被关闭");
                                rewardVideoCanShow = true;
                                listener.onClosed();
                            }

                            @Override
                            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                                LogUtil.i("AdApiImpl", "激励视频播放完成");
                                listener.onVideoComplete();
                            }

                            @Override
                            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward reward) {
                                LogUtil.i("AdApiImpl", "激励视频达成奖励条件");
                                listener.onReward();
                            }

                            @Override
                            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError error) {
                                LogUtil.e("AdApiImpl", "激励视频播放出错, msg=" + error.toString());
                                rewardVideoCanShow = true;
                                listener.onError("激励视频播放出错, msg=" + error.toString());
                            }

                            @Override
                            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                                rewardVideoCanShow = true;
                                LogUtil.i("AdApiImpl", "激励视频用户点击跳过");
                                listener.onVideoSkipped();
                            }
                        });
                        rewardVideoAd.showAd(activity);
                    } catch (Exception e) {
                        listener.onError("sdk error");
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Opens PrivacyPolicyActivity in network load mode with clickAct "UA"; showPrivacyPolicy below
     * is the same but passes "PP".
     */
    @Override
    public void showUserAgreement(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, PrivacyPolicyActivity.class);
        intent.putExtra("loadMode", "NETWORK");
        intent.putExtra("clickAct", "UA");
        activity.startActivity(intent);
    }

    @Override
    public void showPrivacyPolicy(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra("loadMode", "NETWORK");
        intent.putExtra("clickAct", "PP");
        intent.setClass(activity, PrivacyPolicyActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Continues only after the user has agreed to the protocol (is_agree_protocol true in
     * SettingSp); otherwise it returns without calling the listener. It tells the platform that
     * the user agreed before starting miLogin.
     */
    @Override
    public void login(final Activity activity, final YmLoginListener listener) {
        try {
            boolean isAgreeProtocol = SettingSp.getInstance().getBooleanValue("is_agree_protocol", false);
            LogUtil.i("AdApiImpl", "isAgreeProtocol=" + isAgreeProtocol);
            if (isAgreeProtocol) {
                MiCommplatform.getInstance().onUserAgreed(activity);
                MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
                    @Override
                    public void finishLoginProcess(int resultCode, MiAccountInfo miAccountInfo) {
                        // This result code is ignored entirely, and the listener receives nothing
                        // for it.
                        if (resultCode == -18006) {
                            return;
                        }
                        // 0 gives success with uid, session id and nickname; -102 and -12 are
                        // forwarded with their own codes; every other code is reported as -1.
                        switch (resultCode) {
                            // 获取用户资料成功
                            case 0:
                                String uid = miAccountInfo.getUid();
                                String sessionId = miAccountInfo.getSessionId();
                                listener.onSuccess(new YmAccountInfo(uid, sessionId, miAccountInfo.getNikename()));
                                break;
                            case -102:
                                listener.onFailed(-102, "登陆失败");
                                break;
                            case -12:
                                listener.onFailed(-12, "取消登录");
                                break;
                            default:
                                listener.onFailed(-1, "登录失败");
                                break;
                        }
                    }
                });
            }
        } catch (Exception e) {
            // An exception thrown while starting login is reported as -1.
            listener.onFailed(-1, "登录失败");
        }
    }

    /**
     * Releases the interstitial, banner and video interstitial ads; loaders, the reward video and
     * native adapters are not touched, and the fields are not nulled. An exception stops the
     * remaining releases: if interstitialAd.onDestroy throws, the banner is not destroyed.
     */
    @Override
    public void destroy(Context context) {
        try {
            LogUtil.i("AdApiImpl", "destroy");
            if (interstitialAd != null) {
                interstitialAd.onDestroy();
            }
            if (bannerAd != null)
                bannerAd.destroy();
            if (videoInterstitialAd != null)
                videoInterstitialAd.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the platform exit flow on the UI thread; exit code 10001 kills the app's own process,
     * and every other code is only logged.
     */
    @Override
    public void exitGame(final Activity activity) {
        activity.runOnUiThread(new Runnable() {//需要切换到主线程才可以运行
            @Override
            public void run() {
                MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
                    @Override
                    public void onExit(int exitCode) {
                        LogUtil.e("AdApiImpl", "onExit errorCode=" + exitCode);
                        switch (exitCode) {
                            case 10001:
                                android.os.Process.killProcess(android.os.Process.myPid());
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Copies level, role, server and zone fields into a platform RoleData and submits it from the
     * UI thread.
     */
    @Override
    public void submitRoleData2(final Activity activity, final YmRoleData ymRoleData) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RoleData data = new RoleData();
                data.setLevel(ymRoleData.getLevel());
                data.setRoleId(ymRoleData.getRoleId());
                data.setRoleName(ymRoleData.getRoleName());
                data.setServerId(ymRoleData.getServerId());
                data.setServerName(ymRoleData.getServerName());
                data.setZoneId(ymRoleData.getZoneId());
                data.setZoneName(ymRoleData.getZoneName());
                MiCommplatform.getInstance().submitRoleData(activity, data);
            }
        });
    }

    /**
     * A duration of 0 becomes 15 ms; every other value, negative ones included, is passed to the
     * vibrator unchanged.
     */
    @Override
    public void vibrate(int duration) {
        if (duration == 0) {
            duration = 15;
        }
        vibrator.vibrate(duration);
    }

    /**
     * Sends one Umeng event whose map holds eventValueKey mapped to 1; for example,
     * ("event_guide_comment", "guide_comment_show_count") sends {guide_comment_show_count=1}. A
     * null or empty key sends nothing.
     */
    @Override
    public void onEvent(Context context, String eventId, String eventValueKey) {
        Map<String, Object> eventMap = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(eventValueKey)) {
                eventMap.put(eventValueKey, 1);
                MobclickAgent.onEventObject(context, eventId, eventMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a floating menu at the given bottom offset; item 0 opens the user agreement, item 1
     * opens the privacy policy, and other indexes are ignored.
     */
    @Override
    public void showFloat(final Activity activity, float bottom) {
        FloatUtils.addFloat(activity, bottom, new PopupClickListener() {
            @Override
            public void click(int index) {
                if (index == 0) {
                    showUserAgreement(activity);
                } else if (index == 1) {
                    showPrivacyPolicy(activity);
                }
            }
        });
    }

    /**
     * The delay is given in seconds: 3 becomes 3000 ms, and login then runs on the Timer thread,
     * not the UI thread. Zero or negative values log in at once. Above 2147483 seconds the int
     * product overflows to a negative delay, which Timer.schedule rejects with
     * IllegalArgumentException.
     */
    @Override
    public void loginDelayed(final Activity act, int loginDelayedTime, final YmLoginListener listener) {
        if (loginDelayedTime > 0) {
            Timer tTimer = new Timer();
            tTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    login(act, listener);
                    cancel();
                }
            }, loginDelayedTime * 1000);
        } else {
            login(act, listener);
        }
    }

    @Override
    public void handleSplashPosId(Activity activity, String splashPosId) {

    }

    /**
     * 引导评论
     */
    void showCommentGuide(final Context context) {
        // Allows at most one display per day: it returns early when today's date is already marked
        // as executed. Each dialog button sends an Umeng count event under event_guide_comment.
        // The context must be an Activity.
        String todayDate = DateUtils.getTodayDate();
        boolean isExecute = SharedInfoService.getInstance(context).getUserCommentIsExecute(todayDate);
        LogUtil.i("AdApiImpl", "showComment isExecute=" + isExecute);
        if (isExecute) {
            return;
        }
        String sharedTodayDate = SharedInfoService.getInstance(context).getTodayDate();
        LogUtil.i("AdApiImpl", "showComment todayDate=" + todayDate + ", sharedTodayDate=" + sharedTodayDate);
        YmComponentApi.showCommentGuideDialog((Activity) context, new ComDialogListener() {
            @Override
            public void onShow() {
                LogUtil.i("AdApiImpl", "引导评论-弹窗展示");
                onEvent(context, "event_guide_comment", "guide_comment_show_count");
            }

            @Override
            public void onConfirm() {
                LogUtil.i("AdApiImpl", "引导评论-去好评");
                onEvent(context, "event_guide_comment", "guide_comment_confirm_count");
            }

            @Override
            public void onCancel() {
                LogUtil.i("AdApiImpl", "引导评论-残忍拒绝");
                onEvent(context, "event_guide_comment", "guide_comment_cancel_count");
            }

            @Override
            public void onClose() {
                LogUtil.i("AdApiImpl", "引导评论-关闭窗口");
                onEvent(context, "event_guide_comment", "guide_comment_close_count");
            }

        });
        // The day is marked as executed right after the dialog is requested, before any button is
        // pressed, so the mark does not depend on the user's choice.
        SharedInfoService.getInstance(context).setUserCommentIsExecute(sharedTodayDate, true);
    }

    /**
     * 显示引导评论的策略
     *
     * @param context
     */
    private void showCommentStrategy(final Context context) {
        // Does nothing when context is null.
        if (context == null) {
            LogUtil.e("AdApiImpl", "Context is null");
            return;
        }
        // Only status 1 enables the guide, which then has two separate triggers: a match on the
        // open count and a timer. Both can fire in the same session; only the once-per-day check
        // in showCommentGuide limits repeats.
        int gameCommentStatus = AdManager.getInstance().getGameCommentStatus();
        if (gameCommentStatus == 1) {
            try {
                int gameCommentShowByOpenCount = AdManager.getInstance().getGameCommentShowByOpenCount();
                int gameCommentShowByDuration = AdManager.getInstance().getGameCommentShowByDuration();
                int sharedAppOpenCount = SharedInfoService.getInstance(context).getAppOpenCount();
                LogUtil.i("AdApiImpl", "showCommentStrategy gameCommentShowByOpenCount=" + gameCommentShowByOpenCount + ", gameCommentShowByDuration=" + gameCommentShowByDuration + ", sharedAppOpenCount=" + sharedAppOpenCount);
                // Uses equality, not >=, so a threshold of 3 shows the guide only on the open
                // whose stored count is exactly 3; a threshold of 0 disables this trigger.
                if (gameCommentShowByOpenCount > 0 && gameCommentShowByOpenCount == sharedAppOpenCount) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showCommentGuide(context);
                        }
                    });
                }
                // The delay is given in seconds (60 becomes 60000 ms); every onAppStart schedules
                // its own Timer with a DelayedCommentTask.
                if (gameCommentShowByDuration > 0) {
                    Timer timer = new Timer();
                    timer.schedule(new DelayedCommentTask(this, context), gameCommentShowByDuration * 1000);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
