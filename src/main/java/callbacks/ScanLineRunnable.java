/*
 * Resumes the scanner and the scan-line animation of a CaptureFragment from a delayed post,
 * reading both from public fields of the fragment. Either field may be null, and it is then
 * skipped.
 */
package callbacks;

import android.animation.ObjectAnimator;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import scan.qrscanner.barcodereader.qrcodereader.a_views.fragments.CaptureFragment;

/**
 * Posted 100 ms after the scanner views are set up: opens the camera preview, which restarts the
 * decoding registered on the scanner, and keeps the scan line moving.
 */
public final class ScanLineRunnable implements Runnable {
    public final CaptureFragment fragment;

    public ScanLineRunnable(CaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The fragment may have been paused during the delay; the camera is then left closed.
        if (!fragment.isResumed()) {
            return;
        }
        DecoratedBarcodeView scanner = fragment.barcodeScannerView;
        if (scanner != null) {
            // A scanner field not yet set leaves the camera alone, while the animation below still
            // runs.
            scanner.resume();
        }
        ObjectAnimator animator = fragment.animator;
        // isStarted keeps an animation that is already running from being started again.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }
}
