/*
 * Starts the scanning-bar animation on a CaptureFragment once the scanner layout has real
 * coordinates. It runs from a global layout pass and unregisters itself first so that it acts only
 * once. It then builds an ObjectAnimator from the layout's position and size and stores it in the
 * fragment's animator field.
 */
package app.scan.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import scan.qrscanner.barcodereader.qrcodereader.a_views.fragments.CaptureFragment;

public final class ScanLineAnimationListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final CaptureFragment captureFragment;

    public ScanLineAnimationListener(CaptureFragment captureFragment) {
        this.captureFragment = captureFragment;
    }

    // Once laid out, moves the scanner bar up and down across the scanner layout.
    @Override
    public void onGlobalLayout() {
        LinearLayout scannerLayout = captureFragment.scannerLayout;
        if (scannerLayout != null) {
            ViewTreeObserver viewTreeObserver = scannerLayout.getViewTreeObserver();
            if (viewTreeObserver != null) {
                // Removing the listener before animating stops later layout passes from building
                // and starting another animator.
                viewTreeObserver.removeOnGlobalLayoutListener(this);
            }
        }
        // The bar travels from the layout's y to y plus height; for example, y 200 and height 600
        // animate translationY from 200 to 800.
        captureFragment.animator = captureFragment.scannerLayout != null ? ObjectAnimator.ofFloat(captureFragment.scannerBar, "translationY", captureFragment.scannerLayout.getY(),
                captureFragment.scannerLayout.getY() + captureFragment.scannerLayout.getHeight()) : null;
        if (captureFragment.animator != null) {
            ObjectAnimator objectAnimator = captureFragment.animator;
            // The bar moves down and back forever, 3000 ms per leg.
            objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            objectAnimator.setDuration(3000);
            objectAnimator.start();
        }
    }
}
