/*
 * Login callback: success delivers a YmAccountInfo, while failure delivers a numeric code and a
 * message.
 */
package com.dalnezo.sdk.api;

/**
 * 登录回调
 */
public interface YmLoginListener {
    void onSuccess(YmAccountInfo accountInfo);

    void onFailed(int code, String msg);
}
