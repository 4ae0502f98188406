/*
 * Checks what starting and destroying MainActivity does through U3dPlugin. It also checks how
 * Unity's permission answers decide which SDKs start. allowAds, idle, sent and logs all come from
 * UnityHost, and the SDK inits are read from their log tags.
 */
package com.galrovel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

public class StartTest extends UnityHost {

    @Test
    public void startStoresTheActivityAndReportsDebugOff() {
        assertSame(activity, U3dPlugin.GetActivity());
        assertEquals(Arrays.asList("Unity_SetDebugCallBack(false)"), sent());
        assertFalse(GalrovelLogger.GetDebug());
    }

    @Test
    public void destroyRemovesTheBannerAndSignsOut() {
        allowAds();
        U3dPlugin.Android_ShowBannerAds();
        U3dPlugin.Android_SocialNetworkingSignIn("false");
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup banner = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(1, banner.getChildCount());
        assertTrue(U3dPlugin.Android_SocialNetworkingAuthenticated());

        // The full pause, resume, pause, stop, destroy run checks that repeated pause and resume
        // before destroy do not prevent the teardown.
        controller.pause().resume().pause().stop().destroy();

        assertEquals(0, banner.getChildCount());
        assertFalse(U3dPlugin.Android_SocialNetworkingAuthenticated());
    }

    @Test
    public void permissionGateStartsAdsOnlyOnTrueAndSocialOnlyWhenRepeated() {
        U3dPlugin.Android_PermissionsRequestCallback(false);
        // After a request answer of false, any allow text other than "true" starts nothing. So the
        // ad SDK does not start, and after 11 seconds no interstitial is available.
        U3dPlugin.Android_PermissionsAllow("yes");
        idle(11);
        assertTrue(sent().contains("Unity_PermissionsRequestCallback(false)"));
        assertTrue(logs("MiMoNewSdk").isEmpty());
        assertFalse(U3dPlugin.Android_InterstitialAdAvilable());

        // Only the exact text "true" starts the ad SDK. Eleven seconds covers its ten-second
        // delayed load, so the interstitial is ready.
        U3dPlugin.Android_PermissionsAllow("true");
        idle(11);
        assertEquals(Arrays.asList("init YOUR_MIMO_APP_ID Unity Game"), logs("MiMoNewSdk"));
        assertTrue(U3dPlugin.Android_InterstitialAdAvilable());
        // Starting the ads alone does not initialise the game platform.
        assertTrue(logs("MiCommplatform").isEmpty());

        ShadowLog.clear();
        // With a request answer of true, another allow initialises the game platform, and the ad
        // SDK's init line appears again after the clear. Unity hears only the request answer.
        U3dPlugin.Android_PermissionsRequestCallback(true);
        U3dPlugin.Android_PermissionsAllow("true");
        List<String> init = logs("MiCommplatform");
        assertEquals(Arrays.asList("Unity_PermissionsRequestCallback(true)"), sent());
        assertEquals(Arrays.asList("init YOUR_MIMO_APP_ID Unity Game"), logs("MiMoNewSdk"));
        assertEquals(Arrays.asList("Init YOUR_APP_ID"), init);
    }
}
