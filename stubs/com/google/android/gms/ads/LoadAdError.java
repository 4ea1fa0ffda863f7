package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's load error (no network here; the stand-in loads never fail).
 */
public class LoadAdError {
}
