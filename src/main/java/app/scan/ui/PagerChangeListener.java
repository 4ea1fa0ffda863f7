package app.scan.ui;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

public final class PagerChangeListener implements ViewPager.j_2 {

    public final HistoryFragment fragment;

    public PagerChangeListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int i, float v, int i2) {
    }

    @Override
    public void b(int i) {
        androidx.fragment.app.q_2 activity = this.fragment.j();
        if (activity != null) {
            // Rebuilds the options menu, so the menu can change along with the pager state.
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void c(int i) {
        // Hands the new position to the fragment before logging it.
        this.fragment.onPageChanged(i);


        Log.d("GGGG", n6.e_2.E("P", Integer.valueOf(i)));
    }
}
