/*
 * Click handler for the history screen's delete button, acting on whichever tab the SmartViewPager
 * shows: page 0 uses the fragment's scanned lists, any other page uses the created lists. The
 * visibility of the select-all icon serves as the selection-mode flag. While it is hidden, a click
 * enters selection mode. While it is shown, a click opens a delete sheet for the selected items,
 * or shows a toast if none are selected. It reads and writes the fragment's item lists, selection
 * lists, adapters and deleteModeEnabled, state that ItemSelectionCallback and
 * SelectAllClickListener also change.
 */
package app.scan.ui;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.zenlatia.qrcodereader.barcodescanner.barcodereader.forandroid.data.persistant.ResultModel;

import java.util.Iterator;
import java.util.List;

import app.rating.DeleteCreatedItemsSheet;
import app.rating.DeleteScannedItemsSheet;
import app.tabs.SavedItemsAdapter;
import kotlin.jvm.internal.Intrinsics;
import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.SmartViewPager;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;
import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel;

public final class DeleteClickListener implements View.OnClickListener {

    /**
     * Holds the item lists, selection lists and adapters, which are read fresh on each click, so
     * this listener keeps no copy of them.
     */
    public final HistoryFragment fragment;
    /**
     * View that holds the pager and the select-all icon; every lookup in this class goes through
     * it.
     */
    public final View rootView;

    public DeleteClickListener(HistoryFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    // In selection mode opens the delete sheet for the selected items, otherwise enters selection mode.
    @Override
    public final void onClick(View it) {
        HistoryFragment fragment = this.fragment;
        View rootView = this.rootView;
        boolean visibility;
        boolean visibility2; Intrinsics.checkNotNullParameter(fragment, "this$0");


        Log.d("slct_itm", "" + fragment.scannedSelection.size());
        // Page 0 is the scanned tab; every other index, not just 1, takes the created-items
        // branch.
        int currentItem = ((SmartViewPager) rootView.findViewById(R.id.smartViewPager)).getCurrentItem();
        if (currentItem == 0) {
            ImageView image = rootView.findViewById(R.id.history_selectall_icon);
            Intrinsics.checkNotNullExpressionValue(image, "rootView.history_selectall_icon");
            // A visible select-all icon means selection mode is already on, so this click acts on
            // the current selection.
            if (image.getVisibility() == View.VISIBLE) {
                visibility2 = true;
            } else {
                visibility2 = false;
            }
            if (visibility2) {
                // With nothing selected, no sheet opens and the user gets the select_toast message
                // instead.
                if (!fragment.scannedSelection.isEmpty()) {
                    androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {

                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        if (supportFragmentManager != null) {


                            // The sheet is handed the fragment's selection list itself; this field
                            // assignment makes no copy.
                            List<ResultModel> selection = fragment.scannedSelection;
                            Intrinsics.checkNotNullParameter(selection, "selectedItemsList");
                            DeleteScannedItemsSheet scannedSheet = new DeleteScannedItemsSheet();
                            scannedSheet.savedItems = selection;
                            scannedSheet.show(supportFragmentManager, "deleteItemsOptionSheet");
                        }
                    }
                } else {
                    androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        b_utils.instance.showToast(activity, fragment.getString(R.string.select_toast));
                    }
                }
            } else {
                // Entering selection mode starts from an empty selection; an exception while
                // clearing is swallowed.
                try {
                    fragment.scannedSelection.clear();
                } catch (Exception unused) {
                }
                rootView.findViewById(R.id.history_selectall_icon).setVisibility(View.VISIBLE);
                fragment.deleteModeEnabled = true;
                // Each scanned item whose delete type equals FALSE is switched to TRUE; items
                // holding TRUE or null are left as they are, because areEqual only matches FALSE.
                for ( ResultModel resultModel : fragment.scannedItems ){
                    if (Intrinsics.areEqual(resultModel.getDeleteType(), Boolean.FALSE)) {
                        resultModel.setDeleteType(Boolean.TRUE);
                    }
                }
                SavedItemsAdapter savedItemsAdapter = fragment.scannedItemsAdapter;
                if (savedItemsAdapter != null) {
                    savedItemsAdapter.updateItems(fragment.scannedItems);

                    ImageView selectAllIcon = rootView.findViewById(R.id.history_selectall_icon);

                    // The selection was just cleared, so the icon shows selected only when the
                    // scanned list is also empty (0 == 0).
                    if (fragment.scannedSelection.size() == fragment.scannedItems.size()) {
                        visibility = true;
                    } else {
                        visibility = false;
                    }
                    selectAllIcon.setSelected(visibility);
                    return;
                }
                // A null scannedItemsAdapter ends here with Kotlin's
                // UninitializedPropertyAccessException, after the selection, icon and delete types
                // have already been changed.
                Intrinsics.throwUninitializedPropertyAccessException("scannedItemsAdapterScanned");
                throw null;
            }
        } else {
            // Created tab: the same two-click flow as above, using createdSelection, createdItems
            // and DeleteCreatedItemsSheet.
            ImageView image = rootView.findViewById(R.id.history_selectall_icon);
            Intrinsics.checkNotNullExpressionValue(image, "rootView.history_selectall_icon");

            if(image.getVisibility() != View.VISIBLE){
                visibility = false;
            }else {
                visibility = true;
            }
            if (visibility) {
                if (!fragment.createdSelection.isEmpty()) {
                    androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        FragmentManager supportFragmentManager2 = activity.getSupportFragmentManager();
                        if (supportFragmentManager2 != null) {
                            List<AfterCreateValuesModel> selection = fragment.createdSelection;
                            Intrinsics.checkNotNullParameter(selection, "selectedItemsList");
                            DeleteCreatedItemsSheet createdSheet = new DeleteCreatedItemsSheet();
                            createdSheet.savedItems = selection;
                            createdSheet.show(supportFragmentManager2, "deleteItemsOptionSheet");
                        }
                    }
                } else {
                    androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        b_utils.instance.showToast(activity, fragment.getString(R.string.select_toast));
                    }
                }
            } else {
                try {
                    fragment.createdSelection.clear();
                } catch (Exception unused) {
                }
                rootView.findViewById(R.id.history_selectall_icon).setVisibility(View.VISIBLE);
                fragment.deleteModeEnabled = true;
                // Same rule as the scanned branch: only delete types equal to FALSE become TRUE.
                Iterator<AfterCreateValuesModel> iterator = fragment.createdItems.iterator();
                while (iterator.hasNext()) {
                    AfterCreateValuesModel next = iterator.next();
                    if (Intrinsics.areEqual(next.getDeleteType(), Boolean.FALSE)) {
                        next.setDeleteType(Boolean.TRUE);
                    }
                }
                fragment.createdItemsAdapter.updateItems(fragment.createdItems);
                ImageView selectAllIcon = rootView.findViewById(R.id.history_selectall_icon);


                // The selection was just cleared, so this is true only for an empty created list.
                if (fragment.createdSelection.size() == fragment.createdItems.size()) {
                    visibility2 = true;
                } else {
                    visibility2 = false;
                }
                selectAllIcon.setSelected(visibility2);

            }
        }
    }
}
