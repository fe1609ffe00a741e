/* Stand-in for the Google Mobile Ads SDK (not served here). */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

public class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }

    private final String headline;
    private final AdListener adListener;

    /**
     * Built directly here, while the SDK class is abstract and only the SDK creates it.
     */
    public UnifiedNativeAd(String headline, AdListener adListener) {
        this.headline = headline;
        this.adListener = adListener;
    }

    public String getHeadline() {
        return headline;
    }

    void open() {
        adListener.onAdOpened();
    }
}
