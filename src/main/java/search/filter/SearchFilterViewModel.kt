/*
 * Keeps the selected category index, starting at 0, behind a read-only ObservableValue;
 * setSelectedIndex posts new values to it.
 */
package search.filter

import androidx.lifecycle.ViewModel
import ui.observer.MutableObservableValue
import ui.observer.ObservableValue

class SearchFilterViewModel : ViewModel() {

    private val _selectedIndex = MutableObservableValue<Int>(0)
    val index: ObservableValue<Int>
        get() {
            return _selectedIndex
        }

    fun setSelectedIndex(index: Int) {
        _selectedIndex.postValue(index)
    }
}
