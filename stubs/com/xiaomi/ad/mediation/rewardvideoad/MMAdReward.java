// Stand-in for the Xiaomi mediation ad SDK (an ad service, not rebuilt): the reward of a watched video.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
