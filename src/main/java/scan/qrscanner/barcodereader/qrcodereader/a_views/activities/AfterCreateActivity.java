/*
 * onCreate reads the model from the "qrValueModel" extra and turns it into text with buildQrText,
 * then into a square UTF-8 QR bitmap; only after that may it add the model to created history.
 * buildQrText picks a format by created_type and relies on esc, field and eventDate to escape
 * separators, drop empty fields and turn displayed dates into iCalendar dates. qrBitmap is the
 * shared state: share and save both write it through saveBitmapForShare, and both do nothing while
 * it is null.
 */
package scan.qrscanner.barcodereader.qrcodereader.a_views.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;
import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel;

import viewmodel.items.CreatedItemsViewModel;

/**
 * The created-QR screen: builds the QR text of the model by its created_type, shows it as a QR
 * image with the type's title, and shares or saves the image. A new item from a create screen
 * (isFromCreate "true", qrCodeType "N") is saved to created history; "view code" from a scan
 * ("false") and a created history row ("O") save nothing.
 */
public final class AfterCreateActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Side of the square bitmap in pixels, passed to encodeBitmap as both width and height.
     */
    public static final int QR_SIZE = 512;

    public AfterCreateValuesModel model;
    public String qrText = "";
    /**
     * Stays null when encoding throws; onClick and the history insert both test it.
     */
    public Bitmap qrBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_create);
        ((AppCompatImageButton) findViewById(R.id.after_create_back_arrow)).setOnClickListener(this);
        ((CardView) findViewById(R.id.after_create_share_btn)).setOnClickListener(this);
        ((CardView) findViewById(R.id.after_create_save_btn)).setOnClickListener(this);

        Intent intent = getIntent();
        model = (AfterCreateValuesModel) intent.getSerializableExtra("qrValueModel");
        // getSerializableExtra gives null when the extra is absent, and then the screen closes;
        // the return stops onCreate from using the model.
        if (model == null) {
            finish();
            return;
        }
        qrText = buildQrText(model);
        ((TextView) findViewById(R.id.after_create_title_txt)).setText(titleOf(model.getCreated_type()));
        ((TextView) findViewById(R.id.after_create_value_txt)).setText(qrText);
        try {
            // The CHARACTER_SET hint makes the encoder write the text as UTF-8. encodeBitmap
            // throws WriterException when, for example, the text is too long for a QR code.
            qrBitmap = new BarcodeEncoder().encodeBitmap(qrText, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            ((ImageView) findViewById(R.id.after_create_qr_img)).setImageBitmap(qrBitmap);
        } catch (WriterException e) {
            // The error is only shown: qrBitmap stays null, which turns share and save into no-ops
            // and skips the history insert.
            b_utils.instance.showToast(this, e.getMessage());
        }

        // Writing "true".equals and "N".equals this way makes a missing extra count as false
        // instead of throwing.
        if (qrBitmap != null && "true".equals(intent.getStringExtra("isFromCreate")) && "N".equals(intent.getStringExtra("qrCodeType"))) {
            new ViewModelProvider(this).get(CreatedItemsViewModel.class).addItem(model);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.after_create_back_arrow) {
            onBackPressed();
        } else if (qrBitmap == null) {
            return;
        } else if (id == R.id.after_create_share_btn) {
            // The bitmap is written under a name built from the type, such as "QR_WIFI", and the
            // returned Uri goes out as a PNG stream.
            Uri uri = b_utils.instance.saveBitmapForShare(this, qrBitmap, "QR_" + model.getCreated_type());
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/png");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, getString(R.string.share_btn_txt)));
        } else if (id == R.id.after_create_save_btn) {
            // Save repeats the share step's write, then hands that Uri to saveMediaToStorage.
            Uri uri = b_utils.instance.saveBitmapForShare(this, qrBitmap, "QR_" + model.getCreated_type());
            b_utils.instance.saveMediaToStorage(this, uri, null, true, null);
        }
    }

    /**
     * URI and URL share one title, and any type not listed, such as "TEXT", gets the plain text
     * title.
     */
    public final int titleOf(String type) {
        switch (type) {
            case "URI":
            case "URL":
                return R.string.url_txt;
            case "TEL":
                return R.string.phone_txt;
            case "SMS":
                return R.string.sms_txt;
            case "EMAIL_ADDRESS":
                return R.string.email_txt;
            case "WIFI":
                return R.string.wifi_txt;
            case "ADDRESSBOOK":
                return R.string.contact_txt;
            case "MYCARD":
                return R.string.my_card_txt;
            case "CALENDAR":
                return R.string.calender_txt;
            case "GEO":
                return R.string.geo_txt;
            case "SPOTIFY":
                return R.string.spotify_txt;
            case "YOUTUBE":
                return R.string.youtube_txt;
            case "INSTAGRAM":
                return R.string.instagram_txt;
            case "FACEBOOK":
                return R.string.facebook_txt;
            case "PAYPAL":
                return R.string.paypal_txt;
            case "TIKTOK":
                return R.string.tiktok_txt;
            case "SNAPCHAT":
                return R.string.snapchat_txt;
            case "TWITTER":
                return R.string.twitter_txt;
            case "WHATSAPP":
                return R.string.whatsapp_txt;
            case "VIBER":
                return R.string.viber_txt;
            case "ISBN":
                return R.string.isbn_txt;
            case "PRODUCT":
                return R.string.product_txt;
            case "VIN":
                return R.string.VIN_txt;
            default:
                return R.string.text_txt;
        }
    }

    /**
     * The text the app's own scanner reads back as the same type. Link types (website, YouTube,
     * social, WhatsApp/Viber) and text already carry their final text in one_string, as does a
     * scanned Spotify link.
     */
    public static String buildQrText(AfterCreateValuesModel m) {
        switch (m.getCreated_type()) {
            case "TEL":
                return "tel:" + m.getOne_string();
            // For example, phone "555" and message "hi" give "SMSTO:555:hi"; neither part goes
            // through esc.
            case "SMS":
                // The create and scan screens both put the message in the subject slot.
                return "SMSTO:" + m.getPhone() + ":" + m.getSubject();
            case "EMAIL_ADDRESS":
                // For example, subject "Hi" and body "x;y" end the text as ";SUB:Hi;BODY:x\;y;;",
                // where the double ';' closes the record.
                return "MATMSG:TO:" + esc(m.getEmail()) + ";SUB:" + esc(m.getSubject()) + ";BODY:" + esc(m.getContent()) + ";;";
            case "WIFI":
                // "OPEN" or an empty type becomes "nopass", and any other type, such as "WPA", is
                // passed through. A null type throws at isEmpty.
                String security = "OPEN".equals(m.getWifi_scurity_type()) || m.getWifi_scurity_type().isEmpty() ? "nopass" : m.getWifi_scurity_type();
                // SSID and password are escaped, so a ';' inside them cannot end the field. H:
                // takes the hidden flag unescaped.
                return "WIFI:T:" + security + ";S:" + esc(m.getWifi_ssid()) + ";P:" + esc(m.getWifi_password()) + ";H:" + m.getWifi_is_hidden() + ";;";
            case "ADDRESSBOOK":
                // N, TEL and EMAIL are always written, even when empty, and are not escaped. The
                // other fields go through field, which drops empty ones and writes line breaks as
                // \n.
                return "BEGIN:VCARD\nVERSION:3.0\nN:" + m.getName() + "\nTEL:" + m.getPhone() + "\nEMAIL:" + m.getEmail() + field("\nORG:", m.getOrg())
                        + field("\nADR:", m.getAddress()) + field("\nURL:", m.getWebSite()) + field("\nNOTE:", m.getNote())
                        + field("\nBDAY:", m.getBrth_day()) + "\nEND:VCARD";
            case "MYCARD":
                // Unlike the vCard, every value here is escaped. BDAY appears only when non-empty.
                // URL is escaped before field tests it, so an empty site adds nothing, while a
                // site "a:b" becomes ";URL:a\:b".
                return "MECARD:N:" + esc(m.getName()) + ";TEL:" + esc(m.getPhone()) + ";EMAIL:" + esc(m.getEmail())
                        + ";ADR:" + esc(m.getAddress()) + ";NOTE:" + esc(m.getNote()) + ";ORG:" + esc(m.getOrg())
                        + (m.getBrth_day().isEmpty() ? "" : ";BDAY:" + m.getBrth_day()) + field(";URL:", esc(m.getWebSite())) + ";;";
            case "CALENDAR":
                // eventDate returns each whole DTSTART or DTEND line. Summary and description go
                // in raw, and location only when it is non-empty.
                return "BEGIN:VEVENT\nSUMMARY:" + m.getEvent_title() + "\n" + eventDate("DTSTART", m.getStrt_date())
                        + "\n" + eventDate("DTEND", m.getEnd_date()) + "\nDESCRIPTION:" + m.getDescription() + field("\nLOCATION:", m.getAddress()) + "\nEND:VEVENT";
            case "GEO":
                return "geo:" + m.getLatitude() + "," + m.getLongitude();
            // For example, an empty one_string with name "My Band" and song "Song" gives
            // "spotify:search:My%20Band;Song".
            case "SPOTIFY":
                // A scanned link comes whole in one_string; the names are encoded, as a URI holds no spaces.
                return m.getOne_string().isEmpty() ? "spotify:search:" + Uri.encode(m.getName()) + ";" + Uri.encode(m.getSongName()) : m.getOne_string();
            default:
                return m.getOne_string();
        }
    }

    // A field the model carries empty adds nothing; a line break in it is written as \n, as vCard and iCalendar read it.
    public static String field(String prefix, String value) {
        // For example, prefix "\nORG:" and a value of "A", a line break, then "B" give the line
        // ORG:A\nB, where \n is a backslash and an n. A null value throws at isEmpty.
        return value.isEmpty() ? "" : prefix + value.replace("\n", "\\n");
    }

    // MECARD, MATMSG and WIFI fields end at ';' and split at ':', so both (and '\') are escaped.
    public static String esc(String value) {
        // The backslash is replaced first, so the backslashes added for the other characters are
        // not doubled; "a;b:c" becomes "a\;b\:c". Commas are escaped too.
        return value.replace("\\", "\\\\").replace(";", "\\;").replace(":", "\\:").replace(",", "\\,");
    }

    /**
     * The calendar screen shows "MMM dd hh:mm a", or "MMM dd" all day, without a year (the
     * current year is meant); a scanned event shows "dd MMM yyyy hh:mm aaa".
     */
    public static String eventDate(String field, String text) {
        // parse(String) does not need to use up the whole text, so "MMM dd" alone would accept a
        // text with a time and drop the time. Trying it last keeps timed events timed.
        String[] patterns = {"MMM dd hh:mm a", "dd MMM yyyy hh:mm a", "MMM dd"};
        // Month names are tried in the device language first and then in English, so an English
        // month name still parses on a device set to another language.
        for (Locale locale : new Locale[]{Locale.getDefault(), Locale.US}) {
            for (String pattern : patterns) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
                    // Rejects out-of-range fields, such as day 32, instead of rolling them into
                    // the next month.
                    format.setLenient(false);
                    Date date = format.parse(text);
                    // The current year is read before setTime replaces the calendar's time. A
                    // pattern without yyyy parses into 1970, and that year is then swapped for the
                    // current one.
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    calendar.setTime(date);
                    if (!pattern.contains("yyyy")) {
                        calendar.set(Calendar.YEAR, year);
                    }
                    if (pattern.equals("MMM dd")) {
                        return field + ";VALUE=DATE:" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime());
                    }
                    // A timed event is written in the device's time zone with no zone suffix and
                    // in 24-hour form, so 7 PM gives T190000.
                    return field + ":" + new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US).format(calendar.getTime());
                } catch (ParseException ignored) {
                    // try the next form
                }
            }
        }
        // Text that no pattern reads, an empty one included, becomes the field's value unchanged.
        return field + ":" + text;
    }
}
