/*
 * Keeps a full-screen interstitial loaded for the host to show on demand. onCreate, on the UI
 * thread, builds both listeners, creates the loader, calls its onCreate and schedules the first
 * load. A load success stores the ad and sets isReady, and ShowInterstitial consumes that flag,
 * attaches the interaction listener and shows the ad. A close or a render failure clears the ad,
 * reports true or false to the host and schedules the next load, and InterstitialAdAvilable
 * exposes isReady.
 */
package com.galrovel.helper.Ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.galrovel.helper.U3dPlugin;
import com.galrovel.helper.GalrovelLogger;

/**
 * Holds at most one loaded full-screen interstitial. A new load is scheduled 10 s after every load
 * error, every close and every render failure.
 */
public class GalrovelInterstitialAds {
    private static MMAdFullScreenInterstitial.FullScreenInterstitialAdListener fullScreenInterstitialAdListener;
    private static MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener fullScreenInterstitialAdInteractionListener;
    /**
     * The loaded ad. While it is non-null a scheduled load returns without loading; it stays set
     * during a show and is cleared on close, render failure or load error.
     */
    private static MMFullScreenInterstitialAd _mmFullScreenInterstitialAd;
    private static MMAdFullScreenInterstitial mmAdFullScreenInterstitial;
    /**
     * True from a successful load until ShowInterstitial starts a show, so a second show call
     * before the close finds it false and does nothing.
     */
    private static boolean isReady;
    private static String TAG;

    public static void onCreate(final Activity activity){
        activity.runOnUiThread(new Runnable() {
            public void run() {
                TAG = "Galrovel Ads GalrovelInterstitialAds >";

                SetInterstitialListener(activity);

                mmAdFullScreenInterstitial = new MMAdFullScreenInterstitial(activity, "YOUR_INTERSTITIAL_TAG_ID");

                mmAdFullScreenInterstitial.onCreate();

                // The first load waits 10 s, like every reload.
                LoadInterstitialAd(activity);
            }
        });
    }

    // 加载广告
    private static void LoadInterstitialAd(final Activity activity) {
        // Posting to the UI thread first makes the no-argument Handler bind to the UI looper,
        // wherever LoadInterstitialAd is called from.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Checked when the delay ends, not when the load is scheduled: if two
                        // loads are queued and the earlier one has delivered an ad by the time the
                        // later one fires, the later one stops here.
                        if (_mmFullScreenInterstitialAd != null)
                            return;

                        GalrovelLogger.LogDebug(TAG, "开始加载广告了");
                        if (mmAdFullScreenInterstitial != null) {
                            MMAdConfig _mmAdConfig = new MMAdConfig();
                            _mmAdConfig.supportDeeplink = true;
                            _mmAdConfig.setInsertActivity(activity);
                            mmAdFullScreenInterstitial.load(_mmAdConfig, fullScreenInterstitialAdListener);
                        }
                    }
                }, 10000);
            }
        });
    }

    // 监听加载广告是否成功与失败
    private static void SetInterstitialListener(final Activity activity) {
        fullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                GalrovelLogger.LogDebug(TAG, "FullScreen interstitial ad 加载成功");
                // Both are set together; ShowInterstitial needs both.
                isReady = true;
                _mmFullScreenInterstitialAd = mmFullScreenInterstitialAd;
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                GalrovelLogger.LogDebug(TAG, "FullScreen interstitial ad 加载失败" + "：" + mmAdError.errorMessage + " , errorCode: " + mmAdError.errorCode + " , externalErrorCode: " + mmAdError.externalErrorCode);
                _mmFullScreenInterstitialAd = null;
                LoadInterstitialAd(activity);
            }
        };
        fullScreenInterstitialAdInteractionListener = new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                GalrovelLogger.LogDebug(TAG, "FullScreen interstitial ad 展示成功");
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                GalrovelLogger.LogDebug(TAG, "FullScreen interstitial ad 被点击");
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                GalrovelLogger.LogDebug(TAG, "FullScreen interstitial ad 播放完成");
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                GalrovelLogger.LogDebug(TAG, "FullScreen interstitial ad 关闭");
                isReady = false;
                _mmFullScreenInterstitialAd = null;
                // true tells the host the ad ended in a normal close; onAdRenderFail sends false
                // on the same callback.
                U3dPlugin.Android_InterstitialFinishedAdsCallBack(true);
                LoadInterstitialAd(activity);
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                GalrovelLogger.LogDebug(TAG, "FullScreen interstitial ad 点击跳过");
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int errorCode, String errorMessage) {
                GalrovelLogger.LogDebug(TAG, "FullScreen interstitial ad 播放失败");
                // A failed show ends like a close, but the host is told it failed.
                isReady = false;
                _mmFullScreenInterstitialAd = null;
                U3dPlugin.Android_InterstitialFinishedAdsCallBack(false);
                LoadInterstitialAd(activity);
            }
        };
    }

    // 开始显示
    public static void ShowInterstitial(final Activity activity) {
        Log.e(TAG, "开始展示插屏了");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If any condition fails nothing is shown and the host gets no callback, so
                // callers learn of it only through InterstitialAdAvilable.
                if (mmAdFullScreenInterstitial != null && _mmFullScreenInterstitialAd != null && isReady) {
                    isReady = false;
                    // The interaction listener is attached per ad, right before showing, so this
                    // ad's close and render-failure callbacks reach the handlers above.
                    _mmFullScreenInterstitialAd.setInteractionListener(fullScreenInterstitialAdInteractionListener);
                    _mmFullScreenInterstitialAd.showAd(activity);
                }
            }
        });
    }

    public static boolean InterstitialAdAvilable(){
        // Reflects isReady only; it does not check the stored ad.
        return isReady;
    }

    /**
     * Does nothing; InitializationMediationAds.onDestroy calls it along with the other ad types.
     */
    public static void onDestroy(){

    }

    /**
     * Does nothing; InitializationMediationAds.onBackPressed calls it.
     */
    public static void onBackPressed(){}
}
