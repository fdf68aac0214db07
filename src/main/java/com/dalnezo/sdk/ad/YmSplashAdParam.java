/*
 * Immutable pair that NativeSplashAd reads: the timeout goes into the mediation config and posId
 * creates the splash loader.
 */
package com.dalnezo.sdk.ad;

/**
 * 组合开屏参数：广告位ID与超时时间（毫秒）
 */
public class YmSplashAdParam {
    private final String posId;
    private final int timeout;

    public YmSplashAdParam(String posId, int timeout) {
        this.posId = posId;
        this.timeout = timeout;
    }

    public String getPosId() {
        return posId;
    }

    public int getTimeout() {
        return timeout;
    }
}
