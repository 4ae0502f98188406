/*
 * Bridges a Unity game and Android-side services. Unity calls the static Android_ methods, which
 * log and forward work to the ad, analytics, purchase and social-network helpers, usually passing
 * the Activity stored by onCreate. The Android_...CallBack methods go the other way: they turn
 * results into strings and deliver them through SendMessage to a Unity object named "UnityHelper".
 * Lifecycle hooks forward pause, resume, back-press and destroy to the ad and social helpers.
 * onCreate must run before any method that passes m_pActivity, because it is the only place that
 * field is set.
 */
package com.galrovel.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.unity3d.player.UnityPlayer;
import com.galrovel.helper.Ads.InitializationMediationAds;
import com.galrovel.helper.Analytics.AnalyticsManager;
import com.galrovel.helper.Application.GameApplication;
import com.galrovel.helper.Purchaser.GalrovelPurchaser;
import com.galrovel.helper.SocialNetworking.GalrovelSocialNetworks;

/**
 * Unity与Java交互设置
 */
public class U3dPlugin {

    /**
     * 用户初始化权限
     */
    public static boolean IsPermissionsAllow = false;
    /**
     * Prefix written before every log line produced by this class.
     */
    private static String TAG = "Galrovel U3dPlugin ";
    /**
     * Set by Android_PermissionsRequestCallback and cleared by Android_PermissionsAllow once it
     * has acted on a grant; while it is true, a grant also starts social networking as well as
     * ads.
     */
    private static boolean IsAgainPermissions = false;
    /**
     * Activity handed in by onCreate and passed to nearly every helper call; it stays null until
     * onCreate runs, so helpers called earlier receive null.
     */
    private static Activity m_pActivity;

    /**
     * Logs an error when onCreate has not yet stored an activity; in both branches the caller gets
     * the field's current value, so callers must handle a null result.
     */
    public static Activity GetActivity() {
        if (m_pActivity == null) {
            GalrovelLogger.LogError(TAG, "Activity is NULL !!!");
            return null;
        }
        return m_pActivity;
    }

    public static void onCreate(Activity mActivity) {
        m_pActivity = mActivity;

        // Debug logging is switched off first, and the flag read back right after is sent to Unity
        // as text, so both sides agree on the debug state from startup.
        GalrovelLogger.SetDebug(false);
        SendMessage("Unity_SetDebugCallBack",
                GalrovelLogger.GetDebug().toString());
    }

    public static void onStart() {

    }

    public static void onStop() {

    }

    /**
     * Ads are torn down before the social-network helper, which is the only one of the two that
     * receives the stored activity.
     */
    public static void onDestroy() {
        InitializationMediationAds.onDestroy();
        GalrovelSocialNetworks.onDestroy(U3dPlugin.m_pActivity);
    }

    /**
     * Pause, resume and back-press reach only the ad helper; the other lifecycle hooks in this
     * class are not forwarded anywhere.
     */
    public static void onPause() {
        InitializationMediationAds.onPause();
    }

    public static void onResume() {
        InitializationMediationAds.onResume();
    }

    public static void onBackPressed() {
        InitializationMediationAds.onBackPressed();
    }

    public static void onWindowFocusChanged(boolean hasFocus) {

    }

    public static void onActivityResult(int requestCode, int resultCode,
                                        Intent data) {
    }

    public static void onLowMemory() {

    }

    public static void onTrimMemory(int level) {

    }

    public static void onConfigurationChanged(Configuration newConfig) {
    }

    public static void onNewIntent(Intent intent) {

    }

    /**
     * Every Java-to-Unity message passes through here: UnitySendMessage targets the GameObject
     * named "UnityHelper" and invokes the method named functionName with sMsg as its single string
     * argument, so functionName must match a method on that object exactly.
     */
    public static void SendMessage(String functionName, String sMsg) {
        GalrovelLogger.LogError(TAG, "----------------SendMessage():"
                + functionName + ";" + sMsg);
        UnityPlayer.UnitySendMessage("UnityHelper", functionName, sMsg);
    }

    /**
     * 初始化flurry
     *
     * @param key flurry key
     */
    public static void Android_AnalyticeInitializeFlurry(String key) {
        // Flurry setup gets the stored activity, so Unity should call this only after onCreate has
        // run.
        GalrovelLogger.LogDebug(TAG, "Android_AnalyticeInitializeFlurry >" + key);
        AnalyticsManager.InitializeFlurry(key, m_pActivity);
    }

