/*
 * Turns a kind-A blog module into a CmsBlogList of articles with title, spacing and module key.
 */
package com.torlanix.data.model.cms.parser

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torlanix.data.model.cms.model.data.CmsBlogList

/**
 * Parses a blog module of kind A: the list of articles (`articles`).
 */
class CmsBlogAParser(imageRoutePath: String?) : CmsBlogParser<CmsBlogList>(imageRoutePath) {

    /**
     * Non-object entries stay as null in place, so each index is the list position: [a, 5, b]
     * gives b index 2.
     */
    override fun create(attributes: JsonObject, data: JsonElement?, moduleKey: String?): CmsBlogList =
        CmsBlogList(
            title(attributes),
            data.objects("articles").mapIndexed { index, item -> item?.let { blog(it, index) } },
            spaceInfo(attributes),
            moduleKey,
        )
}
