package app.combine

import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import io.reactivex.functions.Function

/**
 * Combiners for Flowable.zip.
 */
object ZipFunctions {
    /**
     * Joins the (tag id, sale-page list) pairs of a promotion's groups into one map by tag id.
     */
    @JvmField
    val salePageMap: Function<Array<Any>, Map<String, PromotionEngineSalePageList>> = Function { results ->
        val map = LinkedHashMap<String, PromotionEngineSalePageList>()
        for (result in results) {
            @Suppress("UNCHECKED_CAST")
            val pair = result as Pair<String, PromotionEngineSalePageList>
            map[pair.first] = pair.second
        }
        map
    }
}
