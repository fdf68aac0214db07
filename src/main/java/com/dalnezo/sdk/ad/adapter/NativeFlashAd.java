/*
 * Reuses the interstitial position IDs but fills the whole screen, so it differs from
 * NativeInterstitialAd only in height.
 */
package com.dalnezo.sdk.ad.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;

import com.dalnezo.sdk.api.YmAdParam;

/**
 * 组合闪屏：使用组合插屏的广告位ID，全屏展示
 */
public class NativeFlashAd extends NativeComboAd {

    public NativeFlashAd(Activity activity, YmAdParam adParam, YmNativeFlashAdListener listener) {
        super(activity, adParam.getNativeInterstitialAdPosIds(), Gravity.CENTER,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, listener);
    }
}
