/*
 * Base for combo ads. The constructor adds a hidden container to the activity, puts the size and
 * the container into the mediation config, and starts loading the position IDs in list order. A
 * load error or an empty result moves on to the next ID, and the first non-empty result ends the
 * chain. show either reports the stored error or makes the container visible and renders the ad.
 * It hides the container again on dismissal or render failure.
 */
package com.dalnezo.sdk.ad.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.dalnezo.common.utils.DisplayUtil;
import com.dalnezo.common.utils.LogUtil;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

/**
 * 组合广告：创建时按顺序尝试广告位ID，缓存第一条加载成功的广告，展示在自己的容器中
 */
class NativeComboAd {
    private static final String TAG = "NativeComboAd";
    private final YmNativeAdListener listener;
    private final FrameLayout container;
    private final MMAdConfig config = new MMAdConfig();
    private MMBannerAd ad;
    /**
     * Seeded with code -1 so show can report something even if no load failed, e.g. when the ID
     * list is null or empty. Each failed ID overwrites it.
     */
    private MMAdError loadError = new MMAdError(-1, "没有广告位ID");

    NativeComboAd(Activity activity, List<String> posIds, int gravity, int width, int height, YmNativeAdListener listener) {
        this.listener = listener;
        container = DisplayUtil.createBannerView(activity, gravity);
        // Starts GONE so the empty container takes no space until show.
        container.setVisibility(View.GONE);
        config.viewWidth = width;
        config.viewHeight = height;
        config.setBannerActivity(activity);
        config.setBannerContainer(container);
        load(activity, posIds, 0);
    }

    private void load(final Activity activity, final List<String> posIds, final int index) {
        // Going past the last index ends the chain quietly. ad stays null and show reports
        // loadError.
        if (posIds == null || index >= posIds.size()) {
            return;
        }
        MMAdBanner loader = new MMAdBanner(activity, posIds.get(index));
        loader.onCreate();
        loader.load(config, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError error) {
                LogUtil.e(TAG, "组合广告加载出错，posId=" + posIds.get(index) + ", msg=" + error.errorMessage);
                // With IDs A, B and C, a failure on A records A's error and tries B next.
                loadError = error;
                //尝试下一个广告位
                load(activity, posIds, index + 1);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> adList) {
                if (null != adList && adList.size() > 0) {
                    LogUtil.i(TAG, "组合广告加载成功，posId=" + posIds.get(index));
                    ad = adList.get(0);
                } else {
                    // An empty result also moves on, but leaves loadError untouched.
                    load(activity, posIds, index + 1);
                }
            }
        });
    }

    public void show() {
        // Called before loading finishes, this reports the current loadError even though a later
        // ID may still succeed.
        if (ad == null) {
            listener.onError(loadError.errorCode, loadError.errorMessage);
            return;
        }
        container.setVisibility(View.VISIBLE);
        ad.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
                listener.onShow();
            }

            @Override
            public void onAdClicked() {
                listener.onClicked();
            }

            @Override
            public void onAdDismissed() {
                hide();
                listener.onClosed();
            }

            @Override
            public void onAdRenderFail(int code, String msg) {
                hide();
                listener.onError(code, msg);
            }
        });
    }

    public void hide() {
        container.setVisibility(View.GONE);
    }
}
