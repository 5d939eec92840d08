/*
 * Picasso transformation that crops a bitmap to a centred anti-aliased circle, draws a thin red
 * ring on its edge and recycles the input.
 */
package com.minebex.android.widgets.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleImageTransformation implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
        if (source == null)
            return null;
        if (source.isRecycled()) {
            return null;
        }

        // The output is one pixel larger each way: a 100x80 source gives a 101x81 canvas, radius
        // 40.5, centre (50.5, 40.5).
        float width = source.getWidth() + 1.0F;
        float height = source.getHeight() + 1.0F;
        Bitmap create = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        final BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        final Canvas canvas = new Canvas(create);
        // x is the circle radius, y the horizontal centre
        float x;
        if (width > height) {
            x = height / 2.0F;
        } else {
            x = width / 2.0F;
        }
        float y = width / 2.0F;
        canvas.drawCircle(y,
                height / 2.0F, x, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(1.0F);
        // The radius is pulled in by half the 1-pixel stroke, so the ring sits inside the filled
        // circle.
        canvas.drawCircle(y, height / 2.0F,
                x - 0.5F, paint);
        // Picasso expects a transformation to recycle its input when it returns a new bitmap.
        if (create != source) {
            source.recycle();
        }

        return create;
    }

    @Override
    public String key() {
        // A constant key, so Picasso treats every instance as the same transformation when
        // caching.
        return "circle";
    }
}
