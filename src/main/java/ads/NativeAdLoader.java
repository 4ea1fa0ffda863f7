/*
 * Sends a Google Mobile Ads native request for a placement's AdMob unit. When the ad arrives, it
 * inflates the given layout, puts the ad headline into its ad_headline view and swaps that view in
 * as the container's only child. The loader keeps no state, so each call sends a fresh request.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bradetro.line.adsmanager.ADUnitType;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import scan.qrscanner.barcodereader.qrcodereader.R;

/**
 * Loads the native ad of a placement and shows it, inflated from adLayout, in the container.
 */
public final class NativeAdLoader {
    private NativeAdLoader() {
    }

    /**
     * showWhileLoading makes the container visible before the ad arrives; otherwise it shows with the ad.
     */
    public static void load(Activity activity, FrameLayout container, int adLayout, ADUnitType adUnit, boolean showWhileLoading) {
        // A screen without the container view gets no request at all.
        if (container == null) {
            return;
        }
        if (showWhileLoading) {
            container.setVisibility(View.VISIBLE);
        }
        Integer adUnitIDAM = adUnit.getAdUnitIDAM();
        // getAdUnitIDAM gives a string resource id, and it is resolved here to the unit id text; a
        // placement with no AdMob id yields null.
        String unitId = adUnitIDAM == null ? null : activity.getString(adUnitIDAM);
        new AdLoader.Builder(activity, unitId)
                .forNativeAd(nativeAd -> {
                    View adView = activity.getLayoutInflater().inflate(adLayout, container, false);
                    ((TextView) adView.findViewById(R.id.ad_headline)).setText(nativeAd.getHeadline());
                    // Old children are removed first, so repeated loads never stack ad views in
                    // the container.
                    container.removeAllViews();
                    container.addView(adView);
                    // This matters when showWhileLoading was false: the container only becomes
                    // visible now.
                    container.setVisibility(View.VISIBLE);
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
