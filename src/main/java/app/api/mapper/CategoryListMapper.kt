package app.api.mapper

import app.api3.ApiResultCode
import com.torlanix.data.model.cytero.CyteRoProductCategoryReturnCode
import io.reactivex.functions.Function

/**
 * Returns an empty list, not an error, on a null response, a failed return code or a missing category list.
 */
object CategoryListMapper : Function<Any, Any> {
    override fun apply(o: Any): Any? =
        (o as CyteRoProductCategoryReturnCode?)?.takeIf {
            ApiResultCode.API0001.toString() == it.returnCode
                    && it.categoryList != null
        }?.categoryList ?: emptyList<Any>()
}
