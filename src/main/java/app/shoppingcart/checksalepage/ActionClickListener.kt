/*
 * Handles dialog clicks on the check-sale page, choosing what to do from an integer action code
 * given at construction; the dialog and the clicked button index are not consulted.
 */
package app.shoppingcart.checksalepage

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment

class ActionClickListener(private val fragment: ShoppingCartCheckSalePageFragment,
                          private val action: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            // Code 0 asks the presenter to retry first and then refreshes the cart UI, in that
            // order.
            0 -> {
                //retry
                fragment.presenter.onRetry()
                fragment.refreshCartUi()
            }
            1 -> {
                //finish
                fragment.navigateBack()
            }
            // Code 2 returns to the preview only when the host activity is a ShoppingCartActivity;
            // otherwise the click does nothing.
            2 -> {
                //backToPreview
                val activity: FragmentActivity? = fragment.activity
                if (activity != null && activity is ShoppingCartActivity) {
                    activity.showPreviewFragment()
                }
            }
            else -> {
                // Codes other than 0, 1 and 2, such as 3 or -1, scroll the list back to the first
                // row.
                fragment.mRecyclerView.smoothScrollToPosition(0)
            }
        }
    }
}
