/*
 * Template banner callbacks, where failures carry only a message and no code.
 */
package com.dalnezo.sdk.ad.adapter;

/**
 * 模板Banner回调
 */
public interface YmBannerAdListener {
    void onShow();

    void onClicked();

    void onClosed();

    void onRenderFail(String msg);

    void onError(String msg);
}
