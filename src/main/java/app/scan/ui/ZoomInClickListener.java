/*
 * Click handler that raises the camera zoom by 10 on the zoom seek bar, then applies the bar's
 * resulting progress through the fragment's setZoom. Each lookup goes through the fragment's
 * contentView, so a missing view skips that part.
 */
package app.scan.ui;

import android.view.View;
import android.widget.SeekBar;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.a_views.fragments.CaptureFragment;

public final class ZoomInClickListener implements View.OnClickListener {

    public final CaptureFragment captureFragment;

    public ZoomInClickListener(CaptureFragment captureFragment) {
        this.captureFragment = captureFragment;
    }

    @Override
    public final void onClick(View it) {
        CaptureFragment fragment = this.captureFragment;

        SeekBar seekBarZoom;
        View view = fragment.contentView;
        if (view != null) {
            seekBarZoom = view.findViewById(R.id.seekBarZoom);
        } else {
            seekBarZoom = null;
        }
        if (seekBarZoom != null) {
            // SeekBar clamps progress to its range, so near the top, for example at progress 95
            // with max 100, the bar ends at 100 and setZoom gets 100, not 105.
            int newProgress = seekBarZoom.getProgress() + 10;
            SeekBar seekBarZoom2;

            View view2 = fragment.contentView;
            if (view2 == null) {
                seekBarZoom2 = null;
            } else {
                seekBarZoom2 = view2.findViewById(R.id.seekBarZoom);
            }
            if (seekBarZoom2 != null) {
                seekBarZoom2.setProgress(newProgress);
            }
        }
        View view3 = fragment.contentView;
        if (view3 != null) {
            SeekBar seekBarZoom3 = view3.findViewById(R.id.seekBarZoom);
            if (seekBarZoom3 != null) {
                fragment.setZoom(seekBarZoom3.getProgress());
            }
        }
    }
}
