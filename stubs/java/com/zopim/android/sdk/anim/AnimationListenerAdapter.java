// Stand-in for the Zopim chat SDK's AnimationListenerAdapter (the SDK is not served): a no-op Animation.AnimationListener.
package com.zopim.android.sdk.anim;

import android.view.animation.Animation;

public class AnimationListenerAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
