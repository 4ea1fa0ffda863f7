/*
 * Mutable description of one ad placement, read by the loaders; e.g. NativeAdLoader resolves
 * getAdUnitIDAM as a string resource. @Keep stops code shrinking from removing or renaming these
 * methods.
 */
package com.bradetro.line.adsmanager;

import androidx.annotation.Keep;

/**
 * One ad placement: its AdMob and Facebook unit string resources, native media aspect ratio, ad-choices
 * corner and the network tried first.
 */
@Keep
public interface ADUnitType {
    /**
     * Boxed and nullable, so a placement can have no unit id for this network.
     */
    Integer getAdUnitIDAM();

    void setAdUnitIDAM(Integer adUnitIDAM);

    Integer getAdUnitIDFB();

    void setAdUnitIDFB(Integer adUnitIDFB);

    int getMediaAspectRatio();

    void setMediaAspectRatio(int mediaAspectRatio);

    int getAdChoicesPlacement();

    void setAdChoicesPlacement(int adChoicesPlacement);

    AdsPriority getPriority();

    void setPriority(AdsPriority priority);
}
