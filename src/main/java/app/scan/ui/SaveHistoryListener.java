/*
 * Saves the history switch. Each change writes the checked state under "SET_SAVE_HISTORY" through
 * PrefStore.saveBoolean, using the settings fragment's activity as the context. If the fragment is
 * not attached and getActivity() returns null, the change is not saved, though the switch on
 * screen has already moved.
 */
package app.scan.ui;

import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import prefs.PrefStore;

public final class SaveHistoryListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment settingsFragment;

    public SaveHistoryListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            FragmentActivity activity = settingsFragment.getActivity();
            if (activity != null) {
                PrefStore.saveBoolean(activity, "SET_SAVE_HISTORY", true);
            }
        } else {
            FragmentActivity activity = settingsFragment.getActivity();
            if (activity != null) {
                PrefStore.saveBoolean(activity, "SET_SAVE_HISTORY", false);
            }
        }
    }
}
