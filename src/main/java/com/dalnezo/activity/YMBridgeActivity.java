/*
 * Connects a Unity game to an ad SDK, and also supplies reward callbacks, a privacy screen, an age
 * notice and fixed feature flags. onCreate stores the instance in a static field and starts the
 * SDK with ad parameters. After init succeeds it preloads native and template banners and
 * interstitials, the video interstitial and the reward video, then starts a repeating Handler task
 * that requests interstitials. Banner and interstitial requests go through strategy values read
 * from AdManager, which choose native ("组合") or template ads; static counters drive round-robin
 * rotation and cap fallbacks. Close times kept in SettingSp let interval-limited shows skip any
 * request made within 30 seconds of the last close.
 */
package com.dalnezo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.dalnezo.common.utils.DisplayUtil;
import com.dalnezo.common.utils.LogUtil;
import com.dalnezo.common.utils.SDKUtils;
import com.dalnezo.common.utils.SettingSp;
import com.dalnezo.common.utils.protocol.PrivacyPolicyActivity;
import com.dalnezo.sdk.ad.AdManager;
import com.dalnezo.sdk.ad.BannerStrategy;
import com.dalnezo.sdk.ad.InsertStrategy;
import com.dalnezo.sdk.ad.adapter.YmBannerAdListener;
import com.dalnezo.sdk.ad.adapter.YmInterstitialAdListener;
import com.dalnezo.sdk.ad.adapter.YmNativeBannerAdListener;
import com.dalnezo.sdk.ad.adapter.YmNativeInterstitialAdListener;
import com.dalnezo.sdk.ad.adapter.YmRewardVideoAdListener;
import com.dalnezo.sdk.ad.adapter.YmVideoInterstitialAdListener;
import com.dalnezo.sdk.api.YmAdInitListener;
import com.dalnezo.sdk.api.YmAdParam;
import com.dalnezo.sdk.api.YmSdkApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ad callbacks and helpers act on the static mActivity rather than on this, so they reach
 * whichever instance onCreate stored last.
 */
public class YMBridgeActivity extends Activity {

    private static final String TAG = YMBridgeActivity.class.getSimpleName();

    /** 组合Banner与组合插屏的广告位ID **/
    private static List<String> nativeBannerAdPosIds;
    private static List<String> nativeInterstitialAdPosIds;

    /**
     * Set in onCreate before initAds runs, because ad setup, the listeners and the static
     * onSendReward all read it.
     */
    private static YMBridgeActivity mActivity;
    /**
     * Built once per initAds call and passed to YmSdkApi.initAds; it holds the banner layout
     * settings and every ad position ID.
     */
    private static YmAdParam adParam;

    /** 本次激励视频是否已获得奖励 **/
    private static boolean isSendRewarded = false;
    private static int rewardVideoAdShowIndex;

    /**
     * The Handler is created on the thread that builds the activity (the main thread), so the
     * repeating interstitial task runs on the UI thread; onDestroy clears it.
     */
    private Handler cronShowInterstitialAdHandler = new Handler();

    /**
     * showBannerAd resets this to 0, and each template banner load or render failure raises it by
     * one; the native fallback fires only while it is below 3.
     */
    private static int bannerErrorRetryCount = 0;
    /**
     * showInterstitialAd resets this to 0, and each template interstitial load error raises it by
     * one; the native fallback fires only while it is below 3.
     */
    private static int interstitialErrorRetryCount = 0;
    /**
     * Starts at 1 and is tested before it is incremented. With the default frequency of 4, calls
     * see the values 1, 2 and 3 and use the strategy, and the fourth call (value 4) shows the
     * video interstitial.
     */
    private static int fullScreenDivideCount = 1;
    /**
     * Starts at 0, so in the no-strategy path the first request shows a template interstitial, and
     * then every fourth request does (requests 1, 5, 9 and so on).
     */
    private static int interstitialDivideCount = 0;
    /**
     * Starts at 1, so round-robin banners begin with a native banner (1 is odd), then alternate
     * with template banners.
     */
    private static int nativeBannerDivideCount = 1;
    /**
     * Starts at 1, so round-robin interstitials begin with a native interstitial, then alternate
     * with template interstitials.
     */
    private static int nativeInterstitialDivideCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The display-cutout mode field only exists from API 28, so older devices keep the default
        // layout.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // 设置刘海屏幕限制模式为可以进入刘海显示区
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        // Must come before initAds and the SDK calls, since those and every ad listener use this
        // static reference.
        mActivity = this;
        YmSdkApi.onCreate(this);
        MiCommplatform.getInstance().requestPermission(mActivity);
        //广告初始化
        initAds();

