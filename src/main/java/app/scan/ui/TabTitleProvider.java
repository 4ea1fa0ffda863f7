package app.scan.ui;

import android.util.Log;

import scan.qrscanner.barcodereader.qrcodereader.R;

public final class TabTitleProvider extends ca.e_2 implements ba.l_2 {
    public final HistoryFragment fragment;

    public TabTitleProvider(HistoryFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    // Returns the tab title for the given page position.
    @Override
    public Object i(Object position) {
        String str;
        // Only position 0 gives the scan title. Every other position, including values above 1 or
        // below 0, gives the create title.
        if (((Number) position).intValue() == 0) {
            Log.d("GGGG", "0");
            String scanTitle = fragment.u(R.string.scan);
            n6.e_2.h(scanTitle, "getString(R.string.scan)");
            str = scanTitle;
        } else {
            Log.d("GGGG", "1");
            String createTitle = fragment.u(R.string.create_title_txt);
            n6.e_2.h(createTitle, "getString(R.string.create_title_txt)");
            str = createTitle;
        }
        return str;
    }
}
