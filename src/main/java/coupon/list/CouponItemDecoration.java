package coupon.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import viewutil.ViewDimensions;

/**
 * Defines the default coupon list item decorations.
 */
public class CouponItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        // Sizes are recomputed on each call from the view's display metrics.
        final int spaceSize = ViewDimensions.dpToPx(view, 5.0F);
        final int itemSpacing = ViewDimensions.dpToPx(view, 16.0F);

        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();

        //Add top margin only for first item in coupon list
        if (position == 1) {
            // The first coupon gets 15dp on top, every other item 5dp.
            outRect.top = ViewDimensions.dpToPx(view, 15.0F);
        } else {
            outRect.top = spaceSize;
        }

        outRect.bottom = spaceSize;

        // Add bottom margin only for last item in coupon list
        if (position == itemCount - 1) {
            outRect.bottom = ViewDimensions.dpToPx(view, 20.0F);
        }

        // Item excluding header layout
        if (position != 0) {
            outRect.left = itemSpacing;
            outRect.right = itemSpacing;
        }
    }
}
