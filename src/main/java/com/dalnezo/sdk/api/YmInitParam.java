/*
 * Holds what the game passes to YmSdkApi.init and initAdSdk: app id and key, game cp, an extra
 * map, screen orientation and three on/off switches. It uses the same builder shape as YmAdParam:
 * the Builder owns a single instance, each setter writes straight into it, and build returns that
 * instance itself. So a setter called after build still changes it. Switches never set stay false,
 * the orientation stays 0, and the strings and map stay null.
 */
package com.dalnezo.sdk.api;

import java.util.Map;

/**
 * SDK初始化参数
 */
public class YmInitParam {
    private String appId;
    private String appKey;
    private String gameCp;
    /**
     * Kept by reference as passed, and getExt returns the same map, so entries the caller adds
     * later are visible through it.
     */
    private Map<String, Object> ext;
    /** 1：竖屏，0：横屏 **/
    private int screenOrientation;
    private boolean enableLog;
    private boolean enableAttributionAnalytics;
    private boolean enableAdManager;

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getGameCp() {
        return gameCp;
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public boolean isEnableAttributionAnalytics() {
        return enableAttributionAnalytics;
    }

    public boolean isEnableAdManager() {
        return enableAdManager;
    }

    public static class Builder {
        private final YmInitParam param = new YmInitParam();

        public Builder setAppId(String appId) {
            param.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            param.appKey = appKey;
            return this;
        }

        public Builder setGameCp(String gameCp) {
            param.gameCp = gameCp;
            return this;
        }

        public Builder setExt(Map<String, Object> ext) {
            param.ext = ext;
            return this;
        }

        public Builder setScreenOrientation(int screenOrientation) {
            param.screenOrientation = screenOrientation;
            return this;
        }

        public Builder setEnableLog(boolean enableLog) {
            param.enableLog = enableLog;
            return this;
        }

        public Builder setEnableAttributionAnalytics(boolean enableAttributionAnalytics) {
            param.enableAttributionAnalytics = enableAttributionAnalytics;
            return this;
        }

        public Builder setEnableAdManager(boolean enableAdManager) {
            param.enableAdManager = enableAdManager;
            return this;
        }

        public YmInitParam build() {
            return param;
        }
    }
}
