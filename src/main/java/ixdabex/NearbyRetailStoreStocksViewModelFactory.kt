/*
 * Gives a ViewModelProvider the nearby stocks popup's view model, built with no arguments. Because
 * the test is isAssignableFrom, a request for any supertype of that view model, such as ViewModel
 * itself, also gets one.
 */
package ixdabex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ixdabex.coroutines.NearbyRetailStoreStocksPopupViewModel

/**
 * Builds the nearby store stocks popup's view model; any other class throws.
 */
class NearbyRetailStoreStocksViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast cannot be checked because T is erased; the isAssignableFrom test above is what
        // makes it hold.
        @Suppress("UNCHECKED_CAST")
        return if (modelClass.isAssignableFrom(NearbyRetailStoreStocksPopupViewModel::class.java)) {
            NearbyRetailStoreStocksPopupViewModel() as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
