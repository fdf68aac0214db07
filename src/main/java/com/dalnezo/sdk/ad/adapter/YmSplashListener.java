/*
 * Template splash callbacks, where onError takes its code as a String.
 */
package com.dalnezo.sdk.ad.adapter;

/**
 * 模板开屏回调
 */
public interface YmSplashListener {
    void onError(String code, String msg);

    void onAdShow();

    void onAdDismissed();

    void onAdClicked();

    void onAdSkip();
}
