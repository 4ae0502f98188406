/*
 * Places a full-width container at the bottom of the activity's content and loads banner ads into
 * it through the ad SDK. It shows the banner again 30 s after any load error or dismissal.
 * onCreate must run first: on the UI thread it sets the tag, the retry handler and the listener,
 * adds the container, then creates the banner. ShowBanner empties the container and calls
 * loadAndShow with the shared listener, HideBanner swaps the banner for a new one, and onDestroy
 * destroys it and drops pending retries.
 */
package com.galrovel.helper.Ads;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.banner.MMAdBanner;
import com.galrovel.helper.U3dPlugin;
import com.galrovel.helper.GalrovelLogger;

public class GalrovelBannerAds {
    /**
     * The banner in use; HideBanner replaces it, and ShowBanner does nothing while it is null.
     */
    private static MMAdBanner mmAdBanner;
    private static MMAdBanner.BannerAdInteractionListener bannerAdInteractionListener;
    private static FrameLayout bannerContainer;
    /**
     * Created inside runOnUiThread, so the no-argument Handler binds to the UI thread's looper and
     * the delayed re-show runs there.
     */
    private static Handler retryHandler;
    private static String TAG;

    public static void onCreate(final Activity activity){
        activity.runOnUiThread(new Runnable() {
            public void run() {
                TAG = "Galrovel Ads GalrovelBannerAds > ";
                retryHandler = new Handler();

                // 初始化监听
                SetBannerListener(activity);

                bannerContainer = new FrameLayout(activity);
                FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // With MATCH_PARENT width and WRAP_CONTENT height, this gravity pins the strip to
                // the bottom edge, centred.
                bannerParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

                // addContentView layers the container over the existing content instead of
                // replacing it.
                activity.addContentView(bannerContainer, bannerParams);

                // The banner is assigned last, after the listener and container exist, so
                // ShowBanner's null check on it also covers both.
                mmAdBanner = new MMAdBanner(activity, "YOUR_BANNER_TAG_ID");
                mmAdBanner.onCreate();
            }
        });
    }

    private static void SetBannerListener(final  Activity activity){
        bannerAdInteractionListener = new MMAdBanner.BannerAdInteractionListener() {
            @Override
            public void onAdLoad() {
                GalrovelLogger.LogDebug(TAG, "Banner 加载成功");
            }

            @Override
            public void onError(MMAdError mmAdError) {
                GalrovelLogger.LogDebug(TAG, "Banner 加载失败" + " errorMessage：" + mmAdError.errorMessage + " , errorCode: " + mmAdError.errorCode + " , externalErrorCode: " + mmAdError.externalErrorCode);
                // A load failure queues ShowBanner again 30 s later, so loading keeps retrying
                // until onDestroy clears the handler.
                FailedAndCloseLoadShowBanner(activity);
            }

            @Override
            public void onAdShow() {
                GalrovelLogger.LogDebug(TAG, "Banner 展示");
            }

            @Override
            public void onAdClicked() {
                GalrovelLogger.LogDebug(TAG, "Bannner 点击");
                // Only clicks reach the host; loads, shows and dismissals are just logged or
                // retried.
                U3dPlugin.Android_BannerClickFinshedAdsCallBack(true);
            }

            @Override
            public void onAdDismissed() {
                GalrovelLogger.LogDebug(TAG, "Banner 关闭");
                FailedAndCloseLoadShowBanner(activity);
            }
        };
    }

    // 展示过程出现失败或者是关闭弹窗
    private static void FailedAndCloseLoadShowBanner(final  Activity activity){
        // retryHandler was made on the UI thread in onCreate, and onDestroy drops a retry that is
        // still pending. 30000 ms = 30 s.
        retryHandler.postDelayed(new Runnable() {
            public void run() {
                ShowBanner(activity);
            }
        }, 30000);
    }

    public static void ShowBanner(final  Activity activity){
        GalrovelLogger.LogDebug(TAG, "准备展示:");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (mmAdBanner != null) {
                    // Clears the previous ad's views so a new load does not stack a second banner
                    // in the container.
                    bannerContainer.removeAllViews();
                    MMAdConfig config = new MMAdConfig();
                    config.supportDeeplink = true;
                    // Requests a 600 by 90 image, a 20:3 strip.
                    config.imageWidth = 600;
                    config.imageHeight = 90;
                    // Handing over this container and activity tells the SDK where to render the
                    // ad.
                    config.setBannerContainer(bannerContainer);
                    config.setBannerActivity(activity);
                    mmAdBanner.loadAndShow(config, bannerAdInteractionListener);
                }
            }
        });
    }

    public static void HideBanner(final  Activity activity) {
        GalrovelLogger.LogDebug(TAG, "隐藏:");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Destroys the banner and makes a fresh one, so a later ShowBanner loads into a
                // live banner.
                if (mmAdBanner != null && bannerContainer != null){
                    bannerContainer.removeAllViews();
                    mmAdBanner.destroy();
                    mmAdBanner = new MMAdBanner(activity, "YOUR_BANNER_TAG_ID");
                    mmAdBanner.onCreate();
                }
            }
        });
    }

    /**
     * Runs on the caller's thread; the null checks mean it does nothing if onCreate never ran, for
     * example after a failed SDK init.
     */
    public static void onDestroy(){
        if (mmAdBanner != null) {
            mmAdBanner.destroy();
        }
        if (retryHandler != null) {
            retryHandler.removeCallbacksAndMessages(null);
        }
    }
}
