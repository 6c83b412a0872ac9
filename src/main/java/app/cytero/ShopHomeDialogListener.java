/*
 * Carries the owning controller, a coupon id and the dialog type for a shop home dialog, and keeps
 * them in final fields with no behaviour of its own.
 */
package app.cytero;

import com.torlanix.views.ShopHomeDialogFragment;

public class ShopHomeDialogListener implements ShopHomeDialogFragment.DialogListener {

    public final CyteRoDialogController owner;
    public final long couponId;
    public final CyteRoDialogController.DialogType callback;

    public ShopHomeDialogListener(CyteRoDialogController owner, long couponId, CyteRoDialogController.DialogType callback) {
        this.owner = owner;
        this.couponId = couponId;
        this.callback = callback;
    }

}
