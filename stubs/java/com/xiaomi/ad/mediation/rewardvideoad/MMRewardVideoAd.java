package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.view.View;

import com.xiaomi.ad.mediation.AdPlaceholder;
import com.xiaomi.ad.mediation.MMAdError;

/**
 * Stand-in for the Xiaomi ad-mediation SDK's reward video: showAd covers the activity with the
 * placeholder. Close counts as watched to the end (complete, reward, closed); Skip reports
 * skipped, then closed.
 */
public class MMRewardVideoAd {
    private final String posId;
    private final MMAdReward reward;
    private RewardVideoAdInteractionListener listener;
    private View view;

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }

    MMRewardVideoAd(String posId, MMAdReward reward) {
        this.posId = posId;
        this.reward = reward;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows a placeholder view instead of playing a video, and never calls onAdError, which the
     * real SDK uses to report show or playback failures.
     */
    public void showAd(Activity activity) {
        final RewardVideoAdInteractionListener l = listener;
        final MMRewardVideoAd ad = this;
        view = AdPlaceholder.create(activity, posId, new Runnable() {
            @Override
            public void run() {
                l.onAdClicked(ad);
            }
        }, new Runnable() {
            @Override
            public void run() {
                AdPlaceholder.remove(view);
                l.onAdVideoComplete(ad);
                l.onAdReward(ad, reward);
                l.onAdClosed(ad);
            }
        }, new Runnable() {
            @Override
            public void run() {
                AdPlaceholder.remove(view);
                l.onAdVideoSkipped(ad);
                l.onAdClosed(ad);
            }
        });
        AdPlaceholder.showFullScreen(activity, view);
        l.onAdShown(ad);
    }
}
