/*
 * Entry point for the host: onCreate starts the ad SDK on the UI thread and, once the SDK reports
 * success, creates the banner, interstitial and reward-video types; the other methods forward
 * show, availability and lifecycle calls to those classes.
 */
package com.galrovel.helper.Ads;

import android.app.Activity;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.galrovel.helper.Helper;
import com.galrovel.helper.GalrovelLogger;

public class InitializationMediationAds {
    private static String TAG = "Galrovel InitializationMediationAds";

    public static void onCreate(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GalrovelLogger.LogDebug(TAG, "Initialization MediationAds 准备初始化");
                // Debug and staging modes are both off.
                MIMOAdSdkConfig config = new MIMOAdSdkConfig.Builder()
                        .setDebug(false)
                        .setStaging(false).build();

                // Banner, interstitial and reward video are created only after init succeeds. If
                // init fails, none is created, ShowBanner does nothing, InterstitialAdAvilable
                // stays false, and ShowRewardVideo reports failure at once.
                MiMoNewSdk.init(activity, "YOUR_MIMO_APP_ID",
                        Helper.GetAppName(), config, new IMediationConfigInitListener() {
                            @Override
                            public void onSuccess() {
                                // Each onCreate posts its own UI-thread work, and the reward video
                                // adds a further 10 s delay, so none of the three is ready the
                                // moment init succeeds.
                                GalrovelBannerAds.onCreate(activity);
                                GalrovelInterstitialAds.onCreate(activity);
                                GalrovelMediationAds.onCreate(activity);
                            }

                            @Override
                            public void onFailed(int errorCode) {
                                // The error code is not logged, and init is not retried here.
                                GalrovelLogger.LogError(TAG, "初始化失败");
                            }
                        });
            }
        });
    }

    // 横幅广告
    public static void ShowBannerAds(Activity activity) {
        // Has an effect only after init success has created the banner; before that, ShowBanner's
        // null check makes it a no-op.
        GalrovelBannerAds.ShowBanner(activity);
    }

    public static void HideBanner(Activity activity) {
        GalrovelBannerAds.HideBanner(activity);
    }

    // 插屏广告
    public static void ShowInterstitialAds(Activity activity) {
        GalrovelInterstitialAds.ShowInterstitial(activity);
    }

    /**
     * The activity argument is not used; the answer is the interstitial's isReady flag.
     */
    public static boolean InterstitialAdAvilable(Activity activity) {
        return GalrovelInterstitialAds.InterstitialAdAvilable();
    }

    // 视频广告
    public static void ShowRewardVideoAds(Activity activity){ GalrovelMediationAds.ShowRewardVideo(activity); }

    /**
     * Likewise returns the reward video's isReady flag.
     */
    public static boolean RewardVideoIsAvailable(Activity activity) {
        return  GalrovelMediationAds.RewardVideoIsAvailable();
    }

    public static void ShowTestSuitAds(Activity activity) {
        GalrovelTestSuitAds.ShowTestSuitAds(activity);
    }

    /**
     * Of the three, only the banner's onDestroy does any work; the other two are empty.
     */
    public static void onDestroy(){
        GalrovelBannerAds.onDestroy();
        GalrovelInterstitialAds.onDestroy();
        GalrovelMediationAds.onDestroy();
    }

    /**
     * Forwarded only to the reward video, whose onPause and onResume are empty.
     */
    public static void onPause(){ GalrovelMediationAds.onPause(); }

    public static void onResume() { GalrovelMediationAds.onResume(); }

    /**
     * Both targets are empty methods.
     */
    public static void onBackPressed(){
        GalrovelInterstitialAds.onBackPressed();
        GalrovelMediationAds.onBackPressed();
    }
}
