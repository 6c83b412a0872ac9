package app.productcard

import java.util.Calendar

/**
 * Yields false for a null entity, and compares the start time against the device clock at call
 * time.
 */
object SaleActiveFilter : (ProductCardEntity?) -> Boolean {
    // True while the item is coming soon and its selling start still lies ahead.
    override fun invoke(entity: ProductCardEntity?) = entity != null && entity.isComingSoon
            && entity.sellingStartDateTime.getTimeMillis() > Calendar.getInstance().timeInMillis
}
