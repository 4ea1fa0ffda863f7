/*
 * Static helper for result screens: sets a title from a string resource and looks up an icon view
 * by id for the caller to set up.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * Fills the title bar of a result screen.
 */
public final class ToolbarHelper {
    private ToolbarHelper() {
    }

    /**
     * Sets the title text from titleRes and returns the activity's view iconId, for its icon.
     */
    public static View setTitleAndIcon(Activity activity, int titleRes, TextView titleView, int iconId) {
        titleView.setText(activity.getString(titleRes));
        // Returns null if the activity's layout has no view with iconId.
        return activity.findViewById(iconId);
    }
}
