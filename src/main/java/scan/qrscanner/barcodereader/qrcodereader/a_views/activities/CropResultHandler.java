/*
 * Adapts a one-argument callback to the crop gallery screen: each ZXing Result passed to invoke is
 * checked for null and handed to CropGalleryImageActivity.dispatchResult together with the
 * activity captured at construction.
 */
package scan.qrscanner.barcodereader.qrcodereader.a_views.activities;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.google.zxing.Result;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class CropResultHandler extends Lambda implements Function1 {

    public final CropGalleryImageActivity activity;

    @Override
    public Object invoke(Object obj) {
        Result decodeResult = (Result) obj;
        Intrinsics.checkNotNullParameter(decodeResult, "it");
        CropGalleryImageActivity.dispatchResult(activity, decodeResult);
        return Unit.INSTANCE;
    }

    public CropResultHandler(CropGalleryImageActivity activity) {
        // Arity 1 matches the single Result argument that invoke expects.
        super(1);
        this.activity = activity;
    }
}
