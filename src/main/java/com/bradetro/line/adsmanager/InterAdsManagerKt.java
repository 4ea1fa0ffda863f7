package com.bradetro.line.adsmanager;

import android.content.Context;

import androidx.annotation.Keep;

import ba.a_2;

import ba.l_2;

import callbacks.InterLoadCallback;

import callbacks.SecondInterLoadCallback;

import helpers.ResultSender;

import app.logging.Logger;

import n6.e_2;

import t9.g_2;

public final class InterAdsManagerKt {
    public static void loadInterstitialAdDefaults(Context context, ADUnitType adUnit, boolean autoShow, l_2 onLoaded, a_2 onFailed, a_2 onDismissed, String skipKey, int mask) {
        // Mask bit 2 defaults autoShow to false, and bits 4, 8 and 16 null the matching callbacks.
        // skipKey is not forwarded; null is always passed instead.
        loadInterstitialAd(context, adUnit, (mask & 2) != 0 ? false : autoShow, (mask & 4) != 0 ? null : onLoaded, (mask & 8) != 0 ? null : onFailed, (mask & 16) != 0 ? null : onDismissed, null);
    }

    public static void loadInterstitialAdSecondDefaults(Context context, ADUnitType adUnit, boolean autoShow, l_2 onLoaded, a_2 onFailed, a_2 onDismissed, String skipKey, int mask) {
        // Unlike loadInterstitialAdDefaults, bit 2 here defaults autoShow to true.
        loadInterstitialAdSecond(context, adUnit, (mask & 2) != 0 ? true : autoShow, (mask & 4) != 0 ? null : onLoaded, (mask & 8) != 0 ? null : onFailed, (mask & 16) != 0 ? null : onDismissed, null);
    }

    @Keep
    public static final void loadInterstitialAd(Context context, ADUnitType adUnit, boolean autoShow, l_2<? super InterAdPair, g_2> onLoaded, a_2<g_2> onFailed, a_2<g_2> onDismissed, String skipKey) {
        e_2.i(context, "<this>");
        e_2.i(adUnit, "ADUnit");
        // Returns without invoking any callback, so a caller waiting on onFailed or onDismissed
        // hears nothing.
        if ((ResultSender.shouldSkipAds(context)) || (skipKey != null && !ResultSender.isBlank(skipKey))) {
            return;
        }

        Logger.debug(e_2.E("load inter priority ", adUnit.getPriority()));
        switch (adUnit.getPriority()) {
            case ADMOB:
                Integer adUnitIDAM = adUnit.getAdUnitIDAM();

                // A null AM id is passed on as a null unit string instead of stopping here.
                String string = adUnitIDAM == null ? null : context.getString(adUnitIDAM.intValue());
                i4.e_2.a_2 requestBuilder = new i4.e_2.a_2();
                p4.a_2.a(context, string, new i4.e_2(requestBuilder), new InterLoadCallback(onDismissed, onLoaded, onFailed, autoShow, context, adUnit));
                return;
            // Only ADMOB priority starts a load; any other priority returns silently with no
            // callbacks.
            default:
                return;
        }
    }

    @Keep
    public static final void loadInterstitialAdSecond(Context context, ADUnitType adUnit, boolean autoShow, l_2<? super InterAdPair, g_2> onLoaded, a_2<g_2> onFailed, a_2<g_2> onDismissed, String skipKey) {
        e_2.i(context, "<this>");
        e_2.i(adUnit, "ADUnit");
        if ((ResultSender.shouldSkipAds(context)) || (skipKey != null && !ResultSender.isBlank(skipKey))) {
            return;
        }

        Logger.debug(e_2.E("load inter priority ", adUnit.getPriority()));

        switch (adUnit.getPriority()) {
            case ADMOB:

                Integer adUnitIDAM = adUnit.getAdUnitIDAM();

                String string = adUnitIDAM == null ? null : context.getString(adUnitIDAM.intValue());
                i4.e_2.a_2 requestBuilder = new i4.e_2.a_2();
                // Same flow as loadInterstitialAd; only the callback class differs.
                p4.a_2.a(context, string, new i4.e_2(requestBuilder), new SecondInterLoadCallback(onDismissed, onLoaded, onFailed, autoShow, context, adUnit));
                return;
            default:
                return;
        }
    }

}
