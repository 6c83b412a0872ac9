package com.torlanix.data.model.cms.parser

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torlanix.data.model.cms.model.data.CmsHeaderA

/**
 * Parses a header module of kind A (and PX): data is the list of pictures (`banners`).
 */
class CmsHeaderAParser(imageRoutePath: String?) : CmsJsonParser<CmsHeaderA>(imageRoutePath) {

    override fun create(attributes: JsonObject, data: JsonElement?, moduleKey: String?): CmsHeaderA =
        CmsHeaderA(bannerItems(data, "banners"), moduleKey)
}
