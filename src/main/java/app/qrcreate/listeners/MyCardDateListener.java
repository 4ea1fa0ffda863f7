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
    public final Calendar cal2;
    public final TextView finalCalender_start_date_txt;
    public final MyCardCreateQR activity;

    public MyCardDateListener(Calendar cal2, TextView finalCalender_start_date_txt,
                              MyCardCreateQR activity) {
        this.cal2 = cal2;
        this.finalCalender_start_date_txt = finalCalender_start_date_txt;
        this.activity = activity;
    }

    /**
     * Shows the picked date as "dd MMM yyyy". It stores the same date in birthDate as eight
     * digits, "yyyyMMdd". Both forms come from one Calendar.
     */
    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar cal2 = this.cal2;
        TextView finalCalender_start_date_txt = this.finalCalender_start_date_txt;
        MyCardCreateQR activity = this.activity;
        int initFlag = MyCardCreateQR.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(finalCalender_start_date_txt, "$calender_start_date_txt");
        Intrinsics.checkNotNullParameter(activity, "this$0");

        cal2.set(Calendar.YEAR, year);
        cal2.set(Calendar.MONTH, month);
        cal2.set(Calendar.DATE, day);

        // The US locale gives English month abbreviations whatever the device language. The same
        // text is then passed to reformatDate.
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        finalCalender_start_date_txt.setText(sdf2.format(cal2.getTime()));

        b_utils.Test test2 = b_utils.instance;
        String format = sdf2.format(cal2.getTime());
        Intrinsics.checkNotNullExpressionValue(format, "sdf.format(cal.time)");
        activity.birthDate = test2.reformatDate(format, "dd MMM yyyy", "yyyyMMdd");
    }
}
