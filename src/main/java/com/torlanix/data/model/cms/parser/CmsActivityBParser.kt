package com.torlanix.data.model.cms.parser

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torlanix.data.model.cms.model.data.CmsActivityB
import com.torlanix.data.model.cms.model.data.CmsPromotion

/**
 * Parses an activity module of kind B: its promotions (`promotions`: id, name,
 * isPromotionEngine, tag, startTime, endTime, extraDateTimeText, imageUrl); entries without an id
 * are dropped; `moreLinkUrl` links to all promotions.
 */
class CmsActivityBParser : CmsJsonParser<CmsActivityB>() {

    override fun create(attributes: JsonObject, data: JsonElement?, moduleKey: String?): CmsActivityB =
        CmsActivityB(
            title(attributes),
            data.objects("promotions").mapNotNull { item ->
                val id = item?.int("id") ?: return@mapNotNull null
                CmsPromotion(
                    id = id,
                    name = item.str("name") ?: "",
                    isPromotionEngine = item.bool("isPromotionEngine") ?: false,
                    tag = item.str("tag") ?: "",
                    startTime = item.long("startTime") ?: 0L,
                    endTime = item.long("endTime") ?: 0L,
                    extraDateTimeText = item.str("extraDateTimeText") ?: "",
                    imageUrl = item.str("imageUrl") ?: "",
                )
            },
            spaceInfo(attributes),
            data.asObject()?.str("moreLinkUrl"),
        )
}
