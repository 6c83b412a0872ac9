package callback

import com.torlanix.product.ProductPageActivity

/**
 * Called when the product page's floating price hint has appeared: tells the page (through its
 * [ProductPageActivity.loadingState]) so the second screen raises its zoom button above the hint.
 */
class FloatingWidgetCallback(private val activity: ProductPageActivity) : () -> Unit {
    override fun invoke() {
        activity.loadingState.setValue(true)
    }
}
