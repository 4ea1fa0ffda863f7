/*
 * Turns a tapped entry in the scan-result menu into an action for the current result type. The
 * action can dial, send mail or SMS, open a map or calendar editor, join a WiFi network, run a web
 * search, copy, share, or pass the values on through ResultSender. AfterScanActionHandler holds
 * the AfterScanActivity and reads everything from it at tap time: the type string, the parsed
 * result model, a few stored fields and the text of views fetched through findViewCached. Ten
 * share-style types, the two contact types, URL and URI go straight back to menu methods of the
 * activity. Every other type is handled here by an inner switch on the menu position. The work
 * itself goes to the shared b_utils instance, platform intents, a bottom sheet and ResultSender.
 */
package app.qrcreate.listeners;

import android.content.Intent;
import android.os.Build;
import android.provider.ContactsContract;
import android.util.Log;
import android.widget.TextView;

import com.google.zxing.client.result.CalendarParsedResult;
import com.zenlatia.qrcodereader.barcodescanner.barcodereader.forandroid.data.persistant.ResultModel;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.AfterScanActivity;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;
import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel;
import app.rating.WifiPasswordSheet;
import app.menu.ActionSelectionListener;
import app.results.ResultSender;
import kotlin.text.StringsKt;

/**
 * Runs the action picked from the result menu of {@link AfterScanActivity},
 * depending on the type of the scanned result.
 */
public final class AfterScanActionHandler implements ActionSelectionListener {
    /**
     * The activity whose state and views every branch reads. It is also the Context for intents,
     * clipboard and sharing, and its fragment manager hosts the WiFi sheet. It is final, so one
     * handler always serves the same activity.
     */
    public final AfterScanActivity activity;

