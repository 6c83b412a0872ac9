/*
 * Joins skuTitle and skuText with " : " into one label string.
 */
package app.productcard

object CardItemLabelFormatter : (ProductCardEntity) -> String {
    override fun invoke(p1: ProductCardEntity): String {
        return p1.skuTitle + " : " + p1.skuText
    }
}
