/*
 * Drives the banner and the ad test-suite dialog through U3dPlugin's Unity entry points under
 * Robolectric. Each test checks both the view tree or dialog and the messages Unity received. Both
 * tests begin with allowAds so the ad SDK starts.
 */
package com.galrovel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

public class AdsTest extends UnityHost {

    @Test
    public void bannerShowsAtTheBottomReportsClicksAndCloses() {
        allowAds();
        U3dPlugin.Android_ShowBannerAds();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner container is taken as the content view's last child, so it must be added
        // after everything else. Its gravity pins it to the bottom centre.
        FrameLayout container = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        View banner = container.getChildAt(0);
        assertTrue(banner.isShown());

        // Clearing the log first leaves only the click's message in sent().
        ShadowLog.clear();
        banner.performClick();
        assertEquals(Arrays.asList("Unity_BannerClickFinshedAdsCallBack(true)"), sent());

        U3dPlugin.Android_CloseBannerAds();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void testSuiteListsTheFormatsAndShowsThePickedOne() {
        allowAds();
        // Ten seconds of main-looper time lets the delayed loads finish, so both labels should
        // read ready.
        idle(10);
        U3dPlugin.Android_ShowTestSuitAds();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ShadowAlertDialog suite = shadowOf(dialog);
        assertEquals(Arrays.asList("Banner", "Interstitial: ready", "Reward video: ready"),
                Arrays.asList(suite.getItems()));

        ShadowLog.clear();
        // Row 2 is the reward video. With one loaded, Unity gets the finished message with true,
        // then the close message.
        suite.clickOnItem(2);
        assertEquals(Arrays.asList("Unity_RewardVideoFinishedAdsCallBack(true)",
                "Unity_RewardVideoCloseFinishedAdsCallBack(true)"), sent());
    }
}
