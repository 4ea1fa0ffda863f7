/*
 * Turns a tap on a saved-item row into an action code for the adapter's listener. When the item is
 * in delete mode, the tap flips the row's checkbox. It reports 703 when the box becomes checked
 * and 704 when it becomes unchecked. Outside delete mode it reports 701, the same code a menu tap
 * sends.
 */
package app.tabs;

import android.view.View;

import com.zenlatia.qrcodereader.barcodescanner.barcodereader.forandroid.data.persistant.ResultModel;

import kotlin.jvm.internal.Intrinsics;

// Handles click events for saved items
public final class SavedItemClickListener implements View.OnClickListener {
    public final ResultModel savedItem;
    public final SavedItemsAdapter.SavedItemViewHolder holder;
    public final SavedItemsAdapter adapter;
    public final int position;

    public SavedItemClickListener(ResultModel resultModel, SavedItemsAdapter.SavedItemViewHolder holder, SavedItemsAdapter adapter, int i) {
        this.savedItem = resultModel;
        this.holder = holder;
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ResultModel resultModel = this.savedItem;
        SavedItemsAdapter.SavedItemViewHolder it = this.holder;
        SavedItemsAdapter owner = this.adapter;
        int i = this.position;
        // Comparing with true through Intrinsics.areEqual treats a null delete flag like false, so
        // such items take the 701 path.
        if (Intrinsics.areEqual(resultModel.getDeleteType(), true)) {
            // The decision reads the checkbox's current state, which onBindViewHolder set from
            // isSelected, and not the model.
            if (it.checkBox.isChecked()) {
                it.checkBox.setChecked(false);
                owner.listener.onItemAction(i, 704);
            } else {
                it.checkBox.setChecked(true);
                owner.listener.onItemAction(i, 703);
            }
        } else {
            owner.listener.onItemAction(i, 701);
        }
    }
}
