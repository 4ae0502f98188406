/*
 * Follows one interstitial through its states. It is unavailable before the delayed load and ready
 * ten seconds later. Showing it reports true and makes it unavailable until the reload. A render
 * failure is reported to Unity as false and still leads to a reload.
 */
package com.galrovel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galrovel.helper.Ads.GalrovelInterstitialAds;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Arrays;

public class InterstitialAdsTest extends UnityHost {

    @Test
    public void readyAfterItsLoadThenShownClosedAndReloaded() throws Exception {
        allowAds();
        assertFalse(U3dPlugin.Android_InterstitialAdAvilable());
        U3dPlugin.Android_ShowInterstitialAds();
        // The load is delayed, so nothing is available until the main looper has run for ten
        // seconds.
        idle(10);
        assertTrue(U3dPlugin.Android_InterstitialAdAvilable());

        ShadowLog.clear();
        U3dPlugin.Android_ShowInterstitialAds();
        assertEquals(Arrays.asList("Unity_InterstitialFinishedAdsCallBack(true)"), sent());
        // A shown ad is used up, so availability stays false until the reload after close
        // completes.
        assertFalse(U3dPlugin.Android_InterstitialAdAvilable());
        idle(10);
        assertTrue(U3dPlugin.Android_InterstitialAdAvilable());

        // The SDK fails to render the shown interstitial.
        Field held = GalrovelInterstitialAds.class.getDeclaredField("_mmFullScreenInterstitialAd");
        held.setAccessible(true);
        // Reflection swaps the private static ad for one whose showAd reports a render failure
        // through the listener the plugin registered.
        held.set(null, new MMFullScreenInterstitialAd() {
            private FullScreenInterstitialAdInteractionListener listener;

            @Override
            public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
                this.listener = listener;
            }

            @Override
            public void showAd(Activity activity) {
                listener.onAdRenderFail(this, 0, "render failed");
            }
        });
        ShadowLog.clear();
        U3dPlugin.Android_ShowInterstitialAds();
        // The render failure reaches Unity as false, and the plugin still reloads, so ten seconds
        // later an ad is ready again.
        assertEquals(Arrays.asList("Unity_InterstitialFinishedAdsCallBack(false)"), sent());
        idle(10);
        assertTrue(U3dPlugin.Android_InterstitialAdAvilable());
    }
}
