/*
 * Keeps the text inside the view's padded box by shrinking its size. setTextSize records the
 * largest size allowed, and a text change, a resize or setTextSize each rerun fitText. fitText
 * lays the text out with a StaticLayout at falling sizes and applies the first size that fits
 * through the superclass, so the recorded maximum survives each shrink.
 */
package com.minebex.android.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Text view that shrinks its text, down to 8 sp, until it fits the view. The size set through
 * setTextSize is the largest one used.
 */
public class AutoResizeTextView extends AppCompatTextView {

    private float maxTextSize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // getTextSize reads back in pixels whatever unit was passed, and fitText counts down from
        // this value one pixel per step.
        maxTextSize = getTextSize();
        fitText(getWidth(), getHeight());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        fitText(width, height);
    }

    /**
     * Steps the text size down one pixel at a time until the wrapped text fits inside the padding.
     */
    private void fitText(int width, int height) {
        int textWidth = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int textHeight = height - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Before the first layout, width and height are 0, so nothing is fitted until
        // onSizeChanged passes real ones.
        if (textWidth <= 0 || textHeight <= 0 || maxTextSize <= 0) {
            return;
        }
        float minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        while (size > minTextSize) {
            paint.setTextSize(size);
            StaticLayout layout = new StaticLayout(getText(), paint, textWidth, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
            if (layout.getHeight() <= textHeight) {
                break;
            }
            size--;
        }
        // Going through super keeps maxTextSize from being overwritten by the shrunk size. When
        // nothing fits, the loop ends at or just below 8 sp: with a 40 px maximum and a 16 px
        // minimum it tries 40 down to 17, then applies 16.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
