/*
 * Shows the Create tab as a ListView built from three parallel arrays, TITLES, ICONS and SCREENS,
 * where entry i of each describes row i. CreateListAdapter draws a row from TITLES and ICONS.
 * openScreen starts SCREENS[position] and adds the row's title as an extra for the two screens
 * that several rows share. A native ad is requested into ad_container_list when the view is built,
 * and the container is shown only once that ad loads.
 */
package app.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ads.NativeAdLoader;

import com.bradetro.line.adsmanager.ADUnitPlacements;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.CalenderCreateQR;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.ContactsCreateQR;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.EMailCreateQR;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.LocationCreateQR;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.MyCardCreateQR;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.PhoneCreateQR;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.SMSCreateQR;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.SocialMediaCreateQR;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.SpotifyCreateQR;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.TextCreateQR;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.WebSiteCreateQR;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.WhatsAPP_Viber_CreateQR;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.WiFiCreateQR;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.YoutubeCreateQR;

/**
 * The Create tab: one row per kind of QR code, each opening its create screen. The social rows
 * pass their label under "100" and the WhatsApp/Viber rows under "102", as those screens compare.
 */
public final class CreateListFragment extends BaseFragment {
    /**
     * All three arrays must keep exactly 20 entries in the same order. Otherwise a row shows the
     * wrong icon or opens the wrong screen. getCount uses TITLES.length alone, so a shorter ICONS
     * or SCREENS array throws ArrayIndexOutOfBoundsException for the rows past its end.
     */
    public static final int[] TITLES = {R.string.text_txt, R.string.url_txt, R.string.phone_txt, R.string.sms_txt,
            R.string.email_txt, R.string.wifi_txt, R.string.contact_txt, R.string.my_card_txt, R.string.calender_txt,
            R.string.geo_txt, R.string.spotify_txt, R.string.youtube_txt, R.string.instagram_txt, R.string.facebook_txt,
            R.string.paypal_txt, R.string.tiktok_txt, R.string.snapchat_txt, R.string.twitter_txt, R.string.whatsapp_txt,
            R.string.viber_txt};
    /**
     * ICONS[i] is the icon for TITLES[i]; e.g. index 5 pairs wifi_txt with ic_baseline_wifi_24.
     */
    public static final int[] ICONS = {R.drawable.ic_baseline_title_24, R.drawable.ic_baseline_link_24,
            R.drawable.ic_baseline_call_24, R.drawable.ic_baseline_sms_24, R.drawable.ic_baseline_email_24,
            R.drawable.ic_baseline_wifi_24, R.drawable.ic_baseline_person_24, R.drawable.ic_baseline_my_card_24,
            R.drawable.ic_baseline_event_24, R.drawable.ic_baseline_location_on_24, R.drawable.ic_spotify_icon,
            R.drawable.ic_youtube_icon, R.drawable.ic_instagram_icon, R.drawable.ic_facebook_icon,
            R.drawable.ic_paypal_icon, R.drawable.ic_tiktok_iocn, R.drawable.ic_snapchat_icon,
            R.drawable.ic_twitter_icon, R.drawable.ic_whatsapp_icon, R.drawable.ic_viber_icon};
    /**
     * Rows 12 to 17 share SocialMediaCreateQR, and rows 18 and 19 share WhatsAPP_Viber_CreateQR;
     * those screens learn which row was picked only from the title extra.
     */
    public static final Class<?>[] SCREENS = {TextCreateQR.class, WebSiteCreateQR.class, PhoneCreateQR.class,
            SMSCreateQR.class, EMailCreateQR.class, WiFiCreateQR.class, ContactsCreateQR.class, MyCardCreateQR.class,
            CalenderCreateQR.class, LocationCreateQR.class, SpotifyCreateQR.class, YoutubeCreateQR.class,
            SocialMediaCreateQR.class, SocialMediaCreateQR.class, SocialMediaCreateQR.class, SocialMediaCreateQR.class,
            SocialMediaCreateQR.class, SocialMediaCreateQR.class, WhatsAPP_Viber_CreateQR.class,
            WhatsAPP_Viber_CreateQR.class};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_list, container, false);
        ListView listView = view.findViewById(R.id.create_list_view);
        listView.setAdapter(new CreateListAdapter());
        // The method reference fits the (parent, view, position, id) signature of
        // OnItemClickListener.
        listView.setOnItemClickListener(this::openScreen);
        // With showWhileLoading false, the container's visibility is left as the layout sets it
        // until an ad arrives.
        NativeAdLoader.load(requireActivity(), view.findViewById(R.id.ad_container_list),
                R.layout.ad_unified_list_top, ADUnitPlacements.CREATE_LIST_NATIVE_AD, false);
        return view;
    }

    public void openScreen(AdapterView<?> parent, View row, int position, long id) {
        // The adapter has one row per TITLES entry, so position is always a valid index into
        // SCREENS.
        Intent intent = new Intent(requireActivity(), SCREENS[position]);
        // This compares Class objects by reference; e.g. position 12 matches here and sends
        // getString(TITLES[12]) under "100".
        if (SCREENS[position] == SocialMediaCreateQR.class) {
            intent.putExtra("100", getString(TITLES[position]));
        } else if (SCREENS[position] == WhatsAPP_Viber_CreateQR.class) {
            // e.g. position 19 sends getString(TITLES[19]) under "102"; all other screens get no
            // extra.
            intent.putExtra("102", getString(TITLES[position]));
        }
        startActivity(intent);
    }

    public final class CreateListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One row per TITLES entry; ICONS and SCREENS are read with the same positions.
            return TITLES.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the resolved title text, not the resource id.
            return getString(TITLES[position]);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, which openScreen never reads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is; both the icon and the title are overwritten, so
            // nothing from its old row remains.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.create_list_item, parent, false);
            ((ImageView) row.findViewById(R.id.create_item_icon)).setImageResource(ICONS[position]);
            ((TextView) row.findViewById(R.id.create_item_title_txt)).setText(TITLES[position]);
            return row;
        }
    }
}
