/*
 * Checks the game's ad choices under four sets of server settings. Enclosed runs each nested class
 * as a separate Robolectric test class. Each class serves its JSON through
 * TestSupport.serveAdConfig in @BeforeClass, before the Application starts, and stops the server
 * in @AfterClass so the next class can bind the same port with its own JSON. The settings arrive
 * in the background, so each @Before waits up to five seconds of real time for AdManager to report
 * a value from this class's JSON. Tests then launch YMBridgeActivity, make the game's calls and
 * look for the labelled ad views.
 */
package com.dalnezo.activity;

import static com.dalnezo.TestSupport.NATIVE_BANNER;
import static com.dalnezo.TestSupport.NATIVE_INTERSTITIAL;
import static com.dalnezo.TestSupport.TEMPLATE_BANNER;
import static com.dalnezo.TestSupport.TEMPLATE_INTERSTITIAL;
import static com.dalnezo.TestSupport.VIDEO_INTERSTITIAL;
import static com.dalnezo.TestSupport.await;
import static com.dalnezo.TestSupport.idle;
import static com.dalnezo.TestSupport.isShown;
import static com.dalnezo.TestSupport.launch;
import static com.dalnezo.TestSupport.logged;
import static com.dalnezo.TestSupport.reinitAds;
import static com.dalnezo.TestSupport.serveAdConfig;
import static com.dalnezo.TestSupport.shown;
import static com.dalnezo.TestSupport.stopServing;
import static com.dalnezo.TestSupport.tapAd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.dalnezo.common.utils.SDKUtils;
import com.dalnezo.sdk.ad.AdManager;
import com.dalnezo.sdk.api.YmAdParam;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Collections;

/** The game's calls on YMBridgeActivity under settings served at the manifest's ad-config URL. */
@RunWith(Enclosed.class)
public class ServerSettingsTest {

