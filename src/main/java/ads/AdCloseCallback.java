/*
 * Runs when the splash interstitial is dismissed and clears AppAdsDelegate.firstInterAd, the slot
 * AdLoadCallback fills, so the dismissed ad is no longer held there.
 */
package ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import scan.qrscanner.barcodereader.qrcodereader.AppAdsDelegate;

/**
 * Splash interstitial dismissed: an interstitial shows only once, so it is let go.
 */
public final class AdCloseCallback implements Function0<Unit> {
    private final AppAdsDelegate app;

    public AdCloseCallback(AppAdsDelegate app) {
        this.app = app;
    }

    @Override
    public Unit invoke() {
        app.firstInterAd = null;
        return Unit.INSTANCE;
    }
}
