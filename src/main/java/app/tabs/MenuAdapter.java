/*
 * Shows a list of action menu entries in a RecyclerView. Each row is inflated from a single card
 * layout and filled with its entry's title and icon resource. A tap on the card goes through a
 * MenuItemClickListener to the shared ActionSelectionListener, with the row's position and the
 * code 701. The list is kept by reference, so any change to it appears only after the adapter is
 * notified.
 */
package app.tabs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.ActionMenuItem;
import app.menu.ActionSelectionListener;

import java.util.List;

import scan.qrscanner.barcodereader.qrcodereader.R;

public final class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ActionMenuItem> items;

    public final ActionSelectionListener listener;

    public MenuAdapter(Context context, List<ActionMenuItem> menuItemsList, ActionSelectionListener actionSelectionListener) {
        this.items = menuItemsList;
        this.listener = actionSelectionListener;
    }

    @Override
    public int getItemCount() {
        // The row count follows the held list directly; an empty list shows no rows.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing false for attachToRoot lets RecyclerView attach the row itself; the parent is
        // still used for layout params.
        View view = inflater.inflate(R.layout.after_scan_single_menu_layout, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuViewHolder menuHolder = (MenuViewHolder) holder;
        ActionMenuItem singleItem = items.get(position);
        menuHolder.titleView.setText(singleItem.title);
        menuHolder.iconView.setImageResource(singleItem.icon);
        // A new listener is set on every bind so that a recycled card reports the position it
        // currently shows, not the position it was first bound at.
        menuHolder.card.setOnClickListener(new MenuItemClickListener(this, position));
    }

    public static final class MenuViewHolder extends RecyclerView.ViewHolder {
        public final CardView card;
        public final ImageView iconView;
        public final TextView titleView;

        public MenuViewHolder(View view) {
            super(view);
            this.iconView = view.findViewById(R.id.afterScane_menu_icon);
            this.titleView = view.findViewById(R.id.afterScane_menu_txt);
            this.card = view.findViewById(R.id.afterScane_menu_lay);
        }
    }
}
