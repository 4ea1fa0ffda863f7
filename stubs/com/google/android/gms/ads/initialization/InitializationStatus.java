package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK's initialization status (no network here, so no adapters to report).
 */
public interface InitializationStatus {
}
