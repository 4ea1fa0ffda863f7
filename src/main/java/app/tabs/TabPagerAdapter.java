/*
 * Supplies a view pager with four fragments built once in the constructor, in a fixed order:
 * capture, history, settings, then the create list. The page count comes from the tabCount
 * argument rather than from the list size. getItem indexes the list directly, so tabCount must be
 * at most four.
 */
package app.tabs;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import app.scan.ui.HistoryFragment;
import app.scan.ui.SettingsFragment;

import scan.qrscanner.barcodereader.qrcodereader.a_views.fragments.CaptureFragment;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    public int count;
    public final ArrayList<BaseFragment> fragments;

    public TabPagerAdapter(Context context, FragmentManager fm, int tabCount) {
        super(fm);
        this.count = tabCount;
        ArrayList<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(new CaptureFragment());
        fragmentList.add(new HistoryFragment());
        fragmentList.add(new SettingsFragment());
        fragmentList.add(new CreateListFragment());
        this.fragments = fragmentList;
    }

    // Number of pages shown by the pager.
    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        // The same instance is returned for a position on every call. Positions 0 to 3 follow the
        // construction order, so position 1 is the history fragment.
        return fragments.get(position);
    }
}
