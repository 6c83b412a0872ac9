package promotion.detail

import app.api.mapper.CouponChainFunction
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.PromotionEngineMatchedCartSalePageListReturnCode
import com.torlanix.data.model.salepage.SellingQty
import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.util.ArrayList

/**
 * The step after the promotion's matched cart sale pages load: adds them to [pageDatas] and asks
 * for the stock left of each of their SKUs (an empty list when none matched or the call failed).
 */
class MatchedCartQtyFunction(
    pageDatas: ArrayList<PromotionEngineCalculateSalePage>,
    presenter: PromoteDetailPresenter
) : Function<PromotionEngineMatchedCartSalePageListReturnCode, Flowable<List<SellingQty>>> {

    /** The matched-cart case of the shared coupon chain function does the work. */
    private val chain = CouponChainFunction(pageDatas, presenter)

    @Suppress("UNCHECKED_CAST")
    override fun apply(returnCode: PromotionEngineMatchedCartSalePageListReturnCode): Flowable<List<SellingQty>> =
        chain.apply(returnCode) as Flowable<List<SellingQty>>
}
