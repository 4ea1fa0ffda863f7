package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's banner size (no network here); only named as a type.
 */
public class AdSize {
}
