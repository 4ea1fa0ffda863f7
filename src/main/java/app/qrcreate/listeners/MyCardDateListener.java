/*
 * Listener for the birth date picker of the MyCard QR screen. Each pick overwrites the year, month
 * and day of the shared Calendar and leaves its time fields as they were.
 */
package app.qrcreate.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.MyCardCreateQR;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;

/**
 * DatePickerDialog.OnDateSetListener implementation for MyCard QR creation.
 */
public final class MyCardDateListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final TextView birthDateText;
    public final MyCardCreateQR activity;

    public MyCardDateListener(Calendar calendar, TextView birthDateText,
                              MyCardCreateQR activity) {
        this.calendar = calendar;
        this.birthDateText = birthDateText;
        this.activity = activity;
    }

    /**
     * Shows the picked date as "dd MMM yyyy". It stores the same date in birthDate as eight
     * digits, "yyyyMMdd". Both forms come from one Calendar.
     */
    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar calendar = this.calendar;
        TextView birthDateText = this.birthDateText;
        MyCardCreateQR activity = this.activity;
        Intrinsics.checkNotNullParameter(birthDateText, "$calender_start_date_txt");
        Intrinsics.checkNotNullParameter(activity, "this$0");

        calendar.set(Calendar.YEAR, year);
        // DatePicker's month is zero-based, as Calendar.MONTH expects; for example, March arrives
        // as 2.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);

        // Locale.US fixes English month abbreviations, so 5 March 1990 shows as "05 Mar 1990"
        // whatever the device language.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        birthDateText.setText(dateFormat.format(calendar.getTime()));

        b_utils.Test utils = b_utils.instance;
        // Formats the Calendar again rather than reading the TextView, then converts that text;
        // for example, "05 Mar 1990" becomes "19900305".
        String format = dateFormat.format(calendar.getTime());
        Intrinsics.checkNotNullExpressionValue(format, "sdf.format(cal.time)");
        activity.birthDate = utils.reformatDate(format, "dd MMM yyyy", "yyyyMMdd");
    }
}
