/*
 * Handles the theme switch, where a checked switch means dark mode is off. That is why the stored
 * flag is named for the off state. Each change writes that flag and also sets the process-wide
 * default night mode to match. Only the preference write needs the fragment's activity. Like the
 * beep listener, it logs under the tag "beep".
 */
package app.scan.ui;

import android.util.Log;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import androidx.appcompat.app.AppCompatDelegate;
import prefs.PrefStore;

/**
 * Checked stores true under "PREFERENCE_EXTRA_IS_DARK_OFF" and passes 1 to AppCompatDelegate.setDefaultNightMode.
 * Unchecked stores false and passes 2.
 */
public final class DarkModeListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment settingsFragment;

    public DarkModeListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            Log.d("beep", "1");
            FragmentActivity activity = settingsFragment.getActivity();
            if (activity != null) {
                PrefStore.saveBoolean(activity, "PREFERENCE_EXTRA_IS_DARK_OFF", true);
            }
            // The night mode is applied even when no activity is available, so the theme can
            // change while the stored flag keeps its old value.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            Log.d("beep", "2");
            FragmentActivity activity = settingsFragment.getActivity();
            if (activity != null) {
                PrefStore.saveBoolean(activity, "PREFERENCE_EXTRA_IS_DARK_OFF", false);
            }
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }
}
