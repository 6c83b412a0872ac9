/*
 * An RxJava mapping function whose behaviour depends on type. Type 0 unwraps VIP display settings,
 * throwing ApiErrorException on a non-API0001 return code; any other type ignores its input and
 * returns an empty search result wrapper.
 */
package app.mapping

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.search.SearchPriceRange
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import app.api3.ApiResultCode
import app.paging.PagingOutput
import app.itemtag.ProductTagsGroups
import search.model.SearchProductResultWrapper
import io.reactivex.functions.Function

class ResponseMapper(val type: Int) : Function<Any, Any> {

    override fun apply(input: Any): Any = when (type) {
        0 -> (input as VIPMemberDisplaySettings).let {
            if (ApiResultCode.API0001.toString() != it.returnCode) throw ApiErrorException(it.message)
            it.data
        }
        else -> SearchProductResultWrapper(emptyList(), PagingOutput(), SearchPriceRange(), "", ProductTagsGroups(false, emptyList()))
    }

    companion object {
        /**
         * Shared instances: type 0 for the settings, type 1 for the empty search fallback.
         */
        val vipSettingsMapper = ResponseMapper(0)

        val errorFallback = ResponseMapper(1)
    }
}
