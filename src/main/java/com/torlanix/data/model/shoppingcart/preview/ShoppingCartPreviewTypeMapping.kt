package com.torlanix.data.model.shoppingcart.preview

import com.google.gson.annotations.SerializedName

/** The carts of the member by preview type (online, retail store...), for the cart preview page. */
data class ShoppingCartPreviewTypeMapping(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: List<ShoppingCartPreviewTypeItem>? = null,
)

/** One preview type's cart: its type and the sale pages in it. */
data class ShoppingCartPreviewTypeItem(
    @SerializedName("PreviewType") val previewType: String? = null,
    @SerializedName("SalePageList") val salePageList: List<ShoppingCartPreviewSalePage>? = null,
)

/** A sale page in a preview type's cart, by its picture. */
data class ShoppingCartPreviewSalePage(
    @SerializedName("SalePageId") val salePageId: Long = 0,
    @SerializedName("PicUrl") val picUrl: String? = null,
)
