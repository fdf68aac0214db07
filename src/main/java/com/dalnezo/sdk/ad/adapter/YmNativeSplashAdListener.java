package com.dalnezo.sdk.ad.adapter;

/**
 * 组合开屏回调
 */
public interface YmNativeSplashAdListener extends YmNativeAdListener {
}
