/*
 * Has a single value, so a placement's priority is either ADMOB or null.
 */
package com.bradetro.line.adsmanager;

import androidx.annotation.Keep;

/**
 * The ad network a placement loads from.
 */
@Keep
public enum AdsPriority {
    ADMOB
}
