package com.torlanix.product.productplus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows the zoom button bar as its fade-in starts, and once the fade-in has run to the end asks
 * the handler to fade it out again (message 0, which waits 3 seconds first).
 */
public class FadeInListener extends AnimatorListenerAdapter {

    private final TorlanixWebActivity.FadeHandler handler;

    private boolean cancelled = false;

    public FadeInListener(TorlanixWebActivity.FadeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        handler.scaleLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            handler.sendEmptyMessage(0);
        }
    }
}
