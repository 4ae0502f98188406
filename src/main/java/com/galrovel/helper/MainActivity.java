/*
 * Lets UnityPlayerActivity handle each lifecycle and system callback first, then passes it to the
 * matching static U3dPlugin method, so the plugin sees each event after Unity's player has handled
 * it. onDestroy reverses that order, and onBackPressed never calls super. U3dPlugin has no state
 * of its own here: it gets the activity in onCreate and keeps it for every later call.
 */
package com.galrovel.helper;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The launcher activity: Unity's activity, with each callback U3dPlugin has passed on to it.
 */
public class MainActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // U3dPlugin receives this activity only after Unity's own setup. U3dPlugin.GetActivity,
        // the helpers and the tests all read it back from there.
        U3dPlugin.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        U3dPlugin.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        U3dPlugin.onStop();
    }

    @Override
    protected void onDestroy() {
        // The plugin is torn down before super.onDestroy, so its cleanup still runs on a live
        // activity. StartTest checks that the banner is removed and the player signed out.
        U3dPlugin.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        U3dPlugin.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        U3dPlugin.onResume();
    }

    /**
     * The game answers back itself (Android_ExitGame), so the activity is not finished here.
     */
    @Override
    public void onBackPressed() {
        U3dPlugin.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        U3dPlugin.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        U3dPlugin.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        U3dPlugin.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        U3dPlugin.onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        U3dPlugin.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        U3dPlugin.onNewIntent(intent);
    }
}
