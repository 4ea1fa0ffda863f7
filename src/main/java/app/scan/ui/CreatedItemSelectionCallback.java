/*
 * Applies an action on a created-list row to the shared state of HistoryFragment: createdItems,
 * createdSelection, deleteModeEnabled and createdItemsAdapter. A tap opens the code, check and
 * uncheck edit the selection, and a long press starts delete mode. After each selection change,
 * the select-all icon shows whether every row is picked.
 */
package app.scan.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.menu.ActionSelectionListener;
import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel;

/**
 * ItemSelectionCallback of the Create page: works on createdItems and createdSelection.
 */
public final class CreatedItemSelectionCallback implements ActionSelectionListener {

    public final HistoryFragment fragment;
    public final FragmentActivity activity;
    public final View rootView;

    public CreatedItemSelectionCallback(HistoryFragment fragment, FragmentActivity activity, View rootView) {
        this.fragment = fragment;
        this.activity = activity;
        this.rootView = rootView;
    }

    // 701 opens the created code (qrCodeType "O": not saved again), 703 adds it to the selection,
    // 704 removes it, anything else enters selection mode with the pressed item selected.
    @Override
    public void onItemAction(int position, int actionId) {
        // position indexes createdItems directly, so it has to match the list that the adapter was
        // given.
        AfterCreateValuesModel item = this.fragment.createdItems.get(position);
        if (actionId == 701) {
            // Opening a code also clears the delete-mode flag.
            this.fragment.deleteModeEnabled = false;
            app.results.ResultSender.sendResult(this.activity, "true", "O", item);
            return;
        }
        if (actionId == 703) {
            // Only the item flag and the selection change here; the adapter has already toggled
            // the row's checkbox.
            this.fragment.createdSelection.add(item);
            item.setSelected(true);
        } else if (actionId == 704) {
            this.fragment.createdSelection.remove(item);
            item.setSelected(false);
        } else {
            // Clearing first leaves the pressed row as the only selection; e.g. with 5 rows, the
            // select-all icon ends unselected because 1 is not 5.
            this.fragment.createdSelection.clear();
            this.rootView.findViewById(R.id.history_selectall_icon).setVisibility(View.VISIBLE);
            this.fragment.deleteModeEnabled = true;
            for (AfterCreateValuesModel next : this.fragment.createdItems) {
                next.setDeleteType(true);
            }
            item.setSelected(true);
            this.fragment.createdSelection.add(item);
            // The redraw is needed so every row shows the checkbox that setDeleteType just turned
            // on.
            this.fragment.createdItemsAdapter.updateItems(this.fragment.createdItems);
        }
        // A tap never reaches this line, because it returned early.
        this.rootView.findViewById(R.id.history_selectall_icon).setSelected(this.fragment.createdSelection.size() == this.fragment.createdItems.size());
    }
}
