package coupon.product

import app.api.mapper.ProductListMapper
import com.torlanix.data.model.cytero.CyteRoProduct
import com.torlanix.data.model.cytero.CyteRoProductListReturnCode
import io.reactivex.functions.Function

/**
 * One page of a coupon's products from its response, as a typed Rx step of the coupon product
 * page; the mapping is [ProductListMapper]'s product list case.
 */
class CouponProductListStep private constructor() : Function<CyteRoProductListReturnCode, List<CyteRoProduct>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(response: CyteRoProductListReturnCode): List<CyteRoProduct> =
        ProductListMapper.productListInstance.apply(response) as List<CyteRoProduct>

    companion object {
        @JvmField
        val productListInstance = CouponProductListStep()
    }
}
