/*
 * Saves the clipboard switch. Each change writes the checked state under "SET_CLIPBOARD" through
 * PrefStore.saveBoolean, with the settings fragment's activity as the context. If the fragment has
 * no activity, the change is dropped, while the switch itself has already toggled.
 */
package app.scan.ui;

import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import prefs.PrefStore;

public final class ClipboardListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment settingsFragment;

    public ClipboardListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            FragmentActivity activity = settingsFragment.getActivity();
            if (activity != null) {
                PrefStore.saveBoolean(activity, "SET_CLIPBOARD", true);
            }
        } else {
            FragmentActivity activity = settingsFragment.getActivity();
            if (activity != null) {
                PrefStore.saveBoolean(activity, "SET_CLIPBOARD", false);
            }
        }
    }
}
