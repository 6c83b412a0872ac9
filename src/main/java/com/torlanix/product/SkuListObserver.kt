package com.torlanix.product

import app.api.ApiObserver

/**
 * Receives the ids of the SKUs the member has a back-in-stock alert for and hands them to the
 * product page, which redraws its buy button.
 */
class SkuListObserver(private val activity: ProductPageActivity) : ApiObserver<List<String>>() {
    override fun onNext(skuIds: List<String>) {
        activity.showBackInStockSkus(skuIds)
    }
}