        //定时识别是否请求插屏
        cronShowInterstitialAd();
    }


    @Override
    protected void onResume() {
        super.onResume();
        YmSdkApi.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        YmSdkApi.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YmSdkApi.onDestroy(mActivity);
        try {
            if (cronShowInterstitialAdHandler != null) {
                // The interstitial runnable reposts itself forever, so passing null here removes
                // every pending callback; without this, the loop would keep firing and keep a
                // reference to the destroyed activity.
                cronShowInterstitialAdHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first ACTION_DOWN of a back press triggers quit, so holding the key does not
        // repeat it. The event still goes to super, so the default back handling runs as well.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            //退出游戏
            quit();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The interval comes from AdManager when it is positive, else 30 seconds. The timer is armed
     * only when the insert frequency is 2 or not positive; other values leave interstitials to
     * calls from the game. For example, an interval of 45 first shows after 45000 ms, then every
     * 45000 ms.
     */
    private void cronShowInterstitialAd() {
        //默认间隔30秒
        int postDelaySeconds = 30;
        if (AdManager.getInstance().getNativeInsertShowIntervalTime() > 0) {
            postDelaySeconds = AdManager.getInstance().getNativeInsertShowIntervalTime();
        }
        //获取插屏请求的触发方式
        int insertFrequency = AdManager.getInstance().getInsertFrequency();
        if (insertFrequency == 2 || insertFrequency <= 0) {
            //如果定时触发，则根据后台参数插屏自动展示；插屏 or 插屏视频
            final int finalPostDelaySeconds = postDelaySeconds;
            cronShowInterstitialAdHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //展示组合插屏
                    showInterstitialAd(1);
                    // Reposting this same runnable from inside run is what makes the task repeat.
                    // The delay is captured in a final copy so the anonymous class can read it.
                    cronShowInterstitialAdHandler.postDelayed(this, finalPostDelaySeconds * 1000);
                }
            }, postDelaySeconds * 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i(TAG, "onActivityResult onActivityResult=" + requestCode);

    }

    //初始化广告
    private void initAds() {
        // The builder treats -1 as adaptive width.
        int bannerWidth = -1;
        // One eighth of the screen height. For example, a 2400 px tall screen gives a 300 px
        // banner.
        int bannerHeight = DisplayUtil.getScreenHeight(mActivity) / 8;
        // New lists are created on each init. This passes one native banner ID and two native
        // interstitial IDs to the builder.
        nativeBannerAdPosIds = new ArrayList<>();
        nativeInterstitialAdPosIds = new ArrayList<>();
        nativeBannerAdPosIds.add("YOUR_NATIVE_BANNER_POS_ID");
        nativeInterstitialAdPosIds.add("YOUR_NATIVE_INTERSTITIAL_POS_ID_1");
        nativeInterstitialAdPosIds.add("YOUR_NATIVE_INTERSTITIAL_POS_ID_2");

        adParam = new YmAdParam.Builder()
                /** 游戏竖屏横屏设置，1：竖屏，0：横屏**/
                .setScreenOrientation(1)
                /** banner位置参数设置 BOTTOM:底部居中，TOP：顶部居中（默认底部居中）**/
                .setBannerPosition(Gravity.BOTTOM)
                /** banner轮询时间参数设置，单位：秒(最低30秒)**/
                .setBannerIntervals(30)
                /** banner宽度（单位 ：px；－1时宽度自适应）**/
                .setBannerWidth(bannerWidth)
                /** banner高度（单位 ：px；－1时高度自适应）**/
                .setBannerHeight(bannerHeight)
                /** banner广告位ID **/
                .setBannerPosId("YOUR_BANNER_POS_ID")
                /** 插屏广告位ID **/
                .setInterstitialPosId("YOUR_INTERSTITIAL_POS_ID")
                /** 插屏视频广告位ID **/
                .setVideoInterstitialPosId("YOUR_VIDEO_INTERSTITIAL_POS_ID")
                /** 激励广告位ID **/
                .setRewardVideoPosId("YOUR_REWARD_VIDEO_POS_ID")
                /** 组合Banner广告位ID **/
                .setNativeBannerAdPosIds(nativeBannerAdPosIds)
                 /** 组合插屏广告位ID **/
                .setNativeInterstitialAdPosIds(nativeInterstitialAdPosIds)
                .build();

        // All preloading happens only in onSuccess: first the native combos, which register their
        // listeners, then the template banner and interstitial, the video interstitial and the
        // reward video.
        YmSdkApi.initAds(mActivity, adParam, new YmAdInitListener() {
            @Override
            public void onSuccess() {
                //初始化组合广告
                initNativeBannerAd();
                initNativeInterstitialAd();
                //缓存下一条模板广告
                YmSdkApi.initDefaultBannerAd(mActivity);
                YmSdkApi.initDefaultInterstitialAd(mActivity);
                YmSdkApi.initVideoInterstitialAd(mActivity);
                //预加载激励视频
                YmSdkApi.initRewardVideoAd(mActivity);
            }

            @Override
            public void onFailed(int i, String s) {

            }
        });
    }

    /**
     * 初始化组合banner广告 & 预加载
     */
    private void initNativeBannerAd() {
        // The listener given here also receives events for ads later shown by showNativeBannerAd,
        // which passes no listener of its own.
        YmSdkApi.initNativeBannerAd(mActivity, new YmNativeBannerAdListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onClicked() {
                // Clicks record the current time under splash_close_time_millis, the same key that
                // quit and the other click handlers write.
                SettingSp.getInstance().setLongValue("splash_close_time_millis", System.currentTimeMillis());
            }

            @Override
            public void onClosed() {
                //组合Banner点击关闭预加载一条banner广告
                initNativeBannerAd();
            }

            @Override
            public void onError(int i, String s) {
                //组合banner失败展示模板广告
                showDefaultBannerAd(false);
            }
        });
    }



    /**
     * 初始化组合插屏广告 & 预加载
     */
    private void initNativeInterstitialAd() {
        // As with the banner, this is the only listener registered for native interstitials;
        // showNativeInterstitialAd passes none.
        YmSdkApi.initNativeInterstitialAd(mActivity, new YmNativeInterstitialAdListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onClicked() {
                SettingSp.getInstance().setLongValue("splash_close_time_millis", System.currentTimeMillis());

            }

            @Override
            public void onClosed() {
                //组合插屏点击关闭预加载一条插屏广告
                initNativeInterstitialAd();
            }

            @Override
            public void onError(int i, String s) {
                //组合插屏失败展示模板插屏
                showDefaultInterstitialAd(false);

            }
        });
    }

    /**
     *  隐私政策展示
     */
    public void showPrivacyPolicy() {
        Intent intent = new Intent();
        // The privacy screen is started from the stored static activity rather than from this.
        intent.setClass(mActivity, PrivacyPolicyActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * 是否展示隐私政策
     *
     * @return false 否，true  是
     */
    public boolean isShowPrivacyPolicy() {
        return false;
    }



    /**
     * 开始补单
     */
    public void payOrderAttachStart() {
        LogUtil.i(TAG, "开始补单");
    }

    /**
     * 验证兑换码成功回调
     */
    protected void onCheckGiftCodeSuccess() {
        SDKUtils.showToast(this, "兑换成功");
    }

    /**
     * 验证兑换码失败回调
     */
    protected void onCheckGiftCodeFailed() {
        SDKUtils.showToast(this, "兑换码无效");
    }

    /**
     * 合集的collectionId
     *
     * @param collectionId 合集ID
     */
    public void initCollection(int collectionId) {
        LogUtil.i(TAG, "合集collectionId="+collectionId);
    }

    /**
     * 是否开启游戏盒子
     */
    public boolean isOpenGameBox() {
        // Only a mix status of exactly 1 turns the game box on; every other value reads as off.
        return AdManager.getInstance().getGameMixStatus() == 1;
    }

    /**
     * 获取平台信息
     */
    public String getApkChannel() {
        LogUtil.i(TAG, "平台号");
        return "xiaomi";
    }

    /**
     * 获取包名
     */
    public String getApkPackageName() {
        LogUtil.e(TAG, "包名");
        // The package name comes from SDKUtils for this context.
        return SDKUtils.getPackageName(this);
    }

    public String getApkVersion() {
        return "v1.0.0";
    }

    public void showFeedback() {
    }

    /**
     * 是否展示反馈
     *
     * @return false 否，true  是
     */
    public boolean isShowFeedback() {
        return false;
    }

    public boolean isShowMoreGame() {
        return false;
    }

    public void showMoreGame() {

    }

    public String isChangeSplashTexture() {
        return "default";
    }

    public String isChangeSplashLogo() {
        return "default";
    }

    public int getRewardType() {
        return 0;
    }

    /**
     * 获取游戏版本名称
     */

    public String getVersionName() {
        return "";
    }

    /**
     * 是否显示版号
     *
     * @return false 否，true  是
     */
    public boolean isShowISBN() {
        return false;
    }

    /**
     * 是否显示死亡跳过按钮
     *
     * @return false 否，true  是
     */
    public boolean isShowDeathFx() {
        //true:死亡跳过按钮显示
        return true;
    }

    public boolean buydnuGlobalData() {
        return false;
    }

    public boolean isOppoBool() {
        return false;
    }

    public boolean isTytBool() {
        return true;
    }

    public boolean isOpenAdCheckbox() {
        return false;
    }

    /**
     * 是否展示分享
     *
     * @return true是显示，false不是
     */
    public boolean isOpenShare() {
        return false;
    }

    /**
     * 是否开启兑换
     *
     * @return true是显示，false不是
     */
    public boolean isOpenGiftCode() {
        return false;
    }

    /**
     * 关闭图标广告
     */
    public void closeFloatIconAd() {
    }

    /**
     * 展示图标广告
     */
    public void showFloatIconAd() {
    }

    public void onRenderMain() {
    }

    public boolean isShowShopButton() {
        return false;
    }

    /**
     * 震动
     *
     * @param time
     */
    public void vibrateShort(int time) {
        YmSdkApi.onVibrate(time);
    }

    /**
     * 退出游戏
     */
    public void exitGame() {
        quit();
    }

    public void onExit() {
        quit();
    }

    public void onEventAnalytics(String eventId, String eventLabel) {
        SDKUtils.onEventAnalytics(this, eventId, eventLabel);
    }

    public void quit() {
        // The time is written before any exit ad is requested, under the same key the click
        // handlers use.
        SettingSp.getInstance().setLongValue("splash_close_time_millis", System.currentTimeMillis());
        // A positive exit-ad status picks the ad by type: 1 is the native interstitial, 2 is the
        // template interstitial without the 30-second gate, and 3 is the video interstitial. Any
        // other type shows nothing.
        if (AdManager.getInstance().getExitGameAdStatus() > 0) {
            //展示退出广告
            switch (AdManager.getInstance().getExitGameAdType()) {
                case 1:
                    //组合插屏
                    showNativeInterstitialAd();
                    break;
                case 2:
                    //插屏
                    showDefaultInterstitialAd(false);
                    break;
                case 3:
                    //插屏视频
                    showFullScreenInterstitialAd();
                    break;
                default:
                    break;
            }
        }
        // exitGame runs in every case, right after any exit ad is requested, without waiting for
        // that ad to close.
        YmSdkApi.exitGame(this);
    }

    private void showDefaultBannerAd(boolean interval) {
        long bannerCloseTime = SettingSp.getInstance().getLongValue("banner_close_time_millis");
        // With interval true, a banner closed less than 30 s ago blocks the show. For example, a
        // close 20000 ms ago gives 20000/1000 = 20 < 30, so it returns; at 30000 ms it proceeds.
        // With interval false the gate is skipped.
        if (interval && (System.currentTimeMillis() - bannerCloseTime) / 1000 < 30) {
            return;
        }
        // Both banner paths hide the current template banner before showing a new one.
        closeBannerAd();
        YmSdkApi.showDefaultBannerAd(mActivity, new YmBannerAdListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onClicked() {
                SettingSp.getInstance().setLongValue("splash_close_time_millis", System.currentTimeMillis());
            }

            @Override
            public void onClosed() {
                //设置banner关闭时间
                SettingSp.getInstance().setLongValue("banner_close_time_millis", System.currentTimeMillis());
                //缓存下一条模板广告
                YmSdkApi.initDefaultBannerAd(mActivity);

            }

            @Override
            public void onRenderFail(String s) {
                // The native fallback runs only while fewer than three failures have occurred
                // since showBannerAd last reset the count, and only when the banner strategy is
                // TEMPLATE_NATIVE. The count still grows past 3, and a new template banner is
                // cached either way.
                if (bannerErrorRetryCount < 3 && AdManager.getInstance().getBannerStrategy() == BannerStrategy.TEMPLATE_NATIVE.getValue()) {
                    //模板广告渲染失败时，调用一次组合Banner
                    showNativeBannerAd();
                }
                bannerErrorRetryCount++;
                //缓存下一条模板广告
                YmSdkApi.initDefaultBannerAd(mActivity);
            }

            @Override
            public void onError(String s) {
                // This is the same fallback rule as in onRenderFail. After a reset, failures seen
                // at counts 0, 1 and 2 each try a native banner, and the fourth failure (count 3)
                // does not.
                if (bannerErrorRetryCount < 3 && AdManager.getInstance().getBannerStrategy() == BannerStrategy.TEMPLATE_NATIVE.getValue()) {
                    //模板广告加载失败时，调用一次组合Banner
                    showNativeBannerAd();
                }
                bannerErrorRetryCount++;
                //缓存下一条模板广告
                YmSdkApi.initDefaultBannerAd(mActivity);
            }
        });
    }

    private void showNativeBannerAd() {
        //展示组合banner
        closeBannerAd();
        // No listener is passed here; events go to the one registered in initNativeBannerAd.
        YmSdkApi.showNativeBannerAd(mActivity);
    }

    private void showDefaultInterstitialAd(boolean interval) {
        LogUtil.i(TAG, "展示默认插屏");
        long interstitialCloseTime = SettingSp.getInstance().getLongValue("interstitial_close_time_millis");
        // This is the same 30-second gate as the banner, read from interstitial_close_time_millis,
        // which onClosed below writes.
        if (interval && (System.currentTimeMillis() - interstitialCloseTime) / 1000 < 30) {
            return;
        }
        //展示默认插屏
        YmSdkApi.showDefaultInterstitialAd(mActivity, new YmInterstitialAdListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onClicked() {

            }

            @Override
            public void onClosed() {
                //设置插屏关闭时间
                SettingSp.getInstance().setLongValue("interstitial_close_time_millis", System.currentTimeMillis());

                //缓存下一条模板广告
                YmSdkApi.initDefaultInterstitialAd(mActivity);
            }

            @Override
            public void onRenderFail(String s) {

            }

            @Override
            public void onError(String s) {
                // The native fallback needs the TEMPLATE_NATIVE insert strategy and fewer than
                // three errors since showInterstitialAd last reset the count. A new template
                // interstitial is cached either way.
                if (interstitialErrorRetryCount < 3 && AdManager.getInstance().getInsertStrategy() == InsertStrategy.TEMPLATE_NATIVE.getValue()) {
                    //模板插屏加载失败时，调用一次组合插屏
                    showNativeInterstitialAd();
                }
                interstitialErrorRetryCount++;
                //缓存下一条模板广告
                YmSdkApi.initDefaultInterstitialAd(mActivity);
            }
        });
    }

    private void showNativeInterstitialAd() {
        //展示组合插屏
        YmSdkApi.showNativeInterstitialAd(mActivity);
    }

    private void showFullScreenInterstitialAd() {
        LogUtil.i(TAG, "展示插屏视频");
        // A close or an error re-caches the next video interstitial, so the next exit ad or
        // frequency-based show has one ready.
        YmSdkApi.showVideoInterstitialAd(mActivity, new YmVideoInterstitialAdListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoSkipped() {

            }

            @Override
            public void onRenderFail(String s) {
                LogUtil.e(TAG, "激励视频，errorMsg" + s);

            }

            @Override
            public void onClicked() {

            }

            @Override
            public void onClosed() {
                //缓存下一条插屏视频
                YmSdkApi.initVideoInterstitialAd(mActivity);

            }

            @Override
            public void onError(String s) {
                //缓存下一条插屏视频
                YmSdkApi.initVideoInterstitialAd(mActivity);
            }
        });
    }

    private void showInterstitialByInsertStrategy() {
        LogUtil.i(TAG, "按广告策略展示插屏广告");
        // A positive strategy is matched against three values; a positive value that matches none
        // of them shows nothing. Zero or below falls to the gated template path.
        if (AdManager.getInstance().getInsertStrategy() > 0) {
            if (AdManager.getInstance().getInsertStrategy() == InsertStrategy.NATIVE_TEMPLATE.getValue()) {
                LogUtil.i(TAG, "按广告策略展示插屏广告，原生为主，模板填充");
                //原生为主，模板填充
                showNativeInterstitialAd();
            } else if (AdManager.getInstance().getInsertStrategy() == InsertStrategy.TEMPLATE_NATIVE.getValue()) {
                LogUtil.i(TAG, "按广告策略展示插屏广告，模板为主，原生填充");
                //模板为主，原生填充
                showDefaultInterstitialAd(false);
            } else if (AdManager.getInstance().getInsertStrategy() == InsertStrategy.ROUND_ROBIN.getValue()) {
                LogUtil.i(TAG, "按广告策略展示插屏广告，轮循展示");
                //轮循展示
                if (nativeInterstitialDivideCount % 2 == 0) {
                    showDefaultInterstitialAd(false);
                } else {
                    showNativeInterstitialAd();
                }
                nativeInterstitialDivideCount++;
            }
        } else {
            LogUtil.i(TAG, "按广告策略展示插屏广告，模板插屏(服务器异常、提测)");
            //每4次请求展示一次模板插屏
            if (interstitialDivideCount % 4 == 0) {
                // Passing true applies the 30-second close gate, so even every fourth request may
                // show nothing.
                showDefaultInterstitialAd(true);
            }
            interstitialDivideCount++;
        }
    }

    /**
     * 展示banner广告
     */
    public void showBannerAd() {
        showBannerAd("TOP");
    }

    /**
     * 按广告策略展示banner广告
     *
     * @param position 参数
     */
    public void showBannerAd(String position) {
        LogUtil.i(TAG, "按广告策略展示Banner广告");
        // Resetting here gives each new banner request up to three native fallbacks from template
        // failures.
        bannerErrorRetryCount = 0;

        // A positive strategy selects native, template or alternating banners; a positive value
        // that matches none shows nothing. Zero or below shows the template banner, subject to the
        // 30-second gate.
        if (AdManager.getInstance().getBannerStrategy() > 0) {
            if (AdManager.getInstance().getBannerStrategy() == BannerStrategy.NATIVE_TEMPLATE.getValue()) {
                //原生为主，模板填充
                LogUtil.i(TAG, "展示Banner广告, 原生为主，模板填充");
                showNativeBannerAd();
            } else if (AdManager.getInstance().getBannerStrategy() == BannerStrategy.TEMPLATE_NATIVE.getValue()) {
                //模板为主，原生填充
                LogUtil.i(TAG, "展示Banner广告, 模板为主，原生填充");
                showDefaultBannerAd(false);
            } else if (AdManager.getInstance().getBannerStrategy() == BannerStrategy.ROUND_ROBIN.getValue()) {
                LogUtil.i(TAG, "展示Banner广告, 轮循展示");
                //轮循展示
                if (nativeBannerDivideCount % 2 == 0) {
                    showDefaultBannerAd(false);
                } else {
                    showNativeBannerAd();
                }
                nativeBannerDivideCount++;
            }
        } else {
            //默认banner
            showDefaultBannerAd(true);
        }
    }


    private void onRefreshBanner() {
        //35秒后刷新一次banner
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                //展示banner
                showBannerAd();
                cancel();
            }
        };
        timer.schedule(task, 35000);
    }


    /**
     * 关闭banner广告
     */
    public void closeBannerAd() {
        LogUtil.i(TAG, "关闭Banner");

        // showDefaultBannerAd and showNativeBannerAd both call this before showing a banner.
        YmSdkApi.hideDefaultBannerAd(mActivity);

    }

    public void showInterstitialAd(int position, String param) {
        // Resetting here gives each interstitial request up to three native fallbacks from
        // template load errors.
        interstitialErrorRetryCount = 0;
        //开启插屏视频时，每隔若干次展示一次插屏视频，其余按广告策略展示插屏
        int insertVideoFrequencyTime = AdManager.getInstance().getInsertVideoFrequency();
        // A frequency of zero or below falls back to 4, which also keeps the modulo below from
        // dividing by zero.
        if (insertVideoFrequencyTime <= 0) {
            insertVideoFrequencyTime = 4;
        }
        if (AdManager.getInstance().getInsertVideoStatus() > 0) {
            // For example, with a frequency of 3 the counter values 1 and 2 use the strategy, 3
            // shows the video, 4 and 5 use the strategy, and 6 shows the video. The counter only
            // advances while video status is on.
            if (fullScreenDivideCount % insertVideoFrequencyTime == 0) {
                showFullScreenInterstitialAd();
            } else {
                showInterstitialByInsertStrategy();
            }
            fullScreenDivideCount++;
        } else {
            showInterstitialByInsertStrategy();
        }
    }

    public void showInterstitialAd(int position) {
        // Delegates with an empty param string.
        showInterstitialAd(position, "");
    }

    /**
     * 展示激励视频广告
     */
    public void showRewardVideoAd(int position, String param) {
        YMBridgeActivity.rewardVideoAdShowIndex = position;
        // Clearing the flag before each show means a reward from an earlier video cannot count for
        // this one.
        isSendRewarded = false;
        YmSdkApi.showRewardVideoAd(mActivity, new YmRewardVideoAdListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoSkipped() {

            }

            @Override
            public void onReward() {
                // Only this callback sets the flag that onSendReward checks, so success is
                // reported to Unity only if it fires before onClosed or onError.
                isSendRewarded = true;
            }

            @Override
            public void onClicked() {

            }

            @Override
            public void onError(String s) {
                // The flag decides what is reported here: failure unless onReward already fired.
                // Then the toast shows and the next reward video is cached.
                onSendReward();
                SDKUtils.showToast(mActivity, "视频获取失败，请稍后重试");
                //缓存下一条激励视频
                YmSdkApi.initRewardVideoAd(mActivity);
            }

            @Override
            public void onRenderFail(String s) {

            }

            @Override
            public void onClosed() {
                // Reports success or failure to Unity from the flag, then preloads the next reward
                // video for later calls.
                onSendReward();
                //缓存下一条激励视频
                YmSdkApi.initRewardVideoAd(mActivity);
            }
        });
    }

    public void showRewardVideoAd() {
        // Delegates with position 1 and an empty param.
        showRewardVideoAd(1);
    }

    public void showRewardVideoAd(String sceneName) {
        // Uses position 1 and an empty param; sceneName is not passed on.
        showRewardVideoAd(1, "");
    }


    public void showRewardVideoAd(int position) {
        showRewardVideoAd(position, "");
    }


    public String getSDKConf() {
        // Returns fixed scene settings as a JSON string; the units are in the trailing comments.
        // If a put throws, the error is logged and the object built so far is returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("scene_interstitial_show", false); //插屏是否展示
            jsonObject.put("scene_interstitial_stay_time", 180); //插屏展示间隔（单位：秒）
            jsonObject.put("scene_interstitial_task_show_time", 30);//任务前插屏时间（单位：秒）
            jsonObject.put("scene_interstitial_delay_show_time", 500); //插屏延迟展示时间(单位：毫秒)
            jsonObject.put("scene_banner_refresh_interval_time", 0);//banner刷新时间（单位：秒）
            jsonObject.put("scene_float_icon_delay_show_time", 0); //游戏中漂浮icon首次展示时间（单位：秒）
            jsonObject.put("scene_float_icon_refresh_interval_time", 0);//游戏中漂浮icon刷新时间（单位：秒）
        } catch (JSONException e) {
            LogUtil.i(TAG, e.getMessage());
        }
        return jsonObject.toString();
    }

    /***
     * 是否显示广告按钮
     * @return true是显示，false不是
     */
    public boolean isShowAdButton() {
        return true;
    }

    private static void onSendReward() {
        LogUtil.e(TAG, "执行RewardOnClickListener发放奖励");
        // Sends OnShowVideoSuccessed or OnShowVideoFailed, each with an empty argument, to the
        // Unity object SDKManager; only success also shows a toast.
        if (isSendRewarded) {
            SDKUtils.showToast(mActivity, "发放奖励成功！");
            UnityPlayer.UnitySendMessage("SDKManager", "OnShowVideoSuccessed", "");
        } else {
            UnityPlayer.UnitySendMessage("SDKManager", "OnShowVideoFailed", "");
        }
    }

    public void showRightAgeWarn() {
        // Posting to the UI thread lets this be called from any thread, since the dialog must be
        // built and shown on the main thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(mActivity)
                        .setTitle("适龄提示说明")
                        .setMessage("1.本游戏适用于年满12周岁及以上的用户，建议未成年人在家长监护下使用本游戏产品。\n"
                                + "2.本游戏中有用户实名认证系统，认证为未成年人的用户将接受以下管理:"
                                + "未成年人仅可在周五、周六、周日和法定节假日每日20时至21时使用，其他时间不以任何形式向未成年人提供游戏服务。\n"
                                + "3.本游戏无复杂的故事背景和人物关系，游戏玩法以益智休闲为主题，通过游戏，玩家可以学到一些生活常识，有助于培养玩家观察力、想象力、专注力等。")
                        .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
        });

    }


}
