package com.torlanix.data.model.cms.parser

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torlanix.cms.CmsType
import com.torlanix.data.model.cms.model.data.CmsBanner

/**
 * Parses a banner module: title and spacing attributes, and the list of pictures (`banners`).
 * The kinds differ only in how the page lays them out.
 */
abstract class CmsBannerParser(val cmsType: CmsType, imageRoutePath: String?) : CmsJsonParser<CmsBanner>(imageRoutePath) {

    override fun create(attributes: JsonObject, data: JsonElement?, moduleKey: String?): CmsBanner =
        CmsBanner(title(attributes), bannerItems(data, "banners"), spaceInfo(attributes), moduleKey)
}
