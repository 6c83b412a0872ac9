package com.torlanix.product;

import android.view.View;

/**
 * Shared listener that consumes clicks so they don't reach views underneath.
 */
public final class NoOpClickListener
        implements View.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(final View v) {
        // no op, empty listener preventing touch event bubble
    }
}
