/*
 * Receives row actions from the scanned-items list and applies them to the fragment's scanned
 * lists and the select-all icon. The action code picks the path: open the result, add or remove
 * the row at the position, or enter selection mode with that row already selected. Every path that
 * changes the selection then marks the select-all icon selected only when the selection is as long
 * as the item list.
 */
package app.scan.ui;

import android.util.Log;
import android.view.View;

import com.zenlatia.qrcodereader.barcodescanner.barcodereader.forandroid.data.persistant.ResultModel;

import java.util.Iterator;

import app.menu.ActionSelectionListener;
import app.tabs.SavedItemsAdapter;
import kotlin.jvm.internal.Intrinsics;
import scan.qrscanner.barcodereader.qrcodereader.R;

public final class ItemSelectionCallback implements ActionSelectionListener {

    public final HistoryFragment fragment;

    public final View rootView;
    /**
     * Activity passed to ResultSender when an item is opened.
     */
    public final androidx.fragment.app.FragmentActivity activity;

    public ItemSelectionCallback(HistoryFragment fragment, androidx.fragment.app.FragmentActivity activity, View rootView) {
        this.fragment = fragment;
        this.activity = activity;
        this.rootView = rootView;

    }

    // 701 opens the item, 703 adds it to the selection, 704 removes it, anything else enters selection mode.
    @Override
    public void onItemAction(int position, int actionId) {
        View view;
        View findViewById3;
        View findViewById4;
        View findViewById5;
        if (actionId == 701) {
            // Opening an item turns deleteModeEnabled off before the result is sent.
            this.fragment.deleteModeEnabled = false;
            androidx.fragment.app.FragmentActivity currentActivity = this.activity;
            Intrinsics.checkNotNullExpressionValue(currentActivity, "it");
            // position indexes scannedItems directly, so it must be a valid index into that list
            // or get throws IndexOutOfBoundsException.
            app.results.ResultSender.openResult(currentActivity, this.fragment.scannedItems.get(position), "O");
        } else if (actionId == 703) {
            // The row joins the selection and its model is flagged selected, keeping the list and
            // the flag in step.
            this.fragment.scannedSelection.add(this.fragment.scannedItems.get(position));
            this.fragment.scannedItems.get(position).setSelected(true);
            Log.d("slct_itm", "" +this.fragment.scannedSelection.size());
            View view2 = this.rootView;
            if (view2 != null) {
                findViewById5 = view2.findViewById(R.id.history_selectall_icon);
            } else {
                findViewById5 = null;
            }
            if (findViewById5 != null) {
                // For example, with 5 scanned items and 4 selected, a fifth add gives 5 == 5 and
                // the icon shows selected.
                findViewById5.setSelected(this.fragment.scannedSelection.size() == this.fragment.scannedItems.size());
            }
        } else if (actionId != 704) {
            // Any code other than 701, 703 and 704 starts selection mode: the selection is
            // emptied, the icon shown, and delete types equal to FALSE are set to TRUE, as in
            // DeleteClickListener.
            try {
                this.fragment.scannedSelection.clear();
            } catch (Exception unused) {
            }
            View view3 = this.rootView;
            if (view3 != null) {
                findViewById3 = view3.findViewById(R.id.history_selectall_icon);
            } else {
                findViewById3 = null;
            }
            if (findViewById3 != null) {
                findViewById3.setVisibility(View.VISIBLE);
            }
            this.fragment.deleteModeEnabled = true;
            Iterator<ResultModel> it = this.fragment.scannedItems.iterator();
            while (it.hasNext()) {
                ResultModel next = it.next();
                if (Intrinsics.areEqual(next.getDeleteType(), false)) {
                    next.setDeleteType(true);
                }
            }
            this.fragment.scannedItems.get(position).setSelected(true);
            SavedItemsAdapter savedItemsAdapter = this.fragment.scannedItemsAdapter;
            if (savedItemsAdapter != null) {
                // The adapter is refreshed before the pressed row joins the emptied selection, so
                // afterwards the selection holds just that row.
                savedItemsAdapter.updateItems(this.fragment.scannedItems);
                this.fragment.scannedSelection.add(this.fragment.scannedItems.get(position));
                View view4 = this.rootView;
                if (view4 != null) {
                    findViewById4 = view4.findViewById(R.id.history_selectall_icon);
                } else {
                    findViewById4 = null;
                }
                if (findViewById4 != null) {
                    // With one selected row, the icon is selected only if the scanned list has a
                    // single item.
                    findViewById4.setSelected(this.fragment.scannedSelection.size() == this.fragment.scannedItems.size());
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("scannedItemsAdapterScanned");
                throw null;
            }
        } else {
            // remove drops the first element equal to the model at position; if none is present,
            // the selection stays unchanged.
            this.fragment.scannedSelection.remove(this.fragment.scannedItems.get(position));
            this.fragment.scannedItems.get(position).setSelected(false);
            Log.d("slct_itm", "" +this.fragment.scannedSelection.size());
            View view5 = this.rootView;
            if (view5 != null) {
                view = view5.findViewById(R.id.history_selectall_icon);
            } else {
                view = null;
            }
            if (view != null) {
                view.setSelected(this.fragment.scannedSelection.size() == this.fragment.scannedItems.size());
            }
        }
    }
}
