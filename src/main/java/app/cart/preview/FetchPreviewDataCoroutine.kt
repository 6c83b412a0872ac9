/*
 * Loads the cart preview list through the view model's repository, keeps only entries whose type
 * is not PreviewType.UnKnown and stores them in previewListState. An empty list or any exception
 * calls the empty-state source, and both paths then post ShowProgressBar(false).
 */
package app.cart.preview

import com.torlanix.module.shoppingcart.ui.preview.PreviewType
import ui.observer.call

class FetchPreviewDataCoroutine(
    private val viewModel: ShoppingCartPreviewViewModel
) {
     suspend operator fun invoke() {
        try {
            val previewPage = viewModel.repo.fetchShoppingCartPreviewData()
                .filter { PreviewType.fromValue(it.previewType) != PreviewType.UnKnown }
            viewModel.previewListState.value = previewPage

            if (viewModel.previewListState.value.isEmpty())
                viewModel.emptyStateLiveData.value.call()
            viewModel.getProgressBarLiveData().postValue(ShowProgressBar(false))
        } catch (e: Exception) {
            viewModel.emptyStateLiveData.value.call()
            viewModel.getProgressBarLiveData().postValue(ShowProgressBar(false))
        }
    }
}
