/*
 * Google Mobile Ads load callback for one interstitial. On success, it first attaches a
 * full-screen callback that relays dismissal. It then wraps the ad with its placement in an
 * InterAdPair, hands that pair to onLoaded and, if asked, shows it at once. On failure it only
 * calls onFailed. All three functions may be null and are checked before each call.
 */
package callbacks;

import android.app.Activity;
import android.content.Context;

import com.bradetro.line.adsmanager.ADUnitType;
import com.bradetro.line.adsmanager.InterAdPair;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Hands a loaded interstitial to onLoaded (wrapped with its placement), reports its dismissal to onDismissed
 * and a failed load to onFailed; with autoShow it shows the ad at once when the context is an Activity.
 */
public final class InterLoadCallback extends InterstitialAdLoadCallback {
    private final Function0<Unit> onDismissed;
    private final Function1<? super InterAdPair, Unit> onLoaded;
    private final Function0<Unit> onFailed;
    private final boolean autoShow;
    private final Context context;
    private final ADUnitType adUnit;

    public InterLoadCallback(Function0<Unit> onDismissed, Function1<? super InterAdPair, Unit> onLoaded, Function0<Unit> onFailed, boolean autoShow, Context context, ADUnitType adUnit) {
        this.onDismissed = onDismissed;
        this.onLoaded = onLoaded;
        this.onFailed = onFailed;
        this.autoShow = autoShow;
        this.context = context;
        this.adUnit = adUnit;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // The content callback is set before onLoaded runs or the ad is shown, so a dismissal is
        // reported even when the ad is shown at once.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                if (onDismissed != null) {
                    onDismissed.invoke();
                }
            }
        });
        InterAdPair pair = new InterAdPair(adUnit, interstitialAd);
        // onLoaded runs before the automatic show, so a listener holds the pair before the ad
        // appears.
        if (onLoaded != null) {
            onLoaded.invoke(pair);
        }
        // Showing needs an Activity; with any other context, the pair still reaches onLoaded but
        // is not shown.
        if (autoShow && context instanceof Activity) {
            pair.showAd((Activity) context);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The LoadAdError is not passed on, so callers only learn that loading failed.
        if (onFailed != null) {
            onFailed.invoke();
        }
    }
}
