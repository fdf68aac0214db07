package com.dalnezo.sdk.ad.adapter;

/**
 * 组合闪屏回调
 */
public interface YmNativeFlashAdListener extends YmNativeAdListener {
}
