/*
 * Calls AdApiImpl directly, as SDK code inside the running game would, with a launched
 * YMBridgeActivity supplying the context and the screen. A recording listener turns every callback
 * into a string in one shared list, so each test checks which callbacks came and their order with
 * a single list comparison. Login results come from answering the game-centre dialog, and ad
 * results come from tapping placeholder views found by their "AD <position id>" text. An empty
 * position id is how a test forces a load failure, which is reported as code -300,
 * MMAdError.ERROR_NO_POSITION_ID.
 */
package com.dalnezo.sdk.ad;

import static com.dalnezo.TestSupport.NATIVE_BANNER;
import static com.dalnezo.TestSupport.NATIVE_INTERSTITIAL;
import static com.dalnezo.TestSupport.await;
import static com.dalnezo.TestSupport.idle;
import static com.dalnezo.TestSupport.isShown;
import static com.dalnezo.TestSupport.launch;
import static com.dalnezo.TestSupport.logged;
import static com.dalnezo.TestSupport.openedPage;
import static com.dalnezo.TestSupport.shown;
import static com.dalnezo.TestSupport.tapAd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.dalnezo.activity.YMBridgeActivity;
import com.dalnezo.common.utils.SDKUtils;
import com.dalnezo.sdk.ad.adapter.YmNativeBannerAdListener;
import com.dalnezo.sdk.ad.adapter.YmNativeFlashAdListener;
import com.dalnezo.sdk.ad.adapter.YmNativeInterstitialAdListener;
import com.dalnezo.sdk.ad.adapter.YmNativeSplashAdListener;
import com.dalnezo.sdk.ad.adapter.YmSplashListener;
import com.dalnezo.sdk.api.YmAccountInfo;
import com.dalnezo.sdk.api.YmAdInitListener;
import com.dalnezo.sdk.api.YmAdParam;
import com.dalnezo.sdk.api.YmLoginListener;
import com.dalnezo.sdk.api.YmRoleData;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What SDK callers inside the running game call on AdApi directly. */
@RunWith(RobolectricTestRunner.class)
public class AdApiImplTest {
    /**
     * JUnit creates a new test object for each test method, so every test gets its own AdApiImpl
     * and its own empty events list.
     */
    private final AdApi api = new AdApiImpl();
    /**
     * Every Events instance shares this list, so callbacks from several calls in one test are
     * appended to it in order.
     */
    private final List<String> events = new ArrayList<>();
    private YMBridgeActivity activity;

    /** Records every callback it gets, for each listener type that the calls take. */
    private class Events implements YmLoginListener, YmSplashListener, YmNativeSplashAdListener,
            YmNativeBannerAdListener, YmNativeInterstitialAdListener, YmNativeFlashAdListener {
        /**
         * Only whether the uid is non-empty is recorded, so a real login is expected as "login
         * true".
         */
        public void onSuccess(YmAccountInfo info) {
            events.add("login " + !info.getUid().isEmpty());
        }

        /**
         * A cancelled login arrives here with its code, which the cancel test expects to be -12.
         */
        public void onFailed(int code, String msg) {
            events.add("failed " + code);
        }

        /**
         * There are two onError overloads, one for listeners with String codes and one for int
         * codes; both record the same text, so "error -300" matches either.
         */
        public void onError(String code, String msg) {
            events.add("error " + code);
        }

        /**
         * onAdShow and onShow both record "show", so the expected lists do not depend on which
         * listener interface delivered the event.
         */
        public void onAdShow() {
            events.add("show");
        }

        public void onAdDismissed() {
            events.add("dismissed");
        }

        public void onAdClicked() {
            events.add("clicked");
        }

        public void onAdSkip() {
            events.add("skip");
        }

        public void onShow() {
            events.add("show");
        }

        public void onClicked() {
            events.add("clicked");
        }

        /**
         * Native ads report their end as "closed", while the template splash reports "dismissed",
         * as the expected lists show.
         */
        public void onClosed() {
            events.add("closed");
        }

        public void onError(int code, String msg) {
            events.add("error " + code);
        }
    }

