/*
 * LiveData observer for the sale page history fragment, whose type decides how a value is read:
 * type 0 treats it as a list of product cards and refills the adapter, and any other type treats
 * it as the loading flag that shows or hides the progress bar.
 */
package app.valnevik

import android.view.View
import androidx.lifecycle.Observer
import app.productcard.ProductCardEntity
import com.torlanix.category.salepagelisthistory.SalePageListHistoryFragment

class ValneVikObserver(
    private val fragment: SalePageListHistoryFragment,
    private val type: Int
) : Observer<Any> {
    override fun onChanged(obj: Any?) {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val salePage = obj as List<ProductCardEntity>?
                if (salePage != null) {
                    fragment.adapter.clearItems()
                    fragment.adapter.addItems(salePage)
                    if (salePage.isEmpty()) {
                        fragment.showEmptyView()
                    } else {
                        fragment.emptyView.visibility = View.GONE
                    }
                }
            }
            else -> {
                val isLoading = obj as Boolean
                if (isLoading) {
                    fragment.progressBar.visibility = View.VISIBLE
                } else {
                    fragment.progressBar.visibility = View.GONE
                }

            }
        }

    }
}
