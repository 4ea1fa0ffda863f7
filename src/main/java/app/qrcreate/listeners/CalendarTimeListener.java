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
    public final Calendar cale2;
    public final String finalS_date_selected;
    public final String finalS_type;
    public final CalenderCreateQR activity;
    public final TextView finalCalender_select_date_txt2;

    public CalendarTimeListener(Calendar cale2, String finalS_date_selected, String finalS_type,
                                CalenderCreateQR activity, TextView finalCalender_select_date_txt2) {
        this.cale2 = cale2;
        this.finalS_date_selected = finalS_date_selected;
        this.finalS_type = finalS_type;
        this.activity = activity;
        this.finalCalender_select_date_txt2 = finalCalender_select_date_txt2;
    }

    /**
     * Appends the picked time to the date text chosen earlier. It applies the same start/end rule
     * as the date step.
     */
    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        Calendar cale2 = this.cale2;
        String finalS_date_selected = this.finalS_date_selected;
        String finalS_type = this.finalS_type;
        CalenderCreateQR activity = this.activity;
        TextView finalCalender_select_date_txt2 = this.finalCalender_select_date_txt2;
        int initFlag = CalenderCreateQR.DEFAULT_ZERO;

        Intrinsics.checkNotNullParameter(finalS_date_selected, "$date_selected");
        Intrinsics.checkNotNullParameter(finalS_type, "$s_type");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(finalCalender_select_date_txt2, "$select_date_txt");

        // HOUR_OF_DAY takes the picker's 0-23 hour, and "hh:mm a" renders it in 12-hour form, so
        // 14:05 shows as 02:05 PM. The AM/PM marker follows the device default locale.
        cale2.set(Calendar.HOUR_OF_DAY, hour);
        cale2.set(Calendar.MINUTE, minute);
        String str = finalS_date_selected + " "
                + new SimpleDateFormat("hh:mm a").format(cale2.getTime());
        String format = new SimpleDateFormat("hh:mm a").format(cale2.getTime());

        // Start edit: if isStartDateTimeBefore rejects it against the shown end, the end takes the
        // same value so both match.
        if (Intrinsics.areEqual(finalS_type, "S")) {
            if (activity.isStartDateTimeBefore(str,
                    ((TextView) activity.findCachedViewById(R.id.calender_end_date_txt)).getText().toString())) {
                finalCalender_select_date_txt2.setText(str);
                activity.startDateText = str;
            } else {
                finalCalender_select_date_txt2.setText(str);
                activity.startDateText = str;
                activity.endDateText = str;
                ((TextView) activity.findCachedViewById(R.id.calender_end_date_txt)).setText(str);
            }
        } else if (activity.isStartDateTimeBefore(
                ((TextView) activity.findCachedViewById(R.id.calender_start_date_txt)).getText().toString(), str)) {
            finalCalender_select_date_txt2.setText(str);
            activity.endDateText = str;
        }
    }
}
