/*
 * invoke() sets the secondInterAd field of the AppAdsDelegate given at construction to null and
 * returns Unit.INSTANCE, as a no-argument Kotlin callback must.
 */
package qa;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import scan.qrscanner.barcodereader.qrcodereader.AppAdsDelegate;

/**
 * Second interstitial dismissed: an interstitial shows only once, so it is let go.
 */
public final class AdDismissedListener implements Function0<Unit> {
    private final AppAdsDelegate app;

    public AdDismissedListener(AppAdsDelegate app) {
        this.app = app;
    }

    @Override
    public Unit invoke() {
        app.secondInterAd = null;
        return Unit.INSTANCE;
    }
}