    @Before
    public void startGame() {
        // Every test runs with the activity already launched, so SDK init and the ad preloads
        // happen before the test's own calls.
        activity = launch().get();
    }

    private void agreeToProtocol() {
        // The consent flag is written straight into the setting_sp preferences, and commit, unlike
        // apply, writes it synchronously, so it is in place before login runs.
        activity.getSharedPreferences("setting_sp", Context.MODE_PRIVATE).edit().putBoolean("is_agree_protocol", true).commit();
    }

    private void answerLogin(int button) {
        // Clicks a button on the newest dialog, then idles so the listener callback arrives before
        // the caller asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void loginDoesNothingBeforeTheUserAgreed() {
        // Without the consent flag, login shows no dialog and gives no callback at all, not even
        // onFailed.
        api.login(activity, new Events());
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(events.isEmpty());
    }

    @Test
    public void loginAfterConsentReportsTheAccountOrTheCancel() {
        agreeToProtocol();
        api.login(activity, new Events());
        idle();
        // The positive button accepts the login; the negative button cancels it and yields code
        // -12.
        answerLogin(AlertDialog.BUTTON_POSITIVE);
        api.login(activity, new Events());
        idle();
        answerLogin(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("login true", "failed -12"), events);
    }

    @Test
    public void loginDelayedLogsInAfterItsDelay() throws Exception {
        agreeToProtocol();
        // Right after the call and an idle there is still no dialog; await then polls for up to 5
        // s until it appears.
        api.loginDelayed(activity, 1, new Events());
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        await(5, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        answerLogin(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("login true"), events);
    }

    @Test
    public void submitRoleDataHandsTheCallersRoleToTheGameCentre() {
        // YmRoleData takes, in order, the level, role id, role name, server id, server name, zone
        // id and zone name, as the logged line shows.
        api.submitRoleData2(activity, new YmRoleData("12", "r-7", "Alice", "s1", "Server One", "z1", "Zone One"));
        idle();
        assertTrue(logged("MiCommplatform", "submitRoleData level=12, roleId=r-7, roleName=Alice, serverId=s1, "
                + "serverName=Server One, zoneId=z1, zoneName=Zone One"));
    }

    @Test
    public void aPortraitGameAsksForVerticalInterstitialVideos() throws Exception {
        final List<MMAdConfig> asked = new ArrayList<>();
        // The loader field is swapped by reflection for one whose load only records the config, so
        // the test reads the orientation AdApiImpl asks for without loading anything; renaming the
        // field breaks this test.
        Field loader = AdApiImpl.class.getDeclaredField("videoInterstitialLoader");
        loader.setAccessible(true);
        loader.set(api, new MMAdFullScreenInterstitial(activity, "video") {
            @Override
            public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
                asked.add(config);
            }
        });
        api.preloadVideoInterstitialAd(activity);
        assertEquals(MMAdConfig.Orientation.ORIENTATION_VERTICAL, asked.get(0).videoOrientation);
    }

    @Test
    public void templateSplashShowsInTheCallersContainerUntilSkippedOrFails() {
        // The template splash goes into a container owned by the caller and added over the
        // activity.
        FrameLayout container = new FrameLayout(activity);
        activity.addContentView(container, new FrameLayout.LayoutParams(-1, -1));
        api.preloadSplashAd(activity, "SPLASH_ID");
        api.loadSplashAd(activity, container, 3000, new Events());
        // A tap with no button name is expected to be a click on the ad; Skip then ends it, which
        // gives "skip" followed by "dismissed".
        tapAd(activity, "AD SPLASH_ID", null);
        tapAd(activity, "AD SPLASH_ID", "Skip");
        assertFalse(isShown(activity, "AD SPLASH_ID"));

        // Preloading an empty id makes the following load fail with -300.
        api.preloadSplashAd(activity, "");
        api.loadSplashAd(activity, container, 3000, new Events());
        assertEquals(Arrays.asList("show", "clicked", "skip", "dismissed", "error -300"), events);
    }

