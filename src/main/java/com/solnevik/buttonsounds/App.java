/*
 * Android creates the Application before any activity, so the manager built here already exists
 * when MainActivity.onStart asks it for an ad.
 */
package com.solnevik.buttonsounds;

import android.app.Application;

import com.solnevik.buttonsounds.admob.AppOpenManager;

/**
 * Creates the one AppOpenManager, which follows every activity from then on.
 */
public class App extends Application {

    // Cleared when an app open ad is shown.
    public static boolean isHome = true;
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
