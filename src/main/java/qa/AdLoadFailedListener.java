/*
 * The body matches the dismiss listener: invoke() nulls the shared secondInterAd field, so a
 * failed load also clears any pair held before.
 */
package qa;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import scan.qrscanner.barcodereader.qrcodereader.AppAdsDelegate;

/**
 * Second interstitial failed to load: no ad is kept for it.
 */
public final class AdLoadFailedListener implements Function0<Unit> {
    private final AppAdsDelegate app;

    public AdLoadFailedListener(AppAdsDelegate app) {
        this.app = app;
    }

    @Override
    public Unit invoke() {
        app.secondInterAd = null;
        return Unit.INSTANCE;
    }
}
