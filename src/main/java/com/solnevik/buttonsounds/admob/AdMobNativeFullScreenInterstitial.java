/*
 * A frame layout that loads one native ad through AdLoader, holds it until shown, and reports
 * every step to a single listener. LoadNativeAd stores the ad and reports it loaded, or reports a
 * failure. ShowInterstitial binds the held ad to the inner ad view and makes the frame visible.
 * The close button hides nothing itself; it only notifies the listener. CloseInterstititial hides
 * the frame and drops the ad.
 */
package com.solnevik.buttonsounds.admob;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.solnevik.buttonsounds.R;

/**
 * Shows one loaded native ad over the whole screen, with a close button on top of it.
 */
public class AdMobNativeFullScreenInterstitial extends FrameLayout {

    public interface AdMobNativeFullScreenInterface {

        void onInterstitialLoaded();

        void onInterstitialFailedToLoad();

        void onInterstitalShown();

        void onInterstitialClosed();

        /**
         * Relayed from the loader's AdListener.onAdOpened.
         */
        void OnNativeOpened();
    }

    /**
     * Every callback path calls this with no null check, so it must be set before a load starts or
     * the close button is tapped.
     */
    private AdMobNativeFullScreenInterface adMobNativeFullScreenInterface;
    /**
     * Non-null from a successful load until CloseInterstititial; isNativeAdLoaded reports exactly
     * this.
     */
    private UnifiedNativeAd nativeAd;
    private final UnifiedNativeAdView nativeAdView;
    private final TextView headlineView;

    public AdMobNativeFullScreenInterstitial(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The headline sits inside the ad view, which is child 0 of this frame; the close button
        // added below becomes child 1, which AdsTest relies on.
        headlineView = new TextView(context);
        headlineView.setGravity(Gravity.CENTER);
        nativeAdView = new UnifiedNativeAdView(context);
        nativeAdView.addView(headlineView);
        addView(nativeAdView);

        Button closeButton = new Button(context);
        closeButton.setText(R.string.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adMobNativeFullScreenInterface.onInterstitialClosed();
            }
        });
        // Added after the full-size ad view, so it draws above it in the top end corner.
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setAdMobNativeFullScreenInterface(AdMobNativeFullScreenInterface adMobNativeFullScreenInterface) {
        this.adMobNativeFullScreenInterface = adMobNativeFullScreenInterface;
    }

    public void LoadNativeAd(Activity activity, String adUnitId) {
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // A second load before a show replaces the held ad.
                        nativeAd = unifiedNativeAd;
                        adMobNativeFullScreenInterface.onInterstitialLoaded();
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        adMobNativeFullScreenInterface.onInterstitialFailedToLoad();
                    }

                    @Override
                    public void onAdOpened() {
                        adMobNativeFullScreenInterface.OnNativeOpened();
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public boolean isNativeAdLoaded() {
        return nativeAd != null;
    }

    public void ShowInterstitial() {
        // Precondition: isNativeAdLoaded() is true, because nativeAd is read here with no check.
        headlineView.setText(nativeAd.getHeadline());
        nativeAdView.setNativeAd(nativeAd);
        setVisibility(VISIBLE);
        adMobNativeFullScreenInterface.onInterstitalShown();
    }

    /**
     * INVISIBLE and GONE both count as not visible, and a frame set VISIBLE inside a hidden parent
     * still counts as visible.
     */
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void CloseInterstititial() {
        // The shown ad is used once, so the next show needs a new load.
        setVisibility(GONE);
        nativeAd = null;
    }
}
