/*
 * The bitmap's ARGB pixels are copied row by row into one array and read as luminance. One
 * MultiFormatReader then tries a HybridBinarizer over the image and then over its inverse, so
 * light-on-dark codes are found too, and the first result returned wins.
 */
package qrdecoder

import android.graphics.Bitmap

import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

/**
 * Decodes one Bitmap with zxing: the image as it is, then inverted. A miss gives null.
 */
object QrDecoder {

    fun decode(bitmap: Bitmap): Result? {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        val reader = MultiFormatReader()
        for (luminance in listOf(source, source.invert())) {
            try {
                return reader.decodeWithState(BinaryBitmap(HybridBinarizer(luminance)))
            } catch (e: NotFoundException) {
                // try the next one
            } finally {
                // finally runs even when the try returns, so the reader is reset after every
                // attempt.
                reader.reset()
            }
        }
        return null
    }
}
