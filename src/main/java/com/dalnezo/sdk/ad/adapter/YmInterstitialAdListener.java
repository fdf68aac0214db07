/*
 * Template interstitial callbacks, with render failure kept separate from other errors.
 */
package com.dalnezo.sdk.ad.adapter;

/**
 * 模板插屏回调
 */
public interface YmInterstitialAdListener {
    void onShow();

    void onClicked();

    void onClosed();

    void onRenderFail(String msg);

    void onError(String msg);
}
