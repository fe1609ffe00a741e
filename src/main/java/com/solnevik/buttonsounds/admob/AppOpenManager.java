/*
 * Loads one app-open ad, caches it, and shows it over whichever activity was last started or
 * resumed. The constructor registers the manager with the application, so currentActivity follows
 * every activity's lifecycle. fetchAd requests an ad only when none is cached and stores it once
 * loaded. showAdIfAvailable presents the cached ad, or starts a fetch when it cannot. After an ad
 * is dismissed the cache is cleared and a new fetch starts, so showing and fetching alternate.
 */
package com.solnevik.buttonsounds.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.solnevik.buttonsounds.App;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final App myApplication;
    private Activity currentActivity;
    private static final String LOG_TAG = "AppOpenManager";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Static, so every instance shares it; it becomes true only once the ad is actually on screen,
     * not when show is called.
     */
    private static boolean isShowingAd = false;

    public AppOpenManager(App myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
    }


    public void fetchAd() {
        // The check sees only a completed load, because appOpenAd is set solely in the success
        // callback.
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                // The cached ad is kept until it is dismissed or fails to show.
                appOpenAd = ad;
                Log.e("openApp", "success: ");
            }

            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError e) {
                // Nothing is cached on failure, so the next showAdIfAvailable call starts another
                // fetch.
                Log.e("openApp", "error: " + e);
            }
        };

        AdRequest request = getAdRequest();
        AppOpenAd.load(
                myApplication, AD_UNIT_ID, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }


    public void showAdIfAvailable() {

        // isShowingAd stops a second ad from being presented over one already visible.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");

            FullScreenContentCallback fullScreenCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing the ad before fetchAd matters, because fetchAd returns at
                            // once while appOpenAd is non-null and would load nothing.
                            appOpenAd = null;
                            isShowingAd = false;

                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // isShowingAd stays false here since onAdShowedFullScreenContent never
                            // ran, so the next call goes to the fetch branch.
                            appOpenAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };

            // currentActivity is the activity last started or resumed, and becomes null once any
            // activity is destroyed.
            appOpenAd.show(currentActivity, fullScreenCallback);
            App.isHome = false;
        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            // This runs both while an ad is on screen and when none is cached; fetchAd does
            // nothing while an ad is still cached.
            fetchAd();
        }
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    public boolean isAdAvailable() {

        return appOpenAd != null;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The field is cleared when any activity is destroyed, even one that is not the current
        // activity.
        currentActivity = null;
    }
}
