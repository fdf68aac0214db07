/*
 * Holds ad settings fetched as JSON from a URL built from manifest meta-data, the package name,
 * the game CP id and the channel. init swaps in an empty object first, so settings from an earlier
 * fetch stop applying at once. A background thread then replaces the object if the response
 * parses. Every getter goes through getValue, so callers only ever see ints.
 */
package com.dalnezo.sdk.ad;

import android.content.Context;
import android.net.Uri;

import com.dalnezo.common.utils.LogUtil;
import com.dalnezo.common.utils.SDKUtils;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * 服务器下发的广告配置。init在后台线程拉取JSON，拉取完成前或失败时各项均为0
 */
public class AdManager {
    private static final String TAG = "AdManager";
    private static final AdManager INSTANCE = new AdManager();
    /**
     * volatile so that getters on other threads see the object the fetch thread assigns. The field
     * is replaced whole and never modified.
     */
    private volatile JSONObject config = new JSONObject();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String gameCpId) {
        config = new JSONObject();
        // appendQueryParameter URL-encodes each value, e.g. adding package_name, game_cp_id and
        // channel to the configured base address.
        final String url = Uri.parse(SDKUtils.getMetaData(context, "AD_CONFIG_URL")).buildUpon()
                .appendQueryParameter("package_name", context.getPackageName())
                .appendQueryParameter("game_cp_id", gameCpId)
                .appendQueryParameter("channel", SDKUtils.getMetaData(context, "UMENG_CHANNEL"))
                .build().toString();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Connecting and each read give up after 5000 ms. A timeout falls into the
                    // catch and leaves the empty object in place.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    try (InputStream in = connection.getInputStream()) {
                        // The \A delimiter makes Scanner return the whole stream as one token. An
                        // empty body makes next() throw and bad JSON throws JSONException, and the
                        // catch below logs both.
                        config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                    }
                    LogUtil.i(TAG, "广告配置=" + config);
                } catch (Exception e) {
                    LogUtil.e(TAG, "广告配置获取失败，使用默认配置: " + e);
                }
            }
        }).start();
    }

    private int getValue(String key) {
        // optInt gives 0 for absent or non-numeric values and truncates decimals, e.g. 2.9 reads
        // as 2.
        return config.optInt(key, 0);
    }

    public int getBannerStrategy() {
        return getValue("banner_strategy");
    }

    public int getInsertStrategy() {
        return getValue("insert_strategy");
    }

    public int getInsertFrequency() {
        return getValue("insert_frequency");
    }

    public int getNativeInsertShowIntervalTime() {
        return getValue("native_insert_show_interval_time");
    }

    public int getInsertVideoStatus() {
        return getValue("insert_video_status");
    }

    public int getInsertVideoFrequency() {
        return getValue("insert_video_frequency");
    }

    public int getExitGameAdStatus() {
        return getValue("exit_game_ad_status");
    }

    public int getExitGameAdType() {
        return getValue("exit_game_ad_type");
    }

    public int getGameMixStatus() {
        return getValue("game_mix_status");
    }

    public int getGameCommentStatus() {
        return getValue("game_comment_status");
    }

    public int getGameCommentShowByOpenCount() {
        return getValue("game_comment_show_by_open_count");
    }

    public int getGameCommentShowByDuration() {
        return getValue("game_comment_show_by_duration");
    }
}
