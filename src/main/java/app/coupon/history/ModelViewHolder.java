/*
 * Holder whose item view is a CouponHistoryView, kept in model as that type so binding needs no
 * cast.
 */
package app.coupon.history;

import com.torlanix.module.coupon.ui.history.CouponHistoryView;

public class ModelViewHolder extends BaseViewHolder {

    public CouponHistoryView model;

    public ModelViewHolder(CouponHistoryView couponCard) {
        super(couponCard);
        this.model = couponCard;
    }
}
