/*
 * Binds a drawable to a view for redrawing and returns a holder for it; a null drawable turns off
 * the view's own drawing instead.
 */
package app.drawable;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 用來管理由 bindDrawable() 賦予 callback 給 View 的 Drawable
 */
public class DrawableHolder {

    public static final DrawableHolder bindDrawable(Drawable drawable, View view) {

        DrawableHolder holder = new DrawableHolder();
        holder.drawable = drawable;

        if (drawable == null) {
            view.setWillNotDraw(true);
        } else {
            // The callback lets the drawable's invalidations reach this view.
            drawable.setCallback(view);
            view.setWillNotDraw(false);

            view.requestLayout();

            // 用來觸發 View.onDraw() 重繪
            view.invalidate();
        }

        return holder;
    }

    public Drawable drawable = null;

}
