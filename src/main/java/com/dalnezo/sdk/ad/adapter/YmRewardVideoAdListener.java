/*
 * Reward video callbacks, where completion, skip and reward are separate events and failures carry
 * only messages.
 */
package com.dalnezo.sdk.ad.adapter;

/**
 * 激励视频回调，onReward表示达成奖励条件
 */
public interface YmRewardVideoAdListener {
    void onShow();

    void onVideoComplete();

    void onVideoSkipped();

    void onReward();

    void onRenderFail(String msg);

    void onClicked();

    void onClosed();

    void onError(String msg);
}
