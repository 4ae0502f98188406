package com.galrovel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

public class InterstitialAdsTest extends UnityHost {

    @Test
    public void readyAfterItsLoadThenShownClosedAndReloaded() {
        allowAds();
        assertFalse(U3dPlugin.Android_InterstitialAdAvilable());
        U3dPlugin.Android_ShowInterstitialAds();
        idle(10);
        assertTrue(U3dPlugin.Android_InterstitialAdAvilable());

        ShadowLog.clear();
        U3dPlugin.Android_ShowInterstitialAds();
        assertEquals(Arrays.asList("Unity_InterstitialFinishedAdsCallBack(true)"), sent());
        assertFalse(U3dPlugin.Android_InterstitialAdAvilable());
        idle(10);
        assertTrue(U3dPlugin.Android_InterstitialAdAvilable());
    }
}
