/*
 * Dispatches one toggle callback to two different screens, chosen by kind. On the calendar QR
 * screen it switches the start and end fields between date-only and full date-time display. On the
 * settings screen it saves the checked state as the SET_VIBRATE preference.
 */
package app.qrcreate.listeners;

import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import prefs.PrefStore;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.CalenderCreateQR;

import app.scan.ui.SettingsFragment;

/**
 * CompoundButton.OnCheckedChangeListener implementation for the calendar QR screen
 * and the settings screen.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 casts target to CalenderCreateQR and any other value casts it to SettingsFragment, so kind
     * and target must match or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public CheckedChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            case 0: // CalenderCreateQR
                CalenderCreateQR activity = (CalenderCreateQR) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Only the shown text changes; startDateText and endDateText keep their times, so
                // switching off restores exactly what was picked before.
                if (isChecked) {
                    ((TextView) activity.findCachedViewById(R.id.calender_start_date_txt)).setText(
                            activity.formatDateOnly(activity.startDateText));
                    ((TextView) activity.findCachedViewById(R.id.calender_end_date_txt)).setText(
                            activity.formatDateOnly(activity.endDateText));
                } else {
                    ((TextView) activity.findCachedViewById(R.id.calender_start_date_txt))
                            .setText(activity.startDateText);
                    ((TextView) activity.findCachedViewById(R.id.calender_end_date_txt))
                            .setText(activity.endDateText);
                }
                break;
            default: // SettingsFragment
                Fragment fragment = (SettingsFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // When getActivity returns null the fragment is not attached, so the write is
                // skipped and this toggle is not persisted.
                if (isChecked) {
                    FragmentActivity hostActivity = fragment.getActivity();
                    if (hostActivity != null) {
                        // Both branches write the same key and differ only in the boolean stored.
                        PrefStore.putBoolean(hostActivity, "SET_VIBRATE", true);
                    }
                } else {
                    FragmentActivity hostActivity = fragment.getActivity();
                    if (hostActivity != null) {
                        PrefStore.putBoolean(hostActivity, "SET_VIBRATE", false);
                    }
                }
                break;
        }
    }
}
