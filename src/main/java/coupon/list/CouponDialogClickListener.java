/*
 * Dialog button handler that hides the loading indicator of its coupon list presenter by calling
 * showLoading(false). The type given at construction selects a branch, and both branches do the
 * same thing, whichever button is pressed.
 */
package coupon.list;

import android.content.DialogInterface;

import com.torlanix.module.coupon.ui.list.CouponListPresenter;

public final class CouponDialogClickListener
        implements DialogInterface.OnClickListener {

    public final int type;

    public final CouponListPresenter host;

    public CouponDialogClickListener(CouponListPresenter host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (type) {
            case 0:
                host.showLoading(false);
                break;
            default:
                host.showLoading(false);
                break;
        }
    }
}
