/*
 * Hands GifDecoder new bitmaps and arrays with no pooling: each obtain call allocates afresh and
 * each released bitmap is recycled at once.
 */
package com.minebex.android.widgets.gif;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

final class SimpleBitmapProvider implements GifDecoder.BitmapProvider {

    @NonNull
    @Override
    public Bitmap obtain(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void release(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public byte[] obtainByteArray(int size) {
        return new byte[size];
    }

    @Override
    public int[] obtainIntArray(int size) {
        return new int[size];
    }

    /**
     * Released arrays are not kept for reuse, so the garbage collector reclaims them.
     */
    @Override
    public void release(byte[] bytes) {
    }

    @Override
    public void release(int[] ints) {
    }
}
