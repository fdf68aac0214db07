package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.AdPlaceholder;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

/**
 * Stand-in for the Xiaomi ad-mediation SDK's splash: load fills the config's splash container with
 * the placeholder (an empty position id, or no container, fails). A tap clicks it; Skip reports
 * skipped, then dismissed; left alone it is dismissed after five seconds.
 */
public class MMAdSplash {
    private static final long SHOW_MILLIS = 5000;
    private final String posId;

    public interface SplashAdInteractionListener {
        void onError(MMAdError error);

        void onAdShow();

        void onAdDismissed();

        void onAdClicked();

        void onAdSkip();
    }

    public MMAdSplash(Activity activity, String posId) {
        this.posId = posId;
    }

    /** The stand-in keeps no per-loader state to set up. */
    public void onCreate() {
    }

    public void load(MMAdConfig config, final SplashAdInteractionListener listener) {
        MMAdError error = MMAdError.forPosId(posId);
        ViewGroup container = config.getContainer();
        if (error == null && container == null) {
            error = new MMAdError(-1, "no splash container");
        }
        if (error != null) {
            listener.onError(error);
            return;
        }
        final View[] view = new View[1];
        final Runnable dismiss = new Runnable() {
            @Override
            public void run() {
                if (view[0].getParent() != null) {
                    AdPlaceholder.remove(view[0]);
                    listener.onAdDismissed();
                }
            }
        };
        view[0] = AdPlaceholder.create(container.getContext(), posId, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked();
            }
        }, null, new Runnable() {
            @Override
            public void run() {
                listener.onAdSkip();
                dismiss.run();
            }
        });
        container.addView(view[0], new ViewGroup.LayoutParams(-1, -1));
        listener.onAdShow();
        new Handler(Looper.getMainLooper()).postDelayed(dismiss, SHOW_MILLIS);
    }
}
