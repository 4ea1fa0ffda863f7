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
    public final Calendar cale;
    public final boolean finalIsDateRange;
    public final String finalS_type;
    public final CalenderCreateQR activity;
    public final TextView finalCalender_select_date_txt;

    public CalendarDateListener(Calendar cale, boolean finalIsDateRange, String finalS_type,
                                CalenderCreateQR activity, TextView finalCalender_select_date_txt) {
        this.cale = cale;
        this.finalIsDateRange = finalIsDateRange;
        this.finalS_type = finalS_type;
        this.activity = activity;
        this.finalCalender_select_date_txt = finalCalender_select_date_txt;
    }

    /**
     * DatePicker gives a zero-based month, which is what Calendar.MONTH expects. cale is shared
     * with the time step, so the date set here carries into it.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar cale = this.cale;
        boolean finalIsDateRange = this.finalIsDateRange;
        String finalS_type = this.finalS_type;
        CalenderCreateQR activity = this.activity;
        TextView finalCalender_select_date_txt = this.finalCalender_select_date_txt;
        int initFlag = CalenderCreateQR.DEFAULT_ZERO;

        Intrinsics.checkNotNullParameter(finalS_type, "$s_type");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(finalCalender_select_date_txt, "$calender_select_date_txt");

        cale.set(Calendar.YEAR, year);
        cale.set(Calendar.MONTH, month);
        cale.set(Calendar.DATE, day);
        // The default locale, as every other date text and parse of this screen uses.
        String format = new SimpleDateFormat("MMM dd")
                .format(cale.getTime());

        // In range mode only a date is picked. The current time of day is appended to the stored
        // text.
        if (finalIsDateRange) {
            if (Intrinsics.areEqual(finalS_type, "S")) {
                Intrinsics.checkNotNullExpressionValue(format, "s_date");
                // Editing the start ("S"): if isStartDateBefore rejects it against the shown end,
                // the end moves to the same date so that start never follows end.
                if (activity.isStartDateBefore(format,
                        ((TextView) activity.findCachedViewById(R.id.calender_end_date_txt)).getText().toString())) {
                    finalCalender_select_date_txt.setText(format);
                    activity.startDateText = format + " "
                            + activity.getCurrentTime(activity);
                } else {
                    finalCalender_select_date_txt.setText(format);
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
                    finalCalender_select_date_txt.setText(format);
                    activity.endDateText = format + " "
                            + activity.getCurrentTime(activity);
                }
            }
        } else {
            Intrinsics.checkNotNullExpressionValue(format, "s_date");
            Calendar instance = Calendar.getInstance();
            TimePickerDialog.OnTimeSetListener callback = new CalendarTimeListener(
                    cale, format, finalS_type, activity, finalCalender_select_date_txt);
            // Without a range, a 24-hour time picker opens at the current HOUR_OF_DAY (11) and
            // MINUTE (12). CalendarTimeListener then completes the text.
            new TimePickerDialog(activity, callback,
                    instance.get(11), instance.get(12), true).show();
        }
    }
}
