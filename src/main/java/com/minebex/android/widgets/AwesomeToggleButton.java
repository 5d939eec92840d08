/*
 * ToggleButton drawn in the app's asset font with centred text. It remembers its checked-change
 * listener so that setCheckedQuietly can change state without firing it. Each constructor calls
 * init itself instead of chaining.
 */
package com.minebex.android.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ToggleButton;

import com.minebex.android.utils.Utils;

/**
 * Toggle button using the app's asset font, centered
 */
public class AwesomeToggleButton extends ToggleButton {
    /**
     * Holds the last listener passed to setOnCheckedChangeListener, so setCheckedQuietly can
     * reattach it after a silent change.
     */
    private OnCheckedChangeListener onCheckedChangeListener;

    public AwesomeToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public AwesomeToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AwesomeToggleButton(Context context) {
        super(context);
        init();
    }

    private void init() {
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), Utils.TextResources.font);
        setTypeface(font);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener);
        // Storing null here means later quiet changes also leave no listener attached.
        onCheckedChangeListener = listener;
    }

    /**
     * Sets the state without calling the checked-change listener, as when a failed favourite call
     * puts the toggle back.
     */
    public void setCheckedQuietly(boolean checked) {
        // The listener is detached before setChecked and restored after it, so no callback fires
        // for this change, but later user taps still report normally.
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(onCheckedChangeListener);
    }


}
