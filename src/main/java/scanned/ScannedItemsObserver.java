/*
 * onChanged swaps the contents of the fragment's scannedItems list, not the list object, and hands
 * that same list to the adapter. The pager is looked up in the root view given at construction, so
 * a null root skips the delete-icon step.
 */
package scanned;

import android.view.View;

import androidx.lifecycle.Observer;

import com.zenlatia.qrcodereader.barcodescanner.barcodereader.forandroid.data.persistant.ResultModel;

import java.util.List;

import app.scan.ui.HistoryFragment;
import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.SmartViewPager;

/**
 * Refills the Scan page of the history from the result table. The rows are new objects, so on
 * that page delete mode ends and the delete icon follows whether there are rows.
 */
public final class ScannedItemsObserver implements Observer<List<ResultModel>> {
    public final HistoryFragment fragment;
    public final View rootView;

    public ScannedItemsObserver(HistoryFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public void onChanged(List<ResultModel> list) {
        fragment.scannedItems.clear();
        fragment.scannedItems.addAll(list);
        fragment.scannedItemsAdapter.updateItems(fragment.scannedItems);
        SmartViewPager pager = rootView == null ? null : (SmartViewPager) rootView.findViewById(R.id.smartViewPager);
        // Item 0 is the Scan page; while the Create page is shown, its delete mode and icon are
        // left alone.
        if (pager != null && pager.getCurrentItem() == 0) {
            fragment.updateDeleteIcons(0);
        }
    }
}
