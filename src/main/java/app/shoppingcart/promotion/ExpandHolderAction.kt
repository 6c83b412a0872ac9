/*
 * Callable that expands the given holder's rows without recording the expanded state.
 */
package app.shoppingcart.promotion

class ExpandHolderAction(private val holder: DesignatePromotionViewHolder): () -> Unit {
    override fun invoke() {
        holder.expand()
    }
}
