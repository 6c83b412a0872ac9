/*
 * Turns a kind-A product module into a CmsProductA, using the shared product readers and the base
 * JSON readers.
 */
package com.torlanix.data.model.cms.parser

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torlanix.data.model.cms.model.data.CmsProductA
import com.torlanix.data.model.cms.model.data.CmsProductInfo

/**
 * Parses a product module of kind A.
 */
class CmsProductAParser : CmsProductParser<CmsProductA>() {

    /**
     * Products without a salePageId stay as null entries, and the card edge falls back to square
     * (1.0).
     */
    override fun create(attributes: JsonObject, data: JsonElement?, moduleKey: String?): CmsProductA =
        CmsProductA(
            title(attributes),
            products(data),
            CmsProductInfo(isFirstView(attributes)),
            cardEdge(attributes),
            spaceInfo(attributes),
        )
}
