/*
 * Screen for building a calendar-event QR from a title, a description and start and end times. The
 * create button sends these back as a CALENDAR result model. The start and end labels begin as now
 * and one hour later, in the form 'MMM dd hh:mm a'. Tapping their cards opens a date picker whose
 * listener gets the all-day switch state and an 'S' or 'E' tag. onClick dispatches on view id
 * through a nested chain, views are looked up once and cached, and the date parse and compare
 * helpers rethrow checked exceptions unchecked.
 */
package scan.qrscanner.barcodereader.qrcodereader.a_views.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import app.results.ResultSender;
import app.util.ViewUtil;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import app.qrcreate.listeners.CalendarDateListener;
import app.qrcreate.listeners.CheckedChangeListener;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;
import scan.qrscanner.barcodereader.qrcodereader.c_models.AfterCreateValuesModel;

public final class CalenderCreateQR extends AppCompatActivity implements View.OnClickListener {

    /**
     * Stores views found by id so that repeated lookups skip the view tree. Entries are only
     * added, and null results are never stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public String startDateText = "";
    public String endDateText = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calender_create_qr);
        ((AppCompatImageButton) findCachedViewById(R.id.calender_back_arrow)).setOnClickListener(this);
        ((CardView) findCachedViewById(R.id.create_calender_btn)).setOnClickListener(this);
        ((CardView) findCachedViewById(R.id.calender_start_date_card)).setOnClickListener(this);
        ((CardView) findCachedViewById(R.id.calender_end_date_card)).setOnClickListener(this);
        ((ImageView) findCachedViewById(R.id.calender_title_clear_btn)).setOnClickListener(this);
        ((ImageView) findCachedViewById(R.id.calender_description_clear_btn)).setOnClickListener(this);
        ((EditText) findCachedViewById(R.id.calender_enter_title_txt)).requestFocus();
        // The same helper links each edit text to its clear button, first the title and then the
        // description.
        b_utils.Test utils = b_utils.instance;
        EditText editText = (EditText) findCachedViewById(R.id.calender_enter_title_txt);
        ImageView clearButton = (ImageView) findCachedViewById(R.id.calender_title_clear_btn);
        utils.attachClearButton(this, editText, clearButton);
        editText = (EditText) findCachedViewById(R.id.calender_enter_description_txt);
        clearButton = (ImageView) findCachedViewById(R.id.calender_description_clear_btn);
        utils.attachClearButton(this, editText, clearButton);
        ((TextView) findCachedViewById(R.id.calender_start_date_txt)).setText(this.getCurrentDateTime(this));
        ((TextView) findCachedViewById(R.id.calender_end_date_txt)).setText(this.getDefaultEndDate(this));
        // These are computed by calls separate from the ones that set the labels. If a minute
        // boundary passes between the calls, the stored text can be one minute later than the
        // label.
        this.startDateText = this.getCurrentDateTime(this);
        this.endDateText = this.getDefaultEndDate(this);
        ((SwitchCompat) findCachedViewById(R.id.calender_allday_switch_btn)).setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which matches no branch below, so the click is ignored.
        Integer viewId = view != null ? view.getId() : null;
        // Ids are checked in order: back, title clear, description clear, create, start card, end
        // card. The first match wins and any other id does nothing.
        int targetId = R.id.calender_back_arrow;
        if (viewId == null || viewId != targetId) {
            targetId = R.id.calender_title_clear_btn;
            if (viewId == null || viewId != targetId) {
                targetId = R.id.calender_description_clear_btn;
                if (viewId == null || viewId != targetId) {
                    targetId = R.id.create_calender_btn;
                    if (viewId == null || viewId != targetId) {
                        targetId = R.id.calender_start_date_card;
                        if (viewId == null || viewId != targetId) {
                            targetId = R.id.calender_end_date_card;
                            if (viewId != null && viewId == targetId) {
                                // The switch state at the time of the tap goes to the picker
                                // listener, together with the end label and the 'E' tag.
                                if (((SwitchCompat) this.findCachedViewById(R.id.calender_allday_switch_btn)).isChecked()) {
                                    TextView dateView = (TextView) this.findCachedViewById(R.id.calender_end_date_txt);
                                    this.showDatePicker(dateView, "E", true);
                                } else {
                                    TextView dateView = (TextView) this.findCachedViewById(R.id.calender_end_date_txt);
                                    this.showDatePicker(dateView, "E", false);
                                }
                            }
                        } else if (((SwitchCompat) this.findCachedViewById(R.id.calender_allday_switch_btn)).isChecked()) {
                            // Same as the end case, but with the start label and the 'S' tag.
                            TextView dateView = (TextView) this.findCachedViewById(R.id.calender_start_date_txt);
                            this.showDatePicker(dateView, "S", true);
                        } else {
                            TextView dateView = (TextView) this.findCachedViewById(R.id.calender_start_date_txt);
                            this.showDatePicker(dateView, "S", false);
                        }
                    } else {
                        // Create needs the title or the description to be non-empty. The dates are
                        // not checked here.
                        boolean hasInput = !ViewUtil.textEquals((EditText) this.findCachedViewById(R.id.calender_enter_title_txt), "") || !ViewUtil.textEquals((EditText) this.findCachedViewById(R.id.calender_enter_description_txt), "");
                        if (hasInput) {
                            // The model is positional: the type tag, the creation date, four empty
                            // strings and true, a run of empty slots, and then title, start label,
                            // end label and description in the last four slots. 'true' and 'N' are
                            // passed to ResultSender as given.
                            ResultSender.sendResult(this, "true", "N", new AfterCreateValuesModel("CALENDAR", b_utils.instance.currentDateString(this), "", "", "", "", true, "", "", "", "", "", "", "", "", "", "", "", "", "", ((EditText) this.findCachedViewById(R.id.calender_enter_title_txt)).getText().toString(), ((TextView) this.findCachedViewById(R.id.calender_start_date_txt)).getText().toString(), ((TextView) this.findCachedViewById(R.id.calender_end_date_txt)).getText().toString(), ((EditText) this.findCachedViewById(R.id.calender_enter_description_txt)).getText().toString()));
                        } else {
                            // Reached only when both the title and the description are empty.
                            b_utils.instance.showToast(this, this.getString(R.string.fillAllFields));
                        }
                    }
                } else {
                    ((EditText) this.findCachedViewById(R.id.calender_enter_description_txt)).setText("");
                }
            } else {
                ((EditText) this.findCachedViewById(R.id.calender_enter_title_txt)).setText("");
            }
        } else {
            // Going through onBackPressed also hides the keyboard.
            this.onBackPressed();
        }
    }

    public final String getCurrentDateTime(Context context) {
        // API 26 and above use java.time and older versions use SimpleDateFormat. Both use the
        // same pattern in the default locale and give text such as 'Mar 05 02:07 PM'.
        if (Build.VERSION.SDK_INT >= 26) {
            DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("MMM dd hh:mm a");
            LocalDateTime currentDateTime = LocalDateTime.now();
            String formatted = currentDateTime.format(dateTimeFormatter);
            return formatted;
        } else {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd hh:mm a");
            String formatted = sdf.format(calendar.getTime()).toString();
            return formatted;
        }
    }

    /**
     * Calendar.add rolls the day, month and year over as needed, so 11:30 PM on Dec 31 gives 'Jan
     * 01 12:30 AM'.
     */
    public final String getDefaultEndDate(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR, 1); // Set end date 1 hour after the current time
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd hh:mm a");
        String formatted = sdf.format(calendar.getTime()).toString();
        return formatted;
    }

    /**
     * Gives 12-hour time only, for example '02:07 PM'.
     */
    public final String getCurrentTime(Context context) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        return sdf.format(calendar.getTime()).toString();
    }

    /**
     * The text has no year, so it is read in the leap year 2000, where the 29th of February exists.
     * Only month and day are kept. A ParseException is rethrown unchecked.
     */
    public final String formatDateOnly(String dateTime) {
        try {
            // The input must match 'MMM dd hh:mm a' in the default locale, or parsing throws.
            SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy MMM dd hh:mm a");
            Date date = fullFormat.parse("2000 " + dateTime);
            // For example, 'Feb 29 10:15 AM' gives 'Feb 29'.
            SimpleDateFormat dateOnlyFormat = new SimpleDateFormat("MMM dd");
            String formatter = dateOnlyFormat.format(date);
            return formatter;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Only month and day are compared, both read in the leap year 2000. A December start with a
     * January end therefore returns false. Equal inputs also return false because before() is
     * strict.
     */
    public final boolean isStartDateBefore(String startText, String endText) {
        try {
            // DateFormat.parse(String) does not have to consume all of the text. A full label such
            // as 'Mar 05 02:07 PM' is therefore read as Mar 05, and the time is ignored.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy MMM dd");
            Date startDate = sdf.parse("2000 " + startText);
            Date endDate = sdf.parse("2000 " + endText);
            return startDate.before(endDate);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * With no year in the pattern, SimpleDateFormat puts both values in 1970. A December start
     * with a January end therefore returns false, and equal times also return false.
     */
    public final boolean isStartDateTimeBefore(String startText, String endText) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd hh:mm a");
            Date startDate = sdf.parse(startText);
            Date endDate = sdf.parse(endText);
            return startDate.before(endDate);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The picker always opens on today's date, not on the date shown in textView. The same
     * calendar instance goes to the listener together with the all-day flag and the tag.
     */
    public final void showDatePicker(TextView textView, String type, boolean allday) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new CalendarDateListener(calendar, allday, type, this, textView), year, month, day);
        datePickerDialog.show();
    }

    /**
     * Returns null when the id is not in the layout. Such a miss is looked up again on every call
     * because nulls are not cached.
     */
    public View findCachedViewById(int id) {
        View cachedView = viewCache.get(id);
        if (cachedView == null) {
            cachedView = getDelegate().findViewById(id);
            if (cachedView != null) {
                viewCache.put(id, cachedView);
            }
        }
        return cachedView;
    }

    @Override
    public void onBackPressed() {
        // hideKeyboard is called after the superclass has handled back, and is passed the title
        // field.
        super.onBackPressed();
        b_utils.instance.hideKeyboard(this, (EditText) this.findCachedViewById(R.id.calender_enter_title_txt));
    }

    // Rethrows checked parse exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or not, is thrown
        // unchanged. The RuntimeException return type only lets callers write throw rethrow(...)
        // so that the compiler sees the branch end.
        throw (T) thrown;
    }
}
