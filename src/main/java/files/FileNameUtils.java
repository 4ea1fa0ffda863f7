/*
 * Two independent static helpers: one asks the ContentResolver for a Uri's display name, and the
 * other splits a name into its base and its extension.
 */
package files;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/**
 * File-name helpers for content picked through a Uri.
 */
public final class FileNameUtils {
    private FileNameUtils() {
    }

    /**
     * The display name the provider gives for the Uri, else the last path segment.
     */
    public static String getFileName(Context context, Uri uri) {
        String name = null;
        // Only DISPLAY_NAME is projected, so column 0 is that name; query can return null, and
        // then the path fallback is used.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } finally {
                // Closing in finally releases the cursor even if reading throws.
                cursor.close();
            }
        }
        // e.g. a provider row with no name falls back to the Uri's last path segment, which may
        // itself be null.
        return name != null ? name : uri.getLastPathSegment();
    }

    /**
     * Splits a name at its last dot: [0] the base name, [1] the extension with its dot (empty when none).
     */
    public static String[] splitFileName(String fileName) {
        if (fileName == null) {
            // A null input yields two nulls, not empty strings.
            return new String[]{null, null};
        }
        int dot = fileName.lastIndexOf('.');
        // dot <= 0 keeps a name whole: ".env" gives [".env", ""] and "notes" gives ["notes", ""].
        if (dot <= 0) {
            return new String[]{fileName, ""};
        }
        // "a.tar.gz" splits at the last dot into "a.tar" and ".gz".
        return new String[]{fileName.substring(0, dot), fileName.substring(dot)};
    }
}
