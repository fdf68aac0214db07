/*
 * Drives YMBridgeActivity under Robolectric the way the game calls it, and checks each result
 * through log lines, views on screen, toasts, dialogs and the shadow state of the vibrator and
 * process. Every test starts from launch(), and ad behaviour is read from the placeholder views
 * the ad loaders add, found by their text and driven through their Close or Skip buttons. Wait
 * rules are tested by rewriting the stored close time in SettingSp instead of sleeping, and
 * delayed work is moved on by idling the main looper.
 */
package com.dalnezo.activity;

import static com.dalnezo.TestSupport.REWARD_VIDEO;
import static com.dalnezo.TestSupport.TEMPLATE_BANNER;
import static com.dalnezo.TestSupport.TEMPLATE_INTERSTITIAL;
import static com.dalnezo.TestSupport.await;
import static com.dalnezo.TestSupport.idle;
import static com.dalnezo.TestSupport.isShown;
import static com.dalnezo.TestSupport.launch;
import static com.dalnezo.TestSupport.logged;
import static com.dalnezo.TestSupport.openedPage;
import static com.dalnezo.TestSupport.reinitAds;
import static com.dalnezo.TestSupport.shown;
import static com.dalnezo.TestSupport.tapAd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.KeyEvent;

import com.dalnezo.common.utils.SettingSp;
import com.dalnezo.common.utils.service.SharedInfoService;
import com.dalnezo.sdk.api.YmAdParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


/** The game's calls on YMBridgeActivity with no ad-config server: every server setting stays 0. */
@RunWith(RobolectricTestRunner.class)
public class YMBridgeActivityTest {

    @Test
    public void launchInitialisesTheSdkCountsTheOpenAndPreloadsEveryAd() {
        YMBridgeActivity activity = launch().get();
        // SDK start-up is seen only through the lines each init call logs, and each check matches
        // on the ids in that line.
        assertTrue(logged("MiCommplatform", "Init appId=YOUR_APP_ID"));
        assertTrue(logged("MiMoNewSdk", "init appId=YOUR_APP_ID"));
        assertTrue(logged("Umeng", "init appKey=YOUR_UMENG_APPKEY, channel=xiaomi"));
        // Robolectric gives each test fresh preferences, so the first launch of a test leaves the
        // open count at 1.
        assertEquals(1, SharedInfoService.getInstance(activity).getAppOpenCount());
        assertTrue(logged("AdApiImpl", "插屏加载成功"));
        assertTrue(logged("AdApiImpl", "插屏视频加载成功"));
        // The native banner and native interstitial preloads are told apart only by the position
        // id each one logs.
        assertTrue(logged("NativeComboAd", "posId=YOUR_NATIVE_BANNER_POS_ID"));
        assertTrue(logged("NativeComboAd", "posId=YOUR_NATIVE_INTERSTITIAL_POS_ID_1"));
        // No load error may be logged; in the ad loaders, only an empty position id makes a load
        // fail.
        assertFalse(logged("AdApiImpl", "加载出错"));
    }

    @Test
    public void withoutServerSettingsTheBannerIsTemplateAndWaitsThirtySecondsAfterItsClose() {
        YMBridgeActivity activity = launch().get();
        activity.showBannerAd();
        assertTrue(isShown(activity, TEMPLATE_BANNER));
        // closeBannerAd hides the banner without starting the 30-second wait, so the next show
        // below works at once.
        activity.closeBannerAd();
        assertFalse(isShown(activity, TEMPLATE_BANNER));

        activity.showBannerAd();
        // Tapping the banner's own Close stores the close time, so the show straight after it is
        // refused.
        tapAd(activity, TEMPLATE_BANNER, "Close");
        activity.showBannerAd();
        assertFalse(isShown(activity, TEMPLATE_BANNER));

        // The close is 31 s ago now.
        SettingSp.getInstance().setLongValue("banner_close_time_millis", System.currentTimeMillis() - 31_000);
        // 31 000 ms is past the 30-second wait, so this request shows the banner again.
        activity.showBannerAd();
        assertTrue(isShown(activity, TEMPLATE_BANNER));
    }

    @Test
    public void withoutServerSettingsEveryFourthInterstitialRequestShowsOneAfterThirtySecondsFromItsClose() {
        YMBridgeActivity activity = launch().get();
        // With no server settings, only every fourth request shows an ad, so these four calls give
        // exactly one interstitial.
        for (int i = 0; i < 4; i++) {
            activity.showInterstitialAd(1);
        }
        assertEquals(1, shown(activity, TEMPLATE_INTERSTITIAL).size());
        // Closing the ad starts the 30-second wait, which blocks the next four requests even
        // though the fourth would pass the count.
        tapAd(activity, TEMPLATE_INTERSTITIAL, "Close");

        for (int i = 0; i < 4; i++) {
            activity.showInterstitialAd(1);
        }
        assertFalse(isShown(activity, TEMPLATE_INTERSTITIAL));

        // Moving the stored close time 31 s back clears the wait, and the count still lets only
        // one of the four requests through.
        SettingSp.getInstance().setLongValue("interstitial_close_time_millis", System.currentTimeMillis() - 31_000);
        for (int i = 0; i < 4; i++) {
            activity.showInterstitialAd(1);
        }
        assertEquals(1, shown(activity, TEMPLATE_INTERSTITIAL).size());
        assertFalse(activity.isOpenGameBox());
    }

