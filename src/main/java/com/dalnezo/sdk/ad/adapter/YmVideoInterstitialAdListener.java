/*
 * The same callbacks as YmRewardVideoAdListener except onReward, so there is no reward event here.
 */
package com.dalnezo.sdk.ad.adapter;

/**
 * 插屏视频回调
 */
public interface YmVideoInterstitialAdListener {
    void onShow();

    void onVideoComplete();

    void onVideoSkipped();

    void onRenderFail(String msg);

    void onClicked();

    void onClosed();

    void onError(String msg);
}
