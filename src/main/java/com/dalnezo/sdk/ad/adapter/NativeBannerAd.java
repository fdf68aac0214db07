/*
 * A NativeComboAd whose position IDs, gravity and size all come from YmAdParam. Loading starts as
 * soon as it is constructed.
 */
package com.dalnezo.sdk.ad.adapter;

import android.app.Activity;

import com.dalnezo.sdk.api.YmAdParam;

/**
 * 组合Banner：按参数中的位置与大小展示
 */
public class NativeBannerAd extends NativeComboAd {

    public NativeBannerAd(Activity activity, YmAdParam adParam, YmNativeBannerAdListener listener) {
        super(activity, adParam.getNativeBannerAdPosIds(), adParam.getBannerPosition(),
                adParam.getBannerWidth(), adParam.getBannerHeight(), listener);
    }
}
