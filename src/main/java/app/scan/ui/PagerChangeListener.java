/*
 * Reacts to page changes of the history pager. Each change in scroll state rebuilds the activity's
 * options menu, and each newly selected page index goes to the fragment's updateDeleteIcons.
 */
package app.scan.ui;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class PagerChangeListener implements ViewPager.OnPageChangeListener {

    public final HistoryFragment fragment;

    public PagerChangeListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // Skipped when the fragment is detached and has no activity.
        androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void onPageSelected(int i) {
        this.fragment.updateDeleteIcons(i);


        Log.d("GGGG", Intrinsics.stringPlus("P", Integer.valueOf(i)));
    }
}
