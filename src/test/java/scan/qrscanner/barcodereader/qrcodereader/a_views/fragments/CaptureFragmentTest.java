/*
 * Drives the Scan tab inside MainContainer. Camera permission and a camera entry are faked, and
 * the looper runs until the fragment resumes its BarcodeView. deliver then posts a decoded result
 * to the view's private result handler, as its decoder thread does on a device. Tests follow that
 * result to AfterScanActivity and into history, check that the scanner survives a pause and a hide
 * and show, and walk the permission pages from two refusals to the app settings. captureFragment
 * finds the tab by its type among MainContainer's fragments.
 */
package scan.qrscanner.barcodereader.qrcodereader.a_views.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.zenlatia.qrcodereader.barcodescanner.barcodereader.forandroid.data.persistant.ResultModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.time.Duration;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.AfterScanActivity;
import scan.qrscanner.barcodereader.qrcodereader.a_views.activities.MainContainer;

import testing.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestSupport.savedScans;
import static testing.TestSupport.find;

/** Job 2: the Scan tab decodes a code and opens it on the result screen as a new scan, saved to history. */
@RunWith(RobolectricTestRunner.class)
public class CaptureFragmentTest {

    @Before
    public void forgetEarlierTests() throws Exception {
        // Starts each test from the same static state, so history counts begin at zero.
        TestSupport.resetLibraryStatics();
    }

    @Test
    public void scannedWifiCodeOpensTheResultScreenAndLandsInHistory() throws Exception {
        // Both are needed: the permission lets the tab show the scanner, and the camera entry
        // gives BarcodeView a camera to open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        MainContainer main = Robolectric.buildActivity(MainContainer.class).setup().get();
        // Three seconds of looper time let the delayed scan line runnable resume the scanner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        BarcodeView scanner = find(captureFragment(main).requireView(), BarcodeView.class);
        assertNotNull(scanner.getCameraInstance()); // the scan line runnable resumed the scanner

        deliver(scanner, "WIFI:T:WPA;S:home;P:secret;;");
        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals(AfterScanActivity.class.getName(), result.getComponent().getClassName());
        // "N" marks a live scan, unlike the "O" used for history items.
        assertEquals("N", result.getStringExtra("107"));
        assertEquals("WIFI:T:WPA;S:home;P:secret;;", ((ResultModel) result.getSerializableExtra("108")).getRawValues());

        // Built from the very intent MainContainer started, so the screen gets exactly what a
        // device would pass it.
        AfterScanActivity screen = Robolectric.buildActivity(AfterScanActivity.class, result).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.afterScane_wifi_card).getVisibility());
        assertEquals("home", ((TextView) screen.findViewById(R.id.scan_wifi_n_name_value)).getText().toString());
        assertEquals("secret", ((TextView) screen.findViewById(R.id.scan_wifi_password_value)).getText().toString());
        // A Wi-Fi result shows five tiles.
        assertEquals(5, ((RecyclerView) screen.findViewById(R.id.after_scan_menu_recyclerview)).getAdapter().getItemCount());
        // History is written off the main thread. The loop polls up to 100 × 50 ms, about 5 s,
        // idling the looper each round instead of using one fixed sleep.
        for (int i = 0; i < 100 && savedScans(main.getApplication()) == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one row, so the scan was saved once and not again when the result screen opened.
        assertEquals(1, savedScans(main.getApplication()));

        // decoding was paused, not stopped: the next code the camera delivers opens its own result
        deliver(scanner, "https://example.com");
        // Only checks that some activity started for the second code.
        assertNotNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theScannerIsKeptAcrossAPauseAndScansAgainWhenItsTabIsShownAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ActivityController<MainContainer> controller = Robolectric.buildActivity(MainContainer.class).setup();
        MainContainer main = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        CaptureFragment capture = captureFragment(main);
        // the scanner layout built as the fragment's view is kept on resume, not built again inside itself
        assertSame(capture.requireView(), capture.contentView);
        BarcodeView scanner = find(capture.requireView(), BarcodeView.class);
        // Pausing and resuming models leaving the app and coming back.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The same BarcodeView instance after resume shows the layout was not built again.
        assertSame(scanner, find(capture.requireView(), BarcodeView.class));
        assertNotNull(scanner.getCameraInstance());

        // commitNow applies each transaction at once, so the hide and show both happen before the
        // idle below.
        main.getSupportFragmentManager().beginTransaction().hide(capture).commitNow();
        main.getSupportFragmentManager().beginTransaction().show(capture).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(scanner.getCameraInstance());
        deliver(scanner, "https://example.com");
        assertEquals("https://example.com", ((ResultModel) shadowOf(main).getNextStartedActivity().getSerializableExtra("108")).getRawValues());
    }

    @Test
    public void twoRefusalsOfTheCameraLeadToTheAppSettings() {
        // No permission is granted here, so the capture tab shows its permission page.
        ActivityController<MainContainer> controller = Robolectric.buildActivity(MainContainer.class).setup();
        MainContainer main = controller.get();
        View page = captureFragment(main).requireView();
        page.findViewById(R.id.firs_permission_allow_btn).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        for (int i = 0; i < 2; i++) {
            // Two denied results with request code 100 model two refusals in a row.
            main.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        }
        // The pause and resume give the fragment an onResume. The button is then clicked on the
        // same page view captured earlier.
        controller.pause().resume();
        page.findViewById(R.id.second_permission_open_setting_btn).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app's own details page through a package: URI.
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }

    @Test
    public void permissionScreenOnAPhoneWithFlashCanBePausedAndHidden() {
        // With a flash reported and no permission granted, pause, resume, hide and show on the
        // permission page must leave its allow button in place.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        ActivityController<MainContainer> controller = Robolectric.buildActivity(MainContainer.class).setup();
        controller.pause().resume();
        CaptureFragment capture = captureFragment(controller.get());
        controller.get().getSupportFragmentManager().beginTransaction().hide(capture).commitNow();
        controller.get().getSupportFragmentManager().beginTransaction().show(capture).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(controller.get().findViewById(R.id.firs_permission_allow_btn));
    }

    /** Hands the scanner's result handler a decoded code, as its decoder thread does on a device. */
    private static void deliver(BarcodeView scanner, String text) throws Exception {
        // resultHandler is private to BarcodeView, so it is reached by reflection. If the library
        // renames it, this throws NoSuchFieldException.
        Field handler = BarcodeView.class.getDeclaredField("resultHandler");
        handler.setAccessible(true);
        BarcodeResult decoded = new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null);
        // zxing_decode_succeeded is the message BarcodeView's handler treats as a finished decode.
        // The handler lives on the main looper, so idle delivers it.
        Message.obtain((Handler) handler.get(scanner), com.google.zxing.client.android.R.id.zxing_decode_succeeded, decoded).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CaptureFragment captureFragment(MainContainer main) {
        // getFragments lists only fragments added to the activity's own manager.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CaptureFragment) return (CaptureFragment) f;
        }
        throw new AssertionError("no CaptureFragment in MainContainer");
    }

}
