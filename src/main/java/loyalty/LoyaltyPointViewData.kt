package loyalty

import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointDisplayType
import java.math.BigDecimal

/**
 * What the cart page's loyalty point row and its dialogs show: how points convert to money
 * ([loyaltyPay] points for [loyaltyPoints] dollars), whether points are being used, the member's
 * balance, what this checkout pays in points and the texts that explain it. Amounts are positive.
 */
data class LoyaltyPointViewData(
    val displayType: LoyaltyPointDisplayType,
    val loyaltyPay: BigDecimal,
    val loyaltyPoints: BigDecimal,
    val loyaltyUsing: Boolean,
    val discountPrice: BigDecimal,
    val totalBalancePoints: BigDecimal,
    val totalPaidPoints: BigDecimal,
    val prompt: String,
    val ruleDescription: String,
    val description: String,
    val originalPrice: BigDecimal,
    val paidPoints: BigDecimal,
)
