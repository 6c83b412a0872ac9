package com.torlanix.data.model.cms.parser

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torlanix.data.model.cms.model.data.CmsHeaderB

/**
 * Parses a header module of kind B: the `logoUrl` attribute and the list of pictures
 * (`banners`).
 */
class CmsHeaderBParser(imageRoutePath: String?) : CmsJsonParser<CmsHeaderB>(imageRoutePath) {

    override fun create(attributes: JsonObject, data: JsonElement?, moduleKey: String?): CmsHeaderB =
        CmsHeaderB(imageUrl(attributes.str("logoUrl")), bannerItems(data, "banners"), moduleKey)
}
