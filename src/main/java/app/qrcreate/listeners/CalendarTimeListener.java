/*
 * Completes an event start or end after the date step. The picked time goes into the Calendar that
 * CalendarDateListener already filled with the date, is formatted as 12-hour "hh:mm a" and is
 * appended to the date text that listener passed in. The combined text is shown in the field and
 * stored in the activity's startDateText or endDateText. isStartDateTimeBefore decides whether it
 * is accepted.
 */
package app.qrcreate.listeners;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.CalenderCreateQR;

/**
 * TimePickerDialog.OnTimeSetListener implementation for Calendar QR creation.
 */
public final class CalendarTimeListener implements TimePickerDialog.OnTimeSetListener {
    /**
     * Already holds the picked year, month and day, so getTime here yields the full date and time.
     */
    public final Calendar calendar;
    public final String pickedDate;
    /**
     * "S" marks the start field; any other value is handled as the end field.
     */
    public final String dateType;
    public final CalenderCreateQR activity;
    public final TextView dateText;

    public CalendarTimeListener(Calendar calendar, String pickedDate, String dateType,
                                CalenderCreateQR activity, TextView dateText) {
        this.calendar = calendar;
        this.pickedDate = pickedDate;
        this.dateType = dateType;
        this.activity = activity;
        this.dateText = dateText;
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        Calendar calendar = this.calendar;
        String pickedDate = this.pickedDate;
        String dateType = this.dateType;
        CalenderCreateQR activity = this.activity;
        TextView dateText = this.dateText;

        Intrinsics.checkNotNullParameter(pickedDate, "$date_selected");
        Intrinsics.checkNotNullParameter(dateType, "$s_type");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(dateText, "$select_date_txt");

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // For example, "Mar 05" with 14:30 gives "Mar 05 02:30 PM" in an English default locale.
        String str = pickedDate + " "
                + new SimpleDateFormat("hh:mm a").format(calendar.getTime());
        String format = new SimpleDateFormat("hh:mm a").format(calendar.getTime());

        if (Intrinsics.areEqual(dateType, "S")) {
            if (activity.isStartDateTimeBefore(str,
                    ((TextView) activity.findCachedViewById(R.id.calender_end_date_txt)).getText().toString())) {
                dateText.setText(str);
                activity.startDateText = str;
            } else {
                // When the check fails, the end is moved to the same text as the new start rather
                // than rejecting the pick.
                dateText.setText(str);
                activity.startDateText = str;
                activity.endDateText = str;
                ((TextView) activity.findCachedViewById(R.id.calender_end_date_txt)).setText(str);
            }
        } else if (activity.isStartDateTimeBefore(
                ((TextView) activity.findCachedViewById(R.id.calender_start_date_txt)).getText().toString(), str)) {
            // Reached only when the check passes; otherwise the picked end is discarded and both
            // the field and endDateText keep their old values.
            dateText.setText(str);
            activity.endDateText = str;
        }
    }
}
