package com.torlanix.base.utils

import android.os.Parcelable
import com.torlanix.base.data.productfilter.SelectedItemTag
import kotlinx.parcelize.Parcelize

/**
 * The product filters a sale page list opens with: picked tags, price range, payment and shipping
 * types; empty values mean no filter.
 */
@Parcelize
data class SalePageProductFilterArgument(
    val selectedItemTags: List<SelectedItemTag> = emptyList(),
    val minPrice: String = "",
    val maxPrice: String = "",
    val payTypes: String = "",
    val shippingTypes: String = "",
) : Parcelable
