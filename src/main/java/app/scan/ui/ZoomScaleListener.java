package app.scan.ui;

import android.hardware.Camera;
import android.util.Log;
import android.view.ScaleGestureDetector;

import scan.qrscanner.barcodereader.qrcodereader.a_views.fragments.CaptureFragment;

public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final CaptureFragment fragment;
    public final ca.f_2 zoomState;

    public ZoomScaleListener(CaptureFragment fragment, ca.f_2 zoomState) {
        this.fragment = fragment;
        this.zoomState = zoomState;
    }

    // Spreading raises the zoom up to the camera's maximum, pinching lowers it down to 0.
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        boolean belowMax;
        n6.e_2.i(detector, "detector");
        try {
            // A factor of exactly 1.0 counts as spreading, but then zoom only rises if the camera
            // allows it.
            if (detector.getScaleFactor() >= 1.0f) {
                Camera camera = this.fragment.camera;
                // This holds 0 or 1 and acts as an "allowed to raise" flag.
                int maxZoom = 0;
                if (camera != null) {
                    Camera.Parameters parameters = camera.getParameters();
                    if (parameters != null) {
                        // The comparison is strict, so zoom stops at getMaxZoom() and never passes
                        // it. With no camera or parameters it stays put.
                        if (this.zoomState.l < parameters.getMaxZoom()) {
                            belowMax = true;
                        } else {
                            belowMax = false;
                        }
                        if (belowMax) {
                            maxZoom = 1;
                        }
                    }
                }
                if (maxZoom != 0) {
                    ca.f_2 zoom = this.zoomState;
                    zoom.l++;
                }
            } else if (this.zoomState.l > 0) {
                this.zoomState.l--;
            }
            Log.e("Zoom_rslt", "       " + this.zoomState.l + " G " + detector.getScaleFactor());
            this.fragment.setZoom(this.zoomState.l);
        } catch (Exception ignored) {
        }
        return true;
    }
}
