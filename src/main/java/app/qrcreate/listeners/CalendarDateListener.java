package app.qrcreate.listeners;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.CalenderCreateQR;

/**
 * DatePickerDialog.OnDateSetListener implementation for Calendar QR creation.
 */
public final class CalendarDateListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final boolean allDay;
    public final String dateType;
    public final CalenderCreateQR activity;
    public final TextView dateText;

    public CalendarDateListener(Calendar calendar, boolean allDay, String dateType,
                                CalenderCreateQR activity, TextView dateText) {
        this.calendar = calendar;
        this.allDay = allDay;
        this.dateType = dateType;
        this.activity = activity;
        this.dateText = dateText;
    }

    /**
     * DatePicker gives a zero-based month, which is what Calendar.MONTH expects. calendar is shared
     * with the time step, so the date set here carries into it.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar calendar = this.calendar;
        boolean allDay = this.allDay;
        String dateType = this.dateType;
        CalenderCreateQR activity = this.activity;
        TextView dateText = this.dateText;

        Intrinsics.checkNotNullParameter(dateType, "$s_type");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(dateText, "$calender_select_date_txt");

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);
        // The default locale, as every other date text and parse of this screen uses.
        String format = new SimpleDateFormat("MMM dd")
                .format(calendar.getTime());

        // For an all-day event only a date is picked. The current time of day is appended to the
        // stored text.
        if (allDay) {
            if (Intrinsics.areEqual(dateType, "S")) {
                Intrinsics.checkNotNullExpressionValue(format, "s_date");
                // Editing the start ("S"): if isStartDateBefore rejects it against the shown end,
                // the end moves to the same date so that start never follows end.
                if (activity.isStartDateBefore(format,
                        ((TextView) activity.findCachedViewById(R.id.calender_end_date_txt)).getText().toString())) {
                    dateText.setText(format);
                    activity.startDateText = format + " "
                            + activity.getCurrentTime(activity);
                } else {
                    dateText.setText(format);
                    activity.startDateText = format + " "
                            + activity.getCurrentTime(activity);
                    ((TextView) activity.findCachedViewById(R.id.calender_end_date_txt)).setText(format);
                    activity.endDateText = format + " "
                            + activity.getCurrentTime(activity);
                }
            } else {
                String startText = ((TextView) activity.findCachedViewById(R.id.calender_start_date_txt)).getText().toString();
                Intrinsics.checkNotNullExpressionValue(format, "s_date");
                // Editing the end: if isStartDateBefore rejects it against the shown start, the
                // pick is dropped without feedback. The label and endDateText keep their old
                // values.
                if (activity.isStartDateBefore(startText, format)) {
                    dateText.setText(format);
                    activity.endDateText = format + " "
                            + activity.getCurrentTime(activity);
                }
            }
        } else {
            Intrinsics.checkNotNullExpressionValue(format, "s_date");
            Calendar instance = Calendar.getInstance();
            TimePickerDialog.OnTimeSetListener callback = new CalendarTimeListener(
                    calendar, format, dateType, activity, dateText);
            // Otherwise a 24-hour time picker opens at the current hour and minute.
            // CalendarTimeListener then completes the text.
            new TimePickerDialog(activity, callback,
                    instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE), true).show();
        }
    }
}
