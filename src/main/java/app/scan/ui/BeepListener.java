/*
 * Saves the beep switch under "SET_BEEP" through PrefStore.saveBoolean, using the settings
 * fragment's activity as the context. Before writing, it logs "1" when the switch turns on and "2"
 * when it turns off, under the tag "beep". If getActivity() returns null, only the log line is
 * written.
 */
package app.scan.ui;

import android.util.Log;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import prefs.PrefStore;

public final class BeepListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment settingsFragment;

    public BeepListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            Log.d("beep", "1");
            FragmentActivity activity = settingsFragment.getActivity();
            if (activity != null) {
                PrefStore.saveBoolean(activity, "SET_BEEP", true);
            }
        } else {
            Log.d("beep", "2");
            FragmentActivity activity = settingsFragment.getActivity();
            if (activity != null) {
                PrefStore.saveBoolean(activity, "SET_BEEP", false);
            }
        }
    }
}
