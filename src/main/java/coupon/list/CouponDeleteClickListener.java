/*
 * Dialog button handler that, on any button, asks the coupon list fragment's presenter to take the
 * coupon captured at construction.
 */
package coupon.list;

import android.content.DialogInterface;

import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.ui.list.CouponListFragment;

public class CouponDeleteClickListener implements DialogInterface.OnClickListener {

    public final CouponListFragment fragment;
    public final Coupon coupon;

    public CouponDeleteClickListener(CouponListFragment fragment, Coupon coupon) {
        this.fragment = fragment;
        this.coupon = coupon;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The presenter is read at click time, so whichever presenter the fragment holds then is
        // used.
        this.fragment.couponListPresenter.takeCoupon(coupon);
    }
}
