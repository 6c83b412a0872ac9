package promotion.detail

import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import d3.SalePageNavigator

/**
 * The "detail" link of the promote detail page's info block: opens the promotion's detail info page
 * with the already loaded [data].
 */
class DetailClickListener(
    private val fragment: PromoteDetailFragment,
    private val data: PromotionEngineDetailData?,
) : () -> Unit {
    override fun invoke() {
        val presenter = fragment.mPresenter
        SalePageNavigator.openPromotionV3DetailInfo(
            fragment.context,
            presenter.promotionId,
            data,
            presenter.isShoppingCart,
        )
    }
}
