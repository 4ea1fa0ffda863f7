/*
 * Lets the user pan and zoom a gallery or shared image, then decodes a barcode from the part of it
 * shown on screen. onCreate picks the image URI, preferring a share's stream extra, and Glide
 * shows it in the zoom view. The scan button snapshots that view into a bitmap for detectInImage,
 * which converts it to YUV and asks ZXing to decode it, first as is and then inverted. A hit goes
 * through onResult, which builds a ResultModel, opens the result screen and finishes. A miss
 * reloads the whole image and hands it to a background decoder with success and not-found
 * callbacks.
 */
package scan.qrscanner.barcodereader.qrcodereader.a_views.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;
import com.jsibbold.zoomage.ZoomageView;
import com.zenlatia.qrcodereader.barcodescanner.barcodereader.forandroid.data.persistant.ResultModel;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.logging.Logger;
import qrimage.QrImageDecodeKt;
import app.results.ResultSender;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import scan.qrscanner.barcodereader.qrcodereader.AppAdsDelegate;
import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;

public final class CropGalleryImageActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    public static final int INITIAL_STATE = 0;

    /**
     * URI string of the image to show and decode. It stays null when the intent carries neither
     * extra; then nothing is loaded and the full-image fallback is skipped.
     */
    public String imagePath;
    /**
     * Gap between the view's position and the raw touch point at ACTION_DOWN. Adding it back on
     * each move keeps the finger on the same spot of the view.
     */
    public float touchOffsetX;
    public float touchOffsetY;
    /**
     * Id-to-view cache filled by findView; only views that were found are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Set to 0 on a press and to 2 once any move arrives; a release while still 0 counts as a tap.
     */
    public int touchMode;

    /**
     * Converts the bitmap's ARGB pixels to an 8-bit YUV buffer and decodes it with a
     * MultiFormatReader. Returns null when neither the image nor its inversion yields a code.
     */
    @Keep
    private Result detectInImage(Bitmap bitmap, boolean isDeepSearch) {
        // A null bitmap leaves width null, so checkNotNull throws here rather than later.
        Integer width = bitmap == null ? null : bitmap.getWidth();
        Intrinsics.checkNotNull(width);
        int imageWidth = width.intValue();
        int imageHeight = bitmap.getHeight();
        Log.e("glry_img_size", Intrinsics.stringPlus("A", Integer.valueOf(imageHeight)));
        Log.e("glry_img_size", Intrinsics.stringPlus("A", Integer.valueOf(imageWidth)));
        Log.e("glry_img_size", Intrinsics.stringPlus("B", Integer.valueOf(imageHeight)));
        Log.e("glry_img_size", Intrinsics.stringPlus("B", Integer.valueOf(imageWidth)));
        // Chroma samples are written right after the luma plane, starting at this index
        int uvIndex = bitmap.getWidth() * bitmap.getHeight();
        int[] pixels = new int[uvIndex];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int height = bitmap.getHeight();
        int bitmapWidth = bitmap.getWidth();
        // Size is the luma plane plus one V and one U byte per 2x2 block, with odd sizes rounded
        // up. A 5x3 bitmap gives 15 + ceil(3/2)*2*ceil(5/2) = 15 + 2*2*3 = 27 bytes.
        int yuvSize = (((int) Math.ceil(height / 2.0d)) * 2 * ((int) Math.ceil(bitmapWidth / 2.0d))) + uvIndex;
        byte[] yuv = new byte[yuvSize];
        int rows = bitmap.getHeight();
        int yIndex = 0;
        int pixelIndex = 0;
        // Convert the ARGB pixels to YUV 4:2:0 with interleaved V/U samples
        for (int row = 0; row < rows; row++) {
            int columns = bitmap.getWidth();
            for (int col = 0; col < columns; col++) {
                int pixel = pixels[pixelIndex];
                // Channels are masked out of the packed ARGB int. Alpha is dropped, so a
                // transparent pixel is read by its colour bits alone.
                int red = (pixels[pixelIndex] & 16711680) >> 16;
                int green = (pixels[pixelIndex] & 65280) >> 8;
                int blue = (pixels[pixelIndex] & 255) >> 0;
                // Fixed-point BT.601 conversion with rounding. White gives
                // ((66+129+25)*255+128)>>8 = 219, plus 16 = 235, and black gives 16. Luma
                // therefore stays within 16..235 for 8-bit input, and the clamps below only guard
                // the range.
                int luma = (((green * 129) + (red * 66) + (blue * 25) + 128) >> 8) + 16;
                int chromaU = ((((red * -38) - (green * 74)) + (blue * 112) + 128) >> 8) + 128;
                int chromaV = ((((red * 112) - (green * 94)) - (blue * 18) + 128) >> 8) + 128;
                int nextYIndex = yIndex + 1;
                if (luma < 0) {
                    luma = 0;
                } else if (luma > 255) {
                    luma = 255;
                }
                yuv[yIndex] = (byte) luma;
                // Chroma is taken only on even rows at even values of the running pixelIndex. For
                // an even width, that is the top-left pixel of each 2x2 block.
                if (row % 2 == 0 && pixelIndex % 2 == 0) {
                    // V goes at uvIndex and U right after it, then uvIndex moves on by two, giving
                    // interleaved V/U pairs.
                    int uIndex = uvIndex + 1;
                    if (chromaV < 0) {
                        chromaV = 0;
                    } else if (chromaV > 255) {
                        chromaV = 255;
                    }
                    yuv[uvIndex] = (byte) chromaV;
                    uvIndex = uIndex + 1;
                    if (chromaU < 0) {
                        chromaU = 0;
                    } else if (chromaU > 255) {
                        chromaU = 255;
                    }
                    yuv[uIndex] = (byte) chromaU;
                }
                pixelIndex++;
                yIndex = nextYIndex;
            }
        }
        // The crop rectangle spans the whole bitmap and is not mirrored.
        LuminanceSource luminanceSource = new PlanarYUVLuminanceSource(yuv, bitmap.getWidth(), bitmap.getHeight(), 0, 0, bitmap.getWidth(), bitmap.getHeight(), false);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(luminanceSource));
        MultiFormatReader reader = new MultiFormatReader();
        Result result;
        try {
            // No hints are ever set on this reader, so it tries its default set of formats.
            result = reader.decodeWithState(binaryBitmap);
        } catch (NoSuchMethodError | NotFoundException unused) {
            result = null;
        } finally {
            // Reset clears reader state so the inverted attempt starts fresh.
            reader.reset();
        }
        if (result == null) {
            // Retry on the inverted image
            BinaryBitmap invertedBitmap = new BinaryBitmap(new HybridBinarizer(luminanceSource.invert()));
            try {
                result = reader.decodeWithState(invertedBitmap);
            } catch (NoSuchMethodError | NotFoundException unused) {
                // nothing found in the inverted image either
            } finally {
                reader.reset();
            }
        }
        // Null when both passes fail; exceptions other than the two caught propagate to the
        // caller.
        return result;
    }

    /**
     * Hides the spinner and uses ResultParser for the display text. It then packs the raw text,
     * bytes, format ordinal and date into a ResultModel and opens the result screen. The final
     * finish removes this screen from the back stack. A null result text makes
     * checkNotNullExpressionValue throw.
     */
    @Keep
    private void onResult(Result decodeResult) {
        ProgressBar progressBar = (ProgressBar) findView(R.id.viewImageProgressBar);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        ParsedResult parse = ResultParser.parseResult(decodeResult);
        String str = decodeResult.getText();
        Intrinsics.checkNotNullExpressionValue(str, "rawRes.text");
        ResultSender.openResult(this, new ResultModel(str, decodeResult.getRawBytes(), decodeResult.getBarcodeFormat().ordinal(), parse.getDisplayResult(), decodeResult, b_utils.instance.currentDateString(this), null, 64, null), "N");
        finish();
    }

    /**
     * Static entry that ResultHandler uses to hand a background decode to onResult.
     */
    public static final void dispatchResult(CropGalleryImageActivity activity, Result decodeResult) {
        activity.onResult(decodeResult);
    }

    /**
     * Back shows an optional interstitial and finishes, and scan runs the decode chain. A null
     * view or any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        Integer value = v == null ? null : Integer.valueOf(v.getId());
        // Every id except cropBack is handled inside this branch and returns; only cropBack
        // reaches the ad-and-finish code below.
        if (value == null || value.intValue() != R.id.cropBack) {
            if (value != null && value.intValue() == R.id.crop_scan_btn) {
                try {
                    ProgressBar progressBar = (ProgressBar) findView(R.id.viewImageProgressBar);
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    ZoomageView zoomageView = (ZoomageView) findView(R.id.cropImageView);
                    Intrinsics.checkNotNullExpressionValue(zoomageView, "cropImageView");
                    // The snapshot uses the view's measured size. An unmeasured view has size 0,
                    // so createBitmap throws and the outer catch reports not found.
                    final Bitmap snapshot = Bitmap.createBitmap(zoomageView.getMeasuredWidth(), zoomageView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    // Drawing the view rather than the source bitmap captures the current zoom and
                    // pan, so only what is on screen is decoded.
                    zoomageView.layout(zoomageView.getLeft(), zoomageView.getTop(), zoomageView.getRight(), zoomageView.getBottom());
                    zoomageView.draw(new Canvas(snapshot));
                    Result decodeResult = detectInImage(snapshot, true);
                    // Set only when the snapshot decoded, so a hit skips the fallback below.
                    Unit handled = null;
                    if (decodeResult != null) {
                        Logger.debug(Intrinsics.stringPlus("result = ", decodeResult.getText()));
                        onResult(decodeResult);
                        handled = Unit.INSTANCE;
                    }
                    if (handled != null) {
                        return;
                    }
                    // Fallback: decode the whole image from its URI instead of the on-screen crop.
                    final String str = this.imagePath;
                    if (str != null) {
                        try {
                            RequestManager requestManager = Glide.with(this);
                            Objects.requireNonNull(requestManager);
                            RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap()
                                    .load(str);
                            // Glide delivers the full bitmap to this target. Decoding then runs in
                            // the activity's lifecycle scope with callbacks bound to this
                            // activity.
                            requestBuilder.into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    Bitmap bmp = resource;
                                    Intrinsics.checkNotNullParameter(bmp, "bmp");
                                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(CropGalleryImageActivity.this);
                                    Uri uri = Uri.parse(str);
                                    QrImageDecodeKt.decodeInBackground(scope, bmp, uri == null ? null : uri.getPath(),
                                            new CropResultHandler(CropGalleryImageActivity.this),
                                            new QrNotFoundHandler(CropGalleryImageActivity.this));
                                }

                                // The bitmap is not kept anywhere, so there is nothing to release
                                // when the load is cleared.
                                @Override
                                public void onLoadCleared(Drawable drawable) {
                                }
                            });
                            return;
                        } catch (Throwable e) {
                            Bitmap decodedBitmap;
                            try (InputStream imageStream = getContentResolver().openInputStream(Uri.parse(str))) {
                                decodedBitmap = BitmapFactory.decodeStream(imageStream);
                            }
                            QrImageDecodeKt.decodeInBackground(LifecycleOwnerKt.getLifecycleScope(this), decodedBitmap, Uri.parse(str).getPath(), new ResultHandler(), new NotFoundHandler());
                            return;
                        }
                    } else {
                        return;
                    }
                } catch (Throwable e) {
                    ((ProgressBar) findView(R.id.viewImageProgressBar)).setVisibility(View.GONE);
                    b_utils.instance.showToast(this, getString(R.string.qr_not_found_text));
                    return;
                }
            } else {
                return;
            }
        }
        // The Application must be an AppAdsDelegate; the interstitial is shown only when it is
        // non-null.
        AppAdsDelegate adsDelegate = (AppAdsDelegate) getApplication();
        if (adsDelegate.secondInterAd != null) adsDelegate.secondInterAd.showAd(this);
        finish();
    }

    /**
     * Chooses the image source, displays it and wires the back and scan buttons.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_gallery_image);
        // Path comes from the extra keyed "113". A Uri shared under Intent.EXTRA_STREAM replaces
        // it.
        this.imagePath = getIntent().getStringExtra("113");
        Object streamExtra = getIntent().getParcelableExtra("android.intent.extra.STREAM");
        Uri uri = streamExtra instanceof Uri ? (Uri) streamExtra : null;
        if (uri != null) {
            try {
                this.imagePath = uri.toString();
            } catch (Throwable e) {
                b_utils.instance.showToast(this, getString(R.string.not_found));
            }
        }
        Log.d("shareMe", Intrinsics.stringPlus("0", this.imagePath));
        String str = this.imagePath;
        if (str != null) {
            Uri uri1 = Uri.parse(str);
            ImageView imageView = (ZoomageView) findView(R.id.cropImageView);
            Glide.with(this).load(uri1).into(imageView);
        }
        ((ImageView) findView(R.id.cropBack)).setOnClickListener(this);
        ((AppCompatButton) findView(R.id.crop_scan_btn)).setOnClickListener(this);
    }

    /**
     * Drags the touched view with the finger. Returns true for press, move and release, and false
     * for other actions so they pass on.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            // Example: a view at x=100 pressed at raw x=150 stores -50; moving to raw x=200 puts
            // the view at 150.
            this.touchOffsetX = view.getX() - motionEvent.getRawX();
            this.touchOffsetY = view.getY() - motionEvent.getRawY();
            this.touchMode = INITIAL_STATE;
            return true;
        }
        if (actionMasked != MotionEvent.ACTION_UP) {
            if (actionMasked != MotionEvent.ACTION_MOVE) {
                return false;
            }
            view.setY(motionEvent.getRawY() + this.touchOffsetY);
            view.setX(motionEvent.getRawX() + this.touchOffsetX);
            // A single move event marks the gesture as a drag, however small it is.
            this.touchMode = 2;
            return true;
        }
        // Only a release with no move since the press counts as a tap.
        if (this.touchMode == INITIAL_STATE) {
            b_utils.instance.showToast(this, "Clicked");
        }
        return true;
    }

    /**
     * Returns the cached view or looks it up through the AppCompat delegate. Misses are not
     * cached, so a missing id is looked up again on every call.
     */
    public View findView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view != null) {
                map.put(Integer.valueOf(id), view);
            }
        }
        return view;
    }

    /**
     * One-argument Kotlin function the background decoder calls with the decoded Result. A
     * non-Result argument throws ClassCastException, and null fails checkNotNullParameter.
     */
    private final class ResultHandler extends Lambda implements Function1 {
        public ResultHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            Result decodeResult = (Result) obj;
            Intrinsics.checkNotNullParameter(decodeResult, "it");
            CropGalleryImageActivity.dispatchResult(CropGalleryImageActivity.this, decodeResult);
            return Unit.INSTANCE;
        }
    }

    /**
     * Zero-argument callback for a failed background decode. It hides the spinner and shows the
     * not-found toast, leaving the screen open for another try.
     */
    private final class NotFoundHandler extends Lambda implements Function0 {
        public NotFoundHandler() {
            super(0);
        }

        @Override
        public Object invoke() {
            ProgressBar progressBar = (ProgressBar) CropGalleryImageActivity.this.findView(R.id.viewImageProgressBar);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            b_utils.instance.showToast(CropGalleryImageActivity.this, CropGalleryImageActivity.this.getString(R.string.qr_not_found_text));
            return Unit.INSTANCE;
        }
    }
}
