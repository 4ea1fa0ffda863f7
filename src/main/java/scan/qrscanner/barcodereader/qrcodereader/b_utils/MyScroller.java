/*
 * Only forwards the context to Scroller, so scrolling keeps Scroller's default interpolator and
 * timing.
 */
package scan.qrscanner.barcodereader.qrcodereader.b_utils;

import android.content.Context;
import android.widget.Scroller;

/**
 * The scroller SmartViewPager puts in place of ViewPager's own.
 */
public class MyScroller extends Scroller {

    public MyScroller(Context context) {
        super(context);
    }
}
