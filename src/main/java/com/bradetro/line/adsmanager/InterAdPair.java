/*
 * Immutable pairing that InterLoadCallback creates when an ad loads; showAd shows the wrapped
 * interstitial over the given activity.
 */
package com.bradetro.line.adsmanager;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * A loaded interstitial together with the placement it was loaded for.
 */
public final class InterAdPair {
    public final ADUnitType adUnit;
    public final InterstitialAd interstitialAd;

    public InterAdPair(ADUnitType adUnit, InterstitialAd interstitialAd) {
        this.adUnit = adUnit;
        this.interstitialAd = interstitialAd;
    }

    public void showAd(Activity activity) {
        // The Activity is needed to host the full-screen ad.
        interstitialAd.show(activity);
    }
}
