/*
 * Handles clicks for an order bottom sheet. With type YES it sends the clicked OrderRadioButton's
 * sort mode to the fragment's listener and then dismisses; any other type only dismisses.
 */
package search.order

import android.view.View
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment

class OrderDialogClickListener(
    private val fragment: OrderBottomSheetDialogFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            YES -> {
                // The clicked view must be an OrderRadioButton, otherwise the cast throws. A null
                // listener skips the callback, but dismiss still runs.
                fragment.listener?.onOrderSelected((view as OrderRadioButton).data)
                fragment.dismiss()
            }
            else -> {
                fragment.dismiss()
            }
        }
    }

    companion object {
        internal const val YES = 0
    }
}
