package viewinit

import android.view.ViewGroup
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn
import com.torlanix.ui.AddShoppingCartButton

/**
 * Finds the add-to-cart button inside [host]'s inflated layout; when the layout holds none, one
 * is made and put in the layout's frame, filling it.
 */
class AddShoppingCartButtonInitializer(private val host: ShoppingCartAddShoppingCartBtn) : () -> AddShoppingCartButton {

    override fun invoke(): AddShoppingCartButton =
        findButton(host) ?: AddShoppingCartButton(host.context).also { button ->
            val frame = host.getChildAt(0) as? ViewGroup ?: host
            frame.addView(button, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

    private fun findButton(group: ViewGroup): AddShoppingCartButton? {
        for (index in 0 until group.childCount) {
            val child = group.getChildAt(index)
            if (child is AddShoppingCartButton) return child
            if (child is ViewGroup) findButton(child)?.let { return it }
        }
        return null
    }
}
