package com.galrovel.helper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the launcher activity as Unity's build does, and reads what Unity received.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UnityHost {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startActivity() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** The messages Unity received since the last clear, as "method(message)". */
    protected static List<String> sent() {
        List<String> messages = logs("Unity");
        messages.replaceAll(message -> message.replace("UnityHelper.", ""));
        return messages;
    }

    protected static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    protected static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** Unity's permission answer that lets the ads start, then the SDK's delayed loads. */
    protected static void allowAds() {
        U3dPlugin.Android_PermissionsRequestCallback(false);
        U3dPlugin.Android_PermissionsAllow("true");
    }
}
