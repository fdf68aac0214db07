package com.xiaomi.ad.mediation.rewardvideoad;

/** Stand-in for the Xiaomi ad-mediation SDK's reward: what a video watched to its end earns. */
public class MMAdReward {
}
