package drawable;

import android.graphics.drawable.GradientDrawable;

/**
 * A rounded box with a dashed border in one colour (the look of a field to be shown at the
 * counter): corner radius, dash length and dash gap in pixels.
 */
public class BorderDrawable extends GradientDrawable {

    /** The border's width in pixels. */
    private static final int STROKE_WIDTH_PX = 2;

    public BorderDrawable(int color, float cornerRadius, float dashWidth, float dashGap) {
        setCornerRadius(cornerRadius);
        setStroke(STROKE_WIDTH_PX, color, dashWidth, dashGap);
    }
}
