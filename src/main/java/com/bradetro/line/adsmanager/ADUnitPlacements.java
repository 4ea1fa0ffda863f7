/*
 * Defines the app's fixed ad placements. Each placement holds an AdMob string resource id, an
 * optional second unit id, a media aspect ratio, an AdChoices placement and a network priority,
 * and exposes them through the ADUnitType getters and setters. Every constant is built through the
 * mask constructor, which substitutes defaults before delegating to the five-argument constructor.
 */
package com.bradetro.line.adsmanager;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import scan.qrscanner.barcodereader.qrcodereader.R;

@Keep
public enum ADUnitPlacements implements ADUnitType {
    /**
     * Mask 14 is 2|4|8: adUnitIDFB becomes null, mediaAspectRatio becomes 2 and adChoicesPlacement
     * becomes 0. Bits 1 and 16 are clear, so the resource id and ADMOB priority passed here are
     * kept.
     */
    MM_LIST_NATIVE_AD(R.string.mm_native_am, null, 0, 0, AdsPriority.ADMOB, 14, null),
    SCAN_LIST_NATIVE_AD(R.string.SCAN_native_am, null, 0, 0, AdsPriority.ADMOB, 14, null),
    CREATE_LIST_NATIVE_AD(R.string.CREATE_native_am, null, 0, 0, AdsPriority.ADMOB, 14, null),
    INTER_ON_SPLASH_AD(R.string.splash_inter_am, null, 0, 0, AdsPriority.ADMOB, 14, null),
    INTER_ON_SECOND_AD(R.string.second_inter_am, null, 0, 0, AdsPriority.ADMOB, 14, null);

    /**
     * Each constant is a single shared instance, so a setter call changes these values for every
     * user of that placement.
     */
    private Integer adUnitIDAM;
    private Integer adUnitIDFB;
    private int mediaAspectRatio;
    private int adChoicesPlacement;
    private AdsPriority priority;

    ADUnitPlacements(Integer adUnitIDAM, Integer adUnitIDFB, int mediaAspectRatio, int adChoicesPlacement, AdsPriority priority) {
        this.adUnitIDAM = adUnitIDAM;
        this.adUnitIDFB = adUnitIDFB;
        this.mediaAspectRatio = mediaAspectRatio;
        this.adChoicesPlacement = adChoicesPlacement;
        this.priority = priority;
    }

    /**
     * Each set bit replaces one argument with its default. Bit 1 sets adUnitIDAM to null, 2 sets
     * adUnitIDFB to null, 4 sets aspect ratio 2, 8 sets AdChoices placement 0, and 16 sets
     * priority to ADMOB.
     */
    ADUnitPlacements(Integer adUnitIDAM, Integer adUnitIDFB, int mediaAspectRatio, int adChoicesPlacement , AdsPriority priority, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : adUnitIDAM, (mask & 2) != 0 ? null : adUnitIDFB, (mask & 4) != 0 ? 2 : mediaAspectRatio, (mask & 8) != 0 ? 0 : adChoicesPlacement , (mask & 16) != 0 ? AdsPriority.ADMOB : priority);
    }

    @Override
    public int getAdChoicesPlacement() {
        return adChoicesPlacement;
    }

    @Override
    public Integer getAdUnitIDAM() {
        return adUnitIDAM;
    }

    @Override
    public Integer getAdUnitIDFB() {
        return adUnitIDFB;
    }

    @Override
    public int getMediaAspectRatio() {
        return mediaAspectRatio;
    }

    @Override
    public AdsPriority getPriority() {
        return priority;
    }

    @Override
    public void setAdChoicesPlacement(int adChoicesPlacement) {
        this.adChoicesPlacement = adChoicesPlacement;
    }

    @Override
    public void setAdUnitIDAM(Integer adUnitIDAM) {
        this.adUnitIDAM = adUnitIDAM;
    }

    @Override
    public void setAdUnitIDFB(Integer adUnitIDFB) {
        this.adUnitIDFB = adUnitIDFB;
    }

    @Override
    public void setMediaAspectRatio(int mediaAspectRatio) {
        this.mediaAspectRatio = mediaAspectRatio;
    }

    @Override
    public void setPriority(AdsPriority priority) {
        // A null priority throws here, so priority is never null.
        Intrinsics.checkNotNullParameter(priority, "<set-?>");
        this.priority = priority;
    }
}