    @Test
    public void nativeSplashEndsByItselfOrOnHideAndReportsAFailedLoad() {
        api.loadNativeSplashAd(activity, new YmSplashAdParam("NATIVE_SPLASH_ID", 3000), new Events());
        tapAd(activity, "AD NATIVE_SPLASH_ID", null);
        // Idling 5 s passes the 3000 ms display time, so the native splash ends by itself and
        // reports "closed".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(isShown(activity, "AD NATIVE_SPLASH_ID"));

        api.loadNativeSplashAd(activity, new YmSplashAdParam("NATIVE_SPLASH_ID", 3000), new Events());
        idle();
        assertTrue(isShown(activity, "AD NATIVE_SPLASH_ID"));
        // hideNativeSplashAd removes the second splash, and the expected list shows that this hide
        // records no "closed".
        api.hideNativeSplashAd(activity);
        assertFalse(isShown(activity, "AD NATIVE_SPLASH_ID"));

        api.loadNativeSplashAd(activity, new YmSplashAdParam("", 3000), new Events());
        idle();
        assertEquals(Arrays.asList("show", "clicked", "closed", "show", "error -300"), events);
    }

    @Test
    public void nativeFlashBannerAndInterstitialShowAndHide() {
        // Each native format gets its init with a listener before its show, and each show records
        // one "show", three in all.
        api.initNativeFlashAd(activity, new Events());
        api.showNativeFlashAd(activity);
        // The flash ad shows as the native interstitial placeholder, and exactly one such view may
        // be on screen.
        assertEquals(1, shown(activity, NATIVE_INTERSTITIAL).size());
        api.hideNativeFlashAd(activity);
        assertFalse(isShown(activity, NATIVE_INTERSTITIAL));

        api.initNativeBannerAd(activity, new Events());
        api.showNativeBannerAd(activity);
        assertTrue(isShown(activity, NATIVE_BANNER));
        api.hideNativeBannerAd(activity);
        assertFalse(isShown(activity, NATIVE_BANNER));

        api.initNativeInterstitialAd(activity, new Events());
        api.showNativeInterstitialAd(activity);
        assertTrue(isShown(activity, NATIVE_INTERSTITIAL));
        api.hideNativeInterstitialAd(activity);
        assertFalse(isShown(activity, NATIVE_INTERSTITIAL));
        assertEquals(Arrays.asList("show", "show", "show"), events);
    }

    @Test
    public void nativeAdKeepsTheFirstOfItsIdsThatLoads() {
        // The first id is empty and fails to load, so the native interstitial must fall back to
        // SECOND_ID.
        api.initAd(activity, new YmAdParam.Builder().setNativeInterstitialAdPosIds(Arrays.asList("", "SECOND_ID")).build(), new YmAdInitListener() {
            @Override
            public void onSuccess() {
                // Init is requested only once initAd reports success, so the new id list is in
                // place before the native ad loads.
                api.initNativeInterstitialAd(activity, new Events());
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
        api.showNativeInterstitialAd(activity);
        assertTrue(isShown(activity, "AD SECOND_ID"));
    }

    @Test
    public void floatButtonMenuOpensTheNetworkPages() {
        // The 200f argument becomes the float button's bottom margin in pixels, checked as the int
        // 200.
        api.showFloat(activity, 200f);
        View floatButton = shown(activity, "协议").get(0);
        assertEquals(200, ((FrameLayout.LayoutParams) floatButton.getLayoutParams()).bottomMargin);

        floatButton.performClick();
        // Menu item 0 opens the user agreement and item 1 opens the privacy policy, each compared
        // with its SDKUtils.getMetaData value.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(SDKUtils.getMetaData(activity, "USER_AGREEMENT_URL"), openedPage(activity));
        floatButton.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(SDKUtils.getMetaData(activity, "PRIVACY_POLICY_URL"), openedPage(activity));
    }

    @Test
    public void onEventSendsItsValueKeyAndNothingForAnEmptyKey() {
        api.onEvent(activity, "stage_clear", "stage_3");
        api.onEvent(activity, "stage_fail", "");
        // A non-empty value is sent as a map from that value to 1, so "stage_3" logs as
        // {stage_3=1}; with an empty third argument no event is sent at all.
        assertTrue(logged("Umeng", "onEventObject stage_clear {stage_3=1}"));
        assertFalse(logged("Umeng", "stage_fail"));
    }
}
