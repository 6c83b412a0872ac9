/*
 * Implements the loyalty point actions on top of a footer view and a context. It shows a
 * description dialog with an OK button and a learn-more button. Data changes are forwarded to the
 * footer's optional onDataChanged callback. The details dialog, MemberCardAdapter, gets that same
 * callback, so changes made there reach the footer.
 */
package shoppingcart.loyaltypoint

import android.content.Context
import android.content.DialogInterface
import dialog.DialogHelper
import app.dispatch.DialogClickHandler
import app.dispatch.StringRes2
import cartres.CartStrings
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointFooterView
import java.math.BigDecimal
import loyalty.LoyaltyPointViewData
import loyaltycontract.LoyaltyPointActions

/**
 * Presenter for showing loyalty point dialogs.
 */
class LoyaltyPointPresenter constructor(
    private val footerView: LoyaltyPointFooterView,
    private val context: Context,
) : LoyaltyPointActions {

    override fun showDescriptionDialog(description: String) {

        val okText = context.getString(StringRes2.ok)
        val learnMore = context.getString(CartStrings.shoppingcart_loyalty_point_know_more)

        // The OK button only dismisses the dialog; the learn-more button is handled by a
        // DialogClickHandler built on the same context.
        DialogHelper.showDialog(
            context,
            description,
            true,
            okText,
            DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
            learnMore,
            DialogClickHandler(context),
        )
    }

    override fun notifyDataChanged(
        usePoints: Boolean,
        checkoutPoints: BigDecimal,
        checkoutDiscountPrice: BigDecimal,
    ) {
        // The safe call drops the change silently when the footer has no listener.
        footerView.onDataChanged?.invoke(usePoints, checkoutPoints, checkoutDiscountPrice)
    }

    override fun showDetails(data: LoyaltyPointViewData) {
        // Without a listener on the footer, changes made in the dialog are ignored
        val onDataChanged: (Boolean, BigDecimal, BigDecimal) -> Unit = footerView.onDataChanged ?: { _, _, _ -> }
        MemberCardAdapter(context, data, onDataChanged).show()
    }
}
