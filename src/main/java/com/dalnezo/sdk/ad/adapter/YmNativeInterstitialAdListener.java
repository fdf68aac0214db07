package com.dalnezo.sdk.ad.adapter;

/**
 * 组合插屏回调
 */
public interface YmNativeInterstitialAdListener extends YmNativeAdListener {
}
