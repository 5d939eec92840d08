/*
 * Applies a typeface loaded from assets to text views and radio buttons. Because the typeface
 * field is static, each constructor call replaces the font used by every instance and by the
 * static setRadioButtonText, so the last constructor call decides the font.
 */
package com.minebex.android.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.RadioButton;
import android.widget.TextView;

import com.minebex.android.utils.Utils;

public class IconWidgets {

    private Context context;
    /**
     * Stays null until a constructor has run, so setRadioButtonText needs an instance created
     * first.
     */
    private static Typeface moonTypeFace;

    public IconWidgets(Context context) {
        this.context = context;
        moonTypeFace = Typeface.createFromAsset(context.getAssets(), Utils.TextResources.font);
    }

    public IconWidgets(Context context, String font) {
        this.context = context;
        moonTypeFace = Typeface.createFromAsset(context.getAssets(), font);
    }


    public static void setRadioButtonText(RadioButton btn_radio) {
        btn_radio.setTypeface(moonTypeFace);
    }

    public void setTextViewMoonIcon(TextView textView) {
        textView.setTypeface(moonTypeFace);
    }
}
