package app.valnevik

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.log.Logger
import app.productcard.ProductCardEntity
import kotlinx.coroutines.launch

class SalePageListHistoryViewModel(
    val repo: SalePageListHistoryRepo
) : ViewModel() {

    /**
     * Stays null until the first successful load.
     */
    val salePages: MutableLiveData<List<ProductCardEntity>> = MutableLiveData()
    /**
     * Starts at false so observers see no spinner before a load begins.
     */
    val isLoading = MutableLiveData<Boolean>(false)

    /**
     * Loads the sale pages of [salePageIds] (comma separated, newest first) into [salePages];
     * [showLoading] shows the spinner while they load. A failed load leaves the list as it was.
     */
    fun getValneVikItem(showLoading: Boolean, salePageIds: String) {
        if (showLoading) {
            isLoading.value = true
        }
        viewModelScope.launch {
            try {
                salePages.value = repo.getSalePageListHistory(salePageIds)
            } catch (t: Throwable) {
                Logger.log(t)
            } finally {
                isLoading.value = false
            }
        }
    }

    /** Empties the listed sale pages (the browsing history was cleared). */
    fun clearHistory() {
        salePages.value = emptyList()
    }
}
