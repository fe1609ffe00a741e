/* Stand-in for the Google Mobile Ads SDK (not served here): a tap on the view opens its ad. */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        setOnClickListener(v -> nativeAd.open());
    }
}