    /**
     * Only stores the activity and reads nothing yet. The activity's resultType, resultModel and
     * result views must be set before the first menu callback arrives.
     */
    public AfterScanActionHandler(AfterScanActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Dispatches first on activity.resultType and then on position, the zero-based index of the
     * chosen menu entry. A Java string switch calls hashCode on its value, so a null resultType
     * throws NullPointerException. An unknown type, or a position with no case, falls through
     * every switch and does nothing. Positions are matched by index alone, so each inner switch
     * must follow the order of the menu shown for that type. For example, TEL uses 0 to 5 while
     * EMAIL_ADDRESS uses 0 to 4.
     */
    @Override
    public void onItemAction(int position, int action) {
        // Debug logging of type and position under one tag; dispatch does not depend on it.
        Log.d("pos_rslt", "" + activity.resultType);
        Log.d("pos_rslt", "" + position);
        switch (activity.resultType) {
            // The ten types from here through SPOTIFY differ only in the share-title string. Each
            // passes the raw position and that title to runShareMenuAction, so the activity
            // decides which action the position means.
            case "FACEBOOK": {
                activity.runShareMenuAction(position, activity.getString(R.string.share_facebook));
                break;
            }
            case "INSTAGRAM": {
                activity.runShareMenuAction(position, activity.getString(R.string.share_instagram));
                break;
            }
            case "PAYPAL": {
                activity.runShareMenuAction(position, activity.getString(R.string.share_paypal));
                break;
            }
            case "TWITTER": {
                activity.runShareMenuAction(position, activity.getString(R.string.share_twitter));
                break;
            }
            case "VIBER": {
                activity.runShareMenuAction(position, activity.getString(R.string.share_viber));
                break;
            }
            case "WHATSAPP": {
                activity.runShareMenuAction(position, activity.getString(R.string.share_whatsapp));
                break;
            }
            case "YOUTUBE": {
                activity.runShareMenuAction(position, activity.getString(R.string.share_youtube));
                break;
            }
            case "SNAPCHAT": {
                activity.runShareMenuAction(position, activity.getString(R.string.share_snapchat));
                break;
            }
            case "TIKTOK": {
                activity.runShareMenuAction(position, activity.getString(R.string.share_tiktok));
                break;
            }
            case "SPOTIFY": {
                activity.runShareMenuAction(position, activity.getString(R.string.share_spotify));
                break;
            }
            // Email results read three views: address, subject and content. Positions 0 to 4 are
            // send, add contact, copy, share and pass on.
            case "EMAIL_ADDRESS": {
                Log.d("pos_rslt", "" + position);
                switch (position) {
                    case 0: {
                        b_utils.Test utils = b_utils.instance;
                        // Arguments go in the order recipient, subject, body, each taken from the
                        // text shown on screen at tap time.
                        utils.sendEmail(activity, ((TextView) activity.findViewCached(R.id.scan_email_email_value)).getText().toString(), ((TextView) activity.findViewCached(R.id.scan_email_subject_value)).getText().toString(), ((TextView) activity.findViewCached(R.id.scan_email_content_value)).getText().toString());
                        break;
                    }
                    case 1: {
                        String emailValue = ((TextView) activity.findViewCached(R.id.scan_email_email_value)).getText().toString();
                        // INSERT on the contact directory MIME type opens the contacts app's
                        // new-contact form. The address is added as the email extra, typed as a
                        // work address, only when the field is non-empty. For example, an empty
                        // field leaves both extras off and the form opens blank.
                        Intent intent = new Intent("android.intent.action.INSERT");
                        intent.setType("vnd.android.cursor.dir/contact");
                        if (emailValue != null) {
                            if (!(emailValue.length() > 0)) {
                                emailValue = null;
                            }
                            if (emailValue != null) {
                                intent.putExtra("email", emailValue);
                                intent.putExtra("email_type", ContactsContract.CommonDataKinds.Email.TYPE_WORK);
                            }
                        }
                        activity.startActivity(intent);
                        break;
                    }
                    case 2: {
                        // Copies the address when the message body is empty
                        String contentValue = ((TextView) activity.findViewCached(R.id.scan_email_content_value)).getText().toString().equals("") ? ((TextView) activity.findViewCached(R.id.scan_email_email_value)).getText().toString() : ((TextView) activity.findViewCached(R.id.scan_email_content_value)).getText().toString();
                        // Example: content "" copies the shown address; content "Hello" copies
                        // "Hello" and ignores the address.
                        b_utils.instance.copyToClipboard(activity, contentValue);
                        break;
                    }
                    case 3: {
                        b_utils.Test utils = b_utils.instance;
                        String emailValue = ((TextView) activity.findViewCached(R.id.scan_email_email_value)).getText().toString();
                        // Only the address is shared; subject and body are not included.
                        utils.shareText(activity, activity, emailValue, activity.getString(R.string.share_email));
                        break;
                    }
                    case 4: {
                        // Builds an AfterCreateValuesModel from 24 positional arguments: type,
                        // current date string, then the address in the ninth slot and subject and
                        // content in the sixteenth and seventeenth. All other text slots are empty
                        // and the seventh is true. Adding or dropping one argument shifts every
                        // later value into the wrong slot.
                        ResultSender.sendResult(activity, "false", "N", new AfterCreateValuesModel(activity.resultType, b_utils.instance.currentDateString(activity), "", "", "", "", true, "", ((TextView) activity.findViewCached(R.id.scan_email_email_value)).getText().toString(), "", "", "", "", "", "", ((TextView) activity.findViewCached(R.id.scan_email_subject_value)).getText().toString(), ((TextView) activity.findViewCached(R.id.scan_email_content_value)).getText().toString(), "", "", "", "", "", "", ""));
                        break;
                    }
                }
                break;
            }
            // Every TEL action reads the number from the single centred text view.
            case "TEL": {
                switch (position) {
                    case 0: {
                        // Hands the shown number to dialNumber.
                        b_utils.instance.dialNumber(activity, ((TextView) activity.findViewCached(R.id.any_in_center_text)).getText().toString());
                        break;
                    }
                    case 1: {
                        String contactValue = ((TextView) activity.findViewCached(R.id.any_in_center_text)).getText().toString();
                        // Same contact form as for email, but the value goes in the phone extra.
                        Intent intent = new Intent("android.intent.action.INSERT");
                        intent.setType("vnd.android.cursor.dir/contact");
                        if (contactValue != null) {
                            // The phone extra is added only when firstOrNull returns non-null;
                            // otherwise the contact form opens without a number.
                            Character character = StringsKt.firstOrNull(contactValue);
                            if (character != null) {
                                intent.putExtra("phone", contactValue);
                            }
                        }
                        activity.startActivity(intent);
                        break;
                    }
                    case 2: {
                        b_utils.instance.copyToClipboard(activity, ((TextView) activity.findViewCached(R.id.any_in_center_text)).getText().toString());
                        break;
                    }
                    case 3: {
                        // Starts a mail with empty recipient and subject, and the phone number as
                        // the body.
                        b_utils.instance.sendEmail(activity, "", "", ((TextView) activity.findViewCached(R.id.any_in_center_text)).getText().toString());
                        break;
                    }
                    case 4: {
                        b_utils.Test utils = b_utils.instance;
                        String phoneValue = ((TextView) activity.findViewCached(R.id.any_in_center_text)).getText().toString();
                        utils.shareText(activity, activity, phoneValue, activity.getString(R.string.share_phone));
                        break;
                    }
                    case 5: {
                        // The number fills the third slot of the model, the seventh is true and
                        // the other 21 text slots are empty.
                        ResultSender.sendResult(activity, "false", "N", new AfterCreateValuesModel(activity.resultType, b_utils.instance.currentDateString(activity), ((TextView) activity.findViewCached(R.id.any_in_center_text)).getText().toString(), "", "", "", true, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
                        break;
                    }
                }
                break;
            }
            // SMS results read two views, the number and the message text.
            case "SMS": {
                switch (position) {
                    case 0: {
                        // Positions 0 and 1 make the same sendSms call, with the number first and
                        // the message second.
                        b_utils.instance.sendSms(activity, ((TextView) activity.findViewCached(R.id.scan_sms_tel_value)).getText().toString(), ((TextView) activity.findViewCached(R.id.scan_sms_content_value)).getText().toString());
                        break;
                    }
                    case 1: {
                        b_utils.instance.sendSms(activity, ((TextView) activity.findViewCached(R.id.scan_sms_tel_value)).getText().toString(), ((TextView) activity.findViewCached(R.id.scan_sms_content_value)).getText().toString());
                        break;
                    }
                    case 2: {
                        // Copies only the message, not the number.
                        b_utils.instance.copyToClipboard(activity, ((TextView) activity.findViewCached(R.id.scan_sms_content_value)).getText().toString());
                        break;
                    }
                    case 3: {
                        b_utils.Test utils = b_utils.instance;
                        String smsContent = ((TextView) activity.findViewCached(R.id.scan_sms_content_value)).getText().toString();
                        utils.shareText(activity, activity, smsContent, activity.getString(R.string.share_sms));
                        break;
                    }
                    case 4: {
                        // The number goes in the tenth slot and the message in the sixteenth; the
                        // seventh is true.
                        ResultSender.sendResult(activity, "false", "N", new AfterCreateValuesModel(activity.resultType, b_utils.instance.currentDateString(activity), "", "", "", "", true, "", "", ((TextView) activity.findViewCached(R.id.scan_sms_tel_value)).getText().toString(), "", "", "", "", "", ((TextView) activity.findViewCached(R.id.scan_sms_content_value)).getText().toString(), "", "", "", "", "", "", "", ""));
                        break;
                    }
                }
                break;
            }
            case "MYCARD": {
                activity.runContactMenuAction(position);
                break;
            }
            case "CALENDAR": {
                switch (position) {
                    case 0: {
                        // Builds an EDIT intent on the event item MIME type, which opens a
                        // calendar editor filled in from these extras.
                        String subject = ((TextView) activity.findViewCached(R.id.scan_calender_subject_value)).getText().toString();

                        // Begin and end come from the parsed result, not from the date text on
                        // screen, so they stay as the parser's millisecond timestamps. This needs
                        // resultModel to be non-null and its parsed result to be a
                        // CalendarParsedResult; otherwise the dereference or the cast throws.
                        long start_time = ((CalendarParsedResult) activity.resultModel.getParsedResult()).getStartTimestamp();
                        long end_time = ((CalendarParsedResult) activity.resultModel.getParsedResult()).getEndTimestamp();
                        String notes = ((TextView) activity.findViewCached(R.id.scane_calender_note_value)).getText().toString();
                        // The location is taken from a field on the activity rather than from a
                        // view.
                        String cal_location = activity.calendarLocation;
                        Intent intent = new Intent("android.intent.action.EDIT");
                        intent.setType("vnd.android.cursor.item/event");
                        intent.putExtra("title", subject);
                        intent.putExtra("beginTime", start_time);
                        intent.putExtra("endTime", end_time);
                        // allDay is fixed to false, so the editor opens with the given begin and
                        // end times.
                        intent.putExtra("allDay", false);
                        intent.putExtra("description", notes);
                        intent.putExtra("eventLocation", cal_location);
                        activity.startActivity(intent);
                        break;
                    }
                    case 1: {
                        b_utils.Test utils = b_utils.instance;
                        ResultModel model = activity.resultModel;
                        // Concatenating with "" turns a null model into the literal body text
                        // "null"; otherwise the display value is sent unchanged as the body.
                        utils.sendEmail(activity, "", "", (model != null ? model.getDisplayValue() : null) + "");
                        break;
                    }
                    case 2: {
                        ResultModel model = activity.resultModel;
                        // Here a null model passes null straight to copyToClipboard, without the
                        // "" concatenation used for the mail body.
                        b_utils.instance.copyToClipboard(activity, model != null ? model.getDisplayValue() : null);
                        break;
                    }
                    case 3: {
                        b_utils.Test utils = b_utils.instance;
                        ResultModel model = activity.resultModel;
                        String displayValue = model != null ? model.getDisplayValue() : null;
                        // Shares the whole display value of the result with the calendar share
                        // title.
                        utils.shareText(activity, activity, displayValue, activity.getString(R.string.share_Calender));
                        break;
                    }
                    case 4: {
                        // Location goes in the eleventh slot, and subject, start, end and note in
                        // slots 21 to 24. Unlike position 0, the dates here are the strings shown
                        // on screen, not the parsed timestamps.
                        ResultSender.sendResult(activity, "false", "N", new AfterCreateValuesModel(activity.resultType, b_utils.instance.currentDateString(activity), "", "", "", "", true, "", "", "", activity.calendarLocation, "", "", "", "", "", "", "", "", "", ((TextView) activity.findViewCached(R.id.scan_calender_subject_value)).getText().toString(), ((TextView) activity.findViewCached(R.id.scan_calender_strt_date_value)).getText().toString(), ((TextView) activity.findViewCached(R.id.scan_calender_end_date_value)).getText().toString(), ((TextView) activity.findViewCached(R.id.scane_calender_note_value)).getText().toString()));
                        break;
                    }
                }
                break;
            }
            case "ADDRESSBOOK": {
                // Handled by the same runContactMenuAction as MYCARD, so both contact types share
                // one menu mapping.
                activity.runContactMenuAction(position);
                break;
            }
            case "GEO": {
                switch (position) {
                    case 0: {
                        // A missing coordinate is replaced by "0"
                        if (!((TextView) activity.findViewCached(R.id.scan_geo_lati_value)).getText().toString().equals("") && !((TextView) activity.findViewCached(R.id.scan_geo_longi_value)).getText().toString().equals("")) {
                            // Example: latitude "48.1" and longitude "" open the map with ("48.1",
                            // "0"). An empty latitude always reaches the last branch, so with both
                            // fields empty the call is ("0", "").
                            b_utils.instance.openMap(activity, ((TextView) activity.findViewCached(R.id.scan_geo_lati_value)).getText().toString(), ((TextView) activity.findViewCached(R.id.scan_geo_longi_value)).getText().toString());
                            break;
                        } else if (!((TextView) activity.findViewCached(R.id.scan_geo_lati_value)).getText().toString().equals("")) {
                            b_utils.instance.openMap(activity, ((TextView) activity.findViewCached(R.id.scan_geo_lati_value)).getText().toString(), "0");
                            break;
                        } else {
                            b_utils.instance.openMap(activity, "0", ((TextView) activity.findViewCached(R.id.scan_geo_longi_value)).getText().toString());
                            break;
                        }
                    }
                    case 1: {
                        b_utils.Test utils = b_utils.instance;
                        ResultModel model = activity.resultModel;
                        // As for the calendar, a null model makes the mail body the text "null".
                        utils.sendEmail(activity, "", "", (model != null ? model.getDisplayValue() : null) + "");
                        break;
                    }
                    case 2: {
                        b_utils.Test utils = b_utils.instance;
                        ResultModel model = activity.resultModel;
                        utils.copyToClipboard(activity, model != null ? model.getDisplayValue() : null);
                        break;
                    }
                    case 3: {
                        b_utils.Test utils = b_utils.instance;
                        ResultModel model = activity.resultModel;
                        String displayValue = model != null ? model.getDisplayValue() : null;
                        // Shares the display value of the result rather than the two coordinate
                        // fields.
                        utils.shareText(activity, activity, displayValue, activity.getString(R.string.share_location));
                        break;
                    }
                    case 4: {
                        // Latitude goes in the eighteenth slot and longitude in the nineteenth;
                        // the seventh is true.
                        ResultSender.sendResult(activity, "false", "N", new AfterCreateValuesModel(activity.resultType, b_utils.instance.currentDateString(activity), "", "", "", "", true, "", "", "", "", "", "", "", "", "", "", ((TextView) activity.findViewCached(R.id.scan_geo_lati_value)).getText().toString(), ((TextView) activity.findViewCached(R.id.scan_geo_longi_value)).getText().toString(), "", "", "", "", ""));
                        break;
                    }
                }
                break;
            }
            case "WIFI": {
                // Without a password the menu has no "copy password" entry
                if (!((TextView) activity.findViewCached(R.id.scan_wifi_password_value)).getText().toString().equals("")) {
                    // This branch has positions 0 to 4 with copy-password at 1. The branch without
                    // a password shifts each later action up by one. So the same position means
                    // different actions: position 1 copies the password here but the whole display
                    // value there.
                    switch (position) {
                        case 0: {
                            // On API level 29 (Android 10) and above, a WifiPasswordSheet built
                            // from name and password is shown under the tag
                            // "connectWiFiBottomSheet". Below that level, connectWifi is called
                            // directly with the same two values.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                WifiPasswordSheet.newInstance(((TextView) activity.findViewCached(R.id.scan_wifi_n_name_value)).getText().toString(), ((TextView) activity.findViewCached(R.id.scan_wifi_password_value)).getText().toString()).show(activity.getSupportFragmentManager(), "connectWiFiBottomSheet");
                            } else {
                                b_utils.instance.connectWifi(activity, ((TextView) activity.findViewCached(R.id.scan_wifi_n_name_value)).getText().toString(), ((TextView) activity.findViewCached(R.id.scan_wifi_password_value)).getText().toString());
                            }
                            break;
                        }
                        case 1: {
                            // Copies only the password text.
                            b_utils.instance.copyToClipboard(activity, ((TextView) activity.findViewCached(R.id.scan_wifi_password_value)).getText().toString());
                            break;
                        }
                        case 2: {
                            b_utils.Test utils = b_utils.instance;
                            ResultModel model = activity.resultModel;
                            // Copies the whole display value of the result, not just name or
                            // password.
                            utils.copyToClipboard(activity, model != null ? model.getDisplayValue() : null);
                            break;
                        }
                        case 3: {
                            b_utils.Test utils = b_utils.instance;
                            ResultModel model = activity.resultModel;
                            String displayValue = model != null ? model.getDisplayValue() : null;
                            utils.shareText(activity, activity, displayValue, activity.getString(R.string.share_wifi));
                            break;
                        }
                        case 4: {
                            // WiFi is the only type that fills slots 4 to 6 (name, password,
                            // security type from the activity field) and passes false in the
                            // seventh.
                            ResultSender.sendResult(activity, "false", "N", new AfterCreateValuesModel(activity.resultType, b_utils.instance.currentDateString(activity), "", ((TextView) activity.findViewCached(R.id.scan_wifi_n_name_value)).getText().toString(), ((TextView) activity.findViewCached(R.id.scan_wifi_password_value)).getText().toString(), activity.wifiSecurityType, false, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
                            break;
                        }
                    }
                } else {
                    // Reached when the password view is empty. Position 0 still hands that empty
                    // password text to the sheet or to connectWifi.
                    switch (position) {
                        case 0: {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                WifiPasswordSheet.newInstance(((TextView) activity.findViewCached(R.id.scan_wifi_n_name_value)).getText().toString(), ((TextView) activity.findViewCached(R.id.scan_wifi_password_value)).getText().toString()).show(activity.getSupportFragmentManager(), "connectWiFiBottomSheet");
                            } else {
                                b_utils.instance.connectWifi(activity, ((TextView) activity.findViewCached(R.id.scan_wifi_n_name_value)).getText().toString(), ((TextView) activity.findViewCached(R.id.scan_wifi_password_value)).getText().toString());
                            }
                            break;
                        }
                        case 1: {
                            b_utils.Test utils = b_utils.instance;
                            ResultModel model = activity.resultModel;
                            utils.copyToClipboard(activity, model != null ? model.getDisplayValue() : null);
                            break;
                        }
                        case 2: {
                            b_utils.Test utils = b_utils.instance;
                            ResultModel model = activity.resultModel;
                            String displayValue = model != null ? model.getDisplayValue() : null;
                            utils.shareText(activity, activity, displayValue, activity.getString(R.string.share_wifi));
                            break;
                        }
                        case 3: {
                            // Same model as in the branch with a password; the password slot
                            // simply carries the empty text.
                            ResultSender.sendResult(activity, "false", "N", new AfterCreateValuesModel(activity.resultType, b_utils.instance.currentDateString(activity), "", ((TextView) activity.findViewCached(R.id.scan_wifi_n_name_value)).getText().toString(), ((TextView) activity.findViewCached(R.id.scan_wifi_password_value)).getText().toString(), activity.wifiSecurityType, false, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
                            break;
                        }
                    }
                }
                break;
            }
            // PRODUCT, VIN and ISBN use the same seven positions with the centred text as input.
            // The three differ only in the share title.
            case "PRODUCT": {
                switch (position) {
                    case 0: {
                        // A plain web search for the shown code.
                        b_utils.instance.searchWeb(activity, ((TextView) activity.findViewCached(R.id.any_in_center_text)).getText().toString());
                        break;
                    }
                    case 1: {
                        b_utils.Test utils = b_utils.instance;
                        CharSequence text = ((TextView) activity.findViewCached(R.id.any_in_center_text)).getText();
                        // String concatenation calls toString on the CharSequence and appends it
                        // as is to the query. For example, text "978" ends the URL with "k=978".
                        // openUrlOrFallback then opens the result.
                        utils.openUrlOrFallback(activity, "https://www.amazon.com/s?k=" + text);
                        break;
                    }
                    case 2: {
                        b_utils.Test utils = b_utils.instance;
                        CharSequence text = ((TextView) activity.findViewCached(R.id.any_in_center_text)).getText();
                        // Same pattern for a second shopping-site search, with the code as the
                        // last query parameter.
                        utils.openUrlOrFallback(activity, "https://www.ebay.com/sch/i.html?_from=R40&_trksid=p2334524.m570.l1313&_nkw=" + text);
                        break;
                    }
                    case 3: {
                        b_utils.Test utils = b_utils.instance;
                        CharSequence text = ((TextView) activity.findViewCached(R.id.any_in_center_text)).getText();
                        // Same pattern for a food-product database search.
                        utils.openUrlOrFallback(activity, "https://world.openfoodfacts.org/cgi/search.pl?search_terms=" + text);
                        break;
                    }
                    case 4: {
                        b_utils.instance.copyToClipboard(activity, ((TextView) activity.findViewCached(R.id.any_in_center_text)).getText().toString());
                        break;
                    }
                    case 5: {
                        b_utils.Test utils = b_utils.instance;
                        String productValue = ((TextView) activity.findViewCached(R.id.any_in_center_text)).getText().toString();
                        utils.shareText(activity, activity, productValue, activity.getString(R.string.share_product));
                        break;
                    }
                    case 6: {
                        // The code fills the third slot of the model, the seventh is true and the
                        // rest are empty.
                        ResultSender.sendResult(activity, "false", "N", new AfterCreateValuesModel(activity.resultType, b_utils.instance.currentDateString(activity), ((TextView) activity.findViewCached(R.id.any_in_center_text)).getText().toString(), "", "", "", true, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
                        break;
                    }
                }
                break;
            }
            // Identical position mapping to PRODUCT; only the share title string changes.
            case "VIN": {
                switch (position) {
                    case 0: {
                        b_utils.instance.searchWeb(activity, ((TextView) activity.findViewCached(R.id.any_in_center_text)).getText().toString());
                        break;
                    }
                    case 1: {
                        b_utils.Test utils = b_utils.instance;
                        CharSequence text = ((TextView) activity.findViewCached(R.id.any_in_center_text)).getText();
                        utils.openUrlOrFallback(activity, "https://www.amazon.com/s?k=" + text);
                        break;
                    }
                    case 2: {
                        b_utils.Test utils = b_utils.instance;
                        CharSequence text = ((TextView) activity.findViewCached(R.id.any_in_center_text)).getText();
                        utils.openUrlOrFallback(activity, "https://www.ebay.com/sch/i.html?_from=R40&_trksid=p2334524.m570.l1313&_nkw=" + text);
                        break;
                    }
                    case 3: {
                        b_utils.Test utils = b_utils.instance;
                        CharSequence text = ((TextView) activity.findViewCached(R.id.any_in_center_text)).getText();
                        utils.openUrlOrFallback(activity, "https://world.openfoodfacts.org/cgi/search.pl?search_terms=" + text);
                        break;
                    }
                    case 4: {
                        b_utils.instance.copyToClipboard(activity, ((TextView) activity.findViewCached(R.id.any_in_center_text)).getText().toString());
                        break;
                    }
                    case 5: {
                        b_utils.Test utils = b_utils.instance;
                        String vinValue = ((TextView) activity.findViewCached(R.id.any_in_center_text)).getText().toString();
                        // Shares the VIN text with its own share title.
                        utils.shareText(activity, activity, vinValue, activity.getString(R.string.share_VIN));
                        break;
                    }
                    case 6: {
                        ResultSender.sendResult(activity, "false", "N", new AfterCreateValuesModel(activity.resultType, b_utils.instance.currentDateString(activity), ((TextView) activity.findViewCached(R.id.any_in_center_text)).getText().toString(), "", "", "", true, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
                        break;
                    }
                }
                break;
            }
            // Identical position mapping to PRODUCT and VIN, with the ISBN share title at position
            // 5.
            case "ISBN": {
                switch (position) {
                    case 0: {
                        b_utils.instance.searchWeb(activity, ((TextView) activity.findViewCached(R.id.any_in_center_text)).getText().toString());
                        break;
                    }
                    case 1: {
                        b_utils.Test utils = b_utils.instance;
                        CharSequence text = ((TextView) activity.findViewCached(R.id.any_in_center_text)).getText();
                        utils.openUrlOrFallback(activity, "https://www.amazon.com/s?k=" + text);
                        break;
                    }
                    case 2: {
                        b_utils.Test utils = b_utils.instance;
                        CharSequence text = ((TextView) activity.findViewCached(R.id.any_in_center_text)).getText();
                        utils.openUrlOrFallback(activity, "https://www.ebay.com/sch/i.html?_from=R40&_trksid=p2334524.m570.l1313&_nkw=" + text);
                        break;
                    }
                    case 3: {
                        b_utils.Test utils = b_utils.instance;
                        CharSequence text = ((TextView) activity.findViewCached(R.id.any_in_center_text)).getText();
                        utils.openUrlOrFallback(activity, "https://world.openfoodfacts.org/cgi/search.pl?search_terms=" + text);
                        break;
                    }
                    case 4: {
                        b_utils.instance.copyToClipboard(activity, ((TextView) activity.findViewCached(R.id.any_in_center_text)).getText().toString());
                        break;
                    }
                    case 5: {
                        b_utils.Test utils = b_utils.instance;
                        String isbnValue = ((TextView) activity.findViewCached(R.id.any_in_center_text)).getText().toString();
                        utils.shareText(activity, activity, isbnValue, activity.getString(R.string.share_isbn));
                        break;
                    }
                    case 6: {
                        ResultSender.sendResult(activity, "false", "N", new AfterCreateValuesModel(activity.resultType, b_utils.instance.currentDateString(activity), ((TextView) activity.findViewCached(R.id.any_in_center_text)).getText().toString(), "", "", "", true, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
                        break;
                    }
                }
                break;
            }
            // Plain text uses the body view, and its order differs from the code types. Positions
            // are search, SMS, share, mail, copy and pass on, so copy sits at 4 and share at 2.
            case "TEXT": {
                switch (position) {
                    case 0: {
                        b_utils.instance.searchWeb(activity, ((TextView) activity.findViewCached(R.id.afterScane_body_text)).getText().toString());
                        break;
                    }
                    case 1: {
                        // Opens an SMS with no recipient and the scanned text as the message.
                        b_utils.instance.sendSms(activity, "", ((TextView) activity.findViewCached(R.id.afterScane_body_text)).getText().toString());
                        break;
                    }
                    case 2: {
                        b_utils.Test utils = b_utils.instance;
                        String bodyText = ((TextView) activity.findViewCached(R.id.afterScane_body_text)).getText().toString();
                        utils.shareText(activity, activity, bodyText, activity.getString(R.string.share_text));
                        break;
                    }
                    case 3: {
                        // Mail with empty recipient and subject, and the scanned text as the body.
                        b_utils.instance.sendEmail(activity, "", "", ((TextView) activity.findViewCached(R.id.afterScane_body_text)).getText().toString());
                        break;
                    }
                    case 4: {
                        b_utils.instance.copyToClipboard(activity, ((TextView) activity.findViewCached(R.id.afterScane_body_text)).getText().toString());
                        break;
                    }
                    case 5: {
                        // The text fills the third slot of the model, as for TEL and the code
                        // types.
                        ResultSender.sendResult(activity, "false", "N", new AfterCreateValuesModel(activity.resultType, b_utils.instance.currentDateString(activity), ((TextView) activity.findViewCached(R.id.afterScane_body_text)).getText().toString(), "", "", "", true, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
                        break;
                    }
                }
                break;
            }
            case "URL": {
                // URL and URI both pass only the position to runMenuAction, which holds their
                // whole menu mapping.
                activity.runMenuAction(position);
                break;
            }
            case "URI": {
                activity.runMenuAction(position);
                break;
            }
        }
    }
}
