package com.torlanix.data.model.cms.parser

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torlanix.data.model.cms.model.data.CmsIxroRix
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem

/**
 * Parses a staff board module: the `footerText` attribute and its works (`works`: workId,
 * primaryId, staffName, brandName, staffHeight, imageUrl); works without an id are dropped.
 */
class CmsBoardAParser : CmsJsonParser<CmsIxroRix>() {

    override fun create(attributes: JsonObject, data: JsonElement?, moduleKey: String?): CmsIxroRix =
        CmsIxroRix(
            title(attributes),
            data.objects("works").mapNotNull { item ->
                val workId = item?.str("workId") ?: return@mapNotNull null
                CmsIxroRixItem(
                    workId,
                    item.str("primaryId") ?: "",
                    item.str("staffName") ?: "",
                    item.str("brandName") ?: "",
                    item.str("staffHeight") ?: "",
                    item.str("imageUrl") ?: "",
                )
            },
            attributes.str("footerText") ?: "",
            spaceInfo(attributes),
            moduleKey,
        )
}
