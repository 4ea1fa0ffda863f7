package com.google.android.gms.ads.nativead;

/**
 * Stand-in for the Google Mobile Ads SDK's native ad (no network here): its assets are empty.
 */
public class NativeAd {
    public String getHeadline() {
        // Always null here; the SDK returns the ad's headline.
        return null;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
