package com.torlanix.category

import app.cms.AppConfig

/**
 * The shop web address of one sale page, "https://<shop host>/SalePage/Index/<id>".
 */
class SalePageUrl(val salePageId: String) {
    val url: String
        get() = "https://" + AppConfig.getShopHost() + "/SalePage/Index/" + salePageId

    override fun toString(): String = url
}
