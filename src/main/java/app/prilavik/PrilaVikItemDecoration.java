/*
 * Spacing for the buy-extra list: the first item gets a 16dp left inset, and every item gets a
 * right gap of the small_space dimension, so neighbours are separated only by that right gap.
 */
package app.prilavik;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DimenRes;

import app.ui.DimensionUtils;

public class PrilaVikItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;
    public int leftPadding;

    public PrilaVikItemDecoration(Context context) {
        this.spacing = context.getResources().getDimensionPixelSize(DimenRes.small_space);
        this.leftPadding = DimensionUtils.dpToPx(context, 16);
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildAdapterPosition returns NO_POSITION for views being removed, so those get no
        // left inset.
        if (parent.getChildAdapterPosition(view) == 0) {
            rect.left = this.leftPadding;
        }

        rect.right = this.spacing;
    }
}
