/*
 * Turns the GraphQL main-page response into the DataWrapper the loader consumes. The wrapper holds
 * header modules followed by center modules, the image route path, the next page index, the page
 * title and description, and an optional top message. Missing parts of the theme fall back to
 * empty lists, null or -1 instead of failing.
 */
package app.cms.data

import app.cmsmodule.CmsModuleItemFactory

import com.torlanix.data.bffmodel.cms.attribute.header.HeaderAttributesResponse
import com.torlanix.data.model.cms.model.TopMessageData
import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery

import io.reactivex.functions.Function

object CmsPageMapper : Function<GetCmsPageWithHeaderQuery.Data, CmsPageRepository.DataWrapper> {
    override fun apply(data: GetCmsPageWithHeaderQuery.Data): CmsPageRepository.DataWrapper {
        val theme = data.cmsTheme

        // Null entries are skipped, and so is any module for which CmsModuleItemFactory.create
        // returns null.
        val headerModules = theme
                ?.header
                ?.data
                ?.mapNotNull { it?.let { CmsModuleItemFactory.create(it.fragments.cmsModule) } }
                ?: listOf()

        val centerModules = theme
                ?.center
                ?.data
                ?.mapNotNull { it?.let { CmsModuleItemFactory.create(it.fragments.cmsModule) } }
                ?: listOf()

        // The top message is taken from the attributes of the first header module
        val topMessageData = if (headerModules.isNotEmpty() && headerModules.first().attributes is HeaderAttributesResponse) {
            // With no header modules, or a first header whose attributes are of another type, the
            // top message is null.
            TopMessageData.from((headerModules.first().attributes as HeaderAttributesResponse).topMessage)
        } else null

        // Header modules come first in the combined list. The next page defaults to -1 when paging
        // is absent, the same negative convention the loader uses to mean there is no further
        // page.
        return CmsPageRepository.DataWrapper(headerModules.plus(centerModules),
                theme?.imageRoutePath,
                theme?.center?.paging?.fragments?.paging?.next ?: -1,
                theme?.pageMetaData?.pageContent?.pageTitle,
                theme?.pageMetaData?.pageContent?.pageDesc,
                topMessageData
        )
    }
}
