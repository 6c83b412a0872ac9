/*
 * Holds two response mappers, chosen by the constructor's kind argument, with a shared companion
 * instance for each. Kind 0 extracts a product list and never throws. Kind 1 passes a location
 * detail root through only when it and its datum are present, and throws RuntimeException
 * otherwise.
 */
package app.api.mapper

import app.api3.ApiResultCode
import com.torlanix.data.model.cytero.CyteRoProduct
import com.torlanix.data.model.cytero.CyteRoProductListReturnCode
import com.torlanix.data.model.newo2o.LocationDetailRoot
import io.reactivex.functions.Function

class ProductListMapper(private val kind: Int) : Function<Any, Any> {
    override fun apply(o: Any): Any? {
        return when (kind) {
            0 -> {
                val returnCode = o as CyteRoProductListReturnCode?
                var list: List<CyteRoProduct>? = null
                // A null response, a failed code or missing data all give an empty list, never an
                // exception.
                if (returnCode != null && ApiResultCode.API0001.toString() == returnCode.returnCode) {
                    if (returnCode.data?.productList != null) {
                        // The enclosing check has already found data and productList non-null, so
                        // this read only repeats that lookup.
                        list = returnCode.data!!.productList
                    }
                }
                list ?: emptyList<CyteRoProduct>()
            }

            else -> {
                val root = o as LocationDetailRoot?
                if (root == null || root.datum == null) {
                    // The whole root is returned, not its datum, so callers still unwrap datum
                    // themselves.
                    throw RuntimeException("no data from /webapi/LocationV2/GetLocationDetail api")
                }
                root
            }
        }
    }

    companion object {
        @JvmField
        val productListInstance = ProductListMapper(0)
        @JvmField
        val locationInstance = ProductListMapper(1)
    }
}
