/*
 * Click handler for the select-all icon on the history screen, acting on the tab the
 * SmartViewPager shows: page 0 uses the scanned lists, other pages use the created lists. It
 * toggles between all selected and none selected. It keeps three things in step: each model's
 * selected flag, the fragment's selection list and the icon's selected state. It then hands the
 * item list back to that tab's adapter.
 */
package app.scan.ui;

import android.view.View;

import com.zenlatia.qrcodereader.barcodescanner.barcodereader.forandroid.data.persistant.ResultModel;

import java.util.ArrayList;

import app.tabs.SavedItemsAdapter;
import kotlin.jvm.internal.Intrinsics;
import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.SmartViewPager;
import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel;

public final class SelectAllClickListener implements View.OnClickListener {

    public final View rootView;
    public final HistoryFragment fragment;

    public SelectAllClickListener(View rootView, HistoryFragment fragment) {
        this.rootView = rootView;
        this.fragment = fragment;
    }

    // Selects every item of the current tab, or clears the selection if all are already selected.
    @Override
    public final void onClick(View it) {
        View view = this.rootView;
        HistoryFragment fragment = this.fragment;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        int currentItem = ((SmartViewPager) view.findViewById(R.id.smartViewPager)).getCurrentItem();
        if (currentItem == 0) {
            // Items needing a change are collected first and flipped in a separate pass; only
            // models whose flag equals the opposite Boolean are collected.
            ArrayList<ResultModel> itemsToFlip = new ArrayList<>();
            // The selection list holds the selected items. If it is smaller than the full list,
            // everything gets selected; otherwise the selection is cleared. For example, 3 of 5
            // selected leads to all 5 selected. Two empty lists count as equal and take the clear
            // path.
            if (fragment.scannedSelection.size() != fragment.scannedItems.size()) {
                view.findViewById(R.id.history_selectall_icon).setSelected(true);
                for (ResultModel resultModel: fragment.scannedItems) {

                    // areEqual with FALSE skips null flags, so such an item keeps its null flag
                    // yet still ends up in the selection below.
                    if (Intrinsics.areEqual(resultModel.isSelected(), Boolean.FALSE)) {
                        itemsToFlip.add(resultModel);
                    }
                }

                for ( ResultModel resultModel:itemsToFlip ) {
                    resultModel.setSelected(Boolean.TRUE);
                }
                SavedItemsAdapter savedItemsAdapter = fragment.scannedItemsAdapter;
                if (savedItemsAdapter == null) {
                    // A null adapter throws here after the flags are already set and before the
                    // selection is rebuilt.
                    Intrinsics.throwUninitializedPropertyAccessException("scannedItemsAdapterScanned");
                    throw null;
                } else {
                    savedItemsAdapter.updateItems(fragment.scannedItems);
                    // The selection is rebuilt to hold every scanned item, so its size matches and
                    // the next click takes the clear path.
                    try {
                        fragment.scannedSelection.clear();
                    } catch (Exception unused) {
                    }
                    fragment.scannedSelection.addAll(fragment.scannedItems);
                    return;
                }
            } else {
                // Clear path: the selection is emptied and every model flagged TRUE is set to
                // FALSE.
                view.findViewById(R.id.history_selectall_icon).setSelected(false);
                try {
                    fragment.scannedSelection.clear();
                } catch (Exception unused) {
                }

                for (ResultModel resultModel : fragment.scannedItems ) {

                    if (Intrinsics.areEqual(resultModel.isSelected(), Boolean.TRUE)) {
                        itemsToFlip.add(resultModel);
                    }
                }

                for ( ResultModel resultModel : itemsToFlip ){

                    resultModel.setSelected(Boolean.FALSE);
                }
                SavedItemsAdapter savedItemsAdapter = fragment.scannedItemsAdapter;
                if (savedItemsAdapter != null) {
                    savedItemsAdapter.updateItems(fragment.scannedItems);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("scannedItemsAdapterScanned");
                throw null;
            }
        } else {
            ArrayList<AfterCreateValuesModel> itemsToFlip = new ArrayList<>();
            // Created tab: the same toggle, so, for example, 0 of 4 selected leads to all 4
            // selected.
            if (fragment.createdSelection.size() != fragment.createdItems.size()) {
                view.findViewById(R.id.history_selectall_icon).setSelected(true);
                for (AfterCreateValuesModel afterCreateValuesModel : fragment.createdItems) {

                    if (Intrinsics.areEqual(afterCreateValuesModel.isSelected(), Boolean.FALSE)) {
                        itemsToFlip.add(afterCreateValuesModel);
                    }
                }

                for ( AfterCreateValuesModel afterCreateValuesModel:itemsToFlip ) {
                    afterCreateValuesModel.setSelected(Boolean.TRUE);
                }
                // Here the selection is rebuilt before the adapter is updated, the reverse of the
                // order in the scanned branch.
                try {
                    fragment.createdSelection.clear();
                } catch (Exception unused) {
                }
                fragment.createdSelection.addAll(fragment.createdItems);
                fragment.createdItemsAdapter.updateItems(fragment.createdItems);
                return;
            }
            // Reached when the sizes match, including two empty lists: the icon is turned off, the
            // selection emptied and TRUE flags cleared.
            view.findViewById(R.id.history_selectall_icon).setSelected(false);
            try {
                fragment.createdSelection.clear();
            } catch (Exception unused) {
            }

            for ( AfterCreateValuesModel afterCreateValuesModel : fragment.createdItems ){
                if (Intrinsics.areEqual(afterCreateValuesModel.isSelected(), Boolean.TRUE)) {
                    itemsToFlip.add(afterCreateValuesModel);
                }
            }
            for ( AfterCreateValuesModel afterCreateValuesModel: itemsToFlip ){
                afterCreateValuesModel.setSelected(Boolean.FALSE);
            }
            // The adapter gets the list only after every flag has been cleared.
            fragment.createdItemsAdapter.updateItems(fragment.createdItems);
        }
    }
}
