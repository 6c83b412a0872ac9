/*
 * Converts a dp length to pixels for a context by passing it, together with the context's display
 * metrics, to DensityUtils.
 */
package app.ui;

import android.content.Context;
import android.util.DisplayMetrics;

import ui.DensityUtils;

/**
 * Simple conversion from dp to pixels.
 */
public final class DimensionUtils {
    public static int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return DensityUtils.toPixels(dp, displayMetrics);
    }
}
