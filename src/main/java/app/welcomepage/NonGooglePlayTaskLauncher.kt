/*
 * Starts the non-Google-Play task on the collector with async, using the view model as the
 * extension's receiver.
 */
package app.welcomepage

import app.util2.AsyncCollector

internal class NonGooglePlayTaskLauncher(
    private val viewModel: WelcomePageViewModel
) : AsyncLauncher {
    override fun invoke(collectedAsync: AsyncCollector) {
        collectedAsync.async {
            with(viewModel) { runNonGooglePlayTask() }
        }
    }
}
