/*
 * Callback interface whose single method reports that the splash screen has ended.
 */
package com.dalnezo.sdk.api;

/**
 * 小米闪屏结束回调
 */
public interface MiSplashEndListener {
    void onMiSplashEnd();
}
