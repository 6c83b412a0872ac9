package couponselector

import android.app.AlertDialog
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment

/**
 * The coupon selector's messages to the member: [kind] 0 shows a short message, 1 an alert the
 * member closes; a message without text shows nothing.
 */
class FragmentViewObserver(
    private val fragment: CouponSelectorFragment,
    private val view: View,
    private val kind: Int,
) : Observer<CouponSelectorMessage?> {

    override fun onChanged(value: CouponSelectorMessage?) {
        val message = value?.message
        if (message.isNullOrEmpty() || fragment.context == null) return
        when (kind) {
            0 -> Toast.makeText(view.context, message, Toast.LENGTH_SHORT).show()
            else -> AlertDialog.Builder(view.context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }
}
