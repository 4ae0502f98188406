/*
 * Passes Unity's analytics calls on to three SDKs, each set up by its own Initialize method with
 * the keys Unity supplies. The event methods pass the event id straight through. Message, value
 * and map strings first go through GetParameters, which turns them into an ordered string map. For
 * Flurry, the status each logEvent returns goes only to the debug log, so it is visible only while
 * GalrovelLogger's debug flag is on.
 */
package com.galrovel.helper.Analytics;

import android.app.Activity;
import android.app.Application;

import com.appsflyer.AppsFlyerLib;
import com.flurry.android.FlurryAgent;
import com.galrovel.helper.GalrovelLogger;
import com.tendcloud.tenddata.TCAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Flurry, AppsFlyer and TalkingData for U3dPlugin. An event's message or map string is a JSON
 * object whose members become the event's parameters; any other text becomes the one parameter
 * "message".
 */
public class AnalyticsManager {
    private static String TAG = "Galrovel AnalyticsManager ";

    /**
     * Flurry's own logging takes the debug flag as it is when this runs, so SetDebug must be
     * called before this for Flurry's logging to follow it.
     */
    public static void InitializeFlurry(String key, Activity activity) {
        new FlurryAgent.Builder()
                .withLogEnabled(GalrovelLogger.GetDebug())
                .build(activity, key);
    }

    public static void InitializeAppflyer(String devKey, String appid, Activity activity,
                                          Application application) {
        AppsFlyerLib.getInstance().setAppId(appid);
        // init gets the Application rather than the activity, with no conversion listener (null);
        // start is called only after setAppId and init.
        AppsFlyerLib.getInstance().init(devKey, null, application);
        AppsFlyerLib.getInstance().start(activity);
    }

    public static void InitializTalkingData(String appId, String channelId, Activity activity) {
        TCAgent.init(activity, appId, channelId);
    }

    public static void FlurryEvent(String eventId) {
        // The returned status is only written to the debug log, so a failed Flurry event is never
        // reported back to Unity.
        GalrovelLogger.LogDebug(TAG, "FlurryEvent >" + FlurryAgent.logEvent(eventId));
    }

    public static void FlurryEvent(String eventId, Boolean timed) {
        GalrovelLogger.LogDebug(TAG, "FlurryEvent >" + FlurryAgent.logEvent(eventId, timed));
    }

    public static void FlurryEvent(String eventId, String message) {
        GalrovelLogger.LogDebug(TAG, "FlurryEvent >"
                + FlurryAgent.logEvent(eventId, GetParameters(message)));
    }

    public static void FlurryEvent(String eventId, String message, Boolean timed) {
        GalrovelLogger.LogDebug(TAG, "FlurryEvent >"
                + FlurryAgent.logEvent(eventId, GetParameters(message), timed));
    }

    public static void FlurryEndEventTimed(String eventId) {
        FlurryAgent.endTimedEvent(eventId);
    }

    public static void FlurryEndEventTimed(String eventId, String message) {
        FlurryAgent.endTimedEvent(eventId, GetParameters(message));
    }

    public static void AppFlyerEvent(String eventId, String eventValue, Activity activity) {
        // The String map is copied into a map with Object values, the type logEvent takes; a
        // HashMap does not keep the order GetParameters produced.
        AppsFlyerLib.getInstance().logEvent(activity, eventId,
                new HashMap<String, Object>(GetParameters(eventValue)));
    }

    public static void TalkingDataEvent(String eventId, Activity activity) {
        TCAgent.onEvent(activity, eventId);
    }

    public static void TalkingDataEvent(String eventId, String label, Activity activity) {
        TCAgent.onEvent(activity, eventId, label);
    }

    public static void TalkingDataEvent(String eventId, String label, String mapStr,
                                        Activity activity) {
        // A LinkedHashMap copy keeps the key order GetParameters produced.
        TCAgent.onEvent(activity, eventId, label,
                new LinkedHashMap<String, Object>(GetParameters(mapStr)));
    }

    /**
     * Values are read with getString, so numbers and booleans become text:
     * {"item":"sword","count":2} gives item=sword, count=2. Any text that does not parse as a JSON
     * object, such as the plain word sword, gives the single entry message=sword.
     */
    private static Map<String, String> GetParameters(String text) {
        Map<String, String> parameters = new LinkedHashMap<String, String>();
        try {
            JSONObject json = new JSONObject(text);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                parameters.put(key, json.getString(key));
            }
        } catch (JSONException e) {
            parameters.put("message", text);
        }
        return parameters;
    }
}
