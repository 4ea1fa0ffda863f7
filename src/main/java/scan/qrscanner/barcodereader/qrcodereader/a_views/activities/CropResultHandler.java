package scan.qrscanner.barcodereader.qrcodereader.a_views.activities;

import functions.ResultCallback;

import internal.Lambda;

import decoding.DecodeResult;

import runtime.Intrinsics;

import core.Unit;

/**
 * One-argument callback that forwards each decode result to the crop activity and always returns
 * Unit.
 */
public final class CropResultHandler extends Lambda implements ResultCallback {

    public final CropGalleryImageActivity activity;

    @Override
    public Object invoke(Object obj) {
        DecodeResult decodeResult = (DecodeResult) obj;
        // A null result is rejected before it is forwarded.
        Intrinsics.checkNotNullParameter(decodeResult, "it");
        CropGalleryImageActivity.handleDecodeResult(activity, decodeResult);
        return Unit.INSTANCE;
    }

    public CropResultHandler(CropGalleryImageActivity activity) {
        super(1);
        this.activity = activity;
    }
}
