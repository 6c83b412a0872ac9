/*
 * Sets spacing around coupon list rows: 5dp above and below every row, with a larger 15dp top gap
 * on the first coupon row. 16dp side insets apply to all rows except the header at position 0,
 * which spans the full width.
 */
package coupon.mycoupon;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import viewutil.ViewDimensions;

public class CouponItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int top = ViewDimensions.dpToPx(view, 5.0f);
        int lr = ViewDimensions.dpToPx(view, 16.0f);
        int position = parent.getChildAdapterPosition(view);
        // Position 1 is the first coupon after the header, so it gets 15dp above it instead of
        // 5dp.
        if (position == 1) {
            outRect.top = ViewDimensions.dpToPx(view, 15.0f);
        } else {
            outRect.top = top;
        }
        outRect.bottom = top;
        // The header at position 0 gets no left or right inset. A view with no adapter position
        // reports -1 and so still gets the insets.
        if (position != 0) {
            outRect.left = lr;
            outRect.right = lr;
        }
    }
}
