/*
 * Converts upstream results into plain lists for an RxJava pipeline, choosing the conversion from
 * the int given at construction. Kind 0 turns the response of the forced-logout version query into
 * ForceLogoutVersion objects, kind 1 takes the lists out of a LocationListRoot, and any other
 * value reads the subscribed SKU list from back-in-stock query data. The three companion instances
 * each fix one kind. Every branch casts its input without checking it, so an input of the wrong
 * type throws ClassCastException, while missing nested data yields an empty list instead of null.
 */
package app.dispatch

import com.torlanix.data.model.appmain.ForceLogoutVersion
import com.torlanix.data.model.newo2o.LocationListData
import com.torlanix.data.model.newo2o.LocationListRoot
import com.torlanix.graphql.api.AppForcedLogoutVersionListQuery
import com.torlanix.graphql.api.backinstock.Android_getBackInStockQuery

import com.apollographql.apollo.api.Response as GraphQlResponse

import io.reactivex.functions.Function

import java.util.ArrayList

class BackInStockMapper(private val kind: Int) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        when (this.kind) {
            0 -> {
                return mapToForceLogoutVersionList(t as GraphQlResponse<*>)
            }
            1 -> {
                return mapToCyteRoStatusList(t as LocationListRoot)
            }
            else -> {
                return mapToBackInStockList(t as Android_getBackInStockQuery.Data)
            }
        }
    }

    private fun mapToBackInStockList(data: Android_getBackInStockQuery.Data): List<*> {
        return data.backInStock?.subscribedSku?.skuList ?: emptyList<Any>()
    }

    private fun mapToForceLogoutVersionList(response: GraphQlResponse<*>): List<ForceLogoutVersion> {
        // A null data, or a null anywhere along the chain down to versionList, makes list null,
        // which becomes a new empty ArrayList.
        val data = response.data as AppForcedLogoutVersionListQuery.Data?
        val list = data?.welcomePage?.forcedLogoutVersionList?.versionList?.map { version ->
            val forceLogoutVersion = ForceLogoutVersion()
            // Null entries in versionList still produce a ForceLogoutVersion, with Message and
            // Version left null.
            forceLogoutVersion.Message = version?.message
            forceLogoutVersion.Version = version?.version
            forceLogoutVersion
        }
        return list ?: ArrayList()
    }

    private fun mapToCyteRoStatusList(root: LocationListRoot): List<*> {
        val datum: LocationListData? = root.datum
        val lists = datum?.lists
        // An absent or empty list is replaced by a new ArrayList; otherwise the stored list
        // itself is returned.
        if (lists == null || lists.isEmpty()) {
            return ArrayList<Any?>()
        }
        return lists
    }

    companion object {
        @JvmField
        val LOCATION_MAPPER: BackInStockMapper = BackInStockMapper(1)
        @JvmField
        val FORCED_LOGOUT_MAPPER: BackInStockMapper = BackInStockMapper(0)
        @JvmField
        val BACK_IN_STOCK_MAPPER: BackInStockMapper = BackInStockMapper(2)
    }
}
