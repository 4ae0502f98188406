package com.galrovel.helper.Application;

import android.app.Application;

/**
 * The manifest's Application. U3dPlugin hands the static application to AppsFlyer.
 */
public class GameApplication extends Application {
    public static Application application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }
}
