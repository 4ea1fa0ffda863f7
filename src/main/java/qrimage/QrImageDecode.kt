/*
 * Decodes a QR or barcode from an image off the main thread. decodeBitmap wraps QrDecoder.decode
 * so that errors become null. decodeInBackground tries three downscaled copies of a bitmap first,
 * then a subsampled decode of the file at the given path. It reports the first hit, or that
 * nothing was found, on the main thread through optional callbacks.
 */
package qrimage

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.lifecycle.LifecycleCoroutineScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.logging.Logger

import qrdecoder.QrDecoder

import com.google.zxing.Result as DecodeResult

/**
 * With retry true, a null decode is retried once with retry false, where the recursion
 * stops. A null bitmap or any thrown error gives null.
 */
fun decodeBitmap(bitmap: Bitmap?, retry: Boolean): DecodeResult? {
    return if (bitmap != null) {
        kotlin.runCatching {
            // The retry decodes the same bitmap again, and only when the first attempt returned
            // null without throwing.
            QrDecoder.decode(bitmap) ?: if (retry) {
                decodeBitmap(bitmap, false)
            } else {
                null
            }
        }.getOrNull()
    } else {
        null
    }
}

fun decodeInBackground(
    scope: LifecycleCoroutineScope,
    bitmap: Bitmap,
    uri: String,
    onResult: ((DecodeResult) -> Unit)?,
    onEmpty: (() -> Unit)?,
) {
    scope.launch(Dispatchers.Default) {
        // Any exception in the attempts below becomes a null result instead of escaping the
        // coroutine.
        val result: DecodeResult? = kotlin.runCatching {
            // Try progressively smaller copies of the bitmap first
            var result: DecodeResult? = null
            for (i in 1..3) {
                // Bitmaps under 256 pixels on both sides are decoded unscaled, so all three passes
                // repeat the same input. A 2000 by 1500 bitmap is tried at 1600x1200, then
                // 816x612, then 400x300.
                val newBitmap: Bitmap = if (bitmap.width < 256 && bitmap.height < 256) {
                    bitmap
                } else {
                    var width = bitmap.width
                    var height = bitmap.height
                    when (i) {
                        1 -> {
                            width = (width / 1.25).toInt()
                            height = (height / 1.25).toInt()
                        }
                        2 -> {
                            width = (width / 2.45).toInt()
                            height = (height / 2.45).toInt()
                        }
                        3 -> {
                            width /= 5
                            height /= 5
                        }
                    }
                    Bitmap.createScaledBitmap(bitmap, width, height, false)
                }
                result = decodeBitmap(newBitmap, false)
                if (result != null) {
                    break
                }
            }
            if (result != null) {
                return@runCatching result
            }

            // Fall back to a subsampled decode straight from the file
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(uri, options)
            val imageWidth = options.outWidth
            val imageHeight = options.outHeight
            var scaleDivider = 1
            // The divider is the integer ratio to 1024 for landscape or to 768 for portrait, so
            // 3000x2000 gives 2 and 1000x2000 gives 2. Square images, and ratios below 2, keep 1.
            if (imageWidth > imageHeight && imageWidth > 1024.0f) {
                scaleDivider = (imageWidth / 1024.0f).toInt()
            } else if (imageWidth < imageHeight && imageHeight > 768.0f) {
                scaleDivider = (imageHeight / 768.0f).toInt()
            }
            if (scaleDivider <= 0) {
                scaleDivider = 1
            }
            options.inSampleSize = scaleDivider
            options.inJustDecodeBounds = false
            // If the file can't be decoded, this returns null, which the non-null Bitmap type
            // turns into an exception. runCatching then yields null and onEmpty runs.
            val bmp: Bitmap = BitmapFactory.decodeFile(uri, options)
            result = decodeBitmap(bmp, false)
            return@runCatching result
        }.getOrNull()
        Logger.debug("final result in async is $result")
        // Exactly one callback is invoked, on the main thread; if that callback is null, the
        // outcome is dropped.
        withContext(Dispatchers.Main) {
            if (result != null) {
                onResult?.invoke(result)
            } else {
                onEmpty?.invoke()
            }
        }
    }
}
