/*
 * The constructor does all the work: it passes the file's absolute path to scanFile with no MIME
 * types and no callback.
 */
package media;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Hands a newly written file to the media scanner so that galleries and file pickers list it.
 */
public class MediaScanner {
    public MediaScanner(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
