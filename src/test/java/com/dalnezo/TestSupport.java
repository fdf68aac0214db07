package com.dalnezo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalnezo.activity.YMBridgeActivity;
import com.dalnezo.common.utils.protocol.PrivacyPolicyActivity;
import com.dalnezo.sdk.api.YmAdInitListener;
import com.dalnezo.sdk.api.YmAdParam;
import com.dalnezo.sdk.api.YmSdkApi;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Launching the game's activity, finding what the stand-ins show, and serving the ad config. */
public final class TestSupport {
    public static final String TEMPLATE_BANNER = "AD YOUR_BANNER_POS_ID";
    public static final String TEMPLATE_INTERSTITIAL = "AD YOUR_INTERSTITIAL_POS_ID";
    public static final String VIDEO_INTERSTITIAL = "AD YOUR_VIDEO_INTERSTITIAL_POS_ID";
    public static final String REWARD_VIDEO = "AD YOUR_REWARD_VIDEO_POS_ID";
    public static final String NATIVE_BANNER = "AD YOUR_NATIVE_BANNER_POS_ID";
    public static final String NATIVE_INTERSTITIAL = "AD YOUR_NATIVE_INTERSTITIAL_POS_ID_1";
    private static HttpServer server;
    private static volatile String servedJson;

    private TestSupport() {
    }

    /** Starts the launcher activity as Android would, after the manifest's Application, on a device clock set to now. */
    public static ActivityController<YMBridgeActivity> launch() {
        ActivityController<YMBridgeActivity> controller = Robolectric.buildActivity(YMBridgeActivity.class).setup();
        idle();
        return controller;
    }

    /** Re-initialises the game's ads as an SDK caller would, with these ids, and preloads each template ad again. */
    public static void reinitAds(final YMBridgeActivity activity, YmAdParam.Builder ids) {
        YmSdkApi.initAds(activity, ids.build(), new YmAdInitListener() {
            @Override
            public void onSuccess() {
                YmSdkApi.initDefaultBannerAd(activity);
                YmSdkApi.initDefaultInterstitialAd(activity);
                YmSdkApi.initVideoInterstitialAd(activity);
                YmSdkApi.initRewardVideoAd(activity);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown views whose text is exactly this. */
    public static List<View> shown(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        for (TextView view : shownTexts(activity.getWindow().getDecorView())) {
            if (text.equals(view.getText().toString())) {
                found.add(view);
            }
        }
        return found;
    }

    /** Every shown text view at or under this view, in drawing order. */
    public static List<TextView> shownTexts(View view) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    public static boolean isShown(Activity activity, String text) {
        return !shown(activity, text).isEmpty();
    }

    /** Taps the ad labelled adLabel: on its body when button is null, else on that button of it. */
    public static void tapAd(Activity activity, String adLabel, String button) {
        List<View> labels = shown(activity, adLabel);
        assertTrue(adLabel + " is not shown", !labels.isEmpty());
        View ad = (View) labels.get(labels.size() - 1).getParent();
        if (button == null) {
            ad.performClick();
        } else {
            for (TextView view : shownTexts(ad)) {
                if (button.equals(view.getText().toString())) {
                    view.performClick();
                }
            }
        }
        idle();
    }

    /** Starts the page activity that the caller started last, and returns the URL its WebView loaded. */
    public static String openedPage(Activity caller) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
    }

    public static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Idles the main looper until the condition holds, for up to the given seconds of real time. */
    public static void await(int seconds, Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + seconds * 1_000_000_000L;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            assertTrue("condition not met in " + seconds + " s", System.nanoTime() < end);
            Thread.sleep(20);
        }
    }

    /** Serves this JSON at the manifest's ad-config URL (call from @BeforeClass, before the Application starts). */
    public static void serveAdConfig(String json) throws Exception {
        servedJson = json;
        if (server != null) {
            return;
        }
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("\"AD_CONFIG_URL\" android:value=\"([^\"]+)\"").matcher(manifest);
        assertTrue(m.find());
        URI url = URI.create(m.group(1));
        server = HttpServer.create(new InetSocketAddress("localhost", url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            byte[] body = servedJson.getBytes(StandardCharsets.UTF_8);
            Log.i("AdConfigServer", exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    public static void stopServing() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}
