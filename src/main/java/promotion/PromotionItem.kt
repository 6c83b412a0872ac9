/*
 * Promotion list entries report an integer view type; the interface itself never uses T.
 */
package promotion

interface PromotionItem<T> {

    fun getViewType(): Int
}
