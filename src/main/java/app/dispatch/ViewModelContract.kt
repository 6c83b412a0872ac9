/*
 * Declares a view model's navigation state, refresh, event handling and dismissal.
 */
package app.dispatch

import androidx.lifecycle.LiveData
import com.torlanix.MainViewModel

interface ViewModelContract {
    fun getViewState(): LiveData<NavigationState>
    fun refresh()
    fun handleEvent(event: MainViewModel.MainEvent)
    fun dismiss()
}
