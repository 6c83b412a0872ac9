/*
 * Pairs a promotion with its salePagePromotionLabel inside a product activity model and does no
 * other work, so the single object instance can be shared.
 */
package app.cytero

import com.torlanix.data.model.salepagev2info.Promotion
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel

object PromotionLabelMapper : (Promotion) -> ProductApplicableActivityDetailModel {

    override fun invoke(promotion: Promotion): ProductApplicableActivityDetailModel {
        return ProductApplicableActivityDetailModel(
            promotion,
            promotion.salePagePromotionLabel
        )
    }
}
