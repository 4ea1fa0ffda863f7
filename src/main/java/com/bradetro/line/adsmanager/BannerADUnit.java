/*
 * Extends ADUnitType with a readable and writable AdMob banner AdSize.
 */
package com.bradetro.line.adsmanager;

import androidx.annotation.Keep;

import com.google.android.gms.ads.AdSize;

@Keep
public interface BannerADUnit extends ADUnitType {

    AdSize getAdSizeAM();

    void setAdSizeAM(AdSize adSize);
}
