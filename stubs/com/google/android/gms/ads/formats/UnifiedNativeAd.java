package com.google.android.gms.ads.formats;

/** Stand-in for the ad service's native ad: a placeholder with a headline. */
public class UnifiedNativeAd {
    private final String headline;

    public UnifiedNativeAd(String headline) { this.headline = headline; }

    public String getHeadline() { return headline; }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
