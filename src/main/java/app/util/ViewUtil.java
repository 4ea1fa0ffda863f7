/*
 * Static helper with no state; its private constructor keeps it from being instantiated.
 */
package app.util;

import android.widget.TextView;

/**
 * Text check shared by the create screens: true when the field's text equals the given string.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    public static boolean textEquals(TextView editText, String text) {
        // Exact, case-sensitive comparison of the text as typed; e.g. " a" does not equal "a".
        return editText.getText().toString().equals(text);
    }

}
