package com.galrovel.helper.SocialNetworking;

import android.app.Activity;

import com.galrovel.helper.GalrovelLogger;
import com.galrovel.helper.GalrovelPay;
import com.galrovel.helper.U3dPlugin;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/**
 * Sign-in and exit over the Xiaomi game SDK. This channel has one platform, so the platform flag
 * Unity passes is not read.
 */
public class GalrovelSocialNetworks {
    private static String TAG = "Galrovel GalrovelSocialNetworks ";
    private static boolean IsSigin = false;

    public static void onCreate(Activity activity) {
        GalrovelPay.onCreate();
    }

    public static void onDestroy(Activity activity) {
        IsSigin = false;
    }

    public static boolean GetIsSigin() {
        return IsSigin;
    }

    public static void Login(String isGooglePlay, Activity activity) {
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                GalrovelLogger.LogDebug(TAG, "Login >" + code);
                IsSigin = code == 0;
                U3dPlugin.Android_SocialNetworkingSignInCallBack(IsSigin);
            }
        });
    }

    public static void SignInOut(String isGooglePlay) {
        IsSigin = false;
    }

    public static void CheckAuthentication(String isGooglePlay, Activity activity) {
        U3dPlugin.Android_AuthenticatedCallBack(String.valueOf(IsSigin));
    }

    /**
     * The SDK's exit flow finishes the activity when the player confirms; true tells Unity that
     * the Java side handles the exit.
     */
    public static boolean ExitGame(Activity activity) {
        GalrovelPay.ExitGame();
        return true;
    }
}
