/*
 * Empty-state view that takes its style color from ColorUtils.getStyleColor() and can put its
 * image, title and button back into a cleared, hidden state.
 */
package com.torlanix.views;

import android.content.Context;
import android.util.AttributeSet;

import theme.ColorUtils;
import emptyview.BaseEmptyView;

public class TorlanixEmptyView extends BaseEmptyView {

    public TorlanixEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getGlobalStyleColor() {
        return ColorUtils.getStyleColor();
    }

    /** Back to the state as built: no image, no title and no button. */
    public void reset() {
        emptyImage.setImageDrawable(null);
        emptyImage.setVisibility(GONE);
        emptyTitle.setText(null);
        emptyTitle.setVisibility(GONE);
        // Clearing the listener as well as hiding the button keeps a reused view from running an
        // earlier click action.
        emptyButton.setOnClickListener(null);
        emptyButton.setVisibility(GONE);
    }

}
