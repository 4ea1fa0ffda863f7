/*
 * Binds created codes into the SavedItemsAdapter row layout and view holder. A row's icon and type
 * label come from finding the item's created_type in TYPES and reading ICONS and LABELS at the
 * same index. Unknown types get a generic QR icon and the raw type text. Taps and long presses go
 * to the ActionSelectionListener with the row position and an action code. Selection and delete
 * mode live in each item's selected and deleteType flags, not in the adapter.
 */
package app.tabs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.menu.ActionSelectionListener;
import kotlin.jvm.internal.Intrinsics;
import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel;

/**
 * Lists created codes in the rows of SavedItemsAdapter. In delete mode each row shows a checkbox
 * in place of the date.
 */
public final class CreatedItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // created_type values with their row icon and label
    private static final String[] TYPES = {"EMAIL_ADDRESS", "GEO", "TEL", "TEXT", "WIFI", "CALENDAR", "SMS", "ADDRESSBOOK", "MYCARD", "URI", "URL",
            "WHATSAPP", "INSTAGRAM", "FACEBOOK", "TWITTER", "VIBER", "YOUTUBE", "PAYPAL", "SNAPCHAT", "SPOTIFY", "TIKTOK"};
    /**
     * ICONS and LABELS must stay index-aligned with TYPES, 21 entries each; URI and URL share the
     * link icon and the url_txt label.
     */
    private static final int[] ICONS = {R.drawable.ic_baseline_email_24, R.drawable.ic_baseline_location_on_24, R.drawable.ic_baseline_call_24,
            R.drawable.ic_baseline_title_24, R.drawable.ic_baseline_wifi_24, R.drawable.ic_baseline_event_available_24, R.drawable.ic_baseline_sms_24,
            R.drawable.ic_baseline_person_24, R.drawable.ic_baseline_my_card_24, R.drawable.ic_baseline_link_24, R.drawable.ic_baseline_link_24,
            R.drawable.ic_whatsapp_icon, R.drawable.ic_instagram_icon, R.drawable.ic_facebook_icon, R.drawable.ic_twitter_icon, R.drawable.ic_viber_icon,
            R.drawable.ic_youtube_icon, R.drawable.ic_paypal_icon, R.drawable.ic_snapchat_icon, R.drawable.ic_spotify_icon, R.drawable.ic_tiktok_iocn};
    private static final int[] LABELS = {R.string.email_txt, R.string.geo_txt, R.string.phone_txt, R.string.text_txt, R.string.wifi_txt,
            R.string.calender_txt, R.string.sms_txt, R.string.contact_txt, R.string.my_card_txt, R.string.url_txt, R.string.url_txt,
            R.string.whatsapp_txt, R.string.instagram_txt, R.string.facebook_txt, R.string.twitter_txt, R.string.viber_txt,
            R.string.youtube_txt, R.string.paypal_txt, R.string.snapchat_txt, R.string.spotify_txt, R.string.tiktok_txt};

    public Context context;
    /**
     * Replaced as a whole by updateItems; the positions reported to the listener index this list.
     */
    public List<AfterCreateValuesModel> items;
    public final ActionSelectionListener listener;

    public CreatedItemsAdapter(Context context, List<AfterCreateValuesModel> createdItemsList, ActionSelectionListener actionSelectionListener) {
        this.context = context;
        this.items = createdItemsList;
        this.listener = actionSelectionListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_single_item_design, parent, false);
        return new SavedItemsAdapter.SavedItemViewHolder(view);
    }

    /**
     * Swaps the list reference and redraws every row, so a caller that passes its own list sees
     * later edits to it on the next redraw.
     */
    public final void updateItems(List<AfterCreateValuesModel> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final SavedItemsAdapter.SavedItemViewHolder holder = (SavedItemsAdapter.SavedItemViewHolder) viewHolder;
        final AfterCreateValuesModel item = this.items.get(i);
        // Compared with areEqual against true, so a null flag counts as false.
        holder.checkBox.setChecked(Intrinsics.areEqual(item.isSelected(), true));
        boolean deleteMode = Intrinsics.areEqual(item.getDeleteType(), true);
        // Delete mode swaps the date for the checkbox in the same row.
        holder.dateView.setVisibility(deleteMode ? View.GONE : View.VISIBLE);
        holder.checkBox.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        holder.dateView.setText(item.getSaving_date());
        holder.titleView.setText(shownText(item));
        // Linear search of the 21 types; e.g. "WIFI" gives index 4, so the row gets the wifi icon
        // and the wifi_txt label, while a null or unknown type gives -1.
        int type = java.util.Arrays.asList(TYPES).indexOf(item.getCreated_type());
        holder.iconView.setImageResource(type < 0 ? R.drawable.ic_baseline_qr_code_24 : ICONS[type]);
        // For an unknown type, the raw created_type string is shown, which may be null.
        holder.typeView.setText(type < 0 ? item.getCreated_type() : context.getString(LABELS[type]));
        // Same reports as SavedItemClickListener / SavedItemLongClickListener: 701 open, 702 long
        // press, 703 checked, 704 unchecked.
        holder.itemLayout.setOnClickListener(v -> {
            // The item's flag is read at click time, not at bind time.
            if (Intrinsics.areEqual(item.getDeleteType(), true)) {
                // The checkbox is flipped first, and its new state picks 703 or 704.
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                listener.onItemAction(i, holder.checkBox.isChecked() ? 703 : 704);
            } else {
                listener.onItemAction(i, 701);
            }
        });
        holder.itemLayout.setOnLongClickListener(v -> {
            // Returning true consumes the long press, so no click follows it.
            listener.onItemAction(i, 702);
            return true;
        });
    }

    // The first filled field that the create screens put the code's main value in.
    private static String shownText(AfterCreateValuesModel item) {
        // A GEO code keeps its value in two fields, which are joined with a comma; e.g. latitude
        // 48.1 and longitude 11.5 give "48.1, 11.5".
        if ("GEO".equals(item.getCreated_type())) {
            return item.getLatitude() + ", " + item.getLongitude();
        }
        // The fields are tried in this order; e.g. an empty one_string and a wifi_ssid of "Home"
        // give "Home".
        for (String text : new String[]{item.getOne_string(), item.getWifi_ssid(), item.getEvent_title(), item.getSongName(),
                item.getName(), item.getEmail(), item.getPhone()}) {
            if (text != null && !text.isEmpty()) {
                return text;
            }
        }
        // When no field is filled, the title is an empty string rather than null.
        return "";
    }
}
