/*
 * Maps one RxJava value by a fixed mode. Mode 0 returns the hot-keyword list of a keywords query
 * result. Any other mode copies each non-null section of a SidebarResponse into SidebarDataHolder
 * and returns that shared data.
 */
package search

import com.torlanix.graphql.api.search.Android_searchHotKeywordsQuery
import sidebar2.SidebarDataHolder
import sidebar2.SidebarResponse
import io.reactivex.functions.Function

class ResponseMapper(private val mode: Int) :
    Function<Any, Any> {
    override fun apply(o: Any): Any {
        return when (mode) {
            0 -> {
                val data = o as Android_searchHotKeywordsQuery.Data
                // Missing search or hotKeyword data yields an empty list rather than null.
                return data.search?.hotKeyword?.keywords ?: emptyList<String>()
            }
            else -> {
                val response = o as SidebarResponse
                response.apply {
                    // Null sections are skipped, so values from an earlier response stay in the
                    // shared holder.
                    attributes?.let { SidebarDataHolder.data.attributes = it }
                    couponList2?.let { SidebarDataHolder.data.couponList = it }
                    cyteroDetails?.let { SidebarDataHolder.data.cyteroDetails = it }
                    categories?.let { SidebarDataHolder.data.categories = it }
                    promotions?.let { SidebarDataHolder.data.promotions = it }
                    activityListData?.let { SidebarDataHolder.data.activityList = it }
                }
                SidebarDataHolder.data
            }
        }
    }

    companion object {
        val keywordsMapper = ResponseMapper(0)
        val sidebarMapper = ResponseMapper(1)
    }
}
