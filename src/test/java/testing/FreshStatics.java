package testing;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;
import java.util.Collection;

/**
 * Library statics that outlive one Robolectric test in the same JVM: lifecycle keeps the first test's Application (and
 * so its database) in its view model factory, and appcompat keeps every activity not destroyed, which a night mode
 * change would recreate. Each test has its own Application, so tests start without them.
 */
public final class FreshStatics {
    public static void reset() throws Exception {
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }
}
