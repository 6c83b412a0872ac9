/*
 * Wraps another drawable and draws a filled circle over its top right corner while showBadge is
 * set. Bounds and state go to the wrapped icon, and its intrinsic size and statefulness are read
 * from it, so the badge follows whatever bounds the icon gets. Alpha reaches both the icon and the
 * badge paint, but the colour filter reaches only the icon.
 */
package drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An icon with a small round badge in its top right corner, drawn while [showBadge] is true.
 */
public class BadgeDrawable extends Drawable {

    public final Drawable icon;
    public final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean showBadge;

    public BadgeDrawable(Drawable icon, int badgeColor) {
        this.icon = icon;
        this.badgePaint.setColor(badgeColor);
        this.badgePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        icon.draw(canvas);
        if (showBadge) {
            Rect bounds = getBounds();
            // The radius is an eighth of the shorter side, and the centre sits one radius in from
            // the right and top edges, so the circle touches both: a 48 by 48 box gives radius 6,
            // centred 6 in from the right and 6 down from the top.
            float radius = Math.min(bounds.width(), bounds.height()) / 8f;
            canvas.drawCircle(bounds.right - radius, bounds.top + radius, radius, badgePaint);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        icon.setBounds(bounds);
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean changed = icon.setState(state);
        invalidateSelf();
        return changed;
    }

    @Override
    public boolean isStateful() {
        return icon.isStateful();
    }

    @Override
    public int getIntrinsicWidth() {
        return icon.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return icon.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        icon.setAlpha(alpha);
        badgePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        icon.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
