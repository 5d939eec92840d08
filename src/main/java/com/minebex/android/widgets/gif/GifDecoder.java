package com.minebex.android.widgets.gif;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

/**
 * GIF decoding contract. GifImageView decodes through the platform; BitmapProvider is the pool a
 * frame decoder draws its bitmaps and buffers from (SimpleBitmapProvider allocates fresh ones).
 */
public class GifDecoder {

    /**
     * Hands out and takes back the bitmaps and arrays a decoder works with.
     */
    public interface BitmapProvider {

        @NonNull
        Bitmap obtain(int width, int height, Bitmap.Config config);

        void release(Bitmap bitmap);

        byte[] obtainByteArray(int size);

        int[] obtainIntArray(int size);

        void release(byte[] bytes);

        void release(int[] array);
    }
}
