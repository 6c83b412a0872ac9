/*
 * Groups the sale page's data into one value that callers must fill completely, since no field has
 * a default; layoutTemplateDataList stays a mutable ArrayList even though its reference is val.
 */
package com.torlanix.product

import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.product.data.SalePageReviewPreview
import app.salepage.SalePageAdditionalInfo
import salepageinfo.SalePageHotList

data class SalePageDataHolder(
    val salePageV2Info: SalePageV2Info,
    val salePageAdditionalInfo: SalePageAdditionalInfo,
    val salePageHotList: SalePageHotList,
    val layoutTemplateDataList: ArrayList<String>,
    val salePageRealTimeData: SalePageRealTimeData,
    val stockQty: Int, // 庫存數量
    val salePageReviewPreview: SalePageReviewPreview
)
