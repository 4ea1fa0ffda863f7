/*
 * Handles the Mobile Ads SDK start-up callback. It ignores the per-adapter status in
 * InitializationStatus and writes one debug line naming the application's package.
 */
package app.ads;

import android.app.Application;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.logging.Logger;

/**
 * Told when the Mobile Ads SDK has started; ads are loaded by the screens themselves, so it only logs.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    /**
     * Held only to put the package name into the log line.
     */
    private final Application application;

    public AdsInitListener(Application application) {
        this.application = application;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Logger.debug("Mobile Ads initialized for " + application.getPackageName());
    }
}
