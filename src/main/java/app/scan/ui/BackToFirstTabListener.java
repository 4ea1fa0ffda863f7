/*
 * Click handler that sends the hosting activity's ViewPager back to its first page, looking the
 * pager up through the fragment's activity on each click.
 */
package app.scan.ui;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;
import scan.qrscanner.barcodereader.qrcodereader.R;

public final class BackToFirstTabListener implements View.OnClickListener {

    public final HistoryFragment fragment;

    public BackToFirstTabListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        androidx.fragment.app.Fragment fragment = this.fragment;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Activity activity = fragment.getActivity();

        ViewPager viewPager = null;
        // A fragment that is not attached has no activity; then, as with a missing pager view, the
        // click only logs.
        if (activity == null) {
            viewPager = null;
        } else {

            viewPager = activity.findViewById(R.id.viewPager);
        }

        if (viewPager != null) {


            viewPager.setCurrentItem(0);
        }
        Log.d("GGGG", "3");
    }
}
