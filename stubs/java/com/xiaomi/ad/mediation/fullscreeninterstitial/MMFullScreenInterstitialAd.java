package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.view.View;

import com.xiaomi.ad.mediation.AdPlaceholder;

/**
 * Stand-in for the Xiaomi ad-mediation SDK's interstitial (plain and video): showAd covers the
 * activity with the placeholder; a tap clicks it, Close removes it and reports it closed.
 */
public class MMFullScreenInterstitialAd {
    /** A loaded ad is valid for 30 minutes. */
    private static final long VALID_MILLIS = 30 * 60 * 1000;
    private final String posId;
    private final long expireTime = System.currentTimeMillis() + VALID_MILLIS;
    private FullScreenInterstitialAdInteractionListener listener;
    private View view;

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorInfo);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);
    }

    MMFullScreenInterstitialAd(String posId) {
        this.posId = posId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This stub never calls onAdRenderFail, onAdVideoComplete or onAdVideoSkipped, so no render
     * failure, video end or skip is ever reported, unlike the SDK.
     */
    public void showAd(Activity activity) {
        final FullScreenInterstitialAdInteractionListener l = listener;
        view = AdPlaceholder.create(activity, posId, new Runnable() {
            @Override
            public void run() {
                l.onAdClicked(MMFullScreenInterstitialAd.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                onDestroy();
                l.onAdClosed(MMFullScreenInterstitialAd.this);
            }
        }, null);
        AdPlaceholder.showFullScreen(activity, view);
        l.onAdShown(this);
    }

    public void onDestroy() {
        AdPlaceholder.remove(view);
    }
}
