/* Stand-in for the Google Mobile Ads SDK (not served here): each load yields a placeholder native ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {

    private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdLoadedListener;
    private AdListener adListener;

    public static class Builder {
        private final AdLoader adLoader = new AdLoader();

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            adLoader.nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adLoader.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return adLoader;
        }
    }

    /**
     * Always delivers a placeholder ad on the next main-looper turn and never reports a failure,
     * unlike the SDK, which fetches over the network.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(
                () -> nativeAdLoadedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd("Test ad", adListener)));
    }
}
