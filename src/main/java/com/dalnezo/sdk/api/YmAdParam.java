/*
 * Carries the ad placement ids and template-banner layout values that YmSdkApi.initAds takes. It
 * is filled only through the nested Builder, because every field is private and has no setter of
 * its own. Each Builder setter writes straight into the one YmAdParam the Builder creates, and
 * build returns that very object. So a setter called after build still changes the returned
 * instance, and repeated build calls hand out the same object. Fields never set stay at 0 for ints
 * and null for ids and lists, and no value is range-checked.
 */
package com.dalnezo.sdk.api;

import java.util.List;

/**
 * 广告参数：广告位ID与banner的位置、大小
 */
public class YmAdParam {
    /** 1：竖屏，0：横屏 **/
    private int screenOrientation;
    private int bannerPosition;
    /** banner轮询时间，单位：秒 **/
    private int bannerIntervals;
    private int bannerWidth;
    private int bannerHeight;
    private String bannerPosId;
    private String interstitialPosId;
    private String videoInterstitialPosId;
    private String rewardVideoPosId;
    /**
     * The list is kept by reference, not copied, and the getter returns that same list, so changes
     * the caller makes afterwards show through here.
     */
    private List<String> nativeBannerAdPosIds;
    private List<String> nativeInterstitialAdPosIds;

    public int getBannerPosition() {
        return bannerPosition;
    }

    public int getBannerWidth() {
        return bannerWidth;
    }

    public int getBannerHeight() {
        return bannerHeight;
    }

    public String getBannerPosId() {
        return bannerPosId;
    }

    public String getInterstitialPosId() {
        return interstitialPosId;
    }

    public String getVideoInterstitialPosId() {
        return videoInterstitialPosId;
    }

    public String getRewardVideoPosId() {
        return rewardVideoPosId;
    }

    public List<String> getNativeBannerAdPosIds() {
        return nativeBannerAdPosIds;
    }

    public List<String> getNativeInterstitialAdPosIds() {
        return nativeInterstitialAdPosIds;
    }

    public static class Builder {
        /**
         * Created with the Builder and never replaced, so one Builder yields exactly one
         * YmAdParam; the tests make a new YmAdParam.Builder for each separate set of ids.
         */
        private final YmAdParam param = new YmAdParam();

        public Builder setScreenOrientation(int screenOrientation) {
            param.screenOrientation = screenOrientation;
            return this;
        }

        public Builder setBannerPosition(int bannerPosition) {
            param.bannerPosition = bannerPosition;
            return this;
        }

        public Builder setBannerIntervals(int bannerIntervals) {
            param.bannerIntervals = bannerIntervals;
            return this;
        }

        public Builder setBannerWidth(int bannerWidth) {
            param.bannerWidth = bannerWidth;
            return this;
        }

        public Builder setBannerHeight(int bannerHeight) {
            param.bannerHeight = bannerHeight;
            return this;
        }

        public Builder setBannerPosId(String bannerPosId) {
            param.bannerPosId = bannerPosId;
            return this;
        }

        public Builder setInterstitialPosId(String interstitialPosId) {
            param.interstitialPosId = interstitialPosId;
            return this;
        }

        public Builder setVideoInterstitialPosId(String videoInterstitialPosId) {
            param.videoInterstitialPosId = videoInterstitialPosId;
            return this;
        }

        public Builder setRewardVideoPosId(String rewardVideoPosId) {
            param.rewardVideoPosId = rewardVideoPosId;
            return this;
        }

        public Builder setNativeBannerAdPosIds(List<String> nativeBannerAdPosIds) {
            param.nativeBannerAdPosIds = nativeBannerAdPosIds;
            return this;
        }

        public Builder setNativeInterstitialAdPosIds(List<String> nativeInterstitialAdPosIds) {
            param.nativeInterstitialAdPosIds = nativeInterstitialAdPosIds;
            return this;
        }

        public YmAdParam build() {
            return param;
        }
    }
}
