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
     * index and limit select the page of modules; the returned nextIndex is what to pass as index
     * for the following page.
     */
    fun fetchCmsPage(
            limit: Int,
            index: Int,
            type: CmsType,
            fromUrl: String?,
            versionCode: Int?): Flowable<DataWrapper> {

        // The shop id comes from AppConfig at call time, so it must be set before the first fetch.
        val query = GetCmsPageOnlyCenterQuery(
                index = index,
                pageType = CmsTypeMapper.toPathSegment(type),
                fromUrl = com.apollographql.apollo.api.Input(fromUrl, true),
                limit = limit,
                versionCode = com.apollographql.apollo.api.Input(versionCode, true),
                dataArguments = com.apollographql.apollo.api.Input(
                        DataArguments(
                                "AndroidApp",
                                com.apollographql.apollo.api.Input(AppConfig.getShopId(), true)
                        ),
                        true
                )
        )

        // The mapper returns Any?, so the cast to DataWrapper only holds because cmsPageMapper
        // always returns one on its CMS branch.
        @Suppress("UNCHECKED_CAST")
        val observable = TorlaNixApiClient
                .query(query)
                .compose(QueryCdnTransformer())
                .map(ResponseMapper.cmsPageMapper) as Flowable<DataWrapper>
        return observable
    }

    data class DataWrapper(
            val moduleResponses: List<CmsModuleItem<*, *>>,
            val imageRoutePath: String?,
            val nextIndex: Int,
            val pageTitle: String? = null,
            val pageDesc: String? = null,
            val topMessageData: TopMessageData? = null
    )
}
