/*
 * Asks each ImageHeaderParser in list order for an image's orientation or type. It returns the
 * first answer that is not the unknown marker (-1 or UNKNOWN), and returns that marker for null
 * input or when no parser answers. The stream methods mark the stream and reset it after every
 * parser, even one that throws. The ByteBuffer method passes the same buffer to each parser
 * without rewinding it.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class a_2 {

    public static int a(List<ImageHeaderParser> parsers, InputStream stream, ArrayPool byteArrayPool) throws IOException {
        int length;
        if (stream == null) {
            return -1;
        }

        // Every parser must start reading from the same position, which needs mark and reset.
        // Streams without mark support are wrapped in RecyclableBufferedInputStream with the pool.
        InputStream bufferedStream = stream.markSupported() ? stream : new RecyclableBufferedInputStream(stream, byteArrayPool);

        // The mark limit is 5242880 bytes (5 MiB). If a parser reads beyond it, the following
        // reset may fail.
        bufferedStream.mark(5242880);
        length = parsers.size();
        for (int i = 0; i < length; i++) {
            int orientation;
            ImageHeaderParser parser = parsers.get(i);

            try {
                orientation = parser.getOrientation(bufferedStream, byteArrayPool);
            } finally {
                // Because the reset sits in finally, a throwing parser still rewinds the stream
                // before the exception propagates out of this method.
                bufferedStream.reset();
            }
            // -1 means the parser could not tell. For example, parsers answering -1 then 6 yield
            // 6, and the parsers after that are not asked.
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType b(List<ImageHeaderParser> parsers, InputStream stream, ArrayPool byteArrayPool) throws IOException {
        int length;
        if (stream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        InputStream bufferedStream = stream.markSupported() ? stream : new RecyclableBufferedInputStream(stream, byteArrayPool);

        // Same mark-and-reset scheme as the orientation lookup, applied to type detection.
        bufferedStream.mark(5242880);
        length = parsers.size();
        for (int i = 0; i < length; i++) {
            ImageHeaderParser.ImageType type;
            ImageHeaderParser parser = parsers.get(i);

            try {
                type = parser.getType(bufferedStream);
            } finally {
                bufferedStream.reset();
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType c(List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
        int length;
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        length = parsers.size();
        for (int i = 0; i < length; i++) {
            // The buffer is passed as is. Unlike the stream methods, nothing here rewinds it
            // between parsers.
            ImageHeaderParser.ImageType type = parsers.get(i).getType(buffer);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