    /**
     * Requires the given exit ad and the exit dialog to both be showing after quit; the ad label
     * tells which kind the class's exit_game_ad_type put first.
     */
    static void assertExitDialogAfter(String exitAd, YMBridgeActivity activity) {
        activity.quit();
        idle();
        assertTrue(isShown(activity, exitAd));
        assertEquals("退出游戏？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @RunWith(RobolectricTestRunner.class)
    public static class NativeFirst {
        @BeforeClass
        public static void serve() throws Exception {
            // Strategy 1 for banners and interstitials means native first in the tests below. The
            // 5 s native interval is what the timed test waits for, and exit type 1 puts the
            // native interstitial first on exit.
            serveAdConfig("{\"banner_strategy\":1,\"insert_strategy\":1,\"insert_frequency\":2,"
                    + "\"native_insert_show_interval_time\":5,\"exit_game_ad_status\":1,\"exit_game_ad_type\":1,"
                    + "\"game_mix_status\":1}");
        }

        @AfterClass
        public static void stop() {
            stopServing();
        }

        @Before
        public void settingsArrived() throws Exception {
            await(5, () -> AdManager.getInstance().getBannerStrategy() == 1);
        }

        @Test
        public void fetchNamesTheGameAndItsSettingsOpenTheGameBox() {
            // The handler in serveAdConfig logs each request URI, which must carry the package
            // name, cp id and channel as query parameters.
            assertTrue(logged("AdConfigServer", "package_name=com.dalnezo.game&game_cp_id=YOUR_GAME_CP&channel=xiaomi"));
            assertTrue(launch().get().isOpenGameBox());
        }

        @Test
        public void nativeBannerIsPreloadedAgainAfterItsCloseAndFallsBackToTemplateWhenNoIdLoads() {
            YMBridgeActivity activity = launch().get();
            activity.showBannerAd();
            assertTrue(isShown(activity, NATIVE_BANNER));
            assertFalse(isShown(activity, TEMPLATE_BANNER));

            // A single empty native id lets no native banner load while the template id stays
            // valid; the reinit comes before the close, so the reload that the close triggers uses
            // these ids.
            reinitAds(activity, new YmAdParam.Builder().setBannerPosId("YOUR_BANNER_POS_ID")
                    .setNativeBannerAdPosIds(Collections.singletonList("")));
            tapAd(activity, NATIVE_BANNER, "Close");
            activity.showBannerAd();
            assertFalse(isShown(activity, NATIVE_BANNER));
            assertTrue(isShown(activity, TEMPLATE_BANNER));
        }

        @Test
        public void timedRequestShowsTheNativeInterstitialAtTheServerInterval() {
            YMBridgeActivity activity = launch().get();
            // Only virtual time passes: at 4 s nothing is due yet, and one more second reaches the
            // served 5 s interval.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertFalse(isShown(activity, NATIVE_INTERSTITIAL));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(isShown(activity, NATIVE_INTERSTITIAL));
            assertFalse(isShown(activity, TEMPLATE_INTERSTITIAL));
        }

        @Test
        public void exitShowsTheNativeInterstitialFirst() {
            assertExitDialogAfter(NATIVE_INTERSTITIAL, launch().get());
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class TemplateFirst {
        @BeforeClass
        public static void serve() throws Exception {
            // Strategy 2 puts template first; video status 1 with frequency 2 makes every second
            // interstitial request a video, and exit type 2 puts the template interstitial first.
            serveAdConfig("{\"banner_strategy\":2,\"insert_strategy\":2,\"insert_video_status\":1,"
                    + "\"insert_video_frequency\":2,\"exit_game_ad_status\":1,\"exit_game_ad_type\":2}");
        }

        @AfterClass
        public static void stop() {
            stopServing();
        }

        @Before
        public void settingsArrived() throws Exception {
            await(5, () -> AdManager.getInstance().getBannerStrategy() == 2);
        }

        @Test
        public void templateBannerFallsBackToNativeWhenItFails() {
            YMBridgeActivity activity = launch().get();
            activity.showBannerAd();
            assertTrue(isShown(activity, TEMPLATE_BANNER));
            assertFalse(isShown(activity, NATIVE_BANNER));

            // Closed first so the next request does not find the old template banner still up; the
            // empty banner id then makes the template fail.
            activity.closeBannerAd();
            reinitAds(activity, new YmAdParam.Builder().setBannerPosId(""));
            activity.showBannerAd();
            assertFalse(isShown(activity, TEMPLATE_BANNER));
            assertTrue(isShown(activity, NATIVE_BANNER));
        }

        @Test
        public void everySecondInterstitialRequestIsAVideoAndTheOthersTemplate() {
            YMBridgeActivity activity = launch().get();
            // With frequency 2, these two requests give one video and one template, so after the
            // idle each label shows exactly once.
            activity.showInterstitialAd(1);
            activity.showInterstitialAd(1);
            idle();
            assertEquals(1, shown(activity, VIDEO_INTERSTITIAL).size());
            assertEquals(1, shown(activity, TEMPLATE_INTERSTITIAL).size());
            assertFalse(isShown(activity, NATIVE_INTERSTITIAL));
        }

        @Test
        public void exitShowsTheTemplateInterstitialFirst() {
            assertExitDialogAfter(TEMPLATE_INTERSTITIAL, launch().get());
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class RoundRobin {
        @BeforeClass
        public static void serve() throws Exception {
            // Strategy 3 rotates between native and template; exit type 3 puts the video
            // interstitial first.
            serveAdConfig("{\"banner_strategy\":3,\"insert_strategy\":3,\"exit_game_ad_status\":1,\"exit_game_ad_type\":3}");
        }

        @AfterClass
        public static void stop() {
            stopServing();
        }

        @Before
        public void settingsArrived() throws Exception {
            await(5, () -> AdManager.getInstance().getBannerStrategy() == 3);
        }

        /**
         * Does not assume which kind comes first: the first request must show exactly one label,
         * that ad's Close is tapped, and the second request must show only the other. For example,
         * native first means the second shows template and no native.
         */
        private static void assertAlternates(YMBridgeActivity activity, Runnable request, String nativeAd, String templateAd) {
            request.run();
            idle();
            boolean firstNative = isShown(activity, nativeAd);
            assertNotEquals(firstNative, isShown(activity, templateAd));
            tapAd(activity, firstNative ? nativeAd : templateAd, "Close");
            request.run();
            idle();
            assertEquals(!firstNative, isShown(activity, nativeAd));
            assertEquals(firstNative, isShown(activity, templateAd));
        }

        @Test
        public void bannersAndInterstitialsAlternateBetweenNativeAndTemplate() {
            final YMBridgeActivity activity = launch().get();
            assertAlternates(activity, activity::showBannerAd, NATIVE_BANNER, TEMPLATE_BANNER);
            // The interstitial check runs in the same launch after the banner one; since the
            // helper accepts either starting kind, it holds wherever the interstitial rotation
            // stands.
            assertAlternates(activity, () -> activity.showInterstitialAd(1), NATIVE_INTERSTITIAL, TEMPLATE_INTERSTITIAL);
        }

        @Test
        public void exitShowsTheInterstitialVideoFirst() {
            assertExitDialogAfter(VIDEO_INTERSTITIAL, launch().get());
        }
    }

    /** The rating guide on the second open, or one second after the start; at most once a day. */
    @RunWith(RobolectricTestRunner.class)
    public static class CommentGuide {
        @BeforeClass
        public static void serve() throws Exception {
            // The @Before waits only on game_comment_status; the open count of 2 and the
            // one-second duration are what the two tests exercise.
            serveAdConfig("{\"game_comment_status\":1,\"game_comment_show_by_open_count\":2,"
                    + "\"game_comment_show_by_duration\":1}");
        }

        @AfterClass
        public static void stop() {
            stopServing();
        }

        @Before
        public void settingsArrived() throws Exception {
            await(5, () -> AdManager.getInstance().getGameCommentStatus() == 1);
        }

        @Test
        public void guideShowsTheConfiguredSecondsAfterTheStart() throws Exception {
            launch();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            // Real time must pass here; await polls every 20 ms for up to five seconds.
            await(5, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            idle();
            // Show, cancel and confirm each log a Umeng event with its own counter key, each
            // expected at 1 here.
            assertTrue(logged("Umeng", "onEventObject event_guide_comment {guide_comment_show_count=1}"));
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle();
            assertTrue(logged("Umeng", "onEventObject event_guide_comment {guide_comment_cancel_count=1}"));
        }

        @Test
        public void guideShowsOnTheConfiguredOpenAndOnlyOnceThatDay() throws Exception {
            // Called before launch so that this launch is the configured second open; the guide is
            // then already up right after launch, unlike in the timed test.
            SDKUtils.setAppOpenCount(RuntimeEnvironment.getApplication());
            YMBridgeActivity activity = launch().get();
            AlertDialog guide = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("喜欢这款游戏吗？", shadowOf(guide).getTitle().toString());
            guide.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertTrue(logged("Umeng", "onEventObject event_guide_comment {guide_comment_confirm_count=1}"));
            assertEquals("market://details?id=com.dalnezo.game", shadowOf(activity).getNextStartedActivity().getDataString());

            // The timed guide comes a second later, the same day: it is not shown again.
            Thread.sleep(1500);
            idle();
            // The same dialog object means no new guide appeared once the second had passed, so
            // the guide shows at most once that day.
            assertSame(guide, ShadowAlertDialog.getLatestAlertDialog());
        }
    }
}
