/*
 * TextView that draws in the app's asset font and centres its text unless the first attribute of
 * the AwesomeTextView styleable is false. The two shorter constructors chain into the
 * three-argument one, so init runs once per view.
 */
package com.minebex.android.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.minebex.android.R;
import com.minebex.android.utils.Utils;

public class AwesomeTextView extends AppCompatTextView {

    public AwesomeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public AwesomeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AwesomeTextView(Context context) {
        this(context, null);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Loads the typeface from assets again for every view, using the path in
        // Utils.TextResources.font.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), Utils.TextResources.font);
        setTypeface(font);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AwesomeTextView,
                defStyle, 0);

        // Index 0 is the first attribute in the styleable. The default of true applies when that
        // attribute is not set, so views are centred unless told otherwise.
        boolean center = array.getBoolean(0, true);

        if (center) {
            setGravity(Gravity.CENTER);
            invalidate();
        }

        // Note: Important call TypedArray.recycle() so that it can be reused by the system.
        array.recycle();
    }
}
