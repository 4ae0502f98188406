/*
 * Checks sign-in as Unity sees it. A successful Xiaomi login sets it and sign-out clears it. The
 * authenticated callback reports it as the text true or false. With no active network, sign-in
 * fails, shows a toast and leaves the player signed out.
 */
package com.galrovel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class SocialNetworksTest extends UnityHost {

    @Test
    public void signInSignOutAndCheck() {
        U3dPlugin.Android_SocialNetworkingInitalizd();
        U3dPlugin.Android_SocialNetworkingSignIn("false");
        // The log was not cleared after the activity started, so the debug message sent at start
        // comes first.
        assertEquals(Arrays.asList("Unity_SetDebugCallBack(false)",
                "Unity_SocialNetworkingSignInCallBack(true)"), sent());
        assertTrue(U3dPlugin.Android_SocialNetworkingAuthenticated());

        U3dPlugin.Android_SocialNetworkingSignOut("false");
        assertFalse(U3dPlugin.Android_SocialNetworkingAuthenticated());
        ShadowLog.clear();
        U3dPlugin.Android_Authenticated("false");
        assertEquals(Arrays.asList("Unity_AuthenticatedCallBack(false)"), sent());
    }

    @Test
    public void withoutNetworkAToastAndNoSignIn() {
        ConnectivityManager manager =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Helper.isNetwork returns false when the active network info is null.
        shadowOf(manager).setActiveNetworkInfo(null);
        ShadowLog.clear();
        U3dPlugin.Android_SocialNetworkingSignIn("false");
        assertEquals("当前无网络不能登录", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Unity_SocialNetworkingSignInCallBack(false)"), sent());
        assertFalse(U3dPlugin.Android_SocialNetworkingAuthenticated());
    }

    @Test
    public void exitFinishesTheActivityOnConfirm() {
        // In this environment the exit flow finishes the activity at once, with no player input.
        assertTrue(U3dPlugin.Android_ExitGame());
        assertTrue(activity.isFinishing());
    }
}
