/*
 * Shows saved scan results in a RecyclerView, one card per ResultModel. Each card has a type icon,
 * a type label, the display value, and either a time or a delete checkbox. onBindViewHolder picks
 * the icon and label from the stored result-type string. URL and URI items go to bindBrandIcon,
 * which asks b_utils to classify the display value. Taps and long presses go to
 * SavedItemClickListener and SavedItemLongClickListener, which send action codes for the row's
 * position to the shared listener. updateItems replaces the list and redraws every row.
 */
package app.tabs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlatia.qrcodereader.barcodescanner.barcodereader.forandroid.data.persistant.ResultModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.menu.ActionSelectionListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;

public final class SavedItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to look up the type-label strings and passed to b_utils for platform detection.
     */
    public Context context;
    /**
     * Kept by reference and replaced as a whole by updateItems; the positions passed to the
     * listener index into this list.
     */
    public List<ResultModel> items;

    /**
     * Receives codes 701 to 704 from the row listeners, keyed by adapter position.
     */
    public final ActionSelectionListener listener;

    // Takes the context, the list of saved items and the listener.
    public SavedItemsAdapter(Context context, List<ResultModel> savedItemsList, ActionSelectionListener actionSelectionListener) {
        this.context = context;
        this.items = savedItemsList;
        this.listener = actionSelectionListener;
    }

    // Return the number of items in the list.
    @Override
    public int getItemCount() {
        return items.size();
    }

    // Create new ViewHolder by inflating the layout for each item.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.saved_single_item_design, parent, false);
        return new SavedItemViewHolder(view);
    }

    public final void updateItems(List<ResultModel> newItems) {
        // The new list replaces the old one outright, with no merging.
        this.items = newItems;
        // Rebinds every visible row, so each row gets new listeners carrying positions from the
        // new list.
        notifyDataSetChanged();
    }

    // Bind the data to the ViewHolder (it will be executed for each item).
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final SavedItemViewHolder holder = (SavedItemViewHolder) viewHolder;
        final ResultModel savedItem = this.items.get(i);
        // The check state is restored from the model on each bind because holders are reused; a
        // null isSelected leaves the box unchecked.
        holder.checkBox.setChecked(Intrinsics.areEqual(savedItem.isSelected(), true));
        // In delete mode the time is hidden and the checkbox shown; outside it the reverse.
        // Exactly one of the two is visible at a time.
        if (Intrinsics.areEqual(savedItem.getDeleteType(), true)) {
            holder.dateView.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.dateView.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
        }
        TextView textView = holder.dateView;
        Date lastModified = savedItem.getDate();
        String str = null;
        if (lastModified != null) {
            // A formatter is built on each bind with the default locale, so the month name and the
            // AM/PM marker follow the device language.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm aaa");
            String formatted = dateFormat.format(lastModified);
            // For example, a value ending in "03:07 PM" (hh:mm, a space and a two-letter marker)
            // keeps exactly those 8 characters. The guard keeps strings shorter than 8 whole, so
            // substring never gets a negative start.
            int length = formatted.length();
            // Only the last 8 characters (the time) are shown
            str = formatted.substring(8 > length ? 0 : length - 8);
        }
        // str stays null when the item has no date, so a recycled row's previous time is cleared
        // rather than kept.
        textView.setText(str);
        holder.titleView.setText(savedItem.getDisplayValue());
        // The case labels are the stored result-type names. Each case sets both the icon and the
        // label. ISBN, PRODUCT and VIN share the book icon and differ only in their label.
        switch (savedItem.getResultType()) {
            case "EMAIL_ADDRESS":
                holder.iconView.setImageResource(R.drawable.ic_baseline_email_24);
                holder.typeView.setText(context.getString(R.string.email_txt));
                break;
            case "GEO":
                holder.iconView.setImageResource(R.drawable.ic_baseline_location_on_24);
                holder.typeView.setText(context.getString(R.string.geo_txt));
                break;
            case "URL":
                // URL and URI both defer to bindBrandIcon, so links to a recognised platform show
                // that platform's icon instead of a generic one.
                bindBrandIcon(holder.iconView, holder.typeView, savedItem);
                break;
            case "URI":
                bindBrandIcon(holder.iconView, holder.typeView, savedItem);
                break;
            case "TEL":
                holder.iconView.setImageResource(R.drawable.ic_baseline_call_24);
                holder.typeView.setText(context.getString(R.string.phone_txt));
                break;
            case "TEXT":
                holder.iconView.setImageResource(R.drawable.ic_baseline_title_24);
                holder.typeView.setText(context.getString(R.string.text_txt));
                break;
            case "WIFI":
                holder.iconView.setImageResource(R.drawable.ic_baseline_wifi_24);
                holder.typeView.setText(context.getString(R.string.wifi_txt));
                break;
            case "ISBN":
                holder.iconView.setImageResource(R.drawable.ic_baseline_book_24);
                holder.typeView.setText(context.getString(R.string.isbn_txt));
                break;
            case "PRODUCT":
                holder.iconView.setImageResource(R.drawable.ic_baseline_book_24);
                holder.typeView.setText(context.getString(R.string.product_txt));
                break;
            case "CALENDAR":
                holder.iconView.setImageResource(R.drawable.ic_baseline_event_available_24);
                holder.typeView.setText(context.getString(R.string.calender_txt));
                break;
            case "VIN":
                holder.iconView.setImageResource(R.drawable.ic_baseline_book_24);
                holder.typeView.setText(context.getString(R.string.VIN_txt));
                break;
            case "SMS":
                holder.iconView.setImageResource(R.drawable.ic_baseline_sms_24);
                holder.typeView.setText(context.getString(R.string.sms_txt));
                break;
            case "ADDRESSBOOK":
                // The false flag makes the check case-sensitive. Raw values starting with
                // uppercase MECARD get the my-card icon and label; every other address-book entry
                // gets the contact ones.
                if (!StringsKt.startsWith(savedItem.getRawValues(), "MECARD", false)) {
                    holder.iconView.setImageResource(R.drawable.ic_baseline_person_24);
                    holder.typeView.setText(context.getString(R.string.contact_txt));
                    break;
                } else {
                    holder.iconView.setImageResource(R.drawable.ic_baseline_my_card_24);
                    holder.typeView.setText(context.getString(R.string.my_card_txt));
                    break;
                }
        }
        // The click listener captures the model, the holder and the position, so the tap can flip
        // this row's checkbox and report the right index.
        holder.itemLayout.setOnClickListener(new SavedItemClickListener(savedItem, holder, this, i));
        // The long-press listener needs only the adapter and the position, since it always reports
        // 702.
        holder.itemLayout.setOnLongClickListener(new SavedItemLongClickListener(this, i));
    }

    /**
     * Sets the icon and label from the platform name that b_utils.detectSocialType returns for the
     * display value. A name not listed below leaves both views as they were.
     */
    public final void bindBrandIcon(ImageView imageView, TextView textView, ResultModel item) {
        String matchedPlatform = b_utils.instance.detectSocialType(this.context, item.getDisplayValue());
        // The switch compares strings, so the detector's return must match these upper-case names
        // exactly.
        switch (matchedPlatform) {
            case "WHATSAPP":
                imageView.setImageResource(R.drawable.ic_whatsapp_icon);
                textView.setText(context.getString(R.string.whatsapp_txt));
                break;
            case "INSTAGRAM":
                imageView.setImageResource(R.drawable.ic_instagram_icon);
                textView.setText(context.getString(R.string.instagram_txt));
                break;
            case "FACEBOOK":
                imageView.setImageResource(R.drawable.ic_facebook_icon);
                textView.setText(context.getString(R.string.facebook_txt));
                break;
            case "TWITTER":
                imageView.setImageResource(R.drawable.ic_twitter_icon);
                textView.setText(context.getString(R.string.twitter_txt));
                break;
            case "VIBER":
                imageView.setImageResource(R.drawable.ic_viber_icon);
                textView.setText(context.getString(R.string.viber_txt));
                break;
            case "YOUTUBE":
                imageView.setImageResource(R.drawable.ic_youtube_icon);
                textView.setText(context.getString(R.string.youtube_txt));
                break;
            case "PAYPAL":
                imageView.setImageResource(R.drawable.ic_paypal_icon);
                textView.setText(context.getString(R.string.paypal_txt));
                break;
            case "SNAPCHAT":
                imageView.setImageResource(R.drawable.ic_snapchat_icon);
                textView.setText(context.getString(R.string.snapchat_txt));
                break;
            case "SPOTIFY":
                imageView.setImageResource(R.drawable.ic_spotify_icon);
                textView.setText(context.getString(R.string.spotify_txt));
                break;
            case "TIKTOK":
                imageView.setImageResource(R.drawable.ic_tiktok_iocn);
                textView.setText(context.getString(R.string.tiktok_txt));
                break;
            // A returned "URL" gets the generic link icon and label, not a brand one.
            case "URL":
                imageView.setImageResource(R.drawable.ic_baseline_link_24);
                textView.setText(context.getString(R.string.url_txt));
                break;
        }
    }

    // The ViewHolder class holds references to the views for each item.
    public static final class SavedItemViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final TextView dateView;
        public final ImageView iconView;
        public final ConstraintLayout itemLayout;
        public final TextView titleView;
        public final TextView typeView;

        /**
         * Looks up the six row views once per inflated layout, so repeated binds on a recycled
         * holder skip findViewById.
         */
        public SavedItemViewHolder(View view) {
            super(view);
            this.iconView = (ImageView) view.findViewById(R.id.image_item);
            this.titleView = (TextView) view.findViewById(R.id.detectedText_txt);
            this.typeView = (TextView) view.findViewById(R.id.detected_type_txt);
            this.dateView = (TextView) view.findViewById(R.id.date_txt);
            this.checkBox = (CheckBox) view.findViewById(R.id.check_box_delete_txt);
            this.itemLayout = (ConstraintLayout) view.findViewById(R.id.saved_item_main_lay);
        }
    }
}
