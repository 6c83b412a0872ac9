/*
 * Click handler for the shop home dialog. Type 0 may open a coupon or CyteRo page taken from the
 * dialog's listener. Any other type calls dismiss on the host activity when it implements
 * ViewModelContract. Both paths close the dialog.
 */
package app.ui.nav

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dispatch.ViewModelContract
import app.cytero.CyteRoDialogController.DialogType
import app.cytero.ShopHomeDialogListener
import routing.AppRouter
import com.torlanix.views.ShopHomeDialogFragment

class ShopHomeDialogClickListener(private val dialog: ShopHomeDialogFragment, private val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        if (type == 0) {
            val mListener = dialog.listener as ShopHomeDialogListener
            val couponId = mListener.couponId
            // With couponId -1, navigation is skipped, but the dialog still closes below.
            if (couponId != -1L) {
                val callback = mListener.callback
                // Only three callbacks navigate: FirstDownLoadCoupon opens the coupon detail, and
                // FirstDownLoadCyteRo or CyteRoDrawOut opens the CyteRo route with 0L and
                // "arg_from_other".
                when (callback) {
                    DialogType.FirstDownLoadCoupon -> AppRouter.toCouponDetail(mListener.couponId, false)
                        .navigate(mListener.owner.activity, null)
                    DialogType.FirstDownLoadCyteRo,
                    DialogType.CyteRoDrawOut -> AppRouter.buildCyteRoRoute(mListener.couponId, 0L, "arg_from_other")
                        .navigate(mListener.owner.activity, null)
                    else -> {
                    }
                }
            }
            dialog.dismiss()
        } else {
            val listener = dialog.listener as ShopHomeDialogListener
            val activity: FragmentActivity = listener.owner.activity
            // The dialog closes whether or not the activity implements ViewModelContract.
            if (activity is ViewModelContract) activity.dismiss()
            dialog.dismiss()
        }
    }
}
