package app.productcard

import android.view.View
import androidx.lifecycle.viewModelScope
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import kotlinx.coroutines.launch

/**
 * The add-to-cart tap of a product card: runs the card view model's add-to-cart flow.
 */
class AddToCartClickListener(private val cardView: ProductCardComponentView) : View.OnClickListener {
    override fun onClick(v: View?) {
        val vm = cardView.getVm()
        vm.viewModelScope.launch { vm.onAddToShoppingCart() }
    }
}
