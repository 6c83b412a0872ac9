package cart

import app.dispatch.FlowableUtils
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.apiservice.WebApiService
import io.reactivex.Flowable

/**
 * The shopping cart calls: the cart service itself, and putting one SKU of a sale page into the
 * cart.
 */
object AddToCartApi {

    @JvmStatic
    fun getService(): WebApiService = TorlaNixApiClient.shoppingCartService

    /**
     * Puts [qty] of SKU [skuId] of sale page [salePageId] of shop [shopId] into the cart, paid
     * with points when [pointsPayKeys] names a points pay; the answer's ReturnCode API5101 means
     * it went in. Runs on the io scheduler and answers on the main thread.
     */
    @JvmStatic
    fun addToCart(
        shopId: Int,
        salePageId: Long,
        skuId: Long,
        qty: Int,
        pointsPayKeys: String,
        pointsPayId: Int
    ): Flowable<ReturnCode> =
        getService().insertItem(shopId, salePageId, skuId, qty, pointsPayKeys, pointsPayId)
            .compose(FlowableUtils.schedulersHandling())

    /** [addToCart] with Int ids. */
    @JvmStatic
    fun addToCart(
        shopId: Int,
        salePageId: Int,
        skuId: Int,
        qty: Int,
        pointsPayKeys: String,
        pointsPayId: Int
    ): Flowable<ReturnCode> =
        addToCart(shopId, salePageId.toLong(), skuId.toLong(), qty, pointsPayKeys, pointsPayId)
}
