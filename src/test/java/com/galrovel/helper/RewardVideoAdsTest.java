package com.galrovel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

public class RewardVideoAdsTest extends UnityHost {

    @Test
    public void noneReadyFailsAtOnceThenALoadedVideoRewards() {
        allowAds();
        ShadowLog.clear();
        U3dPlugin.Android_ShowRewardVideoAds();
        assertEquals(Arrays.asList("Unity_RewardVideoFinishedAdsCallBack(false)",
                "Unity_RewardVideoCloseFinishedAdsCallBack(true)"), sent());

        idle(10);
        assertTrue(U3dPlugin.Android_RewardVideoIsAvailable());
        ShadowLog.clear();
        U3dPlugin.Android_ShowRewardVideoAds();
        assertEquals(Arrays.asList("Unity_RewardVideoFinishedAdsCallBack(true)",
                "Unity_RewardVideoCloseFinishedAdsCallBack(true)"), sent());
        assertFalse(U3dPlugin.Android_RewardVideoIsAvailable());
        idle(10);
        assertTrue(U3dPlugin.Android_RewardVideoIsAvailable());
    }
}
