/*
 * run() reads the fragment's viewfinderView field when the post fires, not when the runnable is
 * created, and does nothing if that field is null at that moment.
 */
package runnables;

import com.journeyapps.barcodescanner.ViewfinderView;

import scan.qrscanner.barcodereader.qrcodereader.a_views.fragments.CaptureFragment;

/**
 * Posted 2 s after the scanner views are set up: shows the viewfinder's laser again.
 */
public final class LaserRunnable implements Runnable {
    public final CaptureFragment fragment;

    public LaserRunnable(CaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ViewfinderView viewfinder = fragment.viewfinderView;
        if (viewfinder != null) {
            viewfinder.setLaserVisibility(true);
        }
    }
}
