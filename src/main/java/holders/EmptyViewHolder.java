package holders;

import android.view.View;

import app.coupon.history.BaseViewHolder;

/**
 * Row of the point exchange list shown when no coupon can be bought with points.
 */
public class EmptyViewHolder extends BaseViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
