/*
 * Loads one page of CMS modules as an Rx stream. fetchCmsPage builds the page query and sends it
 * through the API client and a CDN transformer. The raw data then goes to
 * ResponseMapper.cmsPageMapper, which turns it into a DataWrapper. Callers fetch the next page by
 * passing the wrapper's nextIndex back as pageIndex.
 */
package app.cms.data

import com.torlanix.cms.CmsType
import com.torlanix.data.model.cms.model.TopMessageData
import com.torlanix.graphql.api.cms.GetCmsPageOnlyCenterQuery
import com.torlanix.graphql.api.type.DataArguments
import com.torlanix.retrofit.TorlaNixApiClient
import app.cmsmodule.CmsModuleItem
import app.cms.AppConfig
import app.rx.QueryCdnTransformer
import io.reactivex.Flowable

class CmsPageRepository {

    /**
     * pageIndex selects the page of modules; the returned nextIndex is what to pass as pageIndex
     * for the following page.
     */
    fun fetchCmsPage(
            pageIndex: Int,
            shopId: Int,
            type: CmsType,
            fromUrl: String?,
            versionCode: Int?): Flowable<DataWrapper> {

        // CmsTypeMapper turns the CmsType into the page name. fromUrl and versionCode are sent as
        // pageId and locationId, wrapped as optional inputs so that null values are allowed.
        val query = GetCmsPageOnlyCenterQuery(
                shopId = shopId,
                pageName = CmsTypeMapper.toPathSegment(type),
                pageId = com.apollographql.apollo.api.Input.optional(fromUrl),
                offset = pageIndex,
                locationId = com.apollographql.apollo.api.Input.optional(versionCode),
                args = com.apollographql.apollo.api.Input.optional(
                        DataArguments(
                                "AndroidApp",
                                com.apollographql.apollo.api.Input.optional(AppConfig.getShopId())
                        )
                )
        )

        // The cast is needed because the mapper is typed as Function<Any, Any?>.
        @Suppress("UNCHECKED_CAST")
        val observable = TorlaNixApiClient
                .query(query)
                .compose(QueryCdnTransformer())
                .map(ResponseMapper.cmsPageMapper) as Flowable<DataWrapper>
        return observable
    }

    /**
     * nextIndex is -1 when the response has no paging. ResponseMapper never sets topMessageData,
     * so it stays null for fetched pages.
     */
    data class DataWrapper(
            val moduleResponses: List<CmsModuleItem<*, *>>,
            val imageRoutePath: String?,
            val nextIndex: Int,
            val pageTitle: String? = null,
            val pageDesc: String? = null,
            val topMessageData: TopMessageData? = null
    )
}
