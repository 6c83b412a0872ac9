package exchange

import android.content.DialogInterface
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity

/**
 * A button of the point exchange list's dialogs; [type] picks what it does: 0 loads the list again
 * (the load error dialog's reload), 1 leaves the screen (its back button), any other type only
 * closes the dialog (the refused exchange's message).
 */
class DialogButtonListener(
    private val activity: CouponPointExchangeListActivity,
    private val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> activity.presenter.loadData()
            1 -> activity.finish()
            else -> dialog.dismiss()
        }
    }
}
