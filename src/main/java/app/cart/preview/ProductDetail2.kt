/*
 * One preview product's picture URL, to which the layout prepends https:.
 */
package app.cart.preview

data class ProductDetail(
    val picUrl: String
)
