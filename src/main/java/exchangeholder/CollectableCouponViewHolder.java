package exchangeholder;

import app.coupon.history.BaseViewHolder;
import couponview.BaseCouponItemView;

/**
 * Row of the coupon list holding a percent-discount coupon the member cannot collect.
 */
public class CollectableCouponViewHolder extends BaseViewHolder {

    public final BaseCouponItemView collectableView;

    public CollectableCouponViewHolder(BaseCouponItemView collectableView) {
        super(collectableView);
        this.collectableView = collectableView;
    }
}
