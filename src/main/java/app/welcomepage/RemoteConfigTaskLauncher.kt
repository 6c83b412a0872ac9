/*
 * Starts the remote config task on the collector with async, using the view model as the
 * extension's receiver.
 */
package app.welcomepage

import app.util2.AsyncCollector

internal class RemoteConfigTaskLauncher(
    private val viewModel: WelcomePageViewModel
) : AsyncLauncher {
    override fun invoke(collectedAsync: AsyncCollector) {
        collectedAsync.async {
            with(viewModel) { runRemoteConfigTask() }
        }
    }
}
