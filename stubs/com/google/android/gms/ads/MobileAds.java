package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which cannot be had here.
 * No network: initialization completes at once.
 */
public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back synchronously here; the SDK calls back later, once initialization finishes.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
