/*
 * Routes the keyboard Done action on the location and Spotify QR screens to the matching builder
 * method, guarded by each screen's hasInput check. When that check fails, the fillAllFields toast
 * is shown instead and no QR is made.
 */
package app.qrcreate.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.LocationCreateQR;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.SpotifyCreateQR;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;

/**
 * TextView.OnEditorActionListener implementation for QR create activities
 * (Location, Spotify).
 */
public final class QrEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * 0 selects LocationCreateQR and every other value selects SpotifyCreateQR; target is cast to
     * match, so a mismatched pair throws ClassCastException on the first key action.
     */
    public final int kind;
    public final Object target;

    public QrEditorActionListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (kind) {
            case 0: // LocationCreateQR
                LocationCreateQR location = (LocationCreateQR) target;
                Intrinsics.checkNotNullParameter(location, "this$0");
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The validation rule belongs to the activity; this listener only chooses
                    // between createQr and the toast.
                    if (location.hasInput()) {
                        location.createQr();
                    } else {
                        b_utils.instance.showToast(location, location.getString(R.string.fillAllFields));
                    }
                    // Done counts as handled whether or not a QR was created, so the framework
                    // does not also apply its own Done behaviour.
                    return true;
                }
                break;
            default: // SpotifyCreateQR
                SpotifyCreateQR spotify = (SpotifyCreateQR) target;
                Intrinsics.checkNotNullParameter(spotify, "this$0");
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (spotify.hasInput()) {
                        spotify.createSpotifyQr();
                    } else {
                        b_utils.instance.showToast(spotify, spotify.getString(R.string.fillAllFields));
                    }
                    return true;
                }
                break;
        }
        // Any action other than Done falls through to here.
        return false;
    }
}
