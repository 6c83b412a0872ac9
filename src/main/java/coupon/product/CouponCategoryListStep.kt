package coupon.product

import app.api.mapper.CategoryListMapper
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cytero.CyteRoProductCategoryReturnCode
import io.reactivex.functions.Function

/**
 * The categories of a coupon's products from their response, as a typed Rx step of the coupon
 * product page; the mapping is [CategoryListMapper]'s.
 */
object CouponCategoryListStep : Function<CyteRoProductCategoryReturnCode, List<Category>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(response: CyteRoProductCategoryReturnCode): List<Category> =
        CategoryListMapper.apply(response) as List<Category>
}
