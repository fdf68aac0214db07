/*
 * Wraps one mediation splash load. The constructor only stores its inputs, and load adds a
 * full-size container over the activity content, sets the timeout and container, and starts the
 * request. Errors and dismissal both remove the container before telling the listener, while show
 * and click pass straight through. hide can be called at any time.
 */
package com.dalnezo.sdk.ad.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalnezo.common.utils.LogUtil;
import com.dalnezo.sdk.ad.YmSplashAdParam;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

/**
 * 组合开屏：加载到自己的全屏容器中，结束或hide时移除
 */
public class NativeSplashAd {
    private static final String TAG = "NativeSplashAd";
    private final Activity activity;
    private final YmSplashAdParam splashAdParam;
    private final YmNativeSplashAdListener listener;
    private FrameLayout container;

    public NativeSplashAd(Activity activity, YmSplashAdParam splashAdParam, YmNativeSplashAdListener listener) {
        this.activity = activity;
        this.splashAdParam = splashAdParam;
        this.listener = listener;
    }

    public void load() {
        // Each call creates and attaches a fresh container, and the field keeps only the newest
        // one.
        container = new FrameLayout(activity);
        activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        MMAdConfig config = new MMAdConfig();
        config.splashAdTimeOut = splashAdParam.getTimeout();
        config.setSplashActivity(activity);
        config.setSplashContainer(container);
        MMAdSplash splash = new MMAdSplash(activity, splashAdParam.getPosId());
        splash.onCreate();
        splash.load(config, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onError(MMAdError error) {
                LogUtil.e(TAG, "组合开屏出错，code=" + error.errorCode + ", msg=" + error.errorMessage);
                // Removing the container first keeps the full-screen overlay from covering the
                // game after a failed load.
                hide();
                listener.onError(error.errorCode, error.errorMessage);
            }

            @Override
            public void onAdShow() {
                listener.onShow();
            }

            @Override
            public void onAdDismissed() {
                hide();
                listener.onClosed();
            }

            @Override
            public void onAdClicked() {
                listener.onClicked();
            }

            @Override
            public void onAdSkip() {
                // A skip is only logged, and the listener hears nothing.
                LogUtil.i(TAG, "组合开屏被跳过");
            }
        });
    }

    public void hide() {
        // The parent check makes repeated calls harmless, so the error path, the dismiss path and
        // outside callers can each call it.
        if (container != null && container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }
}
