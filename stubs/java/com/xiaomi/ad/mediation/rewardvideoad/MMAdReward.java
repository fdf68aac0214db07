package com.xiaomi.ad.mediation.rewardvideoad;

/** Stand-in for the Xiaomi ad-mediation SDK's reward: the reward the finished video earned. */
public class MMAdReward {
    public final String rewardName;
    public final int rewardCount;

    MMAdReward(String rewardName, int rewardCount) {
        this.rewardName = rewardName;
        this.rewardCount = rewardCount;
    }
}
