package loyaltycontract

import loyalty.LoyaltyPointViewData
import java.math.BigDecimal

/** What the cart page's loyalty point row asks of its presenter. */
interface LoyaltyPointActions {
    /** Shows the loyalty point rule [description]. */
    fun showDescriptionDialog(description: String)

    /** Reports that the member turned point use on or off, with the points and discount it gives. */
    fun notifyDataChanged(usePoints: Boolean, checkoutPoints: BigDecimal, checkoutDiscountPrice: BigDecimal)

    /** Shows the details of [data], where the member can change how many points to use. */
    fun showDetails(data: LoyaltyPointViewData)
}
