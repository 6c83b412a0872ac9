package ud

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.common.util.CoroutineLauncher
import com.torlanix.px.salepagelist.PxSalePageListMainFragment

/** A tap on a sub-category chip of a PX category page: the page shows that sub-category, in the current order. */
class ChipClickHandler(private val fragment: PxSalePageListMainFragment) : (Int) -> Unit {

    override fun invoke(categoryId: Int) {
        val viewModel = fragment.viewModel
        CoroutineLauncher.launch(
            viewModel.viewModelScope,
            LoadSalePageBlock(false, null, viewModel, categoryId, fragment.lifecycleScope, viewModel.sortModeLiveData.value)
        )
    }
}
