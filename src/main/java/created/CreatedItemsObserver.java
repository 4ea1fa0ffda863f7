/*
 * LiveData observer that copies each emitted list into HistoryFragment.createdItems in place and
 * hands that same list to the adapter. It refreshes the delete icons only when the pager shows
 * page 1.
 */
package created;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

import app.scan.ui.HistoryFragment;
import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.SmartViewPager;
import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel;

/**
 * Refills the Create page of the history from the created_result table. The rows are new
 * objects, so on that page delete mode ends and the delete icon follows whether there are rows.
 */
public final class CreatedItemsObserver implements Observer<List<AfterCreateValuesModel>> {
    public final HistoryFragment fragment;
    public final View rootView;

    public CreatedItemsObserver(HistoryFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public void onChanged(List<AfterCreateValuesModel> list) {
        // The list is cleared and refilled rather than replaced, so CreatedItemSelectionCallback
        // and the adapter keep working on the same object.
        fragment.createdItems.clear();
        fragment.createdItems.addAll(list);
        fragment.createdItemsAdapter.updateItems(fragment.createdItems);
        // A missing root view or pager skips the icon update; the list itself has already been
        // refreshed.
        SmartViewPager pager = rootView == null ? null : (SmartViewPager) rootView.findViewById(R.id.smartViewPager);
        if (pager != null && pager.getCurrentItem() == 1) {
            fragment.updateDeleteIcons(1);
        }
    }
}
