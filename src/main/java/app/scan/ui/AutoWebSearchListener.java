/*
 * Saves the auto web search switch. Each change writes the new checked state under
 * "SET_AUTO_WEB_SEARCH" through PrefStore.saveBoolean, using the settings fragment's activity as
 * the context. If the fragment has no activity, nothing is saved, but the switch on screen has
 * still changed.
 */
package app.scan.ui;

import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import prefs.PrefStore;

public final class AutoWebSearchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment settingsFragment;

    public AutoWebSearchListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            FragmentActivity activity = settingsFragment.getActivity();
            if (activity != null) {
                PrefStore.saveBoolean(activity, "SET_AUTO_WEB_SEARCH", true);
            }
        } else {
            FragmentActivity activity = settingsFragment.getActivity();
            if (activity != null) {
                PrefStore.saveBoolean(activity, "SET_AUTO_WEB_SEARCH", false);
            }
        }
    }
}
