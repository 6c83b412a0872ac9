/*
 * Holder whose item view must itself be a ProductImageView, exposed as customView; other views
 * fail the cast.
 */
package viewholder;

import android.view.View;

import coupon.ProductImageView;
import recycler.BaseViewHolder;

public class PanelViewHolder extends BaseViewHolder {
    public ProductImageView customView;

    public PanelViewHolder(View itemView) {
        super(itemView);
        customView = (ProductImageView) itemView;
    }
}
