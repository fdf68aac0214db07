/*
 * Callback for ad SDK start-up; a failure reports only a numeric code, without a message.
 */
package com.dalnezo.sdk.api;

/**
 * 广告SDK初始化回调
 */
public interface YmInitAdSDKListener {
    void onSuccess();

    void onFailed(int code);
}
