/*
 * Turns a kind-B product module into a CmsProductB, built the same way as kind A.
 */
package com.torlanix.data.model.cms.parser

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torlanix.data.model.cms.model.data.CmsProductB
import com.torlanix.data.model.cms.model.data.CmsProductInfo

/**
 * Parses a product module of kind B.
 */
class CmsProductBParser : CmsProductParser<CmsProductB>() {

    /**
     * Missing isFirstView reads as false; a missing spaceInfo object gives null spacing.
     */
    override fun create(attributes: JsonObject, data: JsonElement?, moduleKey: String?): CmsProductB =
        CmsProductB(
            title(attributes),
            products(data),
            CmsProductInfo(isFirstView(attributes)),
            cardEdge(attributes),
            spaceInfo(attributes),
        )
}