    @Test
    public void rewardIsSentOnlyForAVideoWatchedToItsReward() {
        YMBridgeActivity activity = launch().get();
        // Closing a shown video counts as a video watched to its reward: the game hears
        // OnShowVideoSuccessed and a toast confirms the reward.
        activity.showRewardVideoAd();
        tapAd(activity, REWARD_VIDEO, "Close");
        assertTrue(logged("Unity", "SDKManager.OnShowVideoSuccessed()"));
        assertEquals("发放奖励成功！", ShadowToast.getTextOfLatestToast());

        activity.showRewardVideoAd();
        // Skip ends the video early, so the game hears OnShowVideoFailed and the video leaves the
        // screen.
        tapAd(activity, REWARD_VIDEO, "Skip");
        assertTrue(logged("Unity", "SDKManager.OnShowVideoFailed()"));
        assertFalse(isShown(activity, REWARD_VIDEO));

        // No video loads: the game hears of a failure at once.
        reinitAds(activity, new YmAdParam.Builder().setRewardVideoPosId(""));
        // The log is cleared so that the failure logged for the skipped video above cannot pass
        // the check below.
        ShadowLog.clear();
        activity.showRewardVideoAd();
        idle();
        assertTrue(logged("Unity", "SDKManager.OnShowVideoFailed()"));
        assertEquals("视频获取失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeyAsksTheGameCentreAndOnlyItsExitEndsTheProcess() {
        YMBridgeActivity activity = launch().get();
        // The back key opens the game-centre exit dialog, and its negative button cancels it, so
        // the process lives on.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // exitGame leads to a dialog whose positive button ends the process; ShadowProcess records
        // the kill for the test's own pid.
        activity.exitGame();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void lifecycleReachesTheAnalyticsSessionAndDestroyStopsTheTimedInterstitial() {
        ActivityController<YMBridgeActivity> controller = launch();
        // launch has already resumed the activity, so the analytics session started before any
        // step in this test.
        assertTrue(logged("Umeng", "onResume YMBridgeActivity"));
        controller.pause();
        assertTrue(logged("Umeng", "onPause YMBridgeActivity"));
        controller.stop().destroy();
        // Destroy must reach AdApiImpl, which is what stops the repeating timed interstitial.
        assertTrue(logged("AdApiImpl", "destroy"));
        // Idling 90 s of main-looper time runs any delayed task still queued, and the timed-show
        // log must not appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertFalse(logged("YMBridgeActivity", "按广告策略展示插屏广告"));
    }

    @Test
    public void vibrateUsesFifteenMillisecondsForZero() {
        YMBridgeActivity activity = launch().get();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // A value of 0 means the default of 15 ms, while a positive value such as 40 is used as
        // given.
        activity.vibrateShort(0);
        assertEquals(15, shadowOf(vibrator).getMilliseconds());
        activity.vibrateShort(40);
        assertEquals(40, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void privacyPolicyOpensTheBundledPage() {
        YMBridgeActivity activity = launch().get();
        activity.showPrivacyPolicy();
        // The policy page comes from the app's assets, unlike the network pages that the float
        // menu opens.
        assertEquals("file:///android_asset/privacy_policy.html", openedPage(activity));
    }

    @Test
    public void gameCallsReachAnalyticsTheAgeDialogAndTheGiftCodeToasts() {
        YMBridgeActivity activity = launch().get();
        // The two strings pass straight through as the event id and the label.
        activity.onEventAnalytics("level_up", "5");
        assertTrue(logged("Umeng", "onEvent level_up label=5"));

        activity.showRightAgeWarn();
        idle();
        // The age-notice dialog is recognised by its title alone.
        assertEquals("适龄提示说明", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // Each gift-code result shows only a toast, and idling lets the toast be posted before it
        // is read.
        activity.onCheckGiftCodeSuccess();
        idle();
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        activity.onCheckGiftCodeFailed();
        idle();
        assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void attributionStartsWithTheExtKeysAndRegistersTheDeviceFifteenSecondsLater() throws Exception {
        // ANDROID_ID is set before launch because registration sends it as the account id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
        launch();
        assertTrue(logged("Tracking", "init appKey=YOUR_TRACKING_APP_KEY, channelId=YOUR_TRACKING_CHANNEL_ID"));
        // Registration is delayed by 15 s, so right after launch only init has been logged; await
        // allows up to 20 s for the delay to pass.
        assertFalse(logged("Tracking", "register"));
        await(20, () -> logged("Tracking", "register accountId=device-42"));
    }
}
