/*
 * Touch handler that forwards each motion event to the fragment's scaleGestureDetector when one
 * exists.
 */
package app.scan.ui;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import scan.qrscanner.barcodereader.qrcodereader.a_views.fragments.CaptureFragment;

public final class ZoomTouchListener implements View.OnTouchListener {

    public final CaptureFragment captureFragment;

    public ZoomTouchListener(CaptureFragment captureFragment) {
        this.captureFragment = captureFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        CaptureFragment fragment = this.captureFragment;

        ScaleGestureDetector scaleGestureDetector = fragment.scaleGestureDetector;

        if (scaleGestureDetector != null) {
            scaleGestureDetector.onTouchEvent(event);
        }
        // Returning true consumes every event, even when no detector is set, so the view keeps
        // receiving the rest of the gesture.
        return true;
    }
}
