package com.torlanix.data.model.cms.parser

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torlanix.data.model.cms.model.data.CmsProduct
import java.math.BigDecimal

/**
 * Reads the products of a product module (`products`): each names its sale page (`salePageId`)
 * and may carry its details (salePageCode, title, picUrl, picList, price, suggestPrice,
 * sellingQty, sellingStartDateTime, statusDef, soldOutActionType). An entry without a sale page
 * id is kept as null.
 */
abstract class CmsProductParser<T> : CmsJsonParser<T>() {

    protected fun products(data: JsonElement?): List<CmsProduct?> =
        data.objects("products").map { item ->
            val salePageId = item?.int("salePageId") ?: return@map null
            CmsProduct(
                salePageId = salePageId,
                salePageCode = item.str("salePageCode"),
                title = item.str("title"),
                imgUrl = item.str("picUrl") ?: "",
                pictureList = item.strings("picList").ifEmpty { null },
                price = item.str("price")?.toBigDecimalOrNull(),
                suggestPrice = item.str("suggestPrice")?.toBigDecimalOrNull(),
                sellingQty = item.int("sellingQty"),
                sellingStartDateTime = item.long("sellingStartDateTime") ?: 0L,
                statusDef = item.str("statusDef"),
                soldOutActionType = item.str("soldOutActionType"),
            )
        }

    protected fun isFirstView(attributes: JsonObject): Boolean = attributes.bool("isFirstView") ?: false

    private fun String.toBigDecimalOrNull(): BigDecimal? = runCatching { BigDecimal(this) }.getOrNull()
}
