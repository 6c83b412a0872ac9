/*
 * Holder for the coupon exchange bar row, whose look is fixed at construction by a themed
 * background color; bind leaves it untouched.
 */
package cart.adapter;

import android.view.View;

import app.animation.ValueWrapper;
import appres.ShopHomeResourceIds;

public class CouponBarViewHolder extends BaseViewHolder {


    public CouponBarViewHolder(View view) {
        super(view);
        this.itemView.setBackgroundColor(ValueWrapper.getInstance().getResources2().getColor(ShopHomeResourceIds.bg_coupon_exchangebar));
    }

    @Override
    public void bind(Object data) {

    }
}
