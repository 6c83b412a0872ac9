package mycouponholders;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.coupon.history.BaseViewHolder;
import app.coupon.take.CouponListModel;
import coupon.mycoupon.CouponListPresenter;

/**
 * Header row of the member's coupon list: holds the page's coupon code box, which the presenter
 * keeps, so it moves into the newest header when the list builds one again.
 */
public class CouponLayoutViewHolder extends BaseViewHolder {

    public final LinearLayout layout;

    public CouponLayoutViewHolder(LinearLayout layout, CouponListPresenter presenter) {
        super(layout);
        this.layout = layout;
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        CouponListModel pageModel = presenter.getPageModel();
        if (pageModel != null) {
            if (pageModel.getParent() instanceof ViewGroup) {
                ((ViewGroup) pageModel.getParent()).removeView(pageModel);
            }
            layout.addView(pageModel);
        }
    }
}
