/*
 * Checks the reward video against the messages Unity receives. In all three cases shown (nothing
 * loaded, a video played, an SDK error), Unity gets the finished message and then the close
 * message with true. Only a played video reports finished as true. After a show or an error, a new
 * video is ready ten seconds later.
 */
package com.galrovel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galrovel.helper.Ads.GalrovelMediationAds;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Arrays;

public class RewardVideoAdsTest extends UnityHost {

    @Test
    public void noneReadyFailsAtOnceThenALoadedVideoRewards() throws Exception {
        allowAds();
        ShadowLog.clear();
        // The first load is still waiting for its delay, so the show fails at once instead of
        // waiting.
        U3dPlugin.Android_ShowRewardVideoAds();
        assertEquals(Arrays.asList("Unity_RewardVideoFinishedAdsCallBack(false)",
                "Unity_RewardVideoCloseFinishedAdsCallBack(true)"), sent());

        idle(10);
        assertTrue(U3dPlugin.Android_RewardVideoIsAvailable());
        ShadowLog.clear();
        U3dPlugin.Android_ShowRewardVideoAds();
        assertEquals(Arrays.asList("Unity_RewardVideoFinishedAdsCallBack(true)",
                "Unity_RewardVideoCloseFinishedAdsCallBack(true)"), sent());
        // A shown video is used up; the next one loads after the delay.
        assertFalse(U3dPlugin.Android_RewardVideoIsAvailable());
        idle(10);
        assertTrue(U3dPlugin.Android_RewardVideoIsAvailable());

        // The SDK reports an error while the video is shown.
        Field held = GalrovelMediationAds.class.getDeclaredField("_mmRewardVideoAd");
        held.setAccessible(true);
        // Reflection replaces the held ad with one whose showAd calls onAdError on the listener
        // the plugin set, as an SDK error during playback would.
        held.set(null, new MMRewardVideoAd() {
            private RewardVideoAdInteractionListener listener;

            @Override
            public void setInteractionListener(RewardVideoAdInteractionListener listener) {
                this.listener = listener;
            }

            @Override
            public void showAd(Activity activity) {
                listener.onAdError(this, new MMAdError());
            }
        });
        ShadowLog.clear();
        U3dPlugin.Android_ShowRewardVideoAds();
        assertEquals(Arrays.asList("Unity_RewardVideoFinishedAdsCallBack(false)",
                "Unity_RewardVideoCloseFinishedAdsCallBack(true)"), sent());
        // An error also leads to a reload.
        idle(10);
        assertTrue(U3dPlugin.Android_RewardVideoIsAvailable());
    }
}
