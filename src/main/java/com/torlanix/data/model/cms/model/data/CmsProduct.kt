package com.torlanix.data.model.cms.model.data

import java.math.BigDecimal

/**
 * One product of a CMS product module. The module names the sale page; its price, pictures and
 * stock are filled in once the product data has come back (isApiDataBack).
 */
class CmsProduct(
    val salePageId: Int,
    val salePageCode: String? = null,
    val title: String? = null,
    var imgUrl: String? = null,
    val pictureList: List<String>? = null,
    val price: BigDecimal? = null,
    val suggestPrice: BigDecimal? = null,
    var sellingQty: Int? = null,
    var sellingStartDateTime: Long = 0L,
    var statusDef: String? = null,
    var soldOutActionType: String? = null,
    var isApiDataBack: Boolean = false,
)
