package cytero

import android.content.Context
import app.cytero.CyteRoUtils
import com.torlanix.R
import com.torlanix.data.model.cytero.CyteRoDetail
import price.PriceFormatHelper

/** Texts of a cytero (shop coupon) as the home screen's coupon pop-up shows them. */
object CyteRoFormatter {

    /**
     * The pop-up's big title for [detail]: its discount, as a rate for a "ByPercent" coupon and
     * as the formatted price otherwise.
     */
    @JvmStatic
    fun formatTitle(context: Context, detail: CyteRoDetail): String {
        return if (CyteRoUtils.isByPercent(detail.DiscountTypeDef)) {
            context.getString(
                R.string.shop_home_cytero_discount,
                CyteRoUtils.getDiscountRateText(context, detail.DiscountPercent)
            )
        } else {
            val price = PriceFormatHelper.formatPrice(detail.DiscountPrice)
            price.applyFormat = true
            price.toString()
        }
    }
}
