/*
 * Callback for ad initialisation: onSuccess carries nothing, while onFailed carries a numeric code
 * and a message.
 */
package com.dalnezo.sdk.api;

/**
 * 广告初始化回调
 */
public interface YmAdInitListener {
    void onSuccess();

    void onFailed(int code, String msg);
}
