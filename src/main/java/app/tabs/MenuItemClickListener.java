/*
 * Forwards a tap on a menu card to the adapter's listener as the fixed action code 701, along with
 * the position captured when the row was bound.
 */
package app.tabs;

import android.view.View;

// Handles click events for menu items
public final class MenuItemClickListener implements View.OnClickListener {
    public final MenuAdapter adapter;
    public final int position;

    public MenuItemClickListener(MenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onItemAction(this.position, 701);
    }
}
