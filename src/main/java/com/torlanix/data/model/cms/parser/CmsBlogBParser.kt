package com.torlanix.data.model.cms.parser

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torlanix.data.model.cms.model.data.CmsBlogB

/**
 * Parses a blog module of kind B: one article, the data itself or its first `articles` entry.
 */
class CmsBlogBParser : CmsBlogParser<CmsBlogB>(null) {

    override fun create(attributes: JsonObject, data: JsonElement?, moduleKey: String?): CmsBlogB {
        val article = data.objects("articles").firstOrNull() ?: data.asObject() ?: JsonObject()
        return CmsBlogB(title(attributes), blog(article, 0), spaceInfo(attributes), moduleKey)
    }
}
