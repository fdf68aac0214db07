/*
 * Shares its position IDs with NativeFlashAd. The height is fixed at construction from the current
 * screen height, e.g. 1920px gives 960px, so later rotation does not resize it.
 */
package com.dalnezo.sdk.ad.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;

import com.dalnezo.common.utils.DisplayUtil;
import com.dalnezo.sdk.api.YmAdParam;

/**
 * 组合插屏：屏幕居中，宽度铺满，高度为屏幕的一半
 */
public class NativeInterstitialAd extends NativeComboAd {

    public NativeInterstitialAd(Activity activity, YmAdParam adParam, YmNativeInterstitialAdListener listener) {
        super(activity, adParam.getNativeInterstitialAdPosIds(), Gravity.CENTER,
                ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getScreenHeight(activity) / 2, listener);
    }
}