    /**
     * 初始化Appflyer
     */
    public static void Android_AnalyticeInitializeAppflyer(String devKey,
                                                           String appid) {
        GalrovelLogger.LogDebug(TAG, "Android_AnalyticeInitializeAppflyer >"
                + devKey + ">" + appid);
        // Unlike the other analytics setups, the AppsFlyer one also takes the application object
        // from GameApplication.application alongside the activity.
        AnalyticsManager.InitializeAppflyer(devKey, appid, m_pActivity,
                GameApplication.application);
    }

    public static void Android_AnalyticeInitializTalkingData(String appId,
                                                             String channelId) {
        GalrovelLogger.LogDebug(TAG,
                "Android_AnalyticeInitializTalkingData >" + appId + ">"
                        + channelId);
        // TalkingData setup passes the app id and channel id through unchanged, together with the
        // stored activity.
        AnalyticsManager.InitializTalkingData(appId, channelId, m_pActivity);
    }

    /**
     * The four Android_AnalyticeFlurryEvent overloads differ only in whether a message and a timed
     * flag are supplied; each passes exactly its own arguments to the matching
     * AnalyticsManager.FlurryEvent overload.
     */
    public static void Android_AnalyticeFlurryEvent(String eventId) {
        GalrovelLogger.LogDebug(TAG, "Android_AnalyticeFlurryEvent >" + eventId);
        AnalyticsManager.FlurryEvent(eventId);
    }

    public static void Android_AnalyticeFlurryEvent(String eventId,
                                                    Boolean timed) {
        GalrovelLogger.LogDebug(TAG, "Android_AnalyticeFlurryEvent >" + eventId
                + ">" + timed);
        AnalyticsManager.FlurryEvent(eventId, timed);
    }

    public static void Android_AnalyticeFlurryEvent(String eventId,
                                                    String message) {
        GalrovelLogger.LogDebug(TAG, "Android_AnalyticeFlurryEvent >" + eventId
                + ">" + message);
        AnalyticsManager.FlurryEvent(eventId, message);
    }

    public static void Android_AnalyticeFlurryEvent(String eventId,
                                                    String message, Boolean timed) {
        GalrovelLogger.LogDebug(TAG, "Android_AnalyticeFlurryEvent >" + eventId
                + ">" + message + ">" + timed);
        AnalyticsManager.FlurryEvent(eventId, message, timed);
    }

    /**
     * Forwards the event id alone to AnalyticsManager.FlurryEndEventTimed; the overload below also
     * passes a message string.
     */
    public static void Android_AnalyticFlurryEndEventTimed(String eventId) {
        GalrovelLogger.LogDebug(TAG,
                "Android_AnalyticFlurryEndEventTimed >" + eventId);
        AnalyticsManager.FlurryEndEventTimed(eventId);
    }

    public static void Android_AnalyticFlurryEndEventTimed(String eventId,
                                                           String message) {
        GalrovelLogger.LogError(TAG, "Android_AnalyticFlurryEndEventTimed >"
                + eventId + ">" + message);
        AnalyticsManager.FlurryEndEventTimed(eventId, message);
    }

    public static void Android_AnalyticAppFlyerEvent(String eventId,
                                                     String eventValue) {
        GalrovelLogger.LogDebug(TAG, "Android_AnalyticAppFlyerEvent >" + eventId
                + ">" + eventValue);
        // AppsFlyer events, unlike Flurry events, also carry the stored activity.
        AnalyticsManager.AppFlyerEvent(eventId, eventValue, m_pActivity);
    }

    public static void Android_AnalyticTalkingDataEvent(String eventId) {
        GalrovelLogger.LogDebug(TAG, "Android_AnalyticTalkingDataEvent >"
                + eventId);
        AnalyticsManager.TalkingDataEvent(eventId, m_pActivity);
    }

    public static void Android_AnalyticTalkingDataEvent(String eventId,
                                                        String label) {
        GalrovelLogger.LogDebug(TAG, "Android_AnalyticTalkingDataEvent >"
                + eventId + ">" + label);
        AnalyticsManager.TalkingDataEvent(eventId, label, m_pActivity);
    }

    /**
     * mapStr arrives from Unity as one string and is handed on as is; this method does no parsing
     * of it.
     */
    public static void Android_AnalyticTalkingDataEvent(String eventId,
                                                        String label, String mapStr) {
        GalrovelLogger.LogDebug(TAG, "Android_AnalyticTalkingDataEvent >"
                + eventId + ">" + label + ">" + mapStr);
        AnalyticsManager.TalkingDataEvent(eventId, label, mapStr, m_pActivity);
    }

