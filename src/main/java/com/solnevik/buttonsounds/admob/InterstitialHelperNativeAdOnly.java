/*
 * Treats a full-screen native ad view from the host activity's layout as an interstitial. A load
 * finds the view once, attaches a listener, and starts a native ad request, with isLoading
 * tracking progress. CallInterstitial shows the ad when the view reports one loaded, and otherwise
 * starts a new load. On close the view reference is dropped, so the next load looks the view up
 * again and attaches a fresh listener. onBackPressed lets the host close a visible ad instead of
 * navigating back.
 */
package com.solnevik.buttonsounds.admob;

import android.app.Activity;
import android.util.Log;

import com.solnevik.buttonsounds.R;

public class InterstitialHelperNativeAdOnly {

    public Activity activityInstance = null;
    AdMobNativeFullScreenInterstitial adMobNativeFullScreenInterstitial;
    /**
     * True from the start of a load until the view reports that the ad loaded or failed.
     */
    public boolean isLoading = false;


    public boolean isLoading() {
        return isLoading;
    }

    public interface InterstitialHelperInterface {

        /**
         * Of the three callbacks, this class invokes only OnNativeOpened.
         */
        void ImageUseInterstitialFinished();

        void InterstitialClosed();

        void OnNativeOpened();
    }

    InterstitialHelperInterface interstitialHelperInterface;

    public void setInterstitialHelperInterface(InterstitialHelperInterface interstitialHelperInterface) {
        this.interstitialHelperInterface = interstitialHelperInterface;
    }


    public InterstitialHelperNativeAdOnly(Activity activityInstance) {
        this.activityInstance = activityInstance;
    }


    public void LoadAllInterstititalsOnStart() {
        loadNativeFullScreenInterstitial();
    }

    /**
     * Both parameters are ignored; the result is true only when an ad was shown.
     */
    public boolean CallInterstitial(Activity activity, String placementFrom) {

        return CustomNativeInterstitialReadyAnPlayed();
    }

    private void loadNativeFullScreenInterstitial() {
        // With no activity, nothing loads and isLoading is left unchanged.
        if (null != activityInstance) {
            if (null == adMobNativeFullScreenInterstitial) {
                // The lookup needs a view with this id in the activity's layout. It runs only
                // while the reference is null, which means on the first load or after a close.
                adMobNativeFullScreenInterstitial = activityInstance
                        .findViewById(R.id.native_fullscreen_interstitial);
                adMobNativeFullScreenInterstitial.setAdMobNativeFullScreenInterface(new AdMobNativeFullScreenInterstitial.AdMobNativeFullScreenInterface() {
                    @Override
                    public void onInterstitialLoaded() {
                        isLoading = false;
                    }

                    @Override
                    public void onInterstitialFailedToLoad() {
                        isLoading = false;
                        Log.e("!!!!!", "onInterstitialFailedToLoad: ");
                    }

                    @Override
                    public void onInterstitalShown() {
                    }

                    @Override
                    public void onInterstitialClosed() {
                        adMobNativeFullScreenInterstitial.CloseInterstititial();
                        // Dropping the reference forces the next load to find the view again and
                        // set a new listener.
                        adMobNativeFullScreenInterstitial = null;
                    }

                    @Override
                    public void OnNativeOpened() {
                        // interstitialHelperInterface must be set before an ad opens, or this call
                        // throws on null.
                        interstitialHelperInterface.OnNativeOpened();
                    }
                });
            }
            // This is set on every load, including a reload of a view that already exists.
            isLoading = true;
            adMobNativeFullScreenInterstitial.LoadNativeAd(activityInstance, "ca-app-pub-0000000000000000/0000000001");
        }
    }

    private boolean CustomNativeInterstitialReadyAnPlayed() {

        if (null != adMobNativeFullScreenInterstitial && adMobNativeFullScreenInterstitial.isNativeAdLoaded()) {
            adMobNativeFullScreenInterstitial.ShowInterstitial();
            return true;
        } else {
            // When no ad is ready, a load starts so a later call can succeed. For example, the
            // first call returns false and starts loading; a call made after onInterstitialLoaded
            // returns true.
            loadNativeFullScreenInterstitial();
            return false;
        }

    }

    public boolean onBackPressed() {

        // Returning true tells the caller the back press was used to close the ad.
        if (null != adMobNativeFullScreenInterstitial && adMobNativeFullScreenInterstitial.isVisible()) {

            adMobNativeFullScreenInterstitial.CloseInterstititial();
            return true;

        } else {
            return false;
        }

    }

}
