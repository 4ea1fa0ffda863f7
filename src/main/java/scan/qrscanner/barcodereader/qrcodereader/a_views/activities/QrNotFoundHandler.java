package scan.qrscanner.barcodereader.qrcodereader.a_views.activities;

import android.widget.ProgressBar;

import functions.ValueSupplier;

import internal.Lambda;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;

import core.Unit;

/**
 * Runs when no QR code is found. It hides the progress bar if the layout has one, then shows the
 * not-found toast.
 */
public final class QrNotFoundHandler extends Lambda implements ValueSupplier {

    public final CropGalleryImageActivity activity;

    @Override
    public Object invoke() {
        ProgressBar progressBar = (ProgressBar) this.activity.findViewCached(R.id.viewImageProgressBar);
        if (progressBar != null) {
            // 8 is View.GONE.
            progressBar.setVisibility(8);
        }
        b_utils.instance.showToast(this.activity, this.activity.getString(R.string.qr_not_found_text));
        return Unit.INSTANCE;
    }

    public QrNotFoundHandler(CropGalleryImageActivity activity) {
        super(0);
        this.activity = activity;
    }
}
