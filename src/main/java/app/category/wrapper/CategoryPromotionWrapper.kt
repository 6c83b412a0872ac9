/*
 * Holds a category id with its list of promotion banners.
 */
package app.category.wrapper

import promotion.Banner

data class CategoryPromotionWrapper(val categoryId: Int, val promotionList: List<Banner>)
