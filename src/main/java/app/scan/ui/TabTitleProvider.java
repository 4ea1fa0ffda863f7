/*
 * Kotlin one-argument function that maps a pager position to a tab title from the fragment's
 * string resources. Position 0 gives R.string.scan, and any other position, such as 1 or 5, gives
 * R.string.create_title_txt.
 */
package app.scan.ui;

import android.util.Log;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import scan.qrscanner.barcodereader.qrcodereader.R;

public final class TabTitleProvider extends Lambda implements Function1 {
    public final HistoryFragment fragment;

    public TabTitleProvider(HistoryFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    // Returns the tab title for the given page position.
    @Override
    public Object invoke(Object position) {
        String str;
        // The argument arrives as Object and is cast to Number; an argument that is not a Number
        // throws ClassCastException.
        if (((Number) position).intValue() == 0) {
            Log.d("GGGG", "0");
            String scanTitle = fragment.getString(R.string.scan);
            Intrinsics.checkNotNullExpressionValue(scanTitle, "getString(R.string.scan)");
            str = scanTitle;
        } else {
            Log.d("GGGG", "1");
            String createTitle = fragment.getString(R.string.create_title_txt);
            Intrinsics.checkNotNullExpressionValue(createTitle, "getString(R.string.create_title_txt)");
            str = createTitle;
        }
        return str;
    }
}
