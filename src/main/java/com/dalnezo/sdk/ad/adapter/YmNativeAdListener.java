/*
 * Callbacks that NativeComboAd and NativeSplashAd drive, where errors carry the mediation code.
 */
package com.dalnezo.sdk.ad.adapter;

/**
 * 组合广告共用的回调
 */
public interface YmNativeAdListener {
    void onShow();

    void onClicked();

    void onClosed();

    void onError(int code, String msg);
}
