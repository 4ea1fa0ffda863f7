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
import androidx.appcompat.widget.AppCompatButton;

import c3.k_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideContext;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.jsibbold.zoomage.ZoomageView;
import com.zenlatia.qrcodereader.barcodescanner.barcodereader.forandroid.data.persistant.ResultModel;

import d.h_2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import l8.i_2;
import l8.j_2;
import l8.l_2;
import l8.m;
import l8.p_2;

import actions.DelayedAction;
import app.logging.Logger;
import qrimage.QrImageDecodeKt;
import results.ResultSender;
import tasks.DelayedRunnable;

import barcode.result.q_2;
import barcode.result.u_2;

import scan.qrscanner.barcodereader.qrcodereader.R;
import scan.qrscanner.barcodereader.qrcodereader.b_utils.b_utils;

import t8.g_2;

/**
 * Lets the user frame a gallery image in a zoomable view and decode a code from it. The decode
 * falls back from the visible framing to the full image.
 */
public final class CropGalleryImageActivity extends h_2 implements View.OnClickListener, View.OnTouchListener {
    public static final int INITIAL_STATE = 0;

    public String imagePath;
    public float touchOffsetX;
    public float touchOffsetY;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public int touchMode;

    @Keep
    private p_2 detectInImage(Bitmap bitmap, boolean isDeepSearch) {
        Integer width = bitmap == null ? null : bitmap.getWidth();
        n6.e_2.f(width);
        int iWidth = width.intValue();
        int height1 = bitmap.getHeight();
        Log.e("glry_img_size", n6.e_2.E("A", Integer.valueOf(height1)));
        Log.e("glry_img_size", n6.e_2.E("A", Integer.valueOf(iWidth)));
        Log.e("glry_img_size", n6.e_2.E("B", Integer.valueOf(height1)));
        Log.e("glry_img_size", n6.e_2.E("B", Integer.valueOf(iWidth)));
        // Chroma samples are written right after the luma plane, starting at this index
        int uvIndex = bitmap.getWidth() * bitmap.getHeight();
        int[] pixels = new int[uvIndex];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int height = bitmap.getHeight();
        int bitmapWidth = bitmap.getWidth();
        // Luma takes width*height bytes, and each 2x2 block adds one V/U pair. Odd sizes round up:
        // a 5x3 bitmap gives 15 + 2*2*3 = 27 bytes.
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
                // Masks and shifts pull the 8-bit red, green and blue channels out of the ARGB
                // int; alpha is dropped.
                int red = (pixels[pixelIndex] & 16711680) >> 16;
                int green = (pixels[pixelIndex] & 65280) >> 8;
                int blue = (pixels[pixelIndex] & 255) >> 0;
                // The weights are fixed-point values scaled by 256. The +128 rounds before the
                // >>8, and the +16 and +128 offsets lift the results into unsigned byte range.
                int luma = (((green * 129) + (red * 66) + (blue * 25) + 128) >> 8) + 16;
                int chromaU = ((((red * -38) - (green * 74)) + (blue * 112) + 128) >> 8) + 128;
                int chromaV = ((((red * 112) - (green * 94)) - (blue * 18) + 128) >> 8) + 128;
                int nextYIndex = yIndex + 1;
                // Clamped so the (byte) cast never wraps a value outside 0..255.
                if (luma < 0) {
                    luma = 0;
                } else if (luma > 255) {
                    luma = 255;
                }
                yuv[yIndex] = (byte) luma;
                // One V/U pair is written per even row and even running pixel index. V goes first,
                // then U, and uvIndex advances by two each time.
                if (row % 2 == 0 && pixelIndex % 2 == 0) {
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
        // Only the luma plane is read: the dimensions and offsets cover the whole bitmap, and the
        // data is not flipped.
        i_2 luminanceSource = new m(yuv, bitmap.getWidth(), bitmap.getHeight(), 0, 0, bitmap.getWidth(), bitmap.getHeight(), false);
        androidx.appcompat.widget.m binaryBitmap = new androidx.appcompat.widget.m(new g_2(luminanceSource));
        j_2 reader = new j_2();
        p_2 result;
        // A decode failure turns into null instead of propagating, so the inverted pass still gets
        // its chance.
        try {
            result = reader.e(binaryBitmap);
        } catch (NoSuchMethodError | l_2 unused) {
            result = null;
        } finally {
            reader.c();
        }
        if (result == null) {
            // Retry on the inverted image
            androidx.appcompat.widget.m invertedBitmap = new androidx.appcompat.widget.m(new g_2(luminanceSource.c()));
            try {
                result = reader.e(invertedBitmap);
            } catch (NoSuchMethodError | l_2 unused) {
                // nothing found in the inverted image either
            } finally {
                reader.c();
            }
        }
        return result;
    }

    @Keep
    private void onResult(p_2 decodeResult) {
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(this, 2), 200L);
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(this, 3), 200L);
        ProgressBar progressBar = (ProgressBar) findView(R.id.viewImageProgressBar);
        if (progressBar != null) {
            progressBar.setVisibility(8);
        }
        q_2 parse = u_2.i(decodeResult);
        String str = decodeResult.a;
        n6.e_2.h(str, "rawRes.text");
        ResultSender.sendResult(this, new ResultModel(str, decodeResult.b, decodeResult.d.ordinal(), parse.a(), decodeResult, b_utils.instance.currentDateString(this), null, 64, null), "N");
        finish();
    }

    /**
     * Static bridge that ResultHandler uses to reach the private onResult.
     */
    public static final void dispatchResult(CropGalleryImageActivity activity, p_2 decodeResult) {
        activity.onResult(decodeResult);
    }

    @Override
    public void onClick(View v) {
        Integer value = v == null ? null : Integer.valueOf(v.getId());
        // A null view or the back button both fall through to the ad and finish(). Any other id
        // except the scan button is ignored.
        if (value == null || value.intValue() != R.id.cropBack) {
            if (value != null && value.intValue() == R.id.crop_scan_btn) {
                try {
                    ProgressBar progressBar = (ProgressBar) findView(R.id.viewImageProgressBar);
                    if (progressBar != null) {
                        progressBar.setVisibility(0);
                    }
                    ZoomageView zoomageView = (ZoomageView) findView(R.id.cropImageView);
                    n6.e_2.h(zoomageView, "cropImageView");
                    // Captures the view as currently zoomed and panned, so the first decode
                    // attempt sees only what the user framed.
                    final Bitmap snapshot = Bitmap.createBitmap(zoomageView.getMeasuredWidth(), zoomageView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    // Re-applies the view's existing bounds before drawing it into the snapshot
                    // canvas.
                    zoomageView.layout(zoomageView.getLeft(), zoomageView.getTop(), zoomageView.getRight(), zoomageView.getBottom());
                    zoomageView.draw(new Canvas(snapshot));
                    p_2 decodeResult = detectInImage(snapshot, true);
                    t9.g_2 handled = null;
                    if (decodeResult != null) {
                        Logger.debug(n6.e_2.E("result = ", decodeResult.a));
                        onResult(decodeResult);
                        handled = t9.g_2.a;
                    }
                    // handled is non-null only when the snapshot decode succeeded, so only a miss
                    // reaches the full-image fallback.
                    if (handled != null) {
                        return;
                    }
                    // Fallback: reload the whole image from imagePath as a Bitmap and decode it in
                    // the background. Without a path, the tap ends with the progress bar still
                    // showing.
                    final String str = this.imagePath;
                    if (str != null) {
                        try {
                            RequestManager requestManager = Glide.get(this).q.c(this);
                            Objects.requireNonNull(requestManager);
                            RequestBuilder requestBuilder = new RequestBuilder<>(requestManager.l, requestManager, Bitmap.class, requestManager.m)
                                    .a(RequestManager.v).load(str);
                            requestBuilder.into(new m3.c() {
                                @Override
                                public void e(Object resource, n3.b_2 transition) {
                                    Bitmap bmp = (Bitmap) resource;
                                    n6.e_2.i(bmp, "bmp");
                                    androidx.lifecycle.h_2 scope = a7.a_2.h(CropGalleryImageActivity.this);
                                    Uri uri = Uri.parse(str);
                                    // Success and not-found are reported through the two
                                    // callbacks. Until one of them runs, the progress bar stays
                                    // visible.
                                    QrImageDecodeKt.decodeInBackground(scope, bmp, uri == null ? null : uri.getPath(),
                                            new GalleryResultCallback(CropGalleryImageActivity.this),
                                            new GalleryNotFoundCallback(CropGalleryImageActivity.this));
                                }

                                @Override
                                public void h(Drawable drawable) {
                                }
                            }, null, requestBuilder, p3.e_2.a);
                        } catch (Throwable e) {
                            // If the Glide load cannot be set up, the image is read straight
                            // through the content resolver and decoded the same way.
                            Bitmap decodedBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.parse(str)));
                            QrImageDecodeKt.decodeInBackground(a7.a_2.h(this), decodedBitmap, Uri.parse(str).getPath(), new ResultHandler(), new NotFoundHandler());
                            return;
                        }
                    } else {
                        return;
                    }
                } catch (Throwable e) {
                    b_utils.instance.showToast(this, getString(R.string.qr_not_found_text));
                    return;
                }
            } else {
                return;
            }
        }
        AdHelper.show();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_gallery_image);
        // The path comes from the "113" extra. A shared stream URI, when present, replaces it.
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
        Log.d("shareMe", n6.e_2.E("0", this.imagePath));
        String str = this.imagePath;
        // With no path nothing is loaded, but both buttons still get their listeners.
        if (str != null) {
            RequestManager requestManager = Glide.get(this).q.c(this);
            Uri uri1 = Uri.parse(str);
            Objects.requireNonNull(requestManager);
            RequestBuilder requestBuilder = new RequestBuilder<>(requestManager.l, requestManager, Drawable.class, requestManager.m).load(uri1);
            ImageView imageView = (ZoomageView) findView(R.id.cropImageView);
            Objects.requireNonNull(requestBuilder);
            p3.l_2.a();
            Objects.requireNonNull(imageView, "Argument must not be null");
            l3.a_2 options;
            // Without an explicit transformation, pick one that matches the view's scale type
            if (!l3.a_2.e(requestBuilder.l, 2048) && requestBuilder.y && imageView.getScaleType() != null) {
                switch (imageView.getScaleType()) {
                    case CENTER_CROP:
                        options = requestBuilder.clone().f(k_2.c, new c3.h_2());
                        break;
                    case CENTER_INSIDE:
                        options = requestBuilder.clone().f(k_2.b, new c3.i_2());
                        options.J = true;
                        break;
                    case FIT_CENTER:
                    case FIT_START:
                    case FIT_END:
                        options = requestBuilder.clone().f(k_2.a, new c3.p_2());
                        options.J = true;
                        break;
                    case FIT_XY:
                        options = requestBuilder.clone().f(k_2.b, new c3.i_2());
                        options.J = true;
                        break;
                    default:
                        options = requestBuilder;
                        break;
                }
            } else {
                options = requestBuilder;
            }
            GlideContext glideContext = requestBuilder.O;
            Class transcodeClass = requestBuilder.N;
            Objects.requireNonNull(glideContext.c);
            m3.e_2 target;
            if (Bitmap.class.equals(transcodeClass)) {
                target = new m3.b_2(imageView);
            } else {
                // Only Bitmap and Drawable transcode classes have a view target. Anything else
                // throws IllegalArgumentException.
                if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                    throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                            + ", try .as*(Class).transcode(ResourceTranscoder)");
                }
                target = new m3.d_2(imageView);
            }
            requestBuilder.into(target, null, options, p3.e_2.a);
        }
        CropGalleryImageActivity listener = this;
        ((ImageView) findView(R.id.cropBack)).setOnClickListener(listener);
        ((AppCompatButton) findView(R.id.crop_scan_btn)).setOnClickListener(listener);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        n6.e_2.i(view, "view");
        n6.e_2.i(motionEvent, "event");
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked == 0) {
            // Stores the gap between the view position and the raw touch, so the view keeps that
            // offset while moving instead of jumping under the finger.
            this.touchOffsetX = view.getX() - motionEvent.getRawX();
            this.touchOffsetY = view.getY() - motionEvent.getRawY();
            this.touchMode = INITIAL_STATE;
            return true;
        }
        if (actionMasked != 1) {
            if (actionMasked != 2) {
                return false;
            }
            view.setY(motionEvent.getRawY() + this.touchOffsetY);
            view.setX(motionEvent.getRawX() + this.touchOffsetX);
            // Any move marks the gesture as a drag, so the following up event does not count as a
            // click.
            this.touchMode = 2;
            return true;
        }
        if (this.touchMode == INITIAL_STATE) {
            b_utils.instance.showToast(this, "Clicked");
        }
        return true;
    }

    /**
     * Caches only successful lookups. An id that resolves to null is looked up again on every
     * call.
     */
    public View findView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            view = s().f(id);
            if (view != null) {
                map.put(Integer.valueOf(id), view);
            }
        }
        return view;
    }

    /**
     * Hands a background decode result to onResult.
     */
    private final class ResultHandler extends ca.e_2 implements ba.l_2 {
        public ResultHandler() {
            super(1);
        }

        @Override
        public Object i(Object obj) {
            p_2 decodeResult = (p_2) obj;
            n6.e_2.i(decodeResult, "it");
            CropGalleryImageActivity.dispatchResult(CropGalleryImageActivity.this, decodeResult);
            return t9.g_2.a;
        }
    }

    /**
     * Runs when the background decode finds nothing: hides the progress bar and shows the
     * not-found toast.
     */
    private final class NotFoundHandler extends ca.e_2 implements ba.a_2 {
        public NotFoundHandler() {
            super(0);
        }

        @Override
        public Object b() {
            ProgressBar progressBar = (ProgressBar) CropGalleryImageActivity.this.findView(R.id.viewImageProgressBar);
            if (progressBar != null) {
                progressBar.setVisibility(8);
            }
            b_utils.instance.showToast(CropGalleryImageActivity.this, CropGalleryImageActivity.this.getString(R.string.qr_not_found_text));
            return t9.g_2.a;
        }
    }
}
