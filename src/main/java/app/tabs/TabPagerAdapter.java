package app.tabs;

import android.content.Context;

import androidx.fragment.app.e0_2;
import androidx.fragment.app.z_2;

import java.util.ArrayList;

import app.scan.ui.HistoryFragment;
import app.scan.ui.SettingsFragment;

import scan.qrscanner.barcodereader.qrcodereader.a_views.fragments.CaptureFragment;

public final class TabPagerAdapter extends e0_2 {
    public int count;
    public final ArrayList<BaseFragment> fragments;

    public TabPagerAdapter(Context context, z_2 fm, int tabCount) {
        super(fm);
        // The page count comes from the caller, not from fragments.size(), so the two can differ.
        this.count = tabCount;
        ArrayList<BaseFragment> fragmentList = new ArrayList<>();
        // List order fixes page order: capture first, then history, then settings.
        fragmentList.add(new CaptureFragment());
        fragmentList.add(new HistoryFragment());
        fragmentList.add(new SettingsFragment());
        this.fragments = fragmentList;
    }

    // Number of pages shown by the pager.
    @Override
    public int c() {
        return count;
    }
}
