package com.dalnezo.sdk.ad.adapter;

/**
 * 组合Banner回调
 */
public interface YmNativeBannerAdListener extends YmNativeAdListener {
}
