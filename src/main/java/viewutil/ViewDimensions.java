package viewutil;

import android.view.View;

import ui.DensityUtils;

/**
 * dp sizes in pixels on the display of a view.
 */
public final class ViewDimensions {

    private ViewDimensions() {
    }

    /** {@code dp} in whole pixels on the display of {@code view}. */
    public static int dpToPx(View view, float dp) {
        return DensityUtils.dpToPx(view, dp);
    }
}
