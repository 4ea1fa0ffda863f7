/*
 * Follows the app from launch. The launcher intent is resolved to SplashActivity, the splash hands
 * off to MainContainer, and the test checks the four tabs and what Back does. A second test lets
 * the splash timer also run out and proves the main screen starts only once. A third test checks
 * the splash's privacy link. Each controller is closed by try-with-resources, which tears its
 * activity down before the next block runs.
 */
package scan.qrscanner.barcodereader.qrcodereader.a_views.activities;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import scan.qrscanner.barcodereader.qrcodereader.AppAdsDelegate;
import scan.qrscanner.barcodereader.qrcodereader.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the start from the launcher, through the splash, to MainContainer and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherOpensMainContainerWithItsTabsAndBackReturnsToScan() {
        // The application is the app's own AppAdsDelegate, so its firstInterAd field can be read
        // later.
        AppAdsDelegate app = ApplicationProvider.getApplicationContext();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolving through the package manager checks the manifest's launcher filter, not just
        // that the class exists.
        ResolveInfo resolved = app.getPackageManager().resolveActivity(launcher, 0);
        assertEquals(SplashActivity.class.getName(), resolved.activityInfo.name);
        Intent next;

        // The launcher intent is passed so the splash sees what a tap on the icon would give it.
        try (ActivityController<SplashActivity> splashController = Robolectric.buildActivity(SplashActivity.class, launcher).setup()) {
            SplashActivity splash = splashController.get();
            // No dark mode saved yet: the splash applies light mode.
            assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
            // The stand-in interstitial loads on the main looper; its load callback opens the main screen.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity also removes that intent from the queue.
            next = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainContainer.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());
        }

        // Built from the intent the splash started, so any extras it carries reach MainContainer.
        try (ActivityController<MainContainer> mainController = Robolectric.buildActivity(MainContainer.class, next).setup()) {
            MainContainer main = mainController.get();
            // The loaded interstitial was shown on the way in and, once dismissed, is let go.
            assertNull(app.firstInterAd);
            TabLayout tabs = main.findViewById(R.id.tabLayout);
            ViewPager pager = main.findViewById(R.id.viewPager);
            assertEquals(4, tabs.getTabCount());
            assertEquals("Scan", tabs.getTabAt(0).getText().toString());
            assertEquals("History", tabs.getTabAt(1).getText().toString());
            assertEquals("Settings", tabs.getTabAt(2).getText().toString());
            assertEquals("Create", tabs.getTabAt(3).getText().toString());

            tabs.getTabAt(2).select();
            assertEquals(2, pager.getCurrentItem());
            // Back from a tab other than the first returns to Scan instead of closing the
            // activity.
            main.onBackPressed();
            assertEquals(0, pager.getCurrentItem());
            assertEquals(0, tabs.getSelectedTabPosition());
            assertFalse(main.isFinishing());
        }
    }

    @Test
    public void splashOpensMainContainerOnceWhenTheTimerAlsoEnds() {
        try (ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup()) {
            // Eight seconds of looper time let both the load callback and the splash timer fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
            assertEquals(MainContainer.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
            // A second started activity here would mean both paths opened the main screen.
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
        }
    }

    @Test
    public void privacyLinkOnTheSplashOpensThePrivacyPolicy() {
        try (ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup()) {
            controller.get().findViewById(R.id.privacy_splash_privacy_btn_txt).performClick();
            Intent opened = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            // The policy address is pinned exactly as the app builds it.
            assertEquals("https://policy.example/p/privacy-policy.html", opened.getDataString());
        }
    }
}
