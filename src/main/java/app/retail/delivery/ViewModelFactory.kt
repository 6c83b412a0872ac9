/*
 * Builds one of two view models for a ViewModelProvider, chosen by viewModelType rather than by
 * the requested class.
 */
package app.retail.delivery

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactory(private val application: Application, private val viewModelType: Int) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // 0 gives AddressSelectViewModel and any other value gives
        // RetailStoreDeliveryRepoViewModel with its default repository; if modelClass cannot hold
        // that type, for example type 1 with AddressSelectViewModel requested,
        // IllegalArgumentException is thrown.
        return when (viewModelType) {
            0 -> {
                @Suppress("UNCHECKED_CAST") return if (modelClass.isAssignableFrom(AddressSelectViewModel::class.java)) AddressSelectViewModel(application) as T else throw IllegalArgumentException("Unknown ViewModel class")
            }
            else -> {
                @Suppress("UNCHECKED_CAST") return if (modelClass.isAssignableFrom(RetailStoreDeliveryRepoViewModel::class.java)) RetailStoreDeliveryRepoViewModel(application) as T else throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
