/*
 * Builds view animations from Android's animation framework: a slow looping scale-and-drift, a
 * click pulse that ends by fading out, and list layout animations that slide children in from
 * above or below. Each method makes a new AnimationSet on every call. The first two return their
 * set for the caller to start, while the two layout methods install a LayoutAnimationController on
 * the given ViewGroup and return nothing. CLICK_DURATION sets when the click animation's final
 * fade finishes.
 */
package com.minebex.android.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

    // animation time
    public static final int CLICK_DURATION = 3000;

    /**
     * Method to create a custom translate animation
     * like scaling, flying
     *
     * @param context
     * @return Animation
     */
    public static Animation createTranslateAnimation(Context context) {

        // Passing true makes every child animation use the set's interpolator instead of its own.
        AnimationSet as = new AnimationSet(true);

        // Grows from 98% to 102% of the view's size about its centre, because both pivots are 0.5
        // of the view's own size.
        ScaleAnimation sa = new ScaleAnimation(0.98f, 1.02f, 0.98f, 1.02f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(12000);
        sa.setRepeatMode(Animation.REVERSE);
        // Reversing with 5 repeats gives 6 passes of 12 s, so the scale runs for 72 s in all.
        sa.setRepeatCount(5);

        // Moves sideways from 5% of the view's width to the left to 5% to the right, with no
        // vertical movement.
        Animation animTranslate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.05f, Animation.RELATIVE_TO_SELF, 0.05f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animTranslate.setDuration(6000);
        animTranslate.setRepeatMode(Animation.REVERSE);
        // With 10 repeats this gives 11 passes of 6 s, or 66 s, so it ends before the 72 s scale
        // does.
        animTranslate.setRepeatCount(10);

        as.addAnimation(sa);
        as.addAnimation(animTranslate);
        // Keeps the view in its last transformed state when the set ends instead of snapping back.
        as.setFillAfter(true);

        return as;
    }

    /**
     * Method to create a custom on click animation
     * like fading, scaling
     *
     * @return Animation
     */
    public static Animation createClickAnimation() {

        AnimationSet as = new AnimationSet(true);

        Animation animAlpha = new AlphaAnimation(0.5f, 1.0f);
        animAlpha.setDuration(300);
        animAlpha.setRepeatMode(Animation.REVERSE);
        // With 10 repeats the pulse runs 11 passes of 300 ms.
        animAlpha.setRepeatCount(10);

        Animation animScale = new ScaleAnimation(0.99f, 1.0f, 0.99f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animScale.setDuration(300);
        animScale.setRepeatMode(Animation.REVERSE);
        animScale.setRepeatCount(10);

        Animation animAlpha2 = new AlphaAnimation(1.0f, 0.0f);
        animAlpha2.setDuration(300);
        // The fade-out starts at 3000 - 300 = 2700 ms, so it finishes exactly at CLICK_DURATION.
        animAlpha2.setStartOffset(CLICK_DURATION - 300);

        as.addAnimation(animAlpha);
        as.addAnimation(animScale);
        as.addAnimation(animAlpha2);
        // Because the last fade ends at alpha 0, fill-after leaves the view invisible once the
        // click animation finishes.
        as.setFillAfter(true);

        return as;
    }

    /**
     * Method to create layout animation for list views
     * like fade-in, slide-down
     *
     * @param listView
     */
    public static void setLayoutAnimationSlideDownFromTop(ViewGroup listView) {
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(100);
        set.addAnimation(animation);
        // Starts one full height of the child above its place and slides down to its resting
        // position over 500 ms.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        animation.setDuration(500);
        set.addAnimation(animation);
        // The delay of 0.25 is a fraction of the set's duration, here the longer 500 ms child.
        // Each child therefore starts 125 ms after the one before it.
        LayoutAnimationController controller = new LayoutAnimationController(
                set, 0.25f);
        // This only attaches the controller, and it plays when the group lays out its children.
        listView.setLayoutAnimation(controller);
    }

    /**
     * Method to create slide up animation
     *
     * @param listView
     */
    public static void setLayoutAnimationSlideUpFromBottom(ViewGroup listView) {
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(100);
        set.addAnimation(animation);
        // Mirror of the slide-down version, starting one height below the child's place and moving
        // up.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        animation.setDuration(500);
        set.addAnimation(animation);
        LayoutAnimationController controller = new LayoutAnimationController(
                set, 0.25f);
        listView.setLayoutAnimation(controller);
    }


}
