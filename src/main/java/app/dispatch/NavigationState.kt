package app.dispatch

import com.torlanix.MainViewModel

/**
 * Where the home screen's start-up sequence is: still running its checks, showing one of its
 * dialogs, or done.
 */
sealed class NavigationState {

    object Checking : NavigationState()

    data class ShowingDialog(val event: MainViewModel.MainEvent) : NavigationState()

    object Ready : NavigationState()
}
