package app.couponuse

import android.content.DialogInterface
import com.torlanix.module.coupon.ui.o2ocoupon.ShopCouponUsingFragment

/**
 * The button of the coupon using page's dialogs (unknown code origin, [type] 0; refused
 * exchange, [type] 1): closes the dialog and the page, which has no code to show.
 */
class DialogButtonListener(
    private val fragment: ShopCouponUsingFragment,
    private val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.activity?.finish()
    }
}
