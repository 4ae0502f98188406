// Stand-in for the TalkingData analytics SDK (served by no registry here): logs the init and each
// event under the tag "TalkingData".
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TCAgent {
    private static final String TAG = "TalkingData";

    public static void init(Context context, String appId, String channelId) {
        Log.i(TAG, "init " + appId + " " + channelId);
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "event " + eventId + " " + label);
    }

    public static void onEvent(Context context, String eventId, String label,
                               Map<String, Object> parameters) {
        Log.i(TAG, "event " + eventId + " " + label + " " + parameters);
    }
}
