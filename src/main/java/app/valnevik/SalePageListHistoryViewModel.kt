package app.valnevik

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.productcard.ProductCardEntity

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
}
