package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

/** Stand-in for the Xiaomi ad-mediation SDK's banner loader: an empty position id fails, any other loads one banner. */
public class MMAdBanner {
    private final String posId;

    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> adList);
    }

    public MMAdBanner(Context context, String posId) {
        this.posId = posId;
    }

    /** The stand-in keeps no per-loader state to set up. */
    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        MMAdError error = MMAdError.forPosId(posId);
        if (error != null) {
            listener.onBannerAdLoadError(error);
        } else {
            listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(posId, config)));
        }
    }
}
