/*
 * Keeps one reward video loaded and turns each show into result callbacks for the host. onCreate
 * waits 10 s on the UI thread, then turns on hardware acceleration for the window, builds both
 * listeners, creates the loader and starts the first load. A loaded ad is stored with isReady set,
 * and ShowRewardVideo either shows it or reports failure at once. isRewardFinish records whether
 * the video played to its end, and onAdClosed turns it into the finished result before clearing
 * the ad and scheduling a reload.
 */
package com.galrovel.helper.Ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.galrovel.helper.U3dPlugin;
import com.galrovel.helper.GalrovelLogger;

/**
 * Reward video with one loaded ad at a time. Every show attempt gives the host a
 * finished(true/false) callback followed by a close(true) callback. A reload follows 10 s after
 * each load error, close, show error or failed show.
 */
public class GalrovelMediationAds {
    private static MMAdRewardVideo.RewardVideoAdListener rewardVideoAdListener;
    private static MMRewardVideoAd.RewardVideoAdInteractionListener rewardVideoAdInteractionListener;
    private static boolean isReady;
    /**
     * Set only by onAdVideoComplete and reset both when a show starts and at close, so each show
     * is judged alone: a show that closes without onAdVideoComplete leaves it false and the host
     * gets finished(false).
     */
    private static boolean isRewardFinish;
    /**
     * The loaded ad. While it is non-null LoadRewardVideo returns at once; it stays set during a
     * show until a close or show error clears it.
     */
    private static MMRewardVideoAd _mmRewardVideoAd;
    private static MMAdRewardVideo mmAdRewardVideo;
    private static String TAG;
    /**
     * Delay in milliseconds (10 s) before the first load and before each reload.
     */
    private static Long DelayLoadTimeMillis = 10000l;

    public static void onCreate(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                TAG = "Galrovel Ads GalrovelMediationAds >";

                // The whole setup waits 10 s, so mmAdRewardVideo stays null in that window, and a
                // ShowRewardVideo call then finds no loader and reports finished(false) then
                // close(true).
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Passing the same flag as value and mask turns window hardware
                        // acceleration on and leaves the other flags alone.
                        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

                        // 监听变化
                        SetRewardVideoListener(activity);

                        mmAdRewardVideo = new MMAdRewardVideo(activity, "YOUR_REWARD_VIDEO_TAG_ID");

                        mmAdRewardVideo.onCreate();

                        LoadRewardVideo(activity);
                    }
                }, DelayLoadTimeMillis);

            }
        });
    }

    // 开始加载广告
    private static void LoadRewardVideo(final Activity activity) {
        // Runs at once on the caller's thread; the delay comes from DelayLoadRewardVideo or
        // onCreate. A held ad, including one being shown, blocks a new load.
        if (_mmRewardVideoAd != null)
            return;

        if (mmAdRewardVideo != null) {
            MMAdConfig _mmAdConfig = new MMAdConfig();
            // Asks for a 1080 by 1920 portrait image and a reward of 5 of the named reward, tied
            // to a fixed user id.
            _mmAdConfig.imageWidth = 1080;
            _mmAdConfig.imageHeight = 1920;
            _mmAdConfig.rewardCount = 5;
            _mmAdConfig.rewardName = "金币";
            _mmAdConfig.userId = "test1234";
            _mmAdConfig.setRewardVideoActivity(activity);
            mmAdRewardVideo.load(_mmAdConfig, rewardVideoAdListener);
        }
    }

    // 监听状态
    private static void SetRewardVideoListener(final Activity activity) {
        // 加载广告
        rewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                // isReady and the stored ad are set together; ShowRewardVideo requires both.
                isReady = true;
                _mmRewardVideoAd = mmRewardVideoAd;
                GalrovelLogger.LogDebug(TAG, "Reward video load 加载成功");
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                GalrovelLogger.LogDebug(TAG, "Reward video load 加载失败" + "：" + mmAdError.errorMessage + " , errorCode: " + mmAdError.errorCode + " , externalErrorCode: " + mmAdError.externalErrorCode);
                _mmRewardVideoAd = null;
                // Retries 10 s after each failure, with no limit on attempts.
                DelayLoadRewardVideo(activity, DelayLoadTimeMillis);
            }
        };

        // 广告状态
        rewardVideoAdInteractionListener = new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                GalrovelLogger.LogDebug(TAG, "Reward video load 展示成功");
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                GalrovelLogger.LogDebug(TAG, "Reward video load 被点击");
            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                GalrovelLogger.LogDebug(TAG, "Reward video load 展示失败");
                // Ends the show as a close does: the host gets its result and close callbacks,
                // the ad is cleared and a reload is scheduled.
                onAdClosed(mmRewardVideoAd);
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                GalrovelLogger.LogDebug(TAG, "Reward video load 播放完成");
                isRewardFinish = true;
            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                GalrovelLogger.LogDebug(TAG, "Reward video load 关闭");
                // Example: if onAdVideoComplete fired during this show the host gets
                // finished(true), and a show closed early gets finished(false); close(true)
                // follows either way.
                if (isRewardFinish) {
                    U3dPlugin.Android_RewardVideoFinishedAdsCallBack(true);
                }else{
                    U3dPlugin.Android_RewardVideoFinishedAdsCallBack(false);
                }

                // Reset here as well as in ShowRewardVideo so a stale true cannot carry into the
                // next show.
                isRewardFinish = false;
                // Clearing the ad lets the scheduled LoadRewardVideo pass its guard.
                _mmRewardVideoAd = null;
                U3dPlugin.Android_RewardVideoCloseFinishedAdsCallBack(true);
                DelayLoadRewardVideo(activity ,DelayLoadTimeMillis);
            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                GalrovelLogger.LogDebug(TAG, "Reward video load onAdReward");
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                GalrovelLogger.LogDebug(TAG, "Reward video load 视频被跳过");
            }
        };

    }

    /**
     * Schedules LoadRewardVideo on the UI thread after delayMillis. The Long is unboxed, so null
     * would throw.
     */
    private static void DelayLoadRewardVideo(final Activity activity ,final Long delayMillis){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "开始加载广告了");
                        LoadRewardVideo(activity);
                    }
                }, delayMillis);
            }
        });
    }

    // 开始显示广告
    public static void ShowRewardVideo(final Activity activity) {
        Log.e(TAG, "----------------开始显示视屏了");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mmAdRewardVideo != null && _mmRewardVideoAd != null && isReady) {
                    isReady = false;
                    isRewardFinish = false;
                    // Attached per ad just before showing, so this ad's close, error and
                    // completion callbacks reach the listener above.
                    _mmRewardVideoAd.setInteractionListener(rewardVideoAdInteractionListener);
                    _mmRewardVideoAd.showAd(activity);
                } else {
                    // The host still gets the same pair of callbacks as after a real show,
                    // finished(false) then close(true), and a reload is queued; that reload
                    // returns at once if an ad is still held.
                    U3dPlugin.Android_RewardVideoFinishedAdsCallBack(false);
                    U3dPlugin.Android_RewardVideoCloseFinishedAdsCallBack(true);
                    DelayLoadRewardVideo(activity ,DelayLoadTimeMillis);
                }
            }
        });
    }

    // 视频是否可用
    public static boolean RewardVideoIsAvailable(){
        // Reflects isReady only; it turns false when a show starts, before the ad is cleared at
        // close.
        return isReady;
    }

    /**
     * This and the lifecycle hooks below do nothing; InitializationMediationAds forwards to them.
     */
    public static void onDestroy() {

    }

    public static void onPause(){
    }

    public static void onResume(){
    }

    public static void onBackPressed(){
    }
}
