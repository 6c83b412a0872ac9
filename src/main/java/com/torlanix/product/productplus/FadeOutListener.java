package com.torlanix.product.productplus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the zoom button bar once its fade-out has run to the end; a cancelled fade (a touch
 * brought the bar back) leaves it shown.
 */
public class FadeOutListener extends AnimatorListenerAdapter {

    private final TorlanixWebActivity.FadeHandler handler;

    private boolean cancelled = false;

    public FadeOutListener(TorlanixWebActivity.FadeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            handler.scaleLayout.setVisibility(View.GONE);
        }
    }
}
