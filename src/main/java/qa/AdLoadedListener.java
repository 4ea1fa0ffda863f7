/*
 * invoke() stores the loaded pair in the AppAdsDelegate's public secondInterAd field and replaces
 * any pair already there. The dismiss and load-failed listeners clear the same field.
 */
package qa;

import com.bradetro.line.adsmanager.InterAdPair;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import scan.qrscanner.barcodereader.qrcodereader.AppAdsDelegate;

/**
 * Second interstitial loaded: kept until the result screen is left.
 */
public final class AdLoadedListener implements Function1<InterAdPair, Unit> {
    private final AppAdsDelegate app;

    public AdLoadedListener(AppAdsDelegate app) {
        this.app = app;
    }

    @Override
    public Unit invoke(InterAdPair pair) {
        app.secondInterAd = pair;
        return Unit.INSTANCE;
    }
}
