package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK's initialization listener (no network here).
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
