/*
 * Robolectric tests that drive the Create tab and the per-type create screens and feed
 * AfterCreateActivity its intent extras. Instead of trusting the model, they decode the QR image
 * it draws back with ZXing's QRCodeReader. buildQrText is tested on its own by parsing its output
 * with ResultParser for each type. Saved rows are read straight from the created_result table. The
 * saving test polls that table with waitForCreatedRow, while the "saves nothing" tests wait a
 * fixed 300 ms and then check that it is still empty.
 */
package scan.qrscanner.barcodereader.qrcodereader.a_views.activities;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.WifiParsedResult;
import com.zenlatia.qrcodereader.barcodescanner.barcodereader.forandroid.data.persistant.ResultModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

import scan.qrscanner.barcodereader.qrcodereader.AppAdsDelegate;
import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;
import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel;

import testing.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7 (create a QR code) and job 5 (view code): the Create tab, the create screens, the created-QR screen. */
@RunWith(RobolectricTestRunner.class)
public class AfterCreateActivityTest {

    @Before
    public void forgetEarlierTests() throws Exception {
        // Clears static state kept by the app's libraries, so rows or settings from an earlier
        // test do not carry over.
        TestSupport.resetLibraryStatics();
    }

    /**
     * Native graphics mode makes the drawn bitmap hold real pixels, which shownCode needs in order
     * to decode the QR.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wifiFromTheCreateTabShowsItsQrAndSavesIt() throws Exception {
        MainContainer main = Robolectric.buildActivity(MainContainer.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Confirms that index 3 is the Create tab before selecting it by index.
        assertEquals("Create", tabs.getTabAt(3).getText().toString());
        tabs.getTabAt(3).select();
        ListView list = main.findViewById(R.id.create_list_view);
        // Position 5 of the create list must open the Wi-Fi screen, as the component check below
        // confirms.
        list.performItemClick(null, 5, 5);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(WiFiCreateQR.class.getName(), open.getComponent().getClassName());

        WiFiCreateQR wifi = Robolectric.buildActivity(WiFiCreateQR.class, open).setup().get();
        ((EditText) wifi.findViewById(R.id.wifi_entr_netName_txt)).setText("Home Net");
        ((EditText) wifi.findViewById(R.id.wifi_entr_password_txt)).setText("s3cret;pw");
        // The password holds a semicolon, which separates fields in WIFI: text, so the decode
        // below checks that it survives intact.
        wifi.findViewById(R.id.create_wifi_creat_btn).performClick();

        AfterCreateActivity created = Robolectric.buildActivity(AfterCreateActivity.class, shadowOf(wifi).getNextStartedActivity()).setup().get();
        // The code is decoded from the displayed bitmap, so this tests what was drawn, not just
        // the stored model.
        WifiParsedResult parsed = (WifiParsedResult) ResultParser.parseResult(shownCode(created));
        assertEquals("Home Net", parsed.getSsid());
        assertEquals("s3cret;pw", parsed.getPassword());
        // No security type was chosen on the screen, and the decoded code carries WPA.
        assertEquals("WPA", parsed.getNetworkEncryption());
        assertEquals("Wi-Fi", ((TextView) created.findViewById(R.id.after_create_title_txt)).getText().toString());
        // createdRow yields "type|ssid", so this checks both the saved type and the network name.
        assertEquals("WIFI|Home Net", waitForCreatedRow());
    }

    @Test
    public void qrTextOfEveryTypeReadsBackAsThatType() {
        // Each block sets only the fields its type uses and parses buildQrText's output; a wrong
        // kind of text fails the cast to the expected ParsedResult class.
        AfterCreateValuesModel m = model("TEL");
        m.setOne_string("+4915112345678");
        assertEquals("+4915112345678", ((TelParsedResult) parse(m)).getNumber());

        m = model("SMS");
        m.setPhone("12345");
        m.setSubject("hi there");
        SMSParsedResult sms = (SMSParsedResult) parse(m);
        assertEquals("12345", sms.getNumbers()[0]);
        assertEquals("hi there", sms.getBody());

        m = model("EMAIL_ADDRESS");
        m.setEmail("a@b.com");
        m.setSubject("Sub");
        m.setContent("Body; x: y");
        EmailAddressParsedResult email = (EmailAddressParsedResult) parse(m);
        assertEquals("a@b.com", email.getTos()[0]);
        assertEquals("Body; x: y", email.getBody());

        m = model("WIFI");
        m.setWifi_ssid("Cafe");
        m.setWifi_scurity_type("OPEN");
        // An OPEN network is written with the nopass encryption value.
        assertEquals("nopass", ((WifiParsedResult) parse(m)).getNetworkEncryption());

        m = model("ADDRESSBOOK");
        m.setName("Jane Roe");
        m.setPhone("555");
        m.setEmail("jane@x.org");
        AddressBookParsedResult contact = (AddressBookParsedResult) parse(m);
        assertEquals("Jane Roe", contact.getNames()[0]);
        assertEquals("jane@x.org", contact.getEmails()[0]);
        // ADDRESSBOOK text must not use the MECARD form, while MYCARD below must use it.
        assertFalse(AfterCreateActivity.buildQrText(m).contains("MECARD"));

        m = model("MYCARD");
        m.setName("Jo");
        m.setOrg("Acme");
        m.setBrth_day("19900517");
        AddressBookParsedResult card = (AddressBookParsedResult) parse(m);
        assertEquals("Acme", card.getOrg());
        assertEquals("19900517", card.getBirthday());
        assertTrue(AfterCreateActivity.buildQrText(m).contains("MECARD"));

        m = model("CALENDAR");
        m.setEvent_title("Meet");
        // Dates carry no year; the parsed start falls in the current year, and 10:30 AM gives hour
        // 10.
        m.setStrt_date("Mar 05 10:30 AM");
        m.setEnd_date("Mar 05 11:30 AM");
        CalendarParsedResult event = (CalendarParsedResult) parse(m);
        assertEquals("Meet", event.getSummary());
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(event.getStartTimestamp());
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), start.get(Calendar.YEAR));
        assertEquals(10, start.get(Calendar.HOUR_OF_DAY));
        // Dates without a time of day produce an all-day event.
        m.setStrt_date("Mar 05");
        m.setEnd_date("Mar 06");
        assertTrue(((CalendarParsedResult) parse(m)).isStartAllDay());

        m = model("GEO");
        m.setLatitude("48.1");
        m.setLongitude("11.5");
        assertEquals(48.1, ((GeoParsedResult) parse(m)).getLatitude(), 1e-9);

        m = model("SPOTIFY");
        m.setName("Artist");
        m.setSongName("Song");
        // ZXing has no parsed type for this text, so it is checked through the app's own
        // classifyBarcode, which must answer SPOTIFY.
        assertEquals("SPOTIFY", b_utils.instance.classifyBarcode(ApplicationProvider.getApplicationContext(), AfterCreateActivity.buildQrText(m)));
    }

    @Test
    public void anEmptyRequiredFieldShowsTheToastAndOpensNothing() {
        // Built without an intent, which is enough for the empty-field checks.
        WiFiCreateQR wifi = Robolectric.buildActivity(WiFiCreateQR.class).setup().get();
        ((EditText) wifi.findViewById(R.id.wifi_entr_netName_txt)).setText("Home");
        // Only the network name is filled; the toast appears and no activity is started.
        wifi.findViewById(R.id.create_wifi_creat_btn).performClick();
        assertEquals("Plz fill all fields!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wifi).getNextStartedActivity());

        TextCreateQR text = Robolectric.buildActivity(TextCreateQR.class).setup().get();
        // With no text at all, the text screen refuses to create.
        text.findViewById(R.id.create_text_txt_btn).performClick();
        assertEquals("Write some text!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(text).getNextStartedActivity());

        LocationCreateQR location = Robolectric.buildActivity(LocationCreateQR.class).setup().get();
        ((EditText) location.findViewById(R.id.geo_entr_latitude_txt)).setText("48.8584");
        // Latitude alone is not enough; the missing longitude blocks creation.
        location.findViewById(R.id.create_geo_btn).performClick();
        assertEquals("Please fill all fields", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(location).getNextStartedActivity());
    }

    @Test
    public void viewCodeFromAScanShowsTheCodeAndSavesNothing() throws Exception {
        AfterCreateValuesModel m = model("URL");
        m.setOne_string("https://example.org/");
        // The flags are passed as the strings "false" and "true", not booleans; "false" marks
        // viewing an existing code rather than creating one.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AfterCreateActivity.class)
                .putExtra("isFromCreate", "false").putExtra("qrCodeType", "N").putExtra("qrValueModel", m);
        AfterCreateActivity shown = Robolectric.buildActivity(AfterCreateActivity.class, intent).setup().get();
        assertEquals("https://example.org/", ((TextView) shown.findViewById(R.id.after_create_value_txt)).getText().toString());
        assertTrue(((ImageView) shown.findViewById(R.id.after_create_qr_img)).getDrawable() instanceof BitmapDrawable);
        // A fixed wait is the only way to check an absence: if a save were coming, 300 ms gives
        // the asynchronous insert time to show up.
        Thread.sleep(300);
        assertNull(createdRow());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "h1200dp") // a taller screen lays out every tile
    public void viewCodeOfAScannedContactKeepsItsOrganisationAndAddress() throws Exception {
        // In a vCard ADR the fields are post box, extended, street, town, region, postal code and
        // country, so this address has only the street and town set.
        String vcard = "BEGIN:VCARD\nVERSION:3.0\nN:Doe;Jane\nTEL:555123\nORG:Acme\nADR:;;1 Main St;Town;;;\nEND:VCARD";
        Result scanned = new Result(vcard, null, null, BarcodeFormat.QR_CODE);
        // Builds the scan model from the raw vCard text, with the display text that ZXing parses
        // from it, together with the format's ordinal.
        ResultModel model = new ResultModel(vcard, null, BarcodeFormat.QR_CODE.ordinal(), ResultParser.parseResult(scanned).getDisplayResult(), scanned, "", new Date());
        AfterScanActivity screen = Robolectric.buildActivity(AfterScanActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), AfterScanActivity.class).putExtra("108", model).putExtra("107", "O")).setup().get();
        // Runs the result screen's posted work for up to 500 ms of simulated time, so its action
        // tiles are in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // tap, shared with AfterScanActivityTest, presses the "View Code" action and returns the
        // intent it started, which opens the code screen.
        AfterCreateActivity shown = Robolectric.buildActivity(AfterCreateActivity.class, AfterScanActivityTest.tap(screen, "View Code")).setup().get();
        AddressBookParsedResult contact = (AddressBookParsedResult) ResultParser.parseResult(shownCode(shown));
        assertEquals("Acme", contact.getOrg());
        // The parser joins the set ADR parts with a newline: street, then town.
        assertEquals("1 Main St\nTown", contact.getAddresses()[0]);
        assertEquals("555123", contact.getPhoneNumbers()[0]);
    }

    @Test
    public void anEmptyLinkShowsNoCodeAndSavesNothing() throws Exception {
        AfterCreateValuesModel m = model("URI");
        m.setOne_string("");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AfterCreateActivity.class)
                .putExtra("isFromCreate", "true").putExtra("qrCodeType", "N").putExtra("qrValueModel", m);
        AfterCreateActivity created = Robolectric.buildActivity(AfterCreateActivity.class, intent).setup().get();
        // An empty link gives no QR image at all.
        assertNull(((ImageView) created.findViewById(R.id.after_create_qr_img)).getDrawable());
        Thread.sleep(300);
        // Idling after the wait delivers anything posted back from background work before the
        // table is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(createdRow());
    }

    @Test
    public void whatsappTakesTheCountryCodePickedFromTheFilteredList() {
        // The "102" extra selects the WhatsApp variant of the shared WhatsApp/Viber screen.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WhatsAPP_Viber_CreateQR.class).putExtra("102", "WhatsApp");
        WhatsAPP_Viber_CreateQR screen = Robolectric.buildActivity(WhatsAPP_Viber_CreateQR.class, intent).setup().get();
        screen.findViewById(R.id.whatsapp_viber_code_txt).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_country_search)).setText("germ");
        ListView countries = dialog.findViewById(R.id.rv_country);
        assertEquals(1, countries.getAdapter().getCount());
        countries.performItemClick(null, 0, 0);
        assertEquals("+49", ((TextView) screen.findViewById(R.id.whatsapp_viber_code_txt)).getText().toString());

        ((EditText) screen.findViewById(R.id.whatsapp_viber_entr_phone_txt)).setText("15112345678");
        screen.findViewById(R.id.create_whats_viber_btn).performClick();
        AfterCreateValuesModel sent = (AfterCreateValuesModel) shadowOf(screen).getNextStartedActivity().getSerializableExtra("qrValueModel");
        assertEquals("WHATSAPP", sent.getCreated_type());
        assertEquals("whatsapp://send?phone=+4915112345678", sent.getOne_string());
    }

    @Test
    public void theBirthDatePickedOnMyCardReachesTheCode() {
        MyCardCreateQR screen = Robolectric.buildActivity(MyCardCreateQR.class).setup().get();
        ((EditText) screen.findViewById(R.id.myCard_entr_name_txt)).setText("Jo");
        screen.findViewById(R.id.contact_entr_birth_card).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based, so MAY stored as month 05 gives "19900517".
        picker.updateDate(1990, Calendar.MAY, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling delivers the picker's date-set callback to the screen before the create button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.create_myCard_btn).performClick();
        AfterCreateValuesModel sent = (AfterCreateValuesModel) shadowOf(screen).getNextStartedActivity().getSerializableExtra("qrValueModel");
        assertEquals("19900517", sent.getBrth_day());
        assertEquals("19900517", ((AddressBookParsedResult) parse(sent)).getBirthday());
    }

    private static AfterCreateValuesModel model(String type) {
        AfterCreateValuesModel m = new AfterCreateValuesModel();
        m.setCreated_type(type);
        return m;
    }

    private static ParsedResult parse(AfterCreateValuesModel m) {
        // Wrapping the text in a QR Result makes ResultParser treat it as a scanned code.
        return ResultParser.parseResult(new Result(AfterCreateActivity.buildQrText(m), null, null, BarcodeFormat.QR_CODE));
    }

    private static Result shownCode(AfterCreateActivity screen) throws Exception {
        // Copies the displayed bitmap's pixels into a luminance source, binarizes them and
        // decodes; decode throws if no QR can be found in the image.
        Bitmap qr = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.after_create_qr_img)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))));
    }

    // The created row is inserted on Dispatchers.IO; this waits for it up to 5 s.
    private static String waitForCreatedRow() throws InterruptedException {
        // 250 tries, 20 ms apart, give the limit of about 5 s; the looper is idled each round so
        // results posted back are delivered.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String row = createdRow();
            if (row != null) {
                return row;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static String createdRow() {
        AppAdsDelegate app = ApplicationProvider.getApplicationContext();
        // Only the first row is read, and the Cursor is closed by try-with-resources; the method
        // returns "type|ssid", or null while the table is empty.
        try (Cursor c = app.database.getValue().getOpenHelper().getReadableDatabase().query("SELECT created_type, wifi_ssid FROM created_result")) {
            return c.moveToFirst() ? c.getString(0) + "|" + c.getString(1) : null;
        }
    }
}