    /**
     * 初始化广告服务
     */
    public static void Android_InitializeAds() {
        // Ad setup happens only once permissions are allowed; an earlier call just logs and
        // returns, and Android_PermissionsAllow calls this again when a true value arrives.
        GalrovelLogger.LogDebug(TAG, "Android_InitializeAds :"+IsPermissionsAllow);
        if (IsPermissionsAllow) {
            InitializationMediationAds.onCreate(m_pActivity);
        }
    }

    public static void Android_ShowBannerAds() {
        GalrovelLogger.LogError(TAG, "Android_ShowBannerAds");
        // Banner, interstitial, reward-video and test-suite calls all pass the stored activity to
        // InitializationMediationAds.
        InitializationMediationAds.ShowBannerAds(m_pActivity);
    }

    public static void Android_CloseBannerAds() {
        GalrovelLogger.LogDebug(TAG, "Android_CloseBannerAds");
        InitializationMediationAds.HideBanner(m_pActivity);
    }

    /**
     * Availability is whatever the ad helper reports, handed straight back to Unity as a boolean.
     */
    public static boolean Android_InterstitialAdAvilable() {
        GalrovelLogger.LogDebug(TAG, "Android_InterstitialAdAvilable");
        return InitializationMediationAds.InterstitialAdAvilable(m_pActivity);
    }

    public static void Android_ShowInterstitialAds() {
        GalrovelLogger.LogDebug(TAG, "Android_ShowInterstitialAds");
        InitializationMediationAds.ShowInterstitialAds(m_pActivity);
    }

    public static boolean Android_RewardVideoIsAvailable() {
        GalrovelLogger.LogDebug(TAG, "Android_RewardVideoIsAvailable");
        return InitializationMediationAds.RewardVideoIsAvailable(m_pActivity);
    }

    public static void Android_ShowRewardVideoAds() {
        GalrovelLogger.LogDebug(TAG, "Android_ShowRewardVideoAds");
        InitializationMediationAds.ShowRewardVideoAds(m_pActivity);
    }

    public static void Android_ShowNativeAds() {
        GalrovelLogger.LogError(TAG, "Android_ShowNativeAds");

    }

    public static void Android_CloseNativeAds() {
        GalrovelLogger.LogDebug(TAG, "Android_CloseNativeAds");

    }

    public static void Android_ShowPromoWindowAds() {
        GalrovelLogger.LogError(TAG, "Android_ShowPromoWindowAds");

    }

    public static void Android_ClosePromoWindowAds() {
        GalrovelLogger.LogDebug(TAG, "Android_ClosePromoWindowAds");

    }

    public static void Android_ShowTestSuitAds() {
        GalrovelLogger.LogDebug(TAG, "Android_ShowTestSuitAds");
        InitializationMediationAds.ShowTestSuitAds(m_pActivity);
    }

    /**
     * Ad callbacks turn the Boolean into "true" or "false" with toString and send it to the Unity
     * method with the matching Unity_ name; a null argument would throw a NullPointerException at
     * toString before anything is sent.
     */
    public static void Android_BannerClickFinshedAdsCallBack(Boolean isFinshed) {
        GalrovelLogger.LogDebug(TAG, "Android_BannerClickFinshedAdsCallBack >"
                + isFinshed);
        SendMessage("Unity_BannerClickFinshedAdsCallBack",
                isFinshed.toString());
    }

    public static void Android_InterstitialFinishedAdsCallBack(Boolean result) {
        GalrovelLogger.LogDebug(TAG, "Android_InterstitialFinishedAdsCallBack >"
                + result);
        // Sends the interstitial result as "true" or "false" to
        // Unity_InterstitialFinishedAdsCallBack.
        SendMessage("Unity_InterstitialFinishedAdsCallBack", result.toString());
    }

    public static void Android_RewardVideoFinishedAdsCallBack(Boolean result) {
        GalrovelLogger.LogError(TAG, "Android_RewardVideoFinishedAdsCallBack >"
                + result);
        // Sends the reward-video result to Unity_RewardVideoFinishedAdsCallBack.
        SendMessage("Unity_RewardVideoFinishedAdsCallBack", result.toString());
    }

    public static void Android_RewardVideoCloseFinishedAdsCallBack(
            Boolean result) {
        GalrovelLogger.LogDebug(TAG,
                "Android_RewardVideoCloseFinishedAdsCallBack >" + result);
        // Sent separately from the finished callback above, so Unity receives close and finish as
        // two messages.
        SendMessage("Unity_RewardVideoCloseFinishedAdsCallBack",
                result.toString());
    }

