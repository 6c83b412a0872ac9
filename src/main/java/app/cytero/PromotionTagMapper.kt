/*
 * Stateless mapper: each call builds a new model from the given promotion and its
 * salePagePromotionLabel and reads no other state.
 */
package app.cytero

import com.torlanix.data.model.salepagev2info.Promotion
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel

/**
 * Maps Promotion to ProductApplicableActivityDetailModel with its sale page promotion label.
 */
object PromotionTagMapper : (Promotion) -> ProductApplicableActivityDetailModel {

    override fun invoke(promotion: Promotion): ProductApplicableActivityDetailModel {
        return ProductApplicableActivityDetailModel(
            promotion,
            promotion.salePagePromotionLabel
        )
    }
}
