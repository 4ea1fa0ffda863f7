package com.bradetro.line.adsmanager;

import androidx.annotation.Keep;

import i4.f_2;

@Keep
public interface BannerADUnit extends ADUnitType {

    /**
     * Adds an AM-side ad size to the fields shared through ADUnitType.
     */
    f_2 getAdSizeAM();

    void setAdSizeAM(f_2 adSize);
}