    public static void Android_PurchasrInitalizd() {
        GalrovelLogger.LogDebug(TAG, "Android_PurchasrInitalizd");
        // The purchase helper starts only when Unity calls this; unlike ads, it is not gated on
        // the permission flag.
        GalrovelPurchaser.onCreate(m_pActivity);
    }

    /**
     * The return value is whatever GalrovelPurchaser reports for starting the purchase. The purchase
     * outcome arrives later through the succeeded or failed callbacks.
     */
    public static boolean Android_PurchaserBuyId(String productId) {
        GalrovelLogger.LogDebug(TAG, "Android_PurchaserBuyId >" + productId);
        return GalrovelPurchaser.PurchaserBuyId(productId, m_pActivity);
    }

    public static boolean Android_PurchaserRestore(String productId) {
        GalrovelLogger.LogDebug(TAG, "Android_PurchaserRestore >" + productId);
        return false;
    }

    public static void Android_CheckPayDetail() {
        GalrovelLogger.LogDebug(TAG, "Android_CheckPayDetail");
    }

    /**
     * The array comes straight from GalrovelPurchaser and is returned to Unity without change.
     */
    public static String[] Android_PurchaserPrice(String productId) {
        GalrovelLogger.LogDebug(TAG, "Android_PurchaserPrice >" + productId);
        return GalrovelPurchaser.PurchaserPrice(productId, m_pActivity);
    }

    public static void Android_PurchaserConvertCode(String activityCode) {
        GalrovelLogger.LogDebug(TAG, "Android_PurchaserConvertCode >"
                + activityCode);
        // Passes the code, together with the stored activity, to GalrovelPurchaser.
        GalrovelPurchaser.PurchaserConvertCode(activityCode, m_pActivity);
    }

    public static void Android_PurchaseInitializedCallBack(Boolean isSucceed) {
        GalrovelLogger.LogDebug(TAG, "Android_PurchaseInitializedCallBack >"
                + isSucceed);
        // Sends the initialisation outcome to Unity as "true" or "false".
        SendMessage("Unity_PurchaseInitializedCallBack", isSucceed.toString());
    }

    public static void Android_PurchaseSucceededCallBack(String productId) {
        GalrovelLogger.LogDebug(TAG, "Android_PurchaseSucceededCallBack >"
                + productId);
        // The product id is sent unchanged as the message text, so Unity can tell which product
        // the success or failure refers to.
        SendMessage("Unity_PurchaseSucceededCallBack", productId);
    }

    public static void Android_PurchaseFailedCallBack(String productId) {
        GalrovelLogger.LogDebug(TAG, "Android_PurchaseFailedCallBack >"
                + productId);
        SendMessage("Unity_PurchaseFailedCallBack", productId);
    }

    public static void Android_PurchaseConvertCallBack(String result) {
        GalrovelLogger.LogDebug(TAG, "Android_PurchaseConvertCallBack >" + result);
        // The result string goes to Unity untouched.
        SendMessage("Unity_PurchaseConvertCallBack", result);
    }

    public static void Android_SocialNetworkingInitalizd() {
        GalrovelLogger.LogDebug(TAG, "Android_SocialNetworkingInitalizd");
        // Reached either directly from Unity or from Android_PermissionsAllow after a permission
        // re-request.
        GalrovelSocialNetworks.onCreate(m_pActivity);
    }

    public static boolean Android_SocialNetworkingAuthenticated() {
        GalrovelLogger.LogDebug(TAG, "Android_SocialNetworkingAuthenticated");
        // Sign-in state comes from GalrovelSocialNetworks.GetIsSigin; no activity is involved.
        return GalrovelSocialNetworks.GetIsSigin();
    }

    public static void Android_SocialNetworkingSignIn(String isGooglePlay) {
        GalrovelLogger.LogDebug(TAG, "Android_SocialNetworkingSignIn");
        // Login is tried only when Helper.isNetwork reports a connection; when offline, a toast is
        // shown and failure is reported at once through the sign-in callback, so Unity still
        // receives an answer.
        if (Helper.isNetwork()) {
            GalrovelSocialNetworks.Login(isGooglePlay, m_pActivity);
        } else {
            Helper.ShowToast("当前无网络不能登录");
            U3dPlugin.Android_SocialNetworkingSignInCallBack(false);
        }
    }

    public static void Android_SocialNetworkingSignOut(String isGooglePlay) {
        GalrovelLogger.LogDebug(TAG, "Android_SocialNetworkingSignOut");

        // Sign-out receives the same isGooglePlay string as sign-in but no activity.
        GalrovelSocialNetworks.SignInOut(isGooglePlay);
    }

