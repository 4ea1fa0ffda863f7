/*
 * Stores a loaded splash interstitial in AppAdsDelegate.firstInterAd and then forwards the same
 * pair to adLoadCallback, if one is set.
 */
package ads;

import com.bradetro.line.adsmanager.InterAdPair;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import scan.qrscanner.barcodereader.qrcodereader.AppAdsDelegate;

/**
 * Splash interstitial loaded: keeps it for MainContainer and tells the waiting splash.
 */
public final class AdLoadCallback implements Function1<InterAdPair, Unit> {
    private final AppAdsDelegate app;

    public AdLoadCallback(AppAdsDelegate app) {
        this.app = app;
    }

    @Override
    public Unit invoke(InterAdPair pair) {
        // The pair is stored before the listener runs, so a listener that reads firstInterAd
        // already finds this pair.
        app.firstInterAd = pair;
        if (app.adLoadCallback != null) {
            app.adLoadCallback.invoke(pair);
        }
        return Unit.INSTANCE;
    }
}
