package shoppingcart.loyaltypoint

import android.content.Context
import android.content.DialogInterface
import app.dispatch.StringRes2
import dialog.DialogHelper
import java.math.BigDecimal
import loyalty.LoyaltyPointViewData

/**
 * The loyalty point details dialog of the cart: what this checkout pays in points and the money
 * it takes off; OK uses the points, reporting the choice through [onDataChanged].
 */
class MemberCardAdapter(
    private val context: Context,
    private val data: LoyaltyPointViewData,
    private val onDataChanged: (Boolean, BigDecimal, BigDecimal) -> Unit,
) {

    fun show() {
        DialogHelper.showDialog(
            context,
            data.description,
            true,
            context.getString(StringRes2.ok),
            DialogInterface.OnClickListener { _, _ -> onDataChanged(true, data.paidPoints, data.discountPrice) },
        )
    }
}
