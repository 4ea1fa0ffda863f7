/*
 * Drives the scan result screen under Robolectric. open turns a raw string into a ZXing Result and
 * a ResultModel, starts AfterScanActivity with the model and a source flag, and advances the main
 * looper half a second so delayed view setup finishes. Tests then read the title, card and field
 * views, list the tile titles from the grid's MenuAdapter, and tap tiles by label to capture the
 * intent each one starts. Every controller that open builds is kept so teardown can destroy it.
 * Library statics are reset before each test so state from an earlier test cannot leak in.
 */
package scan.qrscanner.barcodereader.qrcodereader.a_views.activities;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.zenlatia.qrcodereader.barcodescanner.barcodereader.forandroid.data.persistant.ResultModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.menu.ActionMenuItem;
import app.rating.WifiPasswordSheet;
import app.tabs.MenuAdapter;
import scan.qrscanner.barcodereader.qrcodereader.R;

import testing.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestSupport.savedScans;

/** Job 4: the result screen shows each type's card and tiles, and each tile does its own action. */
@RunWith(RobolectricTestRunner.class)
public class AfterScanActivityTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Controllers are kept in the order open built them. The Wi-Fi test reaches its screen again
     * through index 0 to recreate it, so its first open call must be that screen.
     */
    private final List<ActivityController<AfterScanActivity>> opened = new ArrayList<>();

    @Before
    public void forgetEarlierTests() throws Exception {
        // Runs before every test, so each screen starts from the same static state whatever order
        // JUnit picks.
        TestSupport.resetLibraryStatics();
    }

    @After
    public void closeScreens() {
        // Walks each activity through pause, stop and destroy in the order a device uses, so its
        // lifecycle callbacks run before the next test starts.
        for (ActivityController<AfterScanActivity> controller : opened) controller.pause().stop().destroy();
    }

    @Test
    public void urlFromHistoryOpensCopiesAndViewsItsCodeButIsNeitherSavedNorAutoCopied() {
        // With source "O" the asserts below show the screen neither saves the scan nor copies it
        // on arrival.
        AfterScanActivity screen = open("https://example.com", "O");
        assertEquals("URL", text(screen, R.id.afterScane_main_title_txt));
        assertEquals(Arrays.asList("Open", "Share", "Copy", "View Code"), tiles(screen));
        // Checked before any tap, so a clip here could only have come from opening the screen.
        assertFalse(clipboard().hasPrimaryClip());
        assertEquals(0, savedScans((Application) context));

        assertEquals("https://example.com", tap(screen, "Open").getDataString());
        tap(screen, "Copy");
        // Copy puts the full raw text, not a shortened display form, as the first clip item.
        assertEquals("https://example.com", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        Intent code = tap(screen, "View Code");
        assertEquals(AfterCreateActivity.class.getName(), code.getComponent().getClassName());
        // isFromCreate travels as the string "false", not a boolean, so it must be read with
        // getStringExtra.
        assertEquals("false", code.getStringExtra("isFromCreate"));
    }

    @Test
    public void contactWithAddressAndWebsiteRunsEachTilesOwnAction() {
        // The vCard carries an address and a website besides name, phone and email, and the tile
        // list below is checked against all of them in order.
        AfterScanActivity screen = open("BEGIN:VCARD\nVERSION:3.0\nN:Doe;Jane\nTEL:555123\nEMAIL:jane@example.com\n"
                + "ADR:;;1 Main St;Town;;;\nURL:https://jane.example\nEND:VCARD", "O");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.afterScane_contact_card).getVisibility());
        assertEquals(Arrays.asList("Add Contact", "Show on Map", "Call", "Send Email", "Copy", "Share", "Website", "View Code"), tiles(screen));
        Intent call = tap(screen, "Call");
        // Call uses ACTION_DIAL, which only fills in the dialler, and the TEL digits pass into the
        // tel: URI unchanged.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:555123", call.getDataString());
        assertEquals("https://jane.example", tap(screen, "Website").getDataString());
        assertEquals(AfterCreateActivity.class.getName(), tap(screen, "View Code").getComponent().getClassName());
    }

    @Test
    public void calendarShowsItsDatesAndAddsTheEventWithMillis() {
        // Both times end in Z, so they are read as UTC.
        AfterScanActivity screen = open("BEGIN:VEVENT\nSUMMARY:Party\nDTSTART:20250101T180000Z\nDTEND:20250101T200000Z\nEND:VEVENT", "O");
        assertEquals("Party", text(screen, R.id.scan_calender_subject_value));
        // Only the leading day, month and year are compared, because the time that follows depends
        // on the device's time zone.
        assertTrue(text(screen, R.id.scan_calender_strt_date_value).startsWith("01 Jan 2025"));
        Intent event = tap(screen, "Add Event");
        assertEquals(Intent.ACTION_EDIT, event.getAction());
        // The extras are epoch milliseconds. End minus begin is 1735761600000 − 1735754400000 =
        // 7200000 ms, the two hours between DTSTART and DTEND.
        assertEquals(1735754400000L, event.getLongExtra("beginTime", 0));
        assertEquals(1735761600000L, event.getLongExtra("endTime", 0));
    }

    @Test
    public void wifiConnectCopiesThePasswordAndOpensTheWifiPanel() {
        // In ZXing's Wi-Fi format, T is the security type, S the network name and P the password.
        AfterScanActivity screen = open("WIFI:T:WPA;S:home;P:secret;;", "O");
        // This tile shows a bottom sheet instead of starting an activity, so the intent that tap
        // returns is not used.
        tap(screen, "Connect to Wi-Fi");
        WifiPasswordSheet sheet = (WifiPasswordSheet) screen.getSupportFragmentManager().findFragmentByTag("connectWiFiBottomSheet");
        assertNotNull(sheet);
        assertEquals("secret", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        sheet.requireView().findViewById(R.id.connect_wifi_open_sett_btn).performClick();
        assertEquals(Settings.Panel.ACTION_WIFI, shadowOf(screen).getNextStartedActivity().getAction());

        // a sheet rebuilt with its screen, as after a rotation, still has the password
        tap(screen, "Connect to Wi-Fi");
        // The clipboard is emptied first, so the assert after recreate can only pass if the
        // rebuilt sheet copies the password again.
        clipboard().clearPrimaryClip();
        // recreate replaces the activity object. opened.get(0).get() returns the new instance,
        // while screen still refers to the old one.
        opened.get(0).recreate();
        // Lets the restored fragment and its callbacks run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(opened.get(0).get().getSupportFragmentManager().findFragmentByTag("connectWiFiBottomSheet"));
        // If getText() returns null, String.valueOf makes it "null", so the assert fails cleanly
        // instead of throwing.
        assertEquals("secret", String.valueOf(clipboard().getPrimaryClip().getItemAt(0).getText()));
    }

    @Test
    public void newScanIsCopiedSearchedAndCountedForTheRatingPrompt() {
        // The preference file name and keys must match what the app reads. Auto web search is
        // switched on and the rating count starts at 2.
        context.getSharedPreferences("app_shared_preference", Context.MODE_PRIVATE).edit()
                .putBoolean("SET_AUTO_WEB_SEARCH", true).putInt("PREFERENCE_EXTRA_RATE_COUNT_VALUE", 2).apply();
        // With source "N", this one open call copies the text, starts a web search and shows the
        // rating sheet.
        AfterScanActivity screen = open("hello", "N");
        assertEquals("hello", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("https://www.google.com/search?q=hello", shadowOf(screen).getNextStartedActivity().getDataString());
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("RateUsBottomSheet"));
    }

    @Test
    public void webSearchAsksForTheWholeScannedText() {
        context.getSharedPreferences("app_shared_preference", Context.MODE_PRIVATE).edit().putBoolean("SET_AUTO_WEB_SEARCH", true).apply();
        // The ampersand and hash would split or cut a query that was not encoded. Reading q back
        // proves the whole text survives the round trip.
        AfterScanActivity screen = open("fish & chips #1", "N");
        assertEquals("fish & chips #1", shadowOf(screen).getNextStartedActivity().getData().getQueryParameter("q"));
    }

    @Test
    public void eachTypeShowsItsOwnCardAndTiles() {
        // Rows carry their own BarcodeFormat because ZXing reads ISBN and Product only from
        // EAN-13, and VIN only from Code 39. Of the two EAN-13 rows, only the 978 prefix makes the
        // second an ISBN.
        Object[][] cases = {
                // raw text, barcode format, title, card, field, shown value, tile count, first tile
                {"hello", BarcodeFormat.QR_CODE, "Text", R.id.afterScane_text_card, R.id.afterScane_body_text, "hello", 6, "Web Search"},
                {"mailto:jane@example.com?subject=Hi", BarcodeFormat.QR_CODE, "Email", R.id.afterScane_email_card, R.id.scan_email_email_value, "jane@example.com", 5, "Send Email"},
                {"tel:+15551234", BarcodeFormat.QR_CODE, "Phone", R.id.afterScane_any_in_center_card, R.id.any_in_center_text, "+15551234", 6, "Call"},
                {"SMSTO:5551234:hi", BarcodeFormat.QR_CODE, "SMS", R.id.afterScane_sms_card, R.id.scan_sms_tel_value, "5551234", 5, "Send SMS"},
                {"geo:48.8584,2.2945", BarcodeFormat.QR_CODE, "Location", R.id.afterScane_geo_card, R.id.scan_geo_lati_value, "48.8584", 5, "Show on Map"},
                {"4006381333931", BarcodeFormat.EAN_13, "Product", R.id.afterScane_any_in_center_card, R.id.any_in_center_text, "4006381333931", 7, "Web Search"},
                {"9780306406157", BarcodeFormat.EAN_13, "ISBN", R.id.afterScane_any_in_center_card, R.id.any_in_center_text, "9780306406157", 7, "Web Search"},
                {"1M8GDM9AXKP042788", BarcodeFormat.CODE_39, "VIN", R.id.afterScane_any_in_center_card, R.id.any_in_center_text, "1M8GDM9AXKP042788", 7, "Web Search"},
                {"instagram://user?username=jane", BarcodeFormat.QR_CODE, "Instagram", R.id.afterScane_url_card, R.id.afterScane_body_url, "instagram://user?username=jane", 4, "Open"},
                {"https://wa.me/qr/ABC123", BarcodeFormat.QR_CODE, "WhatsApp", R.id.afterScane_url_card, R.id.afterScane_body_url, "https://wa.me/qr/ABC123", 4, "Open"},
        };
        // Each row opens a fresh screen, and every one is added to opened and destroyed after the
        // test.
        for (Object[] c : cases) {
            String raw = (String) c[0];
            AfterScanActivity screen = open(raw, "O", (BarcodeFormat) c[1]);
            // The raw text is each assert's message, so a failure names the row that broke.
            assertEquals(raw, c[2], text(screen, R.id.afterScane_main_title_txt));
            assertEquals(raw, View.VISIBLE, screen.findViewById((Integer) c[3]).getVisibility());
            assertEquals(raw, c[5], text(screen, (Integer) c[4]));
            List<String> tiles = tiles(screen);
            // Only the tile count and the first tile are checked per row, not the full list.
            assertEquals(raw, c[6], tiles.size());
            assertEquals(raw, c[7], tiles.get(0));
        }
    }

    /**
     * Defaults to QR_CODE, the format every text-only test uses.
     */
    private AfterScanActivity open(String text, String source) {
        return open(text, source, BarcodeFormat.QR_CODE);
    }

    private AfterScanActivity open(String text, String source, BarcodeFormat format) {
        // The model is built as a live scan would build it. ResultParser classifies the text, and
        // its display form is stored beside the raw text and the Result itself.
        Result decoded = new Result(text, null, null, format);
        ResultModel model = new ResultModel(text, null, format.ordinal(),
                ResultParser.parseResult(decoded).getDisplayResult(), decoded, "", new Date());
        // The model goes under "108" and the source under "107", the same keys the capture and
        // crop tests read from the intents the app starts.
        Intent intent = new Intent(context, AfterScanActivity.class).putExtra("108", model).putExtra("107", source);
        // setup runs create, start, resume and makes the window visible, so the views exist on
        // return.
        ActivityController<AfterScanActivity> controller = Robolectric.buildActivity(AfterScanActivity.class, intent).setup();
        opened.add(controller);
        AfterScanActivity screen = controller.get();
        // Advancing 500 ms of looper time lets delayed posts run before the test reads the views;
        // idle alone would not move the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return screen;
    }

    private static List<String> tiles(AfterScanActivity screen) {
        List<String> titles = new ArrayList<>();
        // Titles come from the adapter's items rather than from views, so the list includes tiles
        // the RecyclerView has not laid out.
        for (ActionMenuItem item : menu(screen).items) titles.add(item.title);
        return titles;
    }

    /** Taps the tile with this title and returns the activity it started, if any. */
    static Intent tap(AfterScanActivity screen, String title) {
        // Unlike tiles, tap searches only the laid-out children, so a tile must be on screen to be
        // tapped.
        RecyclerView grid = screen.findViewById(R.id.after_scan_menu_recyclerview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            if (title.equals(((TextView) tile.findViewById(R.id.afterScane_menu_txt)).getText().toString())) {
                tile.performClick();
                // Runs the work the click posts before the started activity is read.
                shadowOf(Looper.getMainLooper()).idle();
                // Returns null when the tile starts no activity, for example when it only copies
                // or shows a sheet.
                return shadowOf(screen).getNextStartedActivity();
            }
        }
        throw new AssertionError("no tile " + title);
    }

    private static MenuAdapter menu(AfterScanActivity screen) {
        // Throws ClassCastException if the grid holds a different adapter.
        return (MenuAdapter) ((RecyclerView) screen.findViewById(R.id.after_scan_menu_recyclerview)).getAdapter();
    }

    private static String text(AfterScanActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

}
