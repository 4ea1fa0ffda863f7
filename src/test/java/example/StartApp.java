/*
 * Launches SplashActivity with the launcher intent and advances the main looper eight seconds of
 * simulated time, so its delayed hand-off runs. It then prints the class of the activity the
 * splash started. That activity is built from the same intent, and its tab titles are printed.
 */
package example;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.MainContainer;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app in its host (Robolectric) from the launcher intent and prints the screen it reaches (README). */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash opened " + next.getComponent().getClassName());
        TabLayout tabs = Robolectric.buildActivity(MainContainer.class, next).setup().get().findViewById(R.id.tabLayout);
        StringBuilder titles = new StringBuilder();
        // A comma goes before every title except the first, so three tabs print as "A, B, C".
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(i == 0 ? "" : ", ").append(tabs.getTabAt(i).getText());
        System.out.println("MainContainer shows the tabs: " + titles);
    }
}
