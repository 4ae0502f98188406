/*
 * Calls each analytics entry point the way Unity would, then checks the lines logged under the
 * AnalyticsManager and TalkingData tags.
 */
package com.galrovel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.galrovel.helper.Application.GameApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

public class AnalyticsTest extends UnityHost {

    @Test
    public void flurryRecordsEachKindOfEvent() {
        // Debug must be on, because AnalyticsManager logs Flurry's returned status only in debug.
        GalrovelLogger.SetDebug(true);
        U3dPlugin.Android_AnalyticeInitializeFlurry("FLURRY_KEY");
        U3dPlugin.Android_AnalyticeFlurryEvent("start");
        U3dPlugin.Android_AnalyticeFlurryEvent("level", true);
        U3dPlugin.Android_AnalyticeFlurryEvent("shop", "{\"item\":\"sword\"}");
        U3dPlugin.Android_AnalyticeFlurryEvent("boss", "hard", true);
        U3dPlugin.Android_AnalyticFlurryEndEventTimed("level");
        U3dPlugin.Android_AnalyticFlurryEndEventTimed("boss", "won");
        // Four lines, not six: only the four FlurryEvent calls log a status, while the two
        // end-timed calls log nothing.
        assertEquals(Collections.nCopies(4, "FlurryEvent >kFlurryEventRecorded"),
                logs("Galrovel AnalyticsManager "));
    }

    @Test
    public void appsFlyerTakesTheApplication() {
        // GameApplication.onCreate has already stored the test application, which the AppsFlyer
        // init is then given. The rest of this test passes as long as the init and the event throw
        // nothing.
        assertSame(RuntimeEnvironment.getApplication(), GameApplication.application);
        U3dPlugin.Android_AnalyticeInitializeAppflyer("AF_DEV_KEY", "com.galrovel.leapon");
        U3dPlugin.Android_AnalyticAppFlyerEvent("af_purchase", "{\"af_revenue\":\"6\"}");
    }

    @Test
    public void talkingDataGetsParsedParameters() {
        U3dPlugin.Android_AnalyticeInitializTalkingData("TD_APP_ID", "mi");
        U3dPlugin.Android_AnalyticTalkingDataEvent("start");
        U3dPlugin.Android_AnalyticTalkingDataEvent("level", "3");
        // The JSON map keeps its key order, and the number 2 becomes the string "2".
        U3dPlugin.Android_AnalyticTalkingDataEvent("shop", "buy", "{\"item\":\"sword\",\"count\":2}");
        // Text that is not JSON becomes the single parameter message=sword.
        U3dPlugin.Android_AnalyticTalkingDataEvent("shop", "buy", "sword");
        assertEquals(Arrays.asList("init TD_APP_ID mi", "event start", "event level 3",
                "event shop buy {item=sword, count=2}", "event shop buy {message=sword}"),
                logs("TalkingData"));
    }
}
