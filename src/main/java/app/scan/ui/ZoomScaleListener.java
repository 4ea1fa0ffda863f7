package app.scan.ui;

import android.hardware.Camera;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.widget.SeekBar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.a_views.fragments.CaptureFragment;

public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final CaptureFragment fragment;
    public final Ref.IntRef zoomState;

    public ZoomScaleListener(CaptureFragment fragment, Ref.IntRef zoomState) {
        this.fragment = fragment;
        this.zoomState = zoomState;
    }

    // Spreading raises the zoom up to the camera's maximum, pinching lowers it down to 0.
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        boolean belowMax;
        Intrinsics.checkNotNullParameter(detector, "detector");
        try {
            // Steps from the zoom in force, which the bar's progress shows.
            this.zoomState.element = ((SeekBar) this.fragment.getCachedView(R.id.seekBarZoom)).getProgress();
            // A factor of exactly 1.0 counts as spreading, but then zoom only rises if the camera
            // allows it.
            if (detector.getScaleFactor() >= 1.0f) {
                Camera.Parameters parameters = this.fragment.cameraParameters;
                // This holds 0 or 1 and acts as an "allowed to raise" flag.
                int canRaise = 0;
                if (parameters != null) {
                    // The comparison is strict, so zoom stops at getMaxZoom() and never passes
                    // it. With no camera parameters it stays put.
                    if (this.zoomState.element < parameters.getMaxZoom()) {
                        belowMax = true;
                    } else {
                        belowMax = false;
                    }
                    if (belowMax) {
                        canRaise = 1;
                    }
                }
                if (canRaise != 0) {
                    this.zoomState.element++;
                }
            } else if (this.zoomState.element > 0) {
                this.zoomState.element--;
            }
            Log.e("Zoom_rslt", "       " + this.zoomState.element + " G " + detector.getScaleFactor());
            this.fragment.setZoom(this.zoomState.element);
        } catch (Exception ignored) {
        }
        return true;
    }
}
