/*
 * Checks that an image holding a code reaches the result screen and that an image without one only
 * shows a toast. The first test follows the user's path: MainContainer without camera permission,
 * its gallery button, a picker answer fed back, and then CropGalleryImageActivity built from the
 * intent MainContainer started. The second test starts the crop screen from a share intent. Native
 * graphics mode makes bitmap encoding and decoding use real pixels, and waitFor steps the main
 * looper while other threads load the image and decode it.
 */
package scan.qrscanner.barcodereader.qrcodereader.a_views.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.result.ParsedResultType;
import com.jsibbold.zoomage.ZoomageView;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.zenlatia.qrcodereader.barcodescanner.barcodereader.forandroid.data.persistant.ResultModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import scan.qrscanner.barcodereader.qrcodereader.R;

import testing.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: a code in a picked or shared image opens the result screen; an image without one says so. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropGalleryImageActivityTest {

    @Before
    public void forgetEarlierTests() throws Exception {
        // Starts each test from the same static state.
        TestSupport.resetLibraryStatics();
    }

    @Test
    public void pickedQrImageOpensUrlResult() throws Exception {
        String url = "https://example.com/scan";
        // BarcodeEncoder renders a real 300×300 QR image and savePng writes it to disk, so the
        // decoder reads actual pixels.
        Uri png = savePng(new BarcodeEncoder().encodeBitmap(url, BarcodeFormat.QR_CODE, 300, 300));
        // no camera permission: the first ask screen's gallery button, the picker answered as the system would
        MainContainer main = Robolectric.buildActivity(MainContainer.class).setup().get();
        main.findViewById(R.id.p_first_gallery_button_lay).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // receiveResult feeds the picker's answer back through onActivityResult, as the system
        // would.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(png));
        Intent picked = shadowOf(main).getNextStartedActivity();
        // The image URI travels as a string extra under "113", not as the intent's data.
        assertEquals(png.toString(), picked.getStringExtra("113"));
        Activity crop = Robolectric.buildActivity(CropGalleryImageActivity.class, picked).setup().get();
        // Scanning before the drawable arrives would leave nothing to decode.
        waitFor(() -> ((ZoomageView) crop.findViewById(R.id.cropImageView)).getDrawable() != null);

        crop.findViewById(R.id.crop_scan_btn).performClick();
        // The decode runs off the main thread, so the started activity only appears after polling.
        waitFor(() -> shadowOf(crop).peekNextStartedActivity() != null);

        Intent result = shadowOf(crop).getNextStartedActivity();
        assertEquals(AfterScanActivity.class.getName(), result.getComponent().getClassName());
        // The crop screen marks its result "N", the same source flag a camera scan uses.
        assertEquals("N", result.getStringExtra("107"));
        ResultModel model = (ResultModel) result.getSerializableExtra("108");
        assertEquals(url, model.getRawValues());
        // The model keeps ZXing's parsed result, which classifies the text as a URI.
        assertEquals(ParsedResultType.URI, model.getParsedResult().getType());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void sharedImageWithoutCodeSaysNotFound() throws Exception {
        // A uniform light gray image has no finder patterns, so no decode can succeed.
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.LTGRAY);
        // The image arrives as EXTRA_STREAM of ACTION_SEND, as a share from another app would send
        // it. The class is set so Robolectric builds the crop screen directly.
        Intent shared = new Intent(Intent.ACTION_SEND).setType("image/png")
                .setClass(RuntimeEnvironment.getApplication(), CropGalleryImageActivity.class)
                .putExtra(Intent.EXTRA_STREAM, savePng(blank));
        Activity crop = Robolectric.buildActivity(CropGalleryImageActivity.class, shared).setup().get();
        waitFor(() -> ((ZoomageView) crop.findViewById(R.id.cropImageView)).getDrawable() != null);
        assertNotNull(((ZoomageView) crop.findViewById(R.id.cropImageView)).getDrawable());

        crop.findViewById(R.id.crop_scan_btn).performClick();
        // the framed view holds no code: the screen stays open while the whole image is decoded in the background
        assertFalse(crop.isFinishing());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Still open after the background decode of the whole image has failed.
        assertFalse(crop.isFinishing());

        assertEquals(crop.getString(R.string.qr_not_found_text), ShadowToast.getTextOfLatestToast());
        // On failure the progress bar is hidden again, and the screen stays open for another try.
        assertEquals(View.GONE, crop.findViewById(R.id.viewImageProgressBar).getVisibility());
        // No result screen starts when nothing is found.
        assertNull(shadowOf(crop).getNextStartedActivity());
    }

    private static Uri savePng(Bitmap bitmap) throws Exception {
        // createTempFile gives a unique name in the app cache, so files from the two tests cannot
        // clash.
        File file = File.createTempFile("image", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, and the quality value is ignored for it, so the decoder sees
            // exactly the encoder's pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Glide and the background decode run on their own threads and answer on the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 rounds of 25 ms looper time plus 25 ms of real sleep, about 5 s of
        // wall time. If done never turns true the loop simply ends, and the caller's asserts
        // report the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
    }
}
