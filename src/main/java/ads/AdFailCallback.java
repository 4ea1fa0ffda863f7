/*
 * On a failed splash interstitial load, passes null to AppAdsDelegate.adLoadCallback, the same
 * listener that AdLoadCallback passes a loaded pair to.
 */
package ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import scan.qrscanner.barcodereader.qrcodereader.AppAdsDelegate;

/**
 * Splash interstitial failed to load: the splash need not wait for its timer, so it is told at once
 * (with no ad).
 */
public final class AdFailCallback implements Function0<Unit> {
    private final AppAdsDelegate app;

    public AdFailCallback(AppAdsDelegate app) {
        this.app = app;
    }

    @Override
    public Unit invoke() {
        // With no listener set, the failure goes unreported and firstInterAd is left as it was.
        if (app.adLoadCallback != null) {
            app.adLoadCallback.invoke(null);
        }
        return Unit.INSTANCE;
    }
}