    public static void Android_Authenticated(String isGooglePlay) {
        GalrovelLogger.LogDebug(TAG, "Android_Authenticated > " + isGooglePlay);

        // Passes the isGooglePlay string and the stored activity to the social helper's
        // authentication check.
        GalrovelSocialNetworks.CheckAuthentication(isGooglePlay, m_pActivity);
    }

    /**
     * The return value is decided by GalrovelSocialNetworks and returned to Unity unchanged.
     */
    public static boolean Android_ExitGame() {
        GalrovelLogger.LogDebug(TAG, "Android_ExitGame");
        return GalrovelSocialNetworks.ExitGame(m_pActivity);
    }

    public static boolean Android_ShowSocialNetworkingAchievements() {
        GalrovelLogger.LogDebug(TAG, "Android_ShowSocialNetworkingAchievements");
        return false;
    }

    public static boolean Android_SocialNetworkingUnlockAchievements(
            String achievementId) {
        GalrovelLogger.LogDebug(TAG,
                "Android_SocialNetworkingUnlockAchievements");
        return false;
    }

    public static boolean Android_SocialNetworkingUnlockAchievements(
            String achievementId, int steps) {
        GalrovelLogger.LogDebug(TAG,
                "Android_SocialNetworkingUnlockAchievements >" + achievementId
                        + ">" + steps);
        return false;
    }

    public static boolean Android_ShowSocialNetworkingLeaderboard() {
        GalrovelLogger.LogDebug(TAG,
                "Android_ShowSocialNetworkingLeaderboard");
        return false;
    }

    public static boolean Android_ShowSocialNetworkingLeaderboard(
            String leaderboardId) {
        GalrovelLogger.LogDebug(TAG,
                "Android_ShowSocialNetworkingLeaderboard >" + leaderboardId);
        return false;
    }

    public static boolean Android_SocialNetworkingReportLeaderboard(
            String leaderboardId, long score) {
        GalrovelLogger.LogDebug(TAG,
                "Android_SocialNetworkingReportLeaderboard >" + leaderboardId
                        + ">" + score);
        return false;
    }

    public static boolean Android_SocialNetworkingReportLeaderboard(
            String leaderboardId, long score, String tag) {
        GalrovelLogger.LogDebug(TAG,
                "Android_SocialNetworkingReportLeaderboard >" + leaderboardId
                        + ">" + score + ">" + tag);
        return false;
    }

    public static void Android_SocialNetworkingSignInCallBack(Boolean isSucceed) {
        GalrovelLogger.LogDebug(TAG,
                "Android_SocialNetworkingSignInCallBack > " + isSucceed);
        // Sends the result to Unity_SocialNetworkingSignInCallBack; the offline branch of
        // Android_SocialNetworkingSignIn also uses this path.
        SendMessage("Unity_SocialNetworkingSignInCallBack", isSucceed.toString());
    }

    public static void Android_AuthenticatedCallBack(String result) {
        GalrovelLogger.LogDebug(TAG, "Android_AuthenticatedCallBack > " + result);
        // The result string is relayed to Unity unchanged.
        SendMessage("Unity_AuthenticatedCallBack", result);
    }

    /**
     * Boolean.parseBoolean yields true only for "true" in any letter case; any other text,
     * including null, gives false, and then nothing is started. For example, "TRUE" with
     * IsAgainPermissions set clears the flag and starts both ads and social networking, while
     * "true" with the flag clear starts ads only.
     */
    public static void Android_PermissionsAllow(String s) {
        GalrovelLogger.LogDebug(TAG, "权限是否允许：" + s);
        U3dPlugin.IsPermissionsAllow = Boolean.parseBoolean(s);
        // The flag is cleared before the helpers run, so social networking is started once per
        // re-request, not on every later grant.
        if (U3dPlugin.IsPermissionsAllow && U3dPlugin.IsAgainPermissions) {
            U3dPlugin.IsAgainPermissions = false;
            U3dPlugin.Android_InitializeAds();
            U3dPlugin.Android_SocialNetworkingInitalizd();
        } else if (U3dPlugin.IsPermissionsAllow) {
            U3dPlugin.Android_InitializeAds();
        }
    }

    public static void Android_PermissionsRequestCallback(Boolean isAgainPermissions) {
        // The flag is stored before Unity is notified, so an Android_PermissionsAllow call that
        // Unity makes in response already sees it.
        U3dPlugin.IsAgainPermissions = isAgainPermissions;
        GalrovelLogger.LogDebug(TAG,
                "Android_PermissionsRequestCallback > " + isAgainPermissions);
        SendMessage("Unity_PermissionsRequestCallback", isAgainPermissions
                .toString());
    }

}
