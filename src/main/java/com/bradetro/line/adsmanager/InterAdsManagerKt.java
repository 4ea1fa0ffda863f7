/*
 * Starts AdMob interstitial loads for an ADUnitType. The two Defaults methods fill in masked
 * arguments, always pass skipKey as null, and call the matching load method. A load method returns
 * early when shouldSkipAds is true or skipKey is non-blank. Otherwise, for ADMOB priority, it
 * resolves the unit id from a string resource and passes the callbacks, autoShow, context and unit
 * to an InterLoadCallback. The two paths differ only in the default for autoShow.
 */
package com.bradetro.line.adsmanager;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import callbacks.InterLoadCallback;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import app.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.text.StringsKt;

public final class InterAdsManagerKt {
    public static void loadInterstitialAdDefaults(Context context, ADUnitType adUnit, boolean autoShow, Function1<? super InterAdPair, Unit> onLoaded, Function0<Unit> onFailed, Function0<Unit> onDismissed, String skipKey, int mask) {
        // Bit 2 sets autoShow to false, and bits 4, 8 and 16 null the loaded, failed and dismissed
        // callbacks. For example, mask 28 keeps autoShow as passed and drops all three callbacks.
        loadInterstitialAd(context, adUnit, (mask & 2) != 0 ? false : autoShow, (mask & 4) != 0 ? null : onLoaded, (mask & 8) != 0 ? null : onFailed, (mask & 16) != 0 ? null : onDismissed, null);
    }

    public static void loadInterstitialAdSecondDefaults(Context context, ADUnitType adUnit, boolean autoShow, Function1<? super InterAdPair, Unit> onLoaded, Function0<Unit> onFailed, Function0<Unit> onDismissed, String skipKey, int mask) {
        // Same bit layout as above, except that bit 2 sets autoShow to true.
        loadInterstitialAdSecond(context, adUnit, (mask & 2) != 0 ? true : autoShow, (mask & 4) != 0 ? null : onLoaded, (mask & 8) != 0 ? null : onFailed, (mask & 16) != 0 ? null : onDismissed, null);
    }

    @Keep
    public static final void loadInterstitialAd(Context context, ADUnitType adUnit, boolean autoShow, Function1<? super InterAdPair, Unit> onLoaded, Function0<Unit> onFailed, Function0<Unit> onDismissed, String skipKey) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(adUnit, "ADUnit");
        // An early return here invokes no callback, so the caller hears neither onLoaded nor
        // onFailed.
        if ((shouldSkipAds(context)) || (skipKey != null && !StringsKt.isBlank(skipKey))) {
            return;
        }

        Logger.debug(Intrinsics.stringPlus("load inter priority ", adUnit.getPriority()));
        // Only ADMOB priority sends a request. Any other priority returns without loading or
        // calling back.
        switch (adUnit.getPriority()) {
            case ADMOB:
                Integer adUnitIDAM = adUnit.getAdUnitIDAM();

                // A null resource id is not looked up, so unitId stays null.
                String unitId = adUnitIDAM == null ? null : context.getString(adUnitIDAM);
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                // InterstitialAd.load completes asynchronously, so this method returns before the
                // ad arrives. All later handling, including autoShow, happens in
                // InterLoadCallback.
                InterstitialAd.load(context, unitId, requestBuilder.build(), new InterLoadCallback(onDismissed, onLoaded, onFailed, autoShow, context, adUnit));
                return;
            default:
                return;
        }
    }

    @Keep
    public static final void loadInterstitialAdSecond(Context context, ADUnitType adUnit, boolean autoShow, Function1<? super InterAdPair, Unit> onLoaded, Function0<Unit> onFailed, Function0<Unit> onDismissed, String skipKey) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(adUnit, "ADUnit");
        if ((shouldSkipAds(context)) || (skipKey != null && !StringsKt.isBlank(skipKey))) {
            return;
        }

        Logger.debug(Intrinsics.stringPlus("load inter priority ", adUnit.getPriority()));

        switch (adUnit.getPriority()) {
            case ADMOB:

                Integer adUnitIDAM = adUnit.getAdUnitIDAM();

                String unitId = adUnitIDAM == null ? null : context.getString(adUnitIDAM);
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                // Same flow as loadInterstitialAd.
                InterstitialAd.load(context, unitId, requestBuilder.build(), new InterLoadCallback(onDismissed, onLoaded, onFailed, autoShow, context, adUnit));
                return;
            default:
                return;
        }
    }

    /**
     * No purchase or key turns the ads off in this app, so loads always go ahead.
     */
    static boolean shouldSkipAds(Context context) {
        return false;
    }
}
