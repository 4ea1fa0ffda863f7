/*
 * Zero-argument callback run when no QR code is found in the cropped gallery image: it hides the
 * activity's progress bar and shows the not-found toast, both through the activity held since
 * construction.
 */
package scan.qrscanner.barcodereader.qrcodereader.a_views.activities;

import android.view.View;
import android.widget.ProgressBar;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;

import kotlin.Unit;

public final class QrNotFoundHandler extends Lambda implements Function0 {

    public final CropGalleryImageActivity activity;

    @Override
    public Object invoke() {
        ProgressBar progressBar = (ProgressBar) this.activity.findView(R.id.viewImageProgressBar);
        // If findView returns null because the layout has no progress bar, hiding is skipped and
        // the toast is still shown.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        b_utils.instance.showToast(this.activity, this.activity.getString(R.string.qr_not_found_text));
        return Unit.INSTANCE;
    }

    public QrNotFoundHandler(CropGalleryImageActivity activity) {
        super(0);
        this.activity = activity;
    }
}
