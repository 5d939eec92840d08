/*
 * Paints the source into a new bitmap of the same size as a rounded rectangle, then recycles the
 * source so only the rounded copy lives on.
 */
package com.minebex.android.widgets.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the image's corners by radius pixels, inset by margin pixels
 * on every side (the margin stays transparent).
 */
public class RoundedCornersTransformation implements Transformation {

    private final int radius;
    private final int margin;

    public RoundedCornersTransformation(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The clamped shader maps source pixels one to one, so nothing is scaled. With margin 0
        // and radius 10 on a 100x80 image, the rectangle spans 0,0 to 100,80 and only the four
        // corners turn transparent.
        new Canvas(bitmap).drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        // Picasso expects a transformation that returns a new bitmap to recycle the source itself.
        source.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        // Each radius and margin pair gives its own key, so Picasso's cache keeps their results
        // apart.
        return "rounded(radius=" + radius + ", margin=" + margin + ")";
    }
}
