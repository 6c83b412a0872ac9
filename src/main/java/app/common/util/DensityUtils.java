package app.common.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * dp to pixel conversion kept in fractional pixels, for corner radii and elevations.
 * Whole-pixel conversions are in {@link ui.DensityUtils}.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /** {@code dp} in pixels for {@code metrics}, not rounded. */
    public static float dpToPx(float dp, DisplayMetrics metrics) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }
}
