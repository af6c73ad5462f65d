package com.facebook.imagepipeline.nativecode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import unnamed.CloseableReference;
import unnamed.PooledByteBuffer;

/**
 * Stand-in for the image library's DalvikPurgeableDecoder, typed for the project's own pooled
 * references (the served one takes the library's): the decode hooks of its subclasses and the
 * JPEG end-of-image check.
 */
public abstract class DalvikPurgeableDecoder {

    public static final byte[] EOI = new byte[] {(byte) 0xFF, (byte) 0xD9};

    public abstract Bitmap decodeByteArrayAsPurgeable(CloseableReference<PooledByteBuffer> bytesRef, BitmapFactory.Options options);

    public abstract Bitmap decodeJPEGByteArrayAsPurgeable(CloseableReference<PooledByteBuffer> bytesRef, int length, BitmapFactory.Options options);

    /**
     * Whether the first length bytes end with FF D9.
     */
    public static boolean endsWithEOI(CloseableReference<PooledByteBuffer> bytesRef, int length) {
        PooledByteBuffer buffer = bytesRef.get();
        return length >= 2 && buffer.read(length - 2) == EOI[0] && buffer.read(length - 1) == EOI[1];
    }
}
