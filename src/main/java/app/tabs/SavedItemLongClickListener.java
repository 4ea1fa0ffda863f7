/*
 * Reports a long press on a saved-item row to the adapter's listener as code 702, with the
 * position captured at bind time.
 */
package app.tabs;

import android.view.View;

// Handles long click events for saved items
public final class SavedItemLongClickListener implements View.OnLongClickListener {
    public final SavedItemsAdapter adapter;
    public final int position;

    public SavedItemLongClickListener(SavedItemsAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        SavedItemsAdapter owner = this.adapter;
        int i = this.position;
        owner.listener.onItemAction(i, 702);
        // Returning true consumes the long press, so the ordinary click listener does not also
        // fire for the same gesture.
        return true;
    }
}
