/*
 * Helpers that several Robolectric tests share; they reach library and app state directly, by
 * reflection on private statics, by walking the view tree and by raw SQL.
 */
package testing;

import android.app.Application;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;
import java.util.Collection;

import scan.qrscanner.barcodereader.qrcodereader.AppAdsDelegate;

/** What several test classes share. */
public final class TestSupport {
    /**
     * Library statics that outlive one Robolectric test in the same JVM: lifecycle keeps the first test's Application
     * (and so its database) in its view model factory, and appcompat keeps every activity not destroyed, which a night
     * mode change would recreate. Each test has its own Application, so tests start without them.
     */
    public static void resetLibraryStatics() throws Exception {
        // The field is static, so the target object is null; once it is cleared, the next factory
        // request builds a factory for the current Application.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // The collection is emptied in place, so appcompat keeps the same object.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    /** The first view of the given type in the tree. */
    public static <T> T find(View view, Class<T> type) {
        // Depth-first, parent before children: the given view wins if it matches, and null means
        // nothing in the tree is of the type.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Rows in the scan history of the app's database. */
    public static int savedScans(Application app) {
        // Counts with raw SQL on the table result rather than through the DAO. COUNT(*) always
        // yields one row, so an empty history gives 0, and try-with-resources closes the cursor.
        try (Cursor c = ((AppAdsDelegate) app).database.getValue().getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM result")) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
