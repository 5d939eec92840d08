package com.minebex.android.widgets.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * ImageView that shows a GIF given as bytes and plays it once startAnimation() was called, which
 * may come before the bytes. From API 28 the platform decodes every frame; older versions show the
 * first frame only.
 */
public class GifImageView extends ImageView {

    private boolean animating;

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the GIF held in bytes. Null (a failed download) clears the view.
     */
    public void setBytes(byte[] bytes) {
        Drawable drawable = null;
        if (bytes != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bytes)));
                } catch (IOException e) {
                    // Bytes that do not decode leave the view empty.
                }
            } else {
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                drawable = bitmap != null ? new BitmapDrawable(getResources(), bitmap) : null;
            }
        }
        setImageDrawable(drawable);
        if (animating) {
            startAnimation();
        }
    }

    /**
     * Plays the GIF now, or as soon as setBytes hands one over.
     */
    public void startAnimation() {
        animating = true;
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).start();
        }
    }
}
