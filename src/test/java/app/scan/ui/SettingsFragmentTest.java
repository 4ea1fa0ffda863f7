/*
 * Robolectric tests that drive MainContainer's Settings tab through real clicks and check three
 * things: the stored preferences, their effect on a scan, the search-engine sheet and the rating
 * dialog. Each test first calls openSettingsTab, which builds a fresh activity and stores it in
 * the controller and main fields. The helpers scan, fragment and openRatingDialog read those
 * fields, so that call must come first. scan pushes a decoded code through the scanner's private
 * callback and returns whatever the result screen started on its own. Static library state is
 * reset before each test, and the default night mode is restored after each one.
 */
package app.scan.ui;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToneGenerator;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.AfterScanActivity;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.MainContainer;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.SplashActivity;
import scan.qrscanner.barcodereader.qrcodereader.a_views.fragments.CaptureFragment;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;

import testing.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestSupport.savedScans;
import static testing.TestSupport.find;

/** Job 8: the Settings tab of MainContainer - switches, search engine sheet, rating dialog. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * Replaced on every openSettingsTab call; the helpers always act on the most recently built
     * activity.
     */
    private ActivityController<MainContainer> controller;
    private MainContainer main;

    @Before
    public void forgetEarlierTests() throws Exception {
        // Clears static state so nothing stored or scanned by an earlier test carries over into
        // this one.
        TestSupport.resetLibraryStatics();
    }

    @After
    public void resetNightMode() {
        // AppCompatDelegate's default night mode is static and the light-mode switch sets it to
        // MODE_NIGHT_YES, so without this reset later tests would start in night mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void switchesAreSavedAndHonoured() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so the Scan tab's CaptureFragment already has the
        // permission when scan later reaches its BarcodeView.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        View settings = openSettingsTab().requireView();
        SharedPreferences prefs = app.getSharedPreferences("app_shared_preference", Context.MODE_PRIVATE);
        // Each pair is a clickable row and the switch it drives; the test clicks the row, not the
        // switch, so the row's listener is what gets tested. rows, keys and defaults are parallel
        // arrays indexed by i.
        int[][] rows = {
                {R.id.setting_beep_lay, R.id.setting_top_beep_switch},
                {R.id.setting_vibrate_lay, R.id.setting_top_vibrate_switch},
                {R.id.setting_auto_copy_lay, R.id.setting_top_clipboard_switch},
                {R.id.setting_auto_web_search_lay, R.id.setting_top_auto_websearch_switch},
                {R.id.setting_save_history_lay, R.id.setting_top_save_history_switch}};
        String[] keys = {"SET_BEEP", "SET_VIBRATE", "SET_CLIPBOARD", "SET_AUTO_WEB_SEARCH", "SET_SAVE_HISTORY"};
        // Only auto web search starts off: at index 3 the switch must be unchecked, and one row
        // click checks it and stores true.
        boolean[] defaults = {true, true, true, false, true};
        for (int i = 0; i < rows.length; i++) {
            SwitchCompat sw = settings.findViewById(rows[i][1]);
            assertEquals(keys[i], defaults[i], sw.isChecked());
            settings.findViewById(rows[i][0]).performClick();
            assertEquals(keys[i], !defaults[i], sw.isChecked());
            // Reading with the default as fallback means an unwritten key would return the default
            // and fail, so this proves the click actually stored the flipped value.
            assertEquals(keys[i], !defaults[i], prefs.getBoolean(keys[i], defaults[i]));
        }

        // all five flipped: a scan neither beeps, vibrates, lands in history nor is copied, but is searched on the web
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // With auto web search now on, the intent the result screen starts by itself is the web
        // search for the scanned text.
        Intent search = scan("first");
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
        // Zero milliseconds on the shadow vibrator means no vibration was requested at all.
        assertEquals(0, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertFalse(clipboard.hasPrimaryClip());
        assertEquals("https://www.google.com/search?q=first", search.getDataString());
        assertEquals(0, savedScans(main.getApplication()));

        // A second click on every row puts all five settings back to their defaults.
        for (int[] row : rows) {
            settings.findViewById(row[0]).performClick();
        }
        // Auto search is off again, so the result screen starts nothing and scan returns null.
        assertEquals(null, scan("second"));
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        assertEquals(200, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals("second", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Saving to history completes asynchronously, so the count is polled for up to about 5 s
        // before it is read.
        waitFor(() -> savedScans(main.getApplication()) > 0);
        // A count of 1 rather than 2 proves the first scan, made while history was off, was never
        // stored.
        assertEquals(1, savedScans(main.getApplication())); // the first scan was not saved

        // the light mode switch: off stores false and turns the night mode on, here and at the next start
        SwitchCompat light = settings.findViewById(R.id.theme_mode_switch);
        assertTrue(light.isChecked());
        settings.findViewById(R.id.theme_mode_lay).performClick();
        // True is the fallback, so reading false proves the click wrote the key.
        assertFalse(prefs.getBoolean("PREFERENCE_EXTRA_IS_DARK_OFF", true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Night mode is reset before SplashActivity starts, so MODE_NIGHT_YES afterwards can only
        // come from the stored false being read back at startup.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // a new Settings tab shows what was stored
        View again = openSettingsTab().requireView();
        for (int i = 0; i < rows.length; i++) {
            assertEquals(keys[i], defaults[i], ((SwitchCompat) again.findViewById(rows[i][1])).isChecked());
        }
        // The theme switch was flipped only once, so it stays off in the new tab.
        assertFalse(((SwitchCompat) again.findViewById(R.id.theme_mode_switch)).isChecked());
    }

    @Test
    public void searchEnginePickIsSavedShownAndUsed() {
        View settings = openSettingsTab().requireView();
        settings.findViewById(R.id.settings_select_search_engin_lay).performClick();
        // Idling commits the fragment transaction that shows the sheet, so the lookup by tag can
        // find it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("SearchEnginSheet");
        // With no engine stored yet, the Google option starts selected.
        assertTrue(((android.widget.RadioButton) sheet.requireView().findViewById(R.id.google_engin_radio)).isChecked());

        sheet.requireView().findViewById(R.id.duckduck_go_lay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("DuckDuckGo", ((TextView) settings.findViewById(R.id.settings_search_engine_txt)).getText().toString());
        // Picking an engine also dismisses the sheet; after idling, the tag lookup returns null.
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("SearchEnginSheet"));

        // searchWeb is called directly to check that the stored choice shapes the URL: "cats"
        // becomes the DuckDuckGo query link.
        b_utils.instance.searchWeb(main, "cats");
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        assertEquals("https://duckduckgo.com/?q=cats", search.getDataString());
    }

    @Test
    public void ratingOkSendsFeedbackOrOpensStoreAndHidesTheRow() {
        // Three stars takes the feedback-mail path and five stars the store path. Each round
        // builds its own activity and clears preferences at the end, so the rate row is visible
        // again in the next round.
        for (int stars : new int[]{3, 5}) {
            View settings = openSettingsTab().requireView();
            // Registering this intent with the shadow package manager means a resolve query for
            // the store link finds an activity.
            Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=scan.qrscanner.barcodereader.qrcodereader"));
            ResolveInfo storeApp = new ResolveInfo();
            storeApp.activityInfo = new ActivityInfo();
            storeApp.activityInfo.packageName = "store.app";
            storeApp.activityInfo.name = "store.app.Details";
            shadowOf(main.getPackageManager()).addResolveInfoForIntent(store, storeApp);

            View dialog = openRatingDialog(settings);
            dialog.findViewById(stars == 3 ? R.id.rating_third_star : R.id.rating_fifth_star).performClick();
            // The hint under the stars depends on the count: three stars shows
            // RATE_US_REQUEST_TEXT_2 and five shows RATE_US_REQUEST_TEXT_3.
            assertEquals(main.getString(stars == 3 ? R.string.RATE_US_REQUEST_TEXT_2 : R.string.RATE_US_REQUEST_TEXT_3),
                    ((TextView) dialog.findViewById(R.id.rate_us_info_text)).getText().toString());
            dialog.findViewById(R.id.rating_ok_btn).performClick();

            // The first intent the activity started after OK: a SENDTO mail for 3 stars, whose
            // subject is app_rating_txt1 followed by the star count, or the store link for 5
            // stars.
            Intent sent = shadowOf(main).getNextStartedActivity();
            if (stars == 3) {
                assertEquals(Intent.ACTION_SENDTO, sent.getAction());
                assertEquals("support@mail.example", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
                assertEquals(main.getString(R.string.app_rating_txt1) + "3", sent.getStringExtra(Intent.EXTRA_SUBJECT));
            } else {
                assertEquals(store.getDataString(), sent.getDataString());
            }
            // The row is checked after a pause and resume, which stand for returning from the
            // other app; its visibility is read only after that cycle.
            controller.pause().resume(); // back from the mail or store app
            assertEquals(View.GONE, settings.findViewById(R.id.settings_rate_us_btn_lay).getVisibility());
            // Tearing down and clearing preferences lets the next round start as a first run with
            // the rate row shown.
            controller.pause().stop().destroy();
            RuntimeEnvironment.getApplication().getSharedPreferences("app_shared_preference", Context.MODE_PRIVATE)
                    .edit().clear().commit();
        }
    }

    @Test
    public void ratingCancelKeepsTheRow() {
        View settings = openSettingsTab().requireView();
        View dialog = openRatingDialog(settings);
        dialog.findViewById(R.id.rating_second_star).performClick();
        dialog.findViewById(R.id.rating_cancel_btn).performClick();
        // Idling lets the dialog's dismissal run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        controller.pause().resume();
        // Cancelling leaves the row visible even after a resume, unlike the OK path.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.settings_rate_us_btn_lay).getVisibility());
    }

    private SettingsFragment openSettingsTab() {
        // setup runs the activity through create, start and resume, so its tabs exist.
        controller = Robolectric.buildActivity(MainContainer.class).setup();
        main = controller.get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The Settings tab is found by its title rather than a fixed index; contentEquals
            // compares the String with the tab's CharSequence text. If no title matches, nothing
            // is selected and fragment throws.
            if (main.getString(R.string.settings_title_txt).contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        // Idling commits the fragment transaction triggered by the tab selection before the
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingsFragment) fragment(SettingsFragment.class);
    }

    private View openRatingDialog(View settings) {
        // Guards the precondition both rating tests depend on: the rate row must still be shown
        // before it is clicked.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.settings_rate_us_btn_lay).getVisibility());
        settings.findViewById(R.id.settings_rate_us_btn_lay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The bottom sheet is found by its tag once the looper has run the transaction that adds
        // it.
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("RateUsBottomSheet")).requireView();
    }

    private Fragment fragment(Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Returns the first attached fragment of the requested class; the search covers only
            // fragments directly in MainContainer's manager.
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no " + type.getSimpleName() + " in MainContainer");
    }

    /** Hands the Scan tab's scanner a decoded code, as the camera would, opens the result screen it starts and goes
     *  back; returns what the result screen started by itself, if anything. */
    private Intent scan(String text) throws Exception {
        // find locates the BarcodeView inside the CaptureFragment's view tree.
        BarcodeView scanner = find(fragment(CaptureFragment.class).requireView(), BarcodeView.class);
        // Reflection reads the BarcodeView's private callback field, which holds the callback the
        // fragment registered; calling it imitates a decode without a camera.
        Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(scanner))
                .barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        Intent result = shadowOf(main).getNextStartedActivity();
        // Each scan must open AfterScanActivity; its intent is then used to build that screen.
        assertEquals(AfterScanActivity.class.getName(), result.getComponent().getClassName());
        ActivityController<AfterScanActivity> screen = Robolectric.buildActivity(AfterScanActivity.class, result).setup();
        // Runs whatever the result screen posted for up to 500 ms of simulated time, so its beep,
        // vibration, copy and auto search have happened before they are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent started = shadowOf(screen.get()).getNextStartedActivity();
        // Destroying the screen keeps each scan's result screen separate from the next.
        screen.pause().stop().destroy();
        return started;
    }


    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart, which is about 5 s of real time, idling the main
        // looper each round so results posted back from background work are delivered. The final
        // assert fails if the condition never held.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
