/*
 * Creates view models for ViewModelProvider from one Context, choosing the kind by the integer
 * given at construction and handing each view model a new repo built from that context.
 */
package record

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.welcomepage.WelcomePageRepoV2
import app.welcomepage.WelcomePageViewModel

class InviteCodeRecordViewModelFactory(private val context: Context, private val viewModelType: Int) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // 0 builds the invite code record view model, any other value the welcome page view model
        when (viewModelType) {
            0 -> {
                // With type 0, the view model is returned only when modelClass is
                // InviteCodeRecordViewModel or one of its supertypes; otherwise control reaches
                // the exception.
                if (modelClass.isAssignableFrom(InviteCodeRecordViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return InviteCodeRecordViewModel(InviteCodeRecordRepo(context)) as T
                }
            }
            else -> {
                if (modelClass.isAssignableFrom(WelcomePageViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return WelcomePageViewModel(WelcomePageRepoV2(context)) as T
                }
            }
        }
        // Also reached when the else branch's WelcomePageViewModel check fails.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
