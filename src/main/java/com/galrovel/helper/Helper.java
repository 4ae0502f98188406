/*
 * Reads the activity from U3dPlugin.GetActivity on every call instead of keeping it, then uses it
 * to check connectivity, post a toast or read the app label.
 */
package com.galrovel.helper;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Small device helpers over the activity stored by U3dPlugin.onCreate.
 */
public class Helper {

    public static boolean isNetwork() {
        ConnectivityManager manager = (ConnectivityManager) U3dPlugin.GetActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network. A network that exists but is not
        // connected also counts as offline.
        return info != null && info.isConnected();
    }

    public static void ShowToast(final String msg) {
        final Activity activity = U3dPlugin.GetActivity();
        // The toast is posted to the UI thread, so Unity can call this from its own thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The app's label from the manifest.
     */
    public static String GetAppName() {
        Activity activity = U3dPlugin.GetActivity();
        return activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
    }
}
