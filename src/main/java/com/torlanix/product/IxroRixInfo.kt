/*
 * Holds a sale page's related CMS items and nununi data, defaulting to an empty list and null.
 */
package com.torlanix.product

import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import com.torlanix.data.model.salepage.SalePageNununiData

data class IxroRixInfo(
    val ixroRixRelatedWorks: List<CmsIxroRixItem> = emptyList(),
    val nununiInfo: SalePageNununiData? = null
)
