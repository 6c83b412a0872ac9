/*
 * Progress-bar visibility event, and one preview type with its products.
 */
package app.cart.preview

data class ShowProgressBar(val shouldShowProgressBar: Boolean)

/**
 * 購物車預覽資料
 * previewType : 沒有預覽的type不偵測(包含Unknown)
 *
 */
data class ShoppingCartPreviewType(val previewType: String, val productList: List<ProductDetail>)
