/*
 * Builds a dialog on the UI thread that lists the banner, interstitial and reward video formats,
 * with the last two labelled by their readiness at that moment, and shows the format whose row the
 * player taps.
 */
package com.galrovel.helper.Ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The ad test suite: a dialog listing this plugin's three ad formats with whether each is ready,
 * that shows the one picked.
 */
public class GalrovelTestSuitAds {

    public static void ShowTestSuitAds(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // The readiness labels are read once, when the dialog is built, so they do not
                // change while it stays open; ReadyText turns each flag into "ready" or "not
                // ready".
                String[] items = {
                        "Banner",
                        "Interstitial: " + ReadyText(GalrovelInterstitialAds.InterstitialAdAvilable()),
                        "Reward video: " + ReadyText(GalrovelMediationAds.RewardVideoIsAvailable())
                };
                new AlertDialog.Builder(activity)
                        .setTitle("Ad test suite")
                        .setItems(items, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the row's position in items, so reordering the array
                                // means reordering these branches; any index past 1 falls through
                                // to the reward video.
                                if (which == 0) {
                                    GalrovelBannerAds.ShowBanner(activity);
                                } else if (which == 1) {
                                    GalrovelInterstitialAds.ShowInterstitial(activity);
                                } else {
                                    GalrovelMediationAds.ShowRewardVideo(activity);
                                }
                            }
                        })
                        .show();
            }
        });
    }

    private static String ReadyText(boolean isReady) {
        return isReady ? "ready" : "not ready";
    }
}
