/*
 * Turns a kind-A activity module into a CmsActivityA of title, one activity and spacing, using the
 * base parser's JSON readers.
 */
package com.torlanix.data.model.cms.parser

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torlanix.data.model.cms.model.data.CmsActivity
import com.torlanix.data.model.cms.model.data.CmsActivityA

/**
 * Parses an activity module of kind A: one activity (name, imageUrl, linkUrl, startTime,
 * endTime in epoch milliseconds).
 */
class CmsActivityAParser : CmsJsonParser<CmsActivityA>() {

    override fun create(attributes: JsonObject, data: JsonElement?, moduleKey: String?): CmsActivityA {
        // Picks the first entry of the data list or of its activities field; a non-object or
        // missing first entry falls to the data object itself, and an array like [5] ends with an
        // empty object.
        val item = data.objects("activities").firstOrNull() ?: data.asObject() ?: JsonObject()
        // Missing times become 0, while missing texts are passed on as null.
        return CmsActivityA(
            title(attributes),
            CmsActivity(
                item.str("name"),
                item.str("imageUrl"),
                item.str("linkUrl"),
                item.long("startTime") ?: 0L,
                item.long("endTime") ?: 0L,
            ),
            spaceInfo(attributes),
        )
    }
}
